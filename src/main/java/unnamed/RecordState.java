/*
 * Drives one MediaRecorder segment from creation to release, and keeps process-wide flags for
 * whether recording is running and whether the camera was released. Calls follow this order:
 * createConfig() makes the recorder and returns its config, attachCamera() hands over the camera,
 * the config's prepare() is applied, setDurationListener() may be called, then setPreviewDisplay()
 * starts recording. stopRecorder() ends the segment and gives the camera back. Every step after
 * createConfig() uses the recorder that call made.
 */
package unnamed;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import java.util.Date;

/**
 * 一段录像的 MediaRecorder：配置、开始、停止，以及全局的录像/摄像头状态。
 */
public class RecordState implements MediaRecorder.OnInfoListener {

	private static final String TAG = RecordState.class.getSimpleName();

	/** 是否正在录像 */
	public static boolean isRecording = false;

	/** 摄像头已释放，要重新打开后才能录像 */
	private static boolean cameraClosed = false;

	/**
	 * Null before createConfig() and after release(), so each segment needs a new createConfig().
	 */
	private MediaRecorder recorder = null;
	private Camera camera = null;
	private OnDurationReachedListener durationListener = null;
	private long startMillis = 0L;
	private long endMillis = 0L;

	public static boolean isCameraClosed() {
		return cameraClosed;
	}

	public static void setCameraClosed(boolean closed) {
		cameraClosed = closed;
	}

	/**
	 * 新建 MediaRecorder，返回它的录制配置。
	 */
	public RecorderConfig createConfig() {
		recorder = new MediaRecorder();
		return new RecorderConfig(recorder);
	}

	/**
	 * 解锁摄像头交给 MediaRecorder（在配置 prepare 之前）。
	 */
	public void attachCamera(Camera camera) {
		this.camera = camera;
		if (camera != null) {
			// The camera must be unlocked before setCamera so that MediaRecorder can take it over
			// from the preview.
			camera.unlock();
			recorder.setCamera(camera);
		}
	}

	public void setDurationListener(OnDurationReachedListener listener) {
		this.durationListener = listener;
		recorder.setOnInfoListener(this);
	}

	/**
	 * 设置预览画面，然后准备并开始录像。失败时释放 MediaRecorder，不算在录像。
	 */
	public void setPreviewDisplay(SurfaceHolder holder) {
		try {
			recorder.setPreviewDisplay(holder.getSurface());
			recorder.prepare();
			recorder.start();
			// The start time is taken only after start() succeeds, so a failure leaves startMillis
			// and isRecording unchanged.
			startMillis = System.currentTimeMillis();
			isRecording = true;
			LogUtil.debug(TAG, "start:" + getStartTimeText());
		} catch (Exception e) {
			LogUtil.error(TAG, "start failed:" + e);
			// release() also sets recorder to null, so this object needs a new createConfig()
			// before it can record again.
			release();
		}
	}

	/**
	 * 停止录像并释放 MediaRecorder，把摄像头锁回给预览。
	 */
	public void stopRecorder() {
		if (recorder != null) {
			if (isRecording) {
				try {
					recorder.stop();
				} catch (RuntimeException e) {
					// stop() 在还没有写入数据时抛出
					LogUtil.error(TAG, "stop failed:" + e);
				}
				// endMillis changes only when a recording ran. Otherwise the stop log shows the
				// previous end time.
				endMillis = System.currentTimeMillis();
			}
			release();
		}
		isRecording = false;
		LogUtil.debug(TAG, "stop:" + getEndTimeText());
	}

	private void release() {
		recorder.reset();
		recorder.release();
		recorder = null;
		if (camera != null) {
			try {
				// lock() takes the camera back so the preview can use it again. A failure here is
				// only logged.
				camera.lock();
			} catch (RuntimeException e) {
				LogUtil.error(TAG, "lock failed:" + e);
			}
		}
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		LogUtil.debug(TAG, "onInfo():what:" + what);
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && durationListener != null) {
			durationListener.onDurationReached();
		}
	}

	public long getStartMillis() {
		return startMillis;
	}

	public long getEndMillis() {
		return endMillis;
	}

	public String getStartTimeText() {
		return DateUtil.formatDateTime(new Date(startMillis));
	}

	public String getEndTimeText() {
		return DateUtil.formatDateTime(new Date(endMillis));
	}
}
