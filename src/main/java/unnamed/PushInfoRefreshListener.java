/*
 * Click handler that asks the push-info screen to show its delete-all dialog.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.PushInfoUI;

public final class PushInfoRefreshListener implements View.OnClickListener{
	
	final PushInfoUI ui;
	
	public PushInfoRefreshListener(final PushInfoUI ui0){
		ui=ui0;
	}
	
	@Override
	public final void onClick(View v) {
		ui.showDeleteAllDialog();
	}

	
}
