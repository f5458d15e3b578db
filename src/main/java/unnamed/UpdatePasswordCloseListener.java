package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.UpdatePasswordUI;

/**
 * Click listener that ends the UpdatePasswordUI activity passed to its constructor. The clicked
 * view is ignored, so it can be attached to any control that should close that screen.
 */
public final class UpdatePasswordCloseListener implements View.OnClickListener {

	// ==============================Fields===========================================
	final UpdatePasswordUI activity ;
	
	// ==============================Constructors=====================================
	public UpdatePasswordCloseListener(UpdatePasswordUI activity) {
		this.activity = activity ;
	}
	

	// ==============================Methods==========================================
	@Override
	public final void onClick(View v) {
		activity.finish() ;
	}
}
