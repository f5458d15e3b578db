package com.caltemex.obdprj.sqlite.bean;

import com.tools.sqlite.annotation.Column;

/**
 * Row bean for one recorded video file. Times are text as the recorder formats them; the duration
 * is whole seconds as text and the size is in bytes.
 */
public class VideoRecordInfo {
	@Column(no = true)
	private static final String TAG = VideoRecordInfo.class.getSimpleName();
	/**
	 * Auto-increment primary key assigned on insert.
	 */
	@Column(auto = true, key = true, notNull = true)
	private int _id;//自增长的id
	@Column(index = 1)
	private String startRecordTime;//开始录制时间
	private String endRecordTime;//结束录制时间
	/**
	 * Whole seconds as text, e.g. "125" for 2 min 5 s; parse it before doing arithmetic.
	 */
	private String duration;//录制时长（秒）
	private String fileName;//文件名
	/**
	 * Relative to the storage path; readers prefix the storage path.
	 */
	private String path;//文件路径
	/**
	 * As an int this holds at most 2,147,483,647 bytes, about 2 GB.
	 */
	private int size;//文件大小（字节）

	/**
	 * Read-only here: the value comes from the insert.
	 */
	public int get_id() {
		return _id;
	}

	public String getStartRecordTime() {
		return startRecordTime;
	}

	public void setStartRecordTime(String startRecordTime) {
		this.startRecordTime = startRecordTime;
	}

	/**
	 * endRecordTime has a setter but no getter in this class.
	 */
	public void setEndRecordTime(String endRecordTime) {
		this.endRecordTime = endRecordTime;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
