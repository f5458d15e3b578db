/*
 * Dialog confirm handler that leaves the recorder screen. When recording is on, it first stops the
 * recording and releases the camera.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.caltemex.obdprj.ui.MediaRecorderUI;

public final class RecorderExitListener implements DialogInterface.OnClickListener {
	final MediaRecorderUI recorderUI;

	public RecorderExitListener(final MediaRecorderUI ui) {
		this.recorderUI = ui;
	}

	@Override
	public final void onClick(DialogInterface arg0, int which) {
		boolean isRecording = RecordState.isRecording;

		if (isRecording) {
			Log.i(MediaRecorderUI.getTag(), "-------builder.setPositiveButton-------");
			// If stopRecording returns false, the screen stays open and the camera is not
			// released.
			if (!recorderUI.stopRecording()) {
				return;
			}

			MediaRecorderUI.releaseCameraOf(this.recorderUI);
		}

		this.recorderUI.finish();
	}
}
