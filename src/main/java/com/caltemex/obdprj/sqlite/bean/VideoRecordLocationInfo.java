package com.caltemex.obdprj.sqlite.bean;

import com.tools.sqlite.annotation.Column;

/**
 * Row bean for one location fix taken while recording, tied to the video by file name and to the
 * playback position by playProgress. All values are text as the recorder shows them.
 */
public class VideoRecordLocationInfo {
	@Column(no = true)
	private static final String TAG = VideoRecordLocationInfo.class.getSimpleName();
	/**
	 * Auto-increment primary key assigned on insert.
	 */
	@Column(auto = true, key = true, notNull = true)
	private int _id;//自增长的id
	/**
	 * Repeated across rows: every fix of one video carries the same file name.
	 */
	@Column(index = 1)
	private String fileName;//视频文件名
	/**
	 * Timer text, not a number, so comparing positions needs parsing first.
	 */
	private String playProgress;//录制进度（计时器文本）
	/**
	 * Kept as shown text, so no numeric range is checked here.
	 */
	private String longitude;//经度
	private String latitude;//纬度
	/**
	 * In km/h; e.g. "36" is 10 m/s.
	 */
	private String speed;//速度（千米/时）
	private String time;//定位时间

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getPlayProgress() {
		return playProgress;
	}

	public void setPlayProgress(String playProgress) {
		this.playProgress = playProgress;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
