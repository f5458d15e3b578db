/*
 * Click listener that closes the car brand screen by finishing it, without setting a result.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarBrandsUI;

public final class CloseClickListener2 implements View.OnClickListener {
	final CarBrandsUI carBrandsUI;

	public CloseClickListener2(CarBrandsUI ui) {
		carBrandsUI = ui;
	}

	@Override
	public final void onClick(View view) {
		carBrandsUI.finish();
	}
}
