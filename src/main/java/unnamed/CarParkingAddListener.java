/*
 * Click handler for the parking screen's add button. With no stored car it shows a warning prompt
 * dialog. Otherwise it opens the car-selection popup below the clicked view, wired to
 * CarParkingAddCallback so info changes refresh the map.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.CarParkingUI;

public final class CarParkingAddListener implements View.OnClickListener {
	
	final CarParkingUI activity;
	
	public CarParkingAddListener(CarParkingUI activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (!CarInfoDao.hasCarInfo()) {
	      	PromptDialog promptDialog = new PromptDialog(CarParkingUI.getContext());
	      	promptDialog.setIcon(R.drawable.tools_prompt);
	      	promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
	      	promptDialog.setMessage("还没添加车辆");
	      	promptDialog.show();
	    } else {
	    	CarSelectPopup.initWithContext(this.activity);
	    	CarSelectPopup.setListener(new CarParkingAddCallback(this));
	        CarSelectPopup.showPopup().showAsDropDown(v, -10, 0);
	    }
	}
}
