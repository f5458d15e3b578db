/*
 * Confirm handler for logout: unless exit is blocked, it finishes every stacked activity and then
 * quits the application through the host activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.app.MainApplication;
import com.caltemex.obdprj.ui.MainUI;

public final class LogoutOkListener implements DialogInterface.OnClickListener {
	final MainUI mainUi;
	
	public LogoutOkListener(MainUI ui) {
		mainUi = ui;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (!AccountUtil.isExitBlocked()) {
			ActivityStack.getInstance().finishAll();
			MainApplication.quit2(MainUI.getHostActivity(mainUi));
		}
	}
}
