/*
 * Handles the recording messages posted by the controller, the recorder thread and the listeners,
 * on the thread that built the controller. The loop message saves, prunes and restarts the
 * recording. The location message records one entry. The save message starts a thread that writes
 * the pending batch. The other cases start the chronometer or show and hide the progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class RecordMessageHandler extends Handler {
	final RecordController controller;
	public static final int MESSAGE_PRD_LOOP = 4353;
	public static final int MESSAGE_RECORD_LOCATION = 4354;
	public static final int MESSAGE_START_TIMER = 4355;
	public static final int MESSAGE_SAVE_RECORD_LOCATION = 4357;
	public static final int MESSAGE_SHOW_PROGRESS_DIALOG = 4359;
	public static final int MESSAGE_DISMISS_PROGRESS_DIALOG = 4360;


	RecordMessageHandler(RecordController recordcontroller) {
		super();
		controller = recordcontroller;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;

		// Acts only while RecordState.isRecording is set, so a duration callback that arrives
		// after recording has stopped does not restart it.
		case MESSAGE_PRD_LOOP:
			if (RecordState.isRecording) {
				// 保存录音
				controller.saveRecord();
				// 删除过期视频（总时长超过当前设置时间则删除过期视频的录音）
				controller.deleteExpiredVideos();
				// 循环录制
				controller.startRecording();
			}
			break;

		case MESSAGE_RECORD_LOCATION:
			controller.recordLocation(RecordController.lastLocation,
					controller.currentTime);
			break;
			
		case MESSAGE_START_TIMER:
			RecordController.startTimer();
			break;

		case MESSAGE_SAVE_RECORD_LOCATION:
			// SaveLocationThread copies and clears sqliteList in its constructor, here on the same
			// thread where recordLocation fills it.
			controller.saveThread = new SaveLocationThread(this);
			controller.saveThread.start();
			break;
			
		case MESSAGE_SHOW_PROGRESS_DIALOG:
			controller.progressDialog.showMessage("保存文件中...");
			break;
			
		case MESSAGE_DISMISS_PROGRESS_DIALOG:
			if (controller.progressDialog != null && controller.progressDialog.isShowing()) {
				controller.progressDialog.dismiss();
			}
			break;
		}
	}
}
