/*
 * Leaves the guide when clicked: it writes false to the isFirst_login preference, starts the login
 * screen from the app context and stops the guide screen.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.GuideUI;
import com.caltemex.obdprj.ui.LoginUI;

public final class GuideLoginClickListener implements View.OnClickListener {
	
	final GuideUI ui;
	
	public GuideLoginClickListener(GuideUI host) {
		this.ui = host;
	}

	@Override
	public final void onClick(View v) {
		PrefsHelperHolder.getInstance().putBoolean("isFirst_login", false);

		AbsUI.startUI(GuideUI.getAppContext(), LoginUI.class);
		AbsUI.stopUI(ui);	
	}
	
}
