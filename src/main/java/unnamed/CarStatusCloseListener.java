/*
 * Click handler that finishes the car-status activity it was built with.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarStatusUI;

public final class CarStatusCloseListener implements View.OnClickListener {
	
	final CarStatusUI activity;
	
	public CarStatusCloseListener(CarStatusUI activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
