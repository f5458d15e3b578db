/*
 * Record button handler that starts or stops recording, depending on the shared
 * RecordState.isRecording flag.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.caltemex.obdprj.ui.MediaRecorderUI;

public final class RecordToggleClickListener implements View.OnClickListener {
	final MediaRecorderUI recorderUI;

	public RecordToggleClickListener(final MediaRecorderUI ui) {
		this.recorderUI = ui;
	}

	@Override
	public final void onClick(View v) {

		Log.i(MediaRecorderUI.getTag(), "btn_begin_stop.......................");

		if (!RecordState.isRecording) {
			// With the camera closed, the warning is shown and the screen finishes instead of
			// starting to record.
			if (RecordState.isCameraClosed()) {
				this.recorderUI.promptDialog.setMessage("摄像头关闭，请稍后重启行车记录仪");
				this.recorderUI.promptDialog.show();
				this.recorderUI.finish();
				return;
			}
			// tryStartRecording is reached only when recording is off and the camera is available.
			this.recorderUI.tryStartRecording();
		} else if (RecordState.isRecording) {
			this.recorderUI.stopRecording();
		}
	}
}
