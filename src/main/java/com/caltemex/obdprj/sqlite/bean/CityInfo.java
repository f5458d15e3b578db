/*
 * Plain holder for one offline-map city: the four-argument constructor fills the catalog fields,
 * and the setters then track the download as it moves through its states. Nothing links the fields
 * to each other, so callers keep status, statusName and completeCode consistent themselves.
 */
package com.caltemex.obdprj.sqlite.bean;

import java.io.Serializable;

/**
 * 离线地图城市：城市名、城市代码、地图大小（MB 文本）、下载状态与进度。
 * Serializable，OfflineMapUI 在 onSaveInstanceState 中按城市名保存下载队列。
 * 状态值：0 下载中、1 解压、2 等待、3/5 暂停、4 已下载、10 等待启动、11 启动中。
 */
public class CityInfo implements Serializable {
	/**
	 * A fixed value keeps instances saved earlier readable after fields change in compatible ways.
	 */
	private static final long serialVersionUID = 1L;

	private int id;//序号（省份序号或列表位置）
	private String cityName;//城市名
	private String cityCode;//城市代码
	private String filesize;//地图大小（MB）
	private int status;//下载状态
	private String statusName;//状态文字
	private int completeCode;//下载进度（百分比）
	private boolean update;//有更新包

	public CityInfo() {
	}

	/**
	 * Sets only the catalog fields; status and completeCode start at 0, statusName at null and
	 * update at false until the setters run.
	 */
	public CityInfo(int id, String cityName, String cityCode, String filesize) {
		this.id = id;
		this.cityName = cityName;
		this.cityCode = cityCode;
		this.filesize = filesize;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getFilesize() {
		return filesize;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public int getCompleteCode() {
		return completeCode;
	}

	public void setCompleteCode(int completeCode) {
		this.completeCode = completeCode;
	}

	public boolean isUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}
}
