/*
 * Closes the car types screen by finishing its activity when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarTypesUI;

public final class CarTypesCloseListener implements View.OnClickListener {
    final CarTypesUI activity;

    public CarTypesCloseListener(CarTypesUI ui) {
        this.activity = ui;
    }

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
