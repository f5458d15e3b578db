/*
 * Click handler that opens SetDriveRecordUI from the recorder screen without finishing the
 * recorder, so going back returns to it.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.MediaRecorderUI;
import com.caltemex.obdprj.ui.SetDriveRecordUI;

public final class OpenSetDriveRecordListener implements View.OnClickListener {
	final MediaRecorderUI recorderUI;

	public OpenSetDriveRecordListener(final MediaRecorderUI ui) {
		this.recorderUI = ui;
	}

	@Override
	public final void onClick(View v) {
		AbsUI.startUI(MediaRecorderUI.getUi(this.recorderUI), SetDriveRecordUI.class);
	}
}
