/*
 * Click listener that ends the UpdateCarInfoUI activity passed to its constructor. The clicked
 * view is ignored, so it can be attached to any control that should close that screen.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.UpdateCarInfoUI;

public final class UpdateCarInfoCloseListener implements View.OnClickListener {
	
	// ==============================Fields===========================================
	final UpdateCarInfoUI activity ;
	
	// ==============================Constructors=====================================
	public UpdateCarInfoCloseListener(UpdateCarInfoUI activity) {
		this.activity = activity ;
	}
	
	// ==============================Methods==========================================
	@Override
	public final void onClick(View v) {
		activity.finish() ;
	}
}
