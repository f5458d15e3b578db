/*
 * Forwards a click on its view to the held NavigationUI's back handling, as if the back key were
 * pressed.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NavigationUI;

public final class BackClickListener6 implements View.OnClickListener {

	public BackClickListener6(NavigationUI ui) {
		this.ui = ui;
	}
	
	final NavigationUI ui;
	
	@Override
	public final void onClick(View v) {
		this.ui.onBackPressed();
	}

	
}
