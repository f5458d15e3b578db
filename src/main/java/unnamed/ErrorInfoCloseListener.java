/*
 * Closes the fault information screen by calling finish on the host activity when clicked.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.ErrorInfoFaultUI;

public final class ErrorInfoCloseListener implements View.OnClickListener {
	
	final ErrorInfoFaultUI ui;
	
	public ErrorInfoCloseListener(ErrorInfoFaultUI host) {
		this.ui = host;
	}

	@Override
	public final void onClick(View v) {
		ui.finish();
	}

}
