/*
 * Closes the settings screen by calling finish on SetUI when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.SetUI;

public final class SetUICloseListener implements View.OnClickListener {
    final SetUI ui;

    public SetUICloseListener(SetUI ui) {
        this.ui = ui;
    }

    public final void onClick(View v) {
        this.ui.finish();
    }
}
