/*
 * Click handler that opens CarTravelUI through AbsUI.startUI and then finishes the car screen, so
 * going back does not return to it.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.CarTravelUI;
import com.caltemex.obdprj.ui.MyLoveCarUI;

public final class OpenCarTravelListener implements View.OnClickListener {
	final MyLoveCarUI carUI;

	public OpenCarTravelListener(final MyLoveCarUI ui){
		this.carUI = ui;
	}
	
	@Override
	public final void onClick(View view) {
		AbsUI.startUI(carUI, CarTravelUI.class);
		this.carUI.finish();
	}
}
