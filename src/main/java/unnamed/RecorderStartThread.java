/*
 * Builds a new RecordState and config, attaches the camera, fills in the config, then registers
 * the duration listener and the preview display. Starting the chronometer is posted to the handler
 * because this code runs on a worker thread and the chronometer is a view.
 */
package unnamed;

final class RecorderStartThread extends Thread {

	final RecordController controller;

	RecorderStartThread(RecordController recordcontroller) {
		super();
		controller = recordcontroller;
	}

	@Override
	public final void run() {
		// 创建mediaRecorder
		controller.mediaRecorder = new RecordState();
		// 设置录制配置
		controller.recorderConfig = controller.mediaRecorder.createConfig();
		controller.mediaRecorder.attachCamera(controller.camera);
		// 配置录制的录像，如视频存储路径，录像清晰度等等
		controller.configureRecorder(controller.recorderConfig);
		// 设置长时间录音结束的监听器
		controller.mediaRecorder.setDurationListener(new DurationInfoListener(
				this));
		// 设置拍摄预览显示
		controller.mediaRecorder.setPreviewDisplay(controller.surfaceHolder);
		// 开启计数器
		controller.handler.sendEmptyMessage(RecordMessageHandler.MESSAGE_START_TIMER);

		// Stopping first clears ttsStarted, so the start command is sent again even if speech was
		// already running.
		controller.stopTtsService();
		controller.startTtsService();// 开启语音播报服务
	}
}
