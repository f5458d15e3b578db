/*
 * Plays one video file in a full-screen landscape activity. The file path comes from the launching
 * intent. A popup control bar offers step back, play/pause, step forward, a seek bar and elapsed
 * time. Overlay text shows GPS, speed and date from the database rows stored under the intent's
 * file name. Helper listener and handler classes hold this activity and reach its private state
 * only through the static ...For methods and getters. The bar is hidden by message 1 on
 * messageHandler, which scheduleHide posts with a 5 s delay and cancelHide removes.
 */
package com.caltemex.obdprj.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.tools.app.AbsUI;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.VideoRecordLocationInfo;

import java.util.List;

import unnamed.VideoRefreshHandler;
import unnamed.VideoGestureListener;
import unnamed.PopupIdleHandler;
import unnamed.VideoErrorListener;
import unnamed.StepForwardClickListener;
import unnamed.PlayPauseClickListener;
import unnamed.StepBackwardClickListener;
import unnamed.SeekBarListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoCompletionListener;
import unnamed.VideoChronometerListener;

public class VideoPlayerUI extends AbsUI {

	private static final String logTag = VideoPlayerUI.class.getSimpleName();

	private VideoView videoView = null; // 视频播放组件
	private SeekBar seekBar = null; // 进度条
	private TextView durationText = null; // 时长文本 ,显示视频总时长
	private TextView playedText = null; // 已经播放时长文本,显示在seekbar旁边.
	/**
	 * Total length in milliseconds; seekForward and seekBackward do nothing while it is zero or
	 * less.
	 */
	public int duration; // 总时长,用毫秒表示
	private GestureDetector gestureDetector = null; // 手势识别器

	private ImageButton stepBackwardButton = null; // 回退button ,步进5秒
	private ImageButton playButton = null; // 播放button
	private ImageButton stepForwardButton = null; // 快进button ,步进5秒
	private TextView speedText; // 显示速度view
	private TextView gpsText; // 显示gps view
	private TextView dateText; // 显示时间 view

	private View controlView = null;
	private PopupWindow popupWindow = null;
	/**
	 * Static, so the value is shared by every instance; updateScreenSize refreshes it, and
	 * showControls uses it as the popup width.
	 */
	private static int screenWidth = 0; // 屏幕宽度
	/**
	 * Fallback text shown when a matched record has both longitude and latitude empty.
	 */
	String lastGps = "gps:-,-"; // 上一个有效的gpsStr
	/**
	 * Fallback text shown when a matched record has an empty speed.
	 */
	String lastSpeed = "速度：0.0"; // 上一个有效的速度
	private static int screenHeight = 0; // 屏幕高度
	/**
	 * A quarter of the screen height; used as the popup height in showControls.
	 */
	private static int controlsHeight = 0; // 控制条高度
	private boolean controlsVisible = true;
	private Chronometer chronometer; // 秒表组件，用来跟踪应用程序的时间
	/**
	 * Set by startPlay and cleared by pausePlay; the seek methods refresh the UI themselves only
	 * while this is false.
	 */
	private boolean playing = false; // 是否正在播放
	Long startTime = 0L; // 开始播放的时间
	Long offsetMillis = 0L; // 进度条 偏移时间
	Long durationMillis = 0L;

	/**
	 * Raw list of VideoRecordLocationInfo rows for the current file; when null or empty,
	 * updateRecordInfo leaves the overlay text unchanged.
	 */
	List records; // 保存数据库

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.e("TAG", "onCreate");
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.ui_video_play);
		super.onCreate(savedInstanceState);
		Looper.myQueue().addIdleHandler(new PopupIdleHandler(this)); // 消息队列，当闲置的时候调用
	}

	@Override
	protected void initControl() {
		Log.e(logTag, "initControl");
		// 获取视频控制的新View
		controlView = getLayoutInflater().inflate(R.layout.view_video_controler, null);
		// 获取播放控制的popupWindow
		popupWindow = new PopupWindow(controlView);
		// These controls live in the popup's own inflated view, not in the activity layout, so
		// they are looked up on controlView.
		durationText = (TextView) controlView.findViewById(R.id.duration);
		playedText = (TextView) controlView.findViewById(R.id.has_played);
		seekBar = (SeekBar) controlView.findViewById(R.id.seekbar);
		stepBackwardButton = (ImageButton) controlView.findViewById(R.id.btn_stepbackward);
		playButton = (ImageButton) controlView.findViewById(R.id.btn_play);
		stepForwardButton = (ImageButton) controlView.findViewById(R.id.btn_stepforward);
		// 播放器
		videoView = (VideoView) findViewById(R.id.videoview);

		// 显示日期
		dateText = (TextView) findViewById(R.id.tv_date);
		// 显示GPS
		gpsText = (TextView) findViewById(R.id.tv_gps);
		// 速度
		speedText = (TextView) findViewById(R.id.tv_speed);
		// 播放时长
		chronometer = (Chronometer) findViewById(R.id.chronometer1);
	}

	@Override
	protected void initControlEvent() {
		Log.e(logTag, "initControlEvent");
		// 设置播放错误接口回调
		videoView.setOnErrorListener(new VideoErrorListener(this));
		// CTRL快进按钮
		stepForwardButton.setOnClickListener(new StepForwardClickListener(this));
		// CTRL播放停止按钮
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		// CTRL回退按钮
		stepBackwardButton.setOnClickListener(new StepBackwardClickListener(this));
		// CTRL进度条
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		// 准备接口回调
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		// 播放完成接口回调
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		// 秒表组件，用来跟踪应用程序的时间
		chronometer.setOnChronometerTickListener(new VideoChronometerListener(this));

	}

	@Override
	protected void initMember() {
		Log.e(logTag, "initMember");
		// 更新屏幕大小
		updateScreenSize();

		// 定义手势识别器
		gestureDetector = new GestureDetector(new VideoGestureListener(this));

		Intent intent = getIntent();
		String filePath = intent.getStringExtra("filePath"); // 获取文件路径
		String fileName = intent.getStringExtra("fileName"); // 获取文件名
		Log.e(logTag, "filePath--->" + filePath);
		Log.e(logTag, "fileName--->" + fileName);
		// 转义单引号，避免文件名破坏查询语句
		String where = String.format("fileName = '%s'", fileName == null ? null : fileName.replace("'", "''"));
		// The database handle is a shared singleton; it is opened here only if it is not already
		// open.
		if (!SQLiteSingle.getInstance().isOpen()) {
			// 数据库没有打开，就打开数据库
			SQLiteSingle.getInstance().open(); // 打开数据库。
		}
		// 进行数据查询
		records = SQLiteSingle.getInstance().query(VideoRecordLocationInfo.class, where); // 通过sql语句查询出该文件的记录。

		// Records are loaded even without a path, but playback starts only when a path was
		// supplied.
		if (videoView != null) { // 视频控件不为空，就填充视频文件
			if (filePath != null) {
				videoView.setVideoPath(filePath); // 设置播放视频的位置。
				startPlay();
			}
		}

	}

	/**
	 * 播放界面的消息处理
	 */
	public Handler messageHandler = new VideoRefreshHandler(this);

	/**
	 * 更新视频播放状态的时长
	 */
	private void updateRecordInfo() {
		if (videoView == null) {
			return;
		}
		videoView.getCurrentPosition();
		// Splits the current position into whole minutes and seconds to build the mm:ss key used
		// to match record progress values.
		int all = videoView.getCurrentPosition() / 1000;
		int min = all / 60;
		int sec = all % 60;

		// Minutes above 60 wrap, e.g. 3700 s gives min 61, which becomes 1, and time "01:40";
		// exactly 60 is kept as "60".
		if (min > 60) { // 判断播放进度
			min = min % 60;
		}
		// Pads to two digits; values of 10 or more are used as they are.
		String minute = "00";
		if (min == 0) {
			minute = "00";
		} else if (min < 10 && min > 0) {
			minute = "0" + min;
		} else
			minute = String.valueOf(min);

		String second = "00";
		if (sec == 0) {
			second = "00";
		} else if (sec < 10 && sec > 0) {
			second = "0" + sec;
		} else
			second = String.valueOf(sec);

		String time = minute + ":" + second;
		// 通过时间进行查询

		if (records == null || records.size() == 0) {
			return;
		}

		int size = records.size();
		// Linear scan; the first record whose progress equals time (ignoring case) updates the
		// overlay, and the loop then stops.
		for (int i = 0; i < size; i++) {
			VideoRecordLocationInfo info = (VideoRecordLocationInfo) records.get(i);
			Log.i(logTag, "info.getPlayProgress()--->" + info.getPlayProgress());
			Log.i(logTag, "time--->" + time);
			if (info != null && info.getPlayProgress().equalsIgnoreCase(time)) {
				Log.i(logTag, "info.getPlayProgress()=====time");
				// 显示gps信息
				String gps = "gps:" + info.getLongitude() + "," + info.getLatitude();
				// Falls back to lastGps only when both coordinates are empty; if only one is
				// empty, the combined text is still shown.
				if (isEmptyString(info.getLongitude()) && isEmptyString(info.getLatitude())) {
					gpsText.setText(lastGps);
				} else {
					gpsText.setText(gps);
					lastGps = gps;
				}
				String speed = "速度:" + info.getSpeed();
				// An empty speed reuses the last non-empty speed, so the overlay never goes blank
				// between samples.
				if (isEmptyString(info.getSpeed())) {
					speedText.setText(lastSpeed + "km/h");
				} else {
					speedText.setText(speed + "km/h");
					lastSpeed = speed;
				}

				// 显示日期
				dateText.setText(info.getTime());
				break;
			}
		}

	}

	/**
	 * 快进 每次步进5s
	 */
	public static void seekForward(VideoPlayerUI ui) {
		if (ui.videoView == null)
			return;
		Log.e(logTag, "video CurrentPosition:" + ui.videoView.getCurrentPosition() + "duration:" + ui.duration);
		// Example: with duration 60000 ms, pos 10000 becomes 15000, and pos 58000 is clamped to
		// 60000.
		if (ui.duration > 0) {
			int pos = ui.videoView.getCurrentPosition();
			int s = 5000;
			if (pos + s > ui.duration) {
				pos = ui.duration;
			} else
				pos += s;
			ui.videoView.seekTo(pos);
			// While paused, nothing else moves the seek bar or overlay, so they are refreshed here
			// to match the new position.
			if (!ui.playing) { // 暂停播放
				ui.updateProgress();
				ui.updateRecordInfo();
			}
		}
	}

	/**
	 * 后退 每次步进5s
	 */
	public static void seekBackward(VideoPlayerUI ui) {
		if (ui.videoView == null)
			return;
		Log.e(logTag, "video CurrentPosition:" + ui.videoView.getCurrentPosition() + "duration:" + ui.duration);
		if (ui.duration > 0) {
			int pos = ui.videoView.getCurrentPosition();
			int s = 5000;
			// Clamped at zero, e.g. pos 3000 seeks to 0 and pos 12000 seeks to 7000.
			if (pos - s < 0) {
				pos = 0;
			} else
				pos -= s;
			ui.videoView.seekTo(pos);
			if (!ui.playing) { // 暂停播放
				ui.updateProgress();
				ui.updateRecordInfo();
			}
		}
	}

	/**
	 * 更新视频播放时间
	 */
	private void updateProgress() {
		if (videoView == null)
			return;
		int currentPosition = videoView.getCurrentPosition();
		// Progress is set to the raw millisecond position, so the bar's maximum must be in
		// milliseconds as well.
		seekBar.setProgress(currentPosition); // 设置滚动条的进度
		seekBar.setSecondaryProgress(0);
		// Example: 3725000 ms gives all 3725, min 62 and sec 5; hour then becomes 1 and min 2, and
		// the text is "01:02:05".
		int all = currentPosition / 1000;// 当前播放时间计数是，即播了多少秒
		int min = all / 60;// 播放了多少分
		int sec = all % 60;// 播放了不到一分钟的秒数

		int hour = min / 60;

		min = min % 60;

		String time_sql = String.format("%02d:%02d:%02d", hour, min, sec);
		playedText.setText(time_sql); // 将当前进度文本设置到滚动条的前端显示

	}

	/** 开始播放 */
	public final void startPlay() {
		Log.i(logTag, "startPlay  videoview ==" + videoView);
		// Runs only when both the video view and the chronometer exist; startTime and the playing
		// flag change only in that case.
		if ((videoView != null && chronometer != null)) {
			videoView.start();
			playButton.setImageResource(R.drawable.video_pause);
			Log.i(logTag, "startPlay  videoview != null && chronometer!= null");
			startTime = SystemClock.elapsedRealtime();
			chronometer.start();
			playing = true;
		}
	}

	/** 暂停播放 */
	public final void pausePlay() {
		Log.i(logTag, "pausePlay  videoview ==" + videoView);
		if (videoView != null) {
			videoView.pause();
			playButton.setImageResource(R.drawable.video_play);
			Log.i(logTag, "pausePlay  videoview != null && chronometer!= null");
			playing = false;
		}
	}

	/**
	 * 触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gesture detector gets the event first; only an event it does not consume falls back
		// to the default activity handling.
		boolean result = gestureDetector.onTouchEvent(event);
		Log.e(logTag, "onTouchEvent:" + result);
		if (!result) {
			switch (event.getAction()) {
			}
			result = super.onTouchEvent(event);
		}
		return result;
	}

	/**
	 * 改变屏幕事件
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// When the bar is showing, a pending hide is cancelled and the bar is hidden and shown
		// again to resize it to the new screen size; a new 5 s hide timer is then started.
		updateScreenSize();
		if (controlsVisible) {
			cancelHide();
			hideControls();
			showControls();
			scheduleHide();
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 暂停时
	 */
	@Override
	protected void onPause() {
		// Pauses the video and switches the button to the play icon when the activity leaves the
		// foreground.
		videoView.pause();
		playButton.setImageResource(R.drawable.video_play);
		super.onPause();
	}

	/**
	 * 回复时
	 */
	@Override
	protected void onResume() {
		Log.e(logTag, "onResume");
		// If the video is still playing on return, the pause icon is restored and the bar is again
		// scheduled to hide.
		if (videoView.isPlaying()) {

			playButton.setImageResource(R.drawable.video_pause);
			scheduleHide();
		}
		 super.onResume();
	}

	/**
	 * 销毁时
	 */
	@Override
	protected void onDestroy() {
		// A popup left showing when its activity is destroyed leaks its window, so it is dismissed
		// first.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		// Pending messages 0 and 1 are removed so the handler does not act on this activity after
		// it is destroyed.
		messageHandler.removeMessages(0);
		messageHandler.removeMessages(1); // 移除隐藏控制条的消息队列
		if (videoView.isPlaying())
			videoView.stopPlayback(); // 停止播放
		super.onDestroy();

	}

	/**
	 * 更新屏幕大小
	 */
	private void updateScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		// Example: a height of 720 gives controlsHeight 180.
		controlsHeight = screenHeight / 4;
	}

	/**
	 * 隐藏控件
	 */
	public static void hideControlsFor(VideoPlayerUI ui) {
		// Static entry point that lets helper classes trigger the private hide; the other ...For
		// methods and the static getters below follow the same pattern.
		ui.hideControls();
	}

	/**
	 * 隐藏控件
	 */
	private void hideControls() {
		if (popupWindow.isShowing()) {
			if (controlView != null) {
				controlView.setVisibility(View.GONE);
			}
			// The popup is shrunk to 0x0 rather than dismissed, so it stays showing;
			// PopupWindow.update only has an effect while the popup is showing.
			popupWindow.update(0, 0, 0, 0);
			controlsVisible = false;
		}
	}

	/**
	 * 延时隐藏控件
	 */
	public static void scheduleHideFor(VideoPlayerUI ui) {
		ui.scheduleHide();
	}

	/**
	 * 延时隐藏控件
	 */
	private void scheduleHide() {
		// Each call queues another message 1, and cancelHide removes all of them at once.
		messageHandler.sendEmptyMessageDelayed(1, 5000);
	}

	/**
	 * 显示控件
	 */
	public static void showControlsFor(VideoPlayerUI ui) {
		ui.showControls();
	}

	/**
	 * 显示控件
	 */
	private void showControls() {
		if (controlView != null) {
			controlView.setVisibility(View.VISIBLE);
		}
		// Restores the full screen width and a quarter of the height at the top-left corner.
		popupWindow.update(0, 0, screenWidth, controlsHeight);
		controlsVisible = true;
	}

	/**
	 * 取消隐藏控件
	 */
	public static void cancelHideFor(VideoPlayerUI ui) {
		ui.cancelHide();
	}

	/**
	 * 取消隐藏控件
	 */
	private void cancelHide() {
		messageHandler.removeMessages(1);
	}

	/**
	 * 更新视频播放进度
	 */
	public static void updateProgressFor(VideoPlayerUI ui) {
		ui.updateProgress();
	}

	public static void updateRecordInfoFor(VideoPlayerUI ui) {
		ui.updateRecordInfo();
	}

	public static String getLogTag() {
		return logTag;
	}

	public static VideoView getVideoView(VideoPlayerUI ui) {
		return ui.videoView;
	}

	public static SeekBar getSeekBar(VideoPlayerUI ui) {
		return ui.seekBar;
	}

	public static TextView getDurationText(VideoPlayerUI ui) {
		return ui.durationText;
	}

	public static ImageButton getPlayButton(VideoPlayerUI ui) {
		return ui.playButton;
	}

	public static PopupWindow getPopupWindow(VideoPlayerUI ui) {
		return ui.popupWindow;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getControlsHeight() {
		return controlsHeight;
	}

	public static boolean isControlsVisible(VideoPlayerUI ui) {
		return ui.controlsVisible;
	}

	public static boolean isPlaying(VideoPlayerUI ui) {
		return ui.playing;
	}

}
