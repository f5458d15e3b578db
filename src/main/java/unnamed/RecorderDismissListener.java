/*
 * Dialog button handler that only dismisses the dialog, leaving recording and the recorder screen
 * as they are.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.MediaRecorderUI;

public final class RecorderDismissListener implements DialogInterface.OnClickListener {
	final MediaRecorderUI recorderUI;

	public RecorderDismissListener(final MediaRecorderUI ui) {
		this.recorderUI = ui;
	}

	@Override
	public final void onClick(DialogInterface arg0, int which) {
		arg0.dismiss();
	}
}
