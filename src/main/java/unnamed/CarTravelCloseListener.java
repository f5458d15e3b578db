/*
 * Closes the travel screen by finishing its activity when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarTravelUI;

public final class CarTravelCloseListener implements View.OnClickListener {
    final CarTravelUI activity;

    public CarTravelCloseListener(CarTravelUI ui) {
        this.activity = ui;
    }

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
