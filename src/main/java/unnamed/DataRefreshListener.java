package unnamed;

/**
 * 下载列表刷新接口：OfflineMapUI 收到下载进度后，通知下载中页面（DownloadingFragment）重建列表。
 */
public interface DataRefreshListener {
	/**
	 * Rebuilds the list from OfflineMapUI.downloadingCities and starts the entries waiting to be
	 * started (status 10).
	 */
	void updateListData();
}
