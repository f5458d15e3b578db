/*
 * Closes the driving-record screen by calling finish on the host activity when the attached view
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.DravingRecordUI;

public final class DravingRecordCloseListener implements View.OnClickListener {
	
	final DravingRecordUI ui;
	
	public DravingRecordCloseListener(DravingRecordUI host) {
		this.ui = host;
	}

	@Override
	public final void onClick(View v) {
		ui.finish();
	}

}
