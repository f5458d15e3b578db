/*
 * Click handler that closes the car screen: it finishes the activity and then calls destoryTask on
 * its statesTask.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.MyLoveCarUI;

public final class CarExitTaskListener implements View.OnClickListener {
	final MyLoveCarUI carUI;

	public CarExitTaskListener(final MyLoveCarUI ui){
		this.carUI = ui;
	}
	
	@Override
	public final void onClick(View v) {
		this.carUI.finish();
		this.carUI.statesTask.destoryTask();
	}
}
