/*
 * Starts the car parking screen from the dialog's stored context, then dismisses the menu dialog.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.CarParkingUI;

final class GoWhereCarParkingListener
	implements View.OnClickListener {
	
	final GoWhereDialogFragment dialog;
	
	GoWhereCarParkingListener(GoWhereDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		AbsUI.startUI(dialog.context, CarParkingUI.class);
		dialog.dismiss();
	}

}
