/*
 * Click handler that closes the car-diagnosis screen by finishing the CarDiagnoseUI it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarDiagnoseUI;

public final class CarDiagnoseCloseListener implements View.OnClickListener {

	final CarDiagnoseUI ui;

	public CarDiagnoseCloseListener(CarDiagnoseUI ui) {
		this.ui = ui; 
	}
	
	@Override
	public void onClick(View v) {
		this.ui.finish();
	}

}
