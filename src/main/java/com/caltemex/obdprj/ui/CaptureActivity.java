/*
 * Runs a one-frame-at-a-time scan loop: initCamera starts the preview and asks CameraManager for a
 * single frame, onPreviewFrame hands it to the decode thread, and handleMessage reports success or
 * failure back on the main thread, where a failure asks for the next frame and a success ends the
 * screen. The camera opens either in onResume, if the surface survived the pause, or later in
 * surfaceCreated. onPause tears down in reverse: it stops frame posting, quits the decode thread,
 * drops pending main-thread messages and closes the camera.
 */
package com.caltemex.obdprj.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.common.qrcode.view.ViewfinderView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import unnamed.CameraManager;
import unnamed.LogUtil;
import unnamed.PromptDialog;
import unnamed.ReplayOnCompletionListener;

/**
 * 扫描二维码/条码界面（终端号、VIN码）：相机预览上由 ViewfinderView 画出取景框，
 * 预览帧逐帧交给解码线程用 zxing 解码，解出后响一声，把文字以 "activationnum" 返回给
 * 调用界面（RESULT_OK）并关闭。
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends AbsUI implements SurfaceHolder.Callback,
		Camera.PreviewCallback, ResultPointCallback, Handler.Callback {

	public static final String TAG = CaptureActivity.class.getSimpleName();

	/**
	 * Codes for the single handleMessage: MSG_DECODE is only sent to decodeHandler and the other
	 * three only to mainHandler, so the code alone decides which thread a case runs on.
	 */
	private static final int MSG_DECODE = 1;
	private static final int MSG_DECODE_SUCCEEDED = 2;
	private static final int MSG_DECODE_FAILED = 3;
	private static final int MSG_RESULT_POINT = 4;

	/**
	 * Scale passed to MediaPlayer.setVolume for both channels, a tenth of the stream's volume.
	 */
	private static final float BEEP_VOLUME = 0.10f;

	private SurfaceView surfaceView;
	private ViewfinderView viewfinderView;
	/**
	 * True from surfaceCreated to surfaceDestroyed; a pause that keeps the surface lets onResume
	 * open the camera at once.
	 */
	private boolean hasSurface = false;
	private PromptDialog prompt;

	/**
	 * Used only from decode, so only the decode thread runs it.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	/** 解码线程 */
	private HandlerThread decodeThread = null;
	/**
	 * Null while paused; onPreviewFrame checks it and drops frames that arrive after onPause.
	 */
	private Handler decodeHandler = null;
	private final Handler mainHandler = new Handler(Looper.getMainLooper(), this);

	private MediaPlayer mediaPlayer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		CameraManager.init(getApplicationContext());
		setFullScreen();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.capture_view);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
	}

	@Override
	protected void initControlEvent() {
	}

	@Override
	protected void initMember() {
		prompt = new PromptDialog(context);
		prompt.setIcon(R.drawable.tools_prompt);
		prompt.setStatusIcon(R.drawable.tools_prompt_warning);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, this);
		reader.setHints(hints);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new thread on each resume, since onPause quits the previous one and a quit looper
		// cannot be restarted.
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper(), this);
		SurfaceHolder holder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(holder);
		} else {
			// 预览界面创建后（surfaceCreated）再打开相机
			holder.addCallback(this);
		}
		// Runs on each resume but returns at once when a player already exists.
		initBeep();
	}

	@Override
	protected void onPause() {
		// Cleared before quit so no new frame is posted to a looper that is shutting down; the
		// join then waits at most 500 ms.
		decodeHandler = null;
		decodeThread.quit();
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
			LogUtil.error(TAG, "onPause():" + e);
		}
		// Drops queued results so a late success or failure cannot finish the screen or request a
		// frame from a closed camera.
		mainHandler.removeCallbacksAndMessages(null);
		CameraManager.getInstance().stopPreview();
		CameraManager.getInstance().closeDriver();
		if (!hasSurface) {
			surfaceView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder holder) {
		try {
			CameraManager.getInstance().openDriver(holder);
		} catch (IOException e) {
			LogUtil.error(TAG, "initCamera():" + e);
			showCameraError();
			return;
		} catch (RuntimeException e) {
			// 相机被占用或没有权限
			LogUtil.error(TAG, "initCamera():" + e);
			showCameraError();
			return;
		}
		// Only one frame is requested here; further frames come only from MSG_DECODE_FAILED, so
		// the loop stops after a success.
		CameraManager.getInstance().startPreview();
		viewfinderView.invalidate();
		CameraManager.getInstance().requestPreviewFrame(this);
	}

	private void showCameraError() {
		prompt.setMessage("无法打开相机！");
		prompt.show();
	}

	/** 准备扫描成功时的提示音（静音、震动模式下不响）。 */
	private void initBeep() {
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (mediaPlayer != null || audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			return;
		}
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		MediaPlayer player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnCompletionListener(new ReplayOnCompletionListener(this));
		try {
			player.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beep));
			player.setVolume(BEEP_VOLUME, BEEP_VOLUME);
			player.prepare();
			mediaPlayer = player;
		} catch (IOException e) {
			LogUtil.error(TAG, "initBeep():" + e);
			// The player is released and mediaPlayer stays null, so a scan still succeeds, only
			// without the beep.
			player.release();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Opens the camera at most once per surface lifetime.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/** 一帧预览数据（主线程），交给解码线程。 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (decodeHandler != null) {
			decodeHandler.obtainMessage(MSG_DECODE, data).sendToTarget();
		}
	}

	/** 解码时找到的定位点（解码线程），在取景框上画出。 */
	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		// The view must be updated on the main thread, so the point goes through mainHandler.
		mainHandler.obtainMessage(MSG_RESULT_POINT, point).sendToTarget();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_DECODE:
			// msg.obj holds the frame bytes posted by onPreviewFrame.
			Result result = decode((byte[]) msg.obj);
			if (result != null) {
				mainHandler.obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
			} else {
				mainHandler.sendEmptyMessage(MSG_DECODE_FAILED);
			}
			return true;
		case MSG_DECODE_SUCCEEDED:
			handleDecode((Result) msg.obj);
			return true;
		case MSG_DECODE_FAILED:
			// 没有解出，取下一帧
			CameraManager.getInstance().requestPreviewFrame(this);
			return true;
		case MSG_RESULT_POINT:
			viewfinderView.addPossibleResultPoint((ResultPoint) msg.obj);
			return true;
		default:
			return false;
		}
	}

	/** 解码取景框内的图像（解码线程），解不出时返回 null。 */
	private Result decode(byte[] data) {
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
				CameraManager.getInstance().buildLuminanceSource(data)));
		try {
			return reader.decodeWithState(bitmap);
		} catch (ReaderException e) {
			return null;
		} finally {
			// Reset after every frame, decoded or not, so state kept by decodeWithState does not
			// carry into the next frame.
			reader.reset();
		}
	}

	/** 扫描成功：响一声，返回扫描结果。 */
	private void handleDecode(Result result) {
		String text = result.getText();
		LogUtil.info(TAG, "handleDecode():" + result.getBarcodeFormat() + ":" + text);
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
		Intent intent = new Intent();
		intent.putExtra("activationnum", text);
		// The caller reads the text under the activationnum extra; finish follows at once without
		// waiting for the beep to end.
		setResult(RESULT_OK, intent);
		finish();
	}
}
