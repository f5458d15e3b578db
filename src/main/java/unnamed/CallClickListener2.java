/*
 * Click handler that opens the call screen, starting it from the main UI's application context
 * rather than from the clicked view.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.CallUI;
import com.caltemex.obdprj.ui.MainUI;

public final class CallClickListener2 implements View.OnClickListener {
    final MainUI mainUi;

    public CallClickListener2(MainUI ui) {
        mainUi = ui;
    }

    @Override
    public final void onClick(View v) {
        AbsUI.startUI(MainUI.getAppContext(),CallUI.class);
    }
}
