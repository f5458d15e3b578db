package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.VehicleHistoryUI;

/**
 * Click listener that ends the VehicleHistoryUI activity passed to its constructor. The clicked
 * view is ignored, so it can be attached to any control that should close that screen.
 */
public final class VehicleHistoryCloseListener implements View.OnClickListener {
	
	// ==============================Fields===========================================
	final VehicleHistoryUI activity ;
	
	// ==============================Constructors=====================================
	public VehicleHistoryCloseListener(VehicleHistoryUI activity) {
		this.activity = activity ;
	}

	// ==============================Methods==========================================
	@Override
	public final void onClick(View v) {
		activity.finish() ;
	}
}
