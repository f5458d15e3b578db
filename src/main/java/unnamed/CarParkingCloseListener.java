/*
 * Click handler that closes the parking screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarParkingUI;

public final class CarParkingCloseListener implements View.OnClickListener {
	
	final CarParkingUI activity;
	
	public CarParkingCloseListener(CarParkingUI activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
