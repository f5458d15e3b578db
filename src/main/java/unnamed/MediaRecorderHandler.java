/*
 * Handler that updates the recorder screen from three messages. 4609 refreshes the date, GPS and
 * speed labels from bundle strings, 4611 shows a warning prompt with the bundle's showPrompt text,
 * and 4610 re-enables the record button.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.MediaRecorderUI;

public final class MediaRecorderHandler extends Handler {

	final MediaRecorderUI recorderUI;

	public MediaRecorderHandler(final MediaRecorderUI ui) {
		this.recorderUI = ui;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		String tv_gps = null;
		String tv_speed = null;

		switch (message.what) {
		case 4609: // 更新textview
			Bundle bundle = message.getData();
			tv_gps = bundle.getString("tv_gps");
			tv_speed = bundle.getString("tv_speed");

			MediaRecorderUI.getDateText(recorderUI).setText(DateUtil.nowDate());
			// A missing key makes getString return null, so the label reads "gps:null"; a speed of
			// "42" reads "速度：42km/h".
			MediaRecorderUI.getGpsText(recorderUI).setText("gps:" + tv_gps);
			MediaRecorderUI.getSpeedText(recorderUI).setText("速度：" + tv_speed + "km/h");

			MediaRecorderUI.getGpsText(recorderUI).invalidate();
			MediaRecorderUI.getSpeedText(recorderUI).invalidate();

			break;
		case 4611:
			Bundle bundle2 = message.getData();
			String information = bundle2.getString("showPrompt");

			// Each 4611 builds a new dialog and stores it in promptDialog, so later code that uses
			// that field gets the latest one.
			recorderUI.promptDialog = new PromptDialog(MediaRecorderUI.getAppContext());
			recorderUI.promptDialog.setIcon(R.drawable.tools_prompt);
			recorderUI.promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
			recorderUI.promptDialog.setMessage(information);
			recorderUI.promptDialog.show();

			break;

		case 4610:

			MediaRecorderUI.enableRecordButton(this.recorderUI);

			break;
		}
	}
}
