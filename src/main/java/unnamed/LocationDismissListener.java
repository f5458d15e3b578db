/*
 * Dialog button handler that only dismisses the dialog; the recorder screen it holds is never
 * used.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.MediaRecorderUI;

public final class LocationDismissListener implements DialogInterface.OnClickListener {
	final MediaRecorderUI recorderUI;

	public LocationDismissListener(final MediaRecorderUI ui) {
		this.recorderUI = ui;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
