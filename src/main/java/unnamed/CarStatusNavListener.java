/*
 * Click handler that opens CarStatusUI through AbsUI.startUI and then finishes the car screen, so
 * going back does not return to it.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.CarStatusUI;
import com.caltemex.obdprj.ui.MyLoveCarUI;

public final class CarStatusNavListener implements View.OnClickListener {
	final MyLoveCarUI carUI;

	public CarStatusNavListener(final MyLoveCarUI ui){
		this.carUI = ui;
	}

	@Override
	public final void onClick(View v) {
		AbsUI.startUI(carUI, CarStatusUI.class);
		this.carUI.finish();
	}
}
