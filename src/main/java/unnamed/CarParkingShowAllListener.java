/*
 * Click handler that opens ShowAllCarUI from the parking screen. It builds an explicit intent with
 * the screen's static context and starts it from the held activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.caltemex.obdprj.ui.CarParkingUI;
import com.caltemex.obdprj.ui.ShowAllCarUI;

public final class CarParkingShowAllListener implements View.OnClickListener {
	
	final CarParkingUI activity;
	
	public CarParkingShowAllListener(CarParkingUI activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(CarParkingUI.getContext(), ShowAllCarUI.class);
        this.activity.startActivity(intent);
	}
}
