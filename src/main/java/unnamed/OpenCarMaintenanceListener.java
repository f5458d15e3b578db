/*
 * Click handler that opens CarMaintentanceUI through AbsUI.startUI and then finishes the car
 * screen, so going back does not return to it.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.CarMaintentanceUI;
import com.caltemex.obdprj.ui.MyLoveCarUI;

public final class OpenCarMaintenanceListener implements View.OnClickListener {
	final MyLoveCarUI carUI;

	public OpenCarMaintenanceListener(final MyLoveCarUI ui){
		this.carUI = ui;
	}

	@Override
	public final void onClick(View view) {
		AbsUI.startUI(carUI, CarMaintentanceUI.class);
		this.carUI.finish();
	}
}
