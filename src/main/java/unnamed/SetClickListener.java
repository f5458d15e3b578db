/*
 * Click handler that opens the SetUI screen using the main UI's application context.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.MainUI;
import com.caltemex.obdprj.ui.SetUI;

public final class SetClickListener implements View.OnClickListener {
	final MainUI mainUi;
	
	public SetClickListener(MainUI ui) {
		mainUi = ui;
	}
	
	@Override
	public final void onClick(View v) {
		AbsUI.startUI(MainUI.getAppContext(), SetUI.class);
	}
}
