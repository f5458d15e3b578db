/*
 * Click handler that closes the maintenance-booking screen by finishing the CarMainteBookUI it
 * holds.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarMainteBookUI;

public final class CarMainteBookCloseListener implements View.OnClickListener {

	final CarMainteBookUI ui;

	public CarMainteBookCloseListener(CarMainteBookUI ui) {
		this.ui = ui; 
	}
	
	@Override
	public void onClick(View v) {
		this.ui.finish();
	}

}
