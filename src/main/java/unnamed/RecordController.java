/*
 * Runs looping video recording, one segment at a time, with location logging. startRecording
 * checks storage, hooks the chronometer and starts a RecorderStartThread that builds and
 * configures the recorder. Each chronometer tick then posts a message whose handling calls
 * recordLocation, which batches location entries for the database. When a segment reaches its
 * duration, the handler calls saveRecord to store the segment row and flush pending entries,
 * deleteExpiredVideos to remove the first stored segments while the total duration is over the
 * limit, and startRecording again. The timer, last location fix, video directory, current file
 * name and speech flag are static, so all instances share them.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.widget.Chronometer;

import com.amap.api.location.AMapLocation;
import com.tools.app.AbsUI;
import com.tools.service.TTSService;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.VideoRecordInfo;
import com.caltemex.obdprj.sqlite.bean.VideoRecordLocationInfo;
import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecordController {

	/**
	 * Log tag, also used by the tick listener, duration listener and recorder thread.
	 */
	public static final String tag = RecordController.class.getSimpleName();

	Handler handler;// 用来发送线程消息的handler
	/**
	 * Static, so each constructor call replaces the timer for every instance; startTimer and
	 * stopTimer use it without an instance.
	 */
	static Chronometer recordTimer;// 录音计时器
	RecordState mediaRecorder;// MediaRecorder
	RecorderConfig recorderConfig;// 录音配置
	SurfaceHolder surfaceHolder;// MediaRecorder的surfaceHolder
	Context context;// 上下文
	Camera camera;
	String outputFilePath = "";// 输出文件路径
	String recordDir = "";// 录音路径
	String currentDateTime = "";// 当前时间
	/**
	 * Written by setLocation and read each time the handler processes a location message.
	 */
	static AMapLocation lastLocation;// 上一次的定位信息
	String currentTime;// 当前时间，和currentDateTime不同，该属性是经常变化的
	static String videoPath = "";// 录音目录，存储路径加上recordDir

	/**
	 * Set by configureRecorder from pickPreviewSize and copied into the config's video width and
	 * height.
	 */
	private Camera.Size previewSize; // 相机预览尺寸

	Thread saveThread, recordThread;// 保存定位信息线程和录制线程
	/**
	 * Full batches of 30 location entries waiting to be written; SaveLocationThread copies and
	 * clears it when it is built.
	 */
	List sqliteList;// sqlite持久化集合
	/**
	 * Entries gathered since the last batch; they move to sqliteList when 30 have built up, or are
	 * taken by SaveRecordInfoThread when a segment is saved.
	 */
	List locationList;// locationInfo集合，便于对locationInfo进行插入操作
	/**
	 * Scratch values for one recordLocation call; that method sets them to null at its end so they
	 * do not carry over to the next call.
	 */
	static String longitudeText, latitudeText, speedText;// 经度，纬度，速度

	// 语音是否开启
	private static boolean ttsStarted = false;

	// 第一个视频开始的时间
	private String firstStartTime = null;

	// 当前录制文件的名字
	private static String currentFileName = null;

	/**
	 * Warning dialog that startRecording uses to report missing or full storage.
	 */
	PromptDialog prompt;
	WaitRotateDialog progressDialog = null;// 进度对话框

	public RecordController(Context context, SurfaceHolder surfaceHolder,
			Chronometer recorderTimer, Camera camera) {
		// A Handler built this way is tied to the constructing thread's looper, so that thread
		// handles every message posted by the recorder thread and the listeners.
		handler = new RecordMessageHandler(this);
		mediaRecorder = new RecordState();
		this.context = context;
		this.surfaceHolder = surfaceHolder;
		this.recordTimer = recorderTimer;
		this.camera = camera;
		sqliteList = new ArrayList();
		locationList = new ArrayList();
		// currentFileName is static; clearing it means location entries carry no file name until
		// buildVideoFileName runs again.
		currentFileName = null;

		progressDialog = new WaitRotateDialog(context);
		progressDialog.setCanceledOnTouchOutside(false); // 不能被点击关闭

		prompt = new PromptDialog(context);
		prompt.setIcon(R.drawable.tools_prompt);
		prompt.setStatusIcon(R.drawable.tools_prompt_warning);
	}

	/**
	 * Returns false after showing a prompt when the default path is not mounted or has under 500
	 * MB free. Otherwise it starts the recorder thread and returns true without waiting for it, so
	 * true means the thread was started, not that the recorder is ready.
	 */
	final public boolean startRecording() {
		StorageHelper tool = new StorageHelper(context);// 存储工具类

		// 获取在当前路径
		String currPath = tool.getDefaultPath();
		LogUtil.debug(tag, "tool.getExternalStoragePath()->" + tool.getDefaultPath());
		LogUtil.debug(tag, "tool.getInternalStoragePath()->" + tool.getFallbackPath());
		if (!tool.isMounted(currPath)) {
			prompt.setMessage("请插入SD卡！");
			prompt.show();
			return false;
		} else {
			LogUtil.debug(tag, "getSDFreeSize()...");
			// 获取存储卡的剩余容量，单位为兆
			String sdPath = new StorageHelper(context).getDefaultPath();
			StatFs stat = new StatFs(sdPath);
			long blockSize = stat.getBlockSize();
			// blockSize is long, so the product is computed as a long. Example: 200,000 free
			// blocks of 4096 bytes are 819,200,000 bytes, which two divisions by 1024 turn into
			// 781 MB.
			long freeSize = stat.getAvailableBlocks() * blockSize / 1024 / 1024;
			LogUtil.debug(tag, "freeSize--->" + freeSize);
			LogUtil.debug(tag, "getSDFreeSize()-->" + freeSize);
			if (freeSize < 500) {
				prompt.setMessage("SD卡容量不足！");
				prompt.show();
				return false;
			} else {
				recordTimer
						.setOnChronometerTickListener(new ChronometerTickListener(
								this));// 计时监听
				recordThread = new RecorderStartThread(this);// 开启录音线程
				recordThread.start();
				// Pruning runs on the calling thread right after the start, before this new
				// segment has a database row.
				deleteExpiredVideos();// 删除过期的录音视频
			}
			return true;
		}
	}

	/**
	 * Reports only the package manager's camera feature flag.
	 */
	public static boolean hasCamera(Context context) {
		boolean hasCamera = context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
		return hasCamera;
	}

	/**
	 * Stops the timer and recorder. When a config exists, it inserts a VideoRecordInfo row with
	 * start and end text, duration, file name, path and file size. It then starts a thread that
	 * writes the pending location entries. It returns false only when mediaRecorder is null.
	 */
	final public boolean saveRecord() {
		stopTimer();
		if (mediaRecorder != null) {
			mediaRecorder.stopRecorder();

			// 将录音信息持久化保存到数据库的VideoRecordInfo表中
			if (mediaRecorder != null && recorderConfig != null) {
				SQLiteSingle.getInstance()
						.printTable(VideoRecordInfo.class);// 打印调试
				VideoRecordInfo videoRecordInfo = new VideoRecordInfo();// 创建视频录音信息
				videoRecordInfo.setStartRecordTime(mediaRecorder
						.getStartTimeText());
				videoRecordInfo.setEndRecordTime(mediaRecorder.getEndTimeText());
				// Integer division drops the remainder: 125,900 ms gives a stored duration of 125
				// seconds.
				long time = (mediaRecorder.getEndMillis() - mediaRecorder
						.getStartMillis()) / 1000;
				// 录音时间
				videoRecordInfo.setDuration(String.valueOf(time));
				// buildVideoFileName reuses the currentDateTime set by configureRecorder, so the
				// stored name matches the file that was written; the call also refreshes
				// currentFileName.
				videoRecordInfo.setFileName(buildVideoFileName());
				videoRecordInfo.setPath(recorderConfig.getVideoPath());
				int allSize = (int) FileUtil.getFileSize(new File(
						this.outputFilePath));
				LogUtil.info(tag, "fileSize:" + allSize);
				videoRecordInfo.setSize(allSize);
				SQLiteSingle.getInstance().insert(videoRecordInfo);// 持久化保存
				SQLiteSingle.getInstance().printTable(VideoRecordInfo.class);// 打印调试
			}
			LogUtil.debug(tag, "mediaRecorder.saveRecord(); saveRecord............");
			// SaveRecordInfoThread copies and clears locationList in its constructor, on this
			// thread, so entries added after this point belong to the next save.
			new SaveRecordInfoThread(this).start();//开启线程，保存录音视频状态信息
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 停止录制
	 */
	final public boolean stopRecording() {
		LogUtil.debug(tag, "---MediaControl stop()-----");
				// Both dialog messages are queued on the handler in order, so the show is
				// processed before the dismiss posted at the end.
				handler.sendEmptyMessage(RecordMessageHandler.MESSAGE_SHOW_PROGRESS_DIALOG);//发送显示保存对话框消息
				stopTimer();//停止计时...
				// Stores the segment row and writes the pending entries before the recorder thread
				// is interrupted.
				saveRecord();//保存录音视频状态信息到sqlite数据库中
				// 停止视频记录
				if (recordThread != null && recordThread.isAlive()) {
					// The recorder thread is asked to end by interrupting it.
					recordThread.interrupt();
				}
				// 停止语音播放
				stopTtsService();
				// Runs after the new row is stored, so the segment just saved counts toward the
				// total duration.
				deleteExpiredVideos();//删除过期视频
				Message msg = Message.obtain();
				msg.what = RecordMessageHandler.MESSAGE_DISMISS_PROGRESS_DIALOG;
				handler.sendMessage(msg);
				return true;
	}

	/**
	 * 开启语音播报服务
	 */
	public final void startTtsService() {
		LogUtil.debug(tag, "---startTTSService()---");
		// The static flag lets repeated calls send the start command only once until
		// stopTtsService clears it, across all controllers.
		if (!ttsStarted) {
			LogUtil.debug(tag, "---!isStartTTS()---");
			TTSService.sendCommand(context);
			ttsStarted = true;
		}
	}

	/**
	 * 停止语音播报服务
	 */
	public final void stopTtsService() {
		LogUtil.debug(tag, "---stopTTSService()---");
		if (ttsStarted) {
			LogUtil.debug(tag, "---isStartTTS()---");
			TTSService.stopTTS(context);
			ttsStarted = false;
		}
	}

	/**
	 * 设置录音配置，如录音清晰度，录音声音等
	 * 
	 * @param config
	 */
	public final void configureRecorder(RecorderConfig config) {
		// A null config is ignored; paths, file name and preview size stay as they were.
		if (config != null) {
			// 录音参数从VideoSetInfo对象中取值设定值
			VideoSetInfo videoSetInfo = VideoSettingDao.getVideoSetInfo();

			config.setRecordAudio(videoSetInfo.isRecordAudio());

			int profile = videoSetInfo.getProfile();
			LogUtil.debug(tag, "profile--->" + profile);
			// 录音清晰度设置
			CamcorderProfile camcorderProfile = null;
			// If CamcorderProfile.get rejects the stored profile value, the exception is
			// swallowed, the profile is not applied and configuration continues.
			try {
				camcorderProfile = CamcorderProfile.get(profile);
				config.applyProfile(camcorderProfile);
			} catch (Exception e) {
			}

			LogUtil.debug(tag, "outPutFilePath.equals");
			recordDir = StoragePaths.getVideoRecordDir();

			LogUtil.debug(tag, "videoRecordPath==" + recordDir);

			String storagePath = new StorageHelper(context).getDefaultPath();

			// No separator is inserted, so recordDir must supply its own leading separator for the
			// join to form a valid path.
			videoPath = storagePath + recordDir;

			LogUtil.debug(tag, "path==" + videoPath);
			File file2 = new File(videoPath);
			LogUtil.debug(tag, "file2==");
			// Creates the folder and any missing parents the first time it is needed.
			if (!file2.exists()) {
				file2.mkdirs();
				LogUtil.debug(tag, "!file2.exists()==");
			}

			// Each segment gets a new timestamp, which names the file, is stored as the config's
			// date-time and is reused later by saveRecord for the row's file name.
			currentDateTime = DateUtil.nowDateTime();

			LogUtil.info(tag, "currentDateTime:" + currentDateTime);
			this.outputFilePath = new File(videoPath, buildVideoFileName())
					.getAbsolutePath();

			LogUtil.info(tag, "outPutFilePath:" + this.outputFilePath);

			// 设置路径
			String path = this.outputFilePath;
			LogUtil.debug(tag, "path--->" + path);
			config.setOutputFilePath(path);
			LogUtil.debug(tag, "config.getOutPutFilePath() path->"
					+ config.getOutputFilePath());
			if (!AbsUI.isEmptyString(recordDir)) {
				config.setRecordDir(recordDir);
			}

			if (!AbsUI.isEmptyString(currentDateTime)) {
				config.setFileDateTime(currentDateTime);// 设置录音时间
			}
			config.prepare();

			// The width and height applied here come from the first candidate size that the camera
			// supports.
			previewSize = pickPreviewSize(camera);
			if (previewSize != null) {
				LogUtil.debug(tag, "size.width->" + previewSize.width);
				LogUtil.debug(tag, "size.height->" + previewSize.height);
				config.setVideoWidth(previewSize.width);
				config.setVideoHeight(previewSize.height);
			}
		}
	}

	/**
	 * 按候选尺寸的顺序挑选相机支持的第一个预览尺寸，都不支持时返回640x480
	 * 
	 * @param camera 照相机
	 * @return Camera.Size
	 */
	private static Camera.Size pickPreviewSize(Camera camera) {
		Camera.Size defauleSize = null;// 默认控制尺寸
		List<Camera.Size> sizeList = new ArrayList<Camera.Size>();// 尺寸集合
		// Candidates in order of preference; 640x480 comes first, so it wins whenever the camera
		// supports it, even when larger sizes are also supported.
		sizeList.add(camera.new Size(640, 480));
		sizeList.add(camera.new Size(1280, 720));
		sizeList.add(camera.new Size(1920, 1080));
		sizeList.add(camera.new Size(800, 480));
		sizeList.add(camera.new Size(320, 240));
		sizeList.add(camera.new Size(176, 144));
		int size = sizeList.size();// 尺寸个数

		Camera.Parameters params = camera.getParameters();
		List<Camera.Size> sizes = params.getSupportedPreviewSizes();
		// When the camera reports no sizes, the first candidate is returned without any matching.
		if (sizes == null || sizes.size() == 0) {
			return sizeList.get(0);
		} else {
			int size2 = sizes.size();
			for (int i = 0; i < size2; i++) {
				LogUtil.debug(tag, "sizes.get(i).width-->" + sizes.get(i).width);
				LogUtil.debug(tag, "sizes.get(i).height-->" + sizes.get(i).height);
			}

			// The outer loop runs over the candidates, so candidate order decides the result. If
			// the camera supports 1920x1080 and 1280x720, the result is 1280x720 because it comes
			// earlier in the list. The returned object is the candidate itself.
			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size2; j++) {
					if (sizes.get(j).width == sizeList.get(i).width
							&& sizes.get(j).height == sizeList.get(i).height) {
						LogUtil.debug(tag, "---------------------");
						LogUtil.debug(tag, "sizes.get(i).width-->" + sizes.get(j).width);
						LogUtil.debug(tag,
								"sizes.get(i).height-->" + sizes.get(j).height);
						defauleSize = sizeList.get(i);
						return defauleSize;
					}
				}
			}
		}

		return sizeList.get(0);
	}

	/**
	 * 开始计时
	 */
	public static void startTimer() {
		if (recordTimer != null) {
			// Setting the base to now restarts the displayed time at zero for each segment, and so
			// the play progress stored with each location entry.
			recordTimer.setBase(SystemClock.elapsedRealtime());
			recordTimer.start();
		}
	}

	/**
	 * 停止计时 ,停止录音时使用
	 */
	private static void stopTimer() {
		if (recordTimer != null) {
			recordTimer.stop();
		}
	}

	/**
	 * 删除过期视频：总时长超过当前设置时间则删除过期视频的录音
	 */
	public final void deleteExpiredVideos() {
		// Each pass reads all rows and the settings again. If the summed duration is over the
		// limit, it deletes the first stored segment and repeats. It returns when the sum fits, no
		// rows remain or no settings exist.
		while (true) {
			LogUtil.debug(tag, "-----deleteExVideo()-----");
			// 查询所有
			List<VideoRecordInfo> list = SQLiteSingle.getInstance().queryAll(
					VideoRecordInfo.class);
			// 获取视频设置
			VideoSetInfo videoSetInfo = VideoSettingDao.getVideoSetInfo();
			if (videoSetInfo != null) {
				int index = videoSetInfo.getRecordTimeIndex(); // 当前所选的录制时长索引
				// 用来保存整型的录音时长
				int recordTime = 0;
				LogUtil.debug(tag, "-----index == -----" + index);

				// Maps the index to seconds: 0 gives 1800, 1 gives 3600, 2 gives 5400 and 3 gives
				// 7200. Any other index gives 0, so segments keep being removed until the stored
				// durations add up to zero.
				if (index == 0) {
					recordTime = 1800;
					LogUtil.debug(tag, "-----recordTime == -----" + recordTime);
				} else if (index == 1) {
					recordTime = 3600;
					LogUtil.debug(tag, "-----recordTime == -----" + recordTime);
				} else if (index == 2) {
					recordTime = 5400;
				} else if (index == 3) {
					recordTime = 7200;
				} else {
					recordTime = 0;
				}

				if (list != null && list.size() != 0) {
					LogUtil.debug(tag, "-----list != null && list.size() != 0-----");
					int allTime = 0;
					for (VideoRecordInfo info : list) {
						String duration = info.getDuration();
						LogUtil.debug(tag, "duration--->" + duration);
						// A duration that is not a number is skipped and adds nothing to the
						// total.
						try {
							allTime = allTime
									+ Integer.valueOf(duration);
						} catch (Exception e) {
						}
					}
					LogUtil.debug(tag, "allTime-->" + allTime);
					LogUtil.debug(tag, "allTime recordTime-->" + recordTime);
					// Example: with a limit of 1800 and rows of 1200 and 900 seconds, the total is
					// 2100, so the first row and its file are removed and the next pass checks
					// 900.
					if (allTime > recordTime) {
						boolean deleteSucceed = FileUtil.deleteFile(context,
								getFirstVideoFile2());// 删除
						LogUtil.debug(tag, "deleteSucceed--->" + deleteSucceed);

						// 删除sqlite中的数据
						if (firstStartTime == null)
							firstStartTime = getFirstVideoTime2();

						SQLiteSingle.getInstance().printTable(
								VideoRecordInfo.class);
						// Rows are matched by start-time text, so every row with that start time
						// is deleted together.
						String where = String.format(
								"startRecordTime='%s'", firstStartTime);
						SQLiteSingle.getInstance().delete(
								VideoRecordInfo.class, where);
						SQLiteSingle.getInstance().printTable(
								VideoRecordInfo.class);

						// 清空
						firstStartTime = null;
					} else {
						return;
					}
				} else {
					return;
				}
			} else {
				LogUtil.debug(tag, "-----VideoRecordInfo == null-----");
				return;
			}
		}
	}

	/**
	 * 删除第一个视频文件及其数据库记录
	 */
	public final void deleteFirstVideo() {
		LogUtil.debug(tag, "-----deleteExVideo()-----");
		boolean deleteSucceed = FileUtil.deleteFile(context,
				getFirstVideoFile2());// 删除
		LogUtil.debug(tag, "deleteSucceed--->" + deleteSucceed);

		// After a successful file delete, the speech service is stopped and started again, which
		// resets ttsStarted and sends the start command once more.
		if (deleteSucceed) {
			stopTtsService();
			startTtsService();
			LogUtil.debug(tag, "TTSService.firstReceiver-----" + TTSService.firstReceiverEnabled);
		}

		// 删除sqlite中的数据
		if (firstStartTime == null)
			firstStartTime = getFirstVideoTime2();

		SQLiteSingle.getInstance().printTable(VideoRecordInfo.class);
		// Same match as in deleteExpiredVideos: all rows with that start time are removed.
		String where = String.format("startRecordTime='%s'",
				firstStartTime);
		SQLiteSingle.getInstance().delete(VideoRecordInfo.class, where);
		SQLiteSingle.getInstance().printTable(VideoRecordInfo.class);

		// 清空
		firstStartTime = null;
	}

	/**
	 * 第一个视频开始的时间
	 * 
	 * @return
	 */
	private static String getFirstVideoTime2() {
		LogUtil.debug(tag, "getFirstVideoTime()");
		String firstTime = null;
		List<VideoRecordInfo> list = (List<VideoRecordInfo>) SQLiteSingle
				.getInstance().queryAll(VideoRecordInfo.class);

		// "First" means the first row that queryAll returns; the result is null when the table is
		// empty.
		if (list != null && list.size() != 0) {
			firstTime = list.get(0).getStartRecordTime();
		}

		LogUtil.debug(tag, "firstTime---------" + firstTime);

		return firstTime;
	}

	/**
	 * 返回视频文件路径
	 * 
	 * @return
	 */
	private File getFirstVideoFile2() {
		// Joins the default storage root to the stored path of the row whose start time matches
		// firstStartTime. If no row matches, path stays null and string concatenation appends the
		// text null.
		LogUtil.debug(tag, "getFirstVideoFile()......");
		String path = null;
		if (firstStartTime == null)
			firstStartTime = getFirstVideoTime2();

		if (firstStartTime != null) {
			LogUtil.debug(tag, "firstTime != null");
			List<VideoRecordInfo> list = (List<VideoRecordInfo>) SQLiteSingle
					.getInstance().query(
							VideoRecordInfo.class,
							String.format(
									"startRecordTime='%s'", firstStartTime));
			if (list != null && list.size() != 0) {
				for (VideoRecordInfo info : list) {
					// When several rows share the start time, the last one's path is used.
					path = info.getPath();
					LogUtil.debug(tag, "path =============> " + path );
				}
			}
		}

		String storagePath = new StorageHelper(context).getDefaultPath();
		String filePaht = storagePath + path;

		LogUtil.debug(tag, "filePaht--->" + filePaht );
		File file = new File(filePaht);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * Returns an empty name until recorderConfig exists. Otherwise it returns the encoded
	 * currentDateTime plus the config's extension and also stores it in currentFileName, which
	 * tags later location entries.
	 */
	private String buildVideoFileName() {
		if (recorderConfig == null)
			return "";
		if (currentDateTime == null)
			currentDateTime = DateUtil.nowDateTime();
		String str = RecorderConfig.encodeDateTime(currentDateTime)
				+ recorderConfig.getFileExtension();
		currentFileName = str;
		return str;
	}

	/**
	 * 返回当前录音路径
	 */
	public static String getCurrentPath() {
		// videoPath starts as an empty string and is replaced by configureRecorder with the
		// storage root joined to the record dir.
		if (videoPath != null)
			return videoPath;
		return null;
	}

	/**
	 * 录音定位,插入视频和定位相关联的信息： 经纬度、速度、时间等
	 * 
	 * @param location
	 * @param time
	 */
	public final void recordLocation(AMapLocation location, String time) {
		// 创建视频定位信息，插入相关的位置信息
		VideoRecordLocationInfo locationInfo = new VideoRecordLocationInfo();
		// 设置经纬度、速度、时间等
		if (location != null) {
			// With no fix, the fields stay null from the previous call's reset, so the entry is
			// stored with empty longitude, latitude and speed.
			longitudeText = String.valueOf(location.getLongitude());
			latitudeText = String.valueOf(location.getLatitude());
			speedText = String.valueOf(location.getSpeed()); // 自带的原始数据，
		}
		LogUtil.debug(tag, "speed--->" + speedText);

		speedText = speedText == null ? "" : speedText;
		// 除去空格后速度不为空
		if (!AbsUI.isEmptyString(speedText.trim())) {
			double speed = 0.0;
			try {
				speed = Double.valueOf(speedText.trim());
			} catch (Exception e) {
			}
			// Speed comes in metres per second, and multiplying by 3.6 gives km/h: 10 m/s becomes
			// 36.0. The BigDecimal step then rounds half up to one decimal place. Speed text that
			// cannot be parsed counts as 0.0.
			speedText = String.valueOf(speed * 3.6);//由米/秒转换成千米/时
			speedText = new BigDecimal(speedText).setScale(1,
					4/*BigDecimal.ROUND_HALF_UP*/).toString();
		}
		LogUtil.debug(tag, "speeds-->" + speedText);

		locationInfo
				.setLongitude(longitudeText == null ? "" : longitudeText);
		locationInfo.setLatitude(latitudeText == null ? "" : latitudeText);
		locationInfo.setSpeed(speedText == null ? "" : speedText);
		locationInfo.setTime(time == null ? "" : time);
		// 设置录音播放的进程
		if (recordTimer != null) {
			locationInfo.setPlayProgress(recordTimer.getText().toString());
		}
		if (currentFileName != null) {
			locationInfo.setFileName(currentFileName);
		}
		// ==>持久化保存
		if (locationList != null) {
			locationList.add(locationInfo);
			LogUtil.debug(tag, "locationList.size()--" + locationList.size());
			// Every 30th entry moves the pending list into sqliteList and posts the save message,
			// so database writes happen in batches of 30. Fewer than 30 entries wait for the write
			// in saveRecord.
			if (locationList.size() == 30) {
				LogUtil.debug(tag, "locationList.size()" + locationList.size());
				sqliteList.addAll(locationList);
				locationList.clear();
				LogUtil.debug(tag, "locationList.size()" + locationList.size());
				LogUtil.debug(tag, "sqliteList.size()" + sqliteList.size());
				handler.sendEmptyMessage(RecordMessageHandler.MESSAGE_SAVE_RECORD_LOCATION);
			}
		}
		// Cleared so that a later call without a fix cannot reuse these values.
		longitudeText = null;
		latitudeText = null;
		speedText = null;
	}

	/**
	 * 将定位信息集合批量插入数据库后清空
	 */
	static void insertLocationList(List list) {
		if (list != null && list.size() != 0) {
			// Opens the shared database when it is closed, before the insert.
			if (!SQLiteSingle.getInstance().isOpen()) {
				SQLiteSingle.getInstance().open();
				LogUtil.error(tag,
						"!SQLiteSingle.getInstance().isOpen()");
			}
			LogUtil.debug(tag,
					"SQLiteSingle.getInstance().insert(info);");
			SQLiteSingle.getInstance().insert(list);// 添加到数据库
			// Clears the list it was given; both save threads pass in their own copies.
			list.clear();// 清空
			SQLiteSingle.getInstance()
					.printTable(VideoRecordLocationInfo.class);// 打印
		}
	}

	/** 设置当前的定位信息 */
	public static void setLocation(AMapLocation aMapLocation) {
		// The stored fix is read on each location message, so the same fix is recorded on every
		// tick until a new one arrives.
		lastLocation = aMapLocation;
	}
}
