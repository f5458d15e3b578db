/*
 * Builds the full request URLs for the personal-user server handlers once, when the class loads.
 * It appends handler paths to ServerAddress.getApiUrl(), or to getVideoUrl() for downloads.
 * Because these are static initializers, host and port are taken from the environment check made
 * at load time, and a later change to that check has no effect unless a field is reassigned.
 * Several fields hold identical strings under different names, and the getters return the fields
 * unchanged. Every URL ends in "?" except downloadUrl, which ends in "/".
 */
package unnamed;

/**
 * Extending ServerAddress lets the initializers call getApiUrl and getVideoUrl without a class
 * prefix.
 */
public final class PersonalUrls extends ServerAddress {

	// 登录 URL
	public static String loginUrl = getApiUrl() + "/Handler/Login.aspx?";

	// 控制指令
	public static String terminalControlUrl = getApiUrl()
			+ "/Handler/Personal/TerminalControl.aspx?";
	// 控制指令备份
	public static String terminalControlBackupUrl = getApiUrl()
			+ "/Handler/Personal/TerminalControl.aspx?";
	// 行驶轨迹
	public static String obdActiveTracksUrl = getApiUrl()
			+ "/Handler/Personal/ObdActiveTracksHandler.aspx?";
	// 获取违章信息
	public static String violationUrl = getApiUrl()
			+ "/Handler/Personal/Violation.aspx?";

	// 获取车辆列表
	public static String objectListUrl = getApiUrl()
			+ "/Handler/PubFiles/ObjectList.aspx?";
	// 获取兴趣点
	public static String pointsOfInterestUrl = getApiUrl()
			+ "/Handler/Personal/PointsInterest.aspx?";

	// 检测版本信息
	public static String versionUrl = getApiUrl()
			+ "/Handler/Personal/VersionHandler.aspx?";
	// 下载安装包（文件服务器，后接版本信息中的 FilesName）
	public static String downloadUrl = getVideoUrl() + "/";

	// 获取用户信息
	public static String userInfoUrl = getApiUrl()
			+ "/Handler/Personal/UserInfo.aspx?";
	// 行驶轨迹备份
	public static String obdActiveTracksAltUrl = getApiUrl()
			+ "/Handler/Personal/ObdActiveTracksHandler.aspx?";
	// 用户车辆
	public static String userObjectUrl = getApiUrl()
			+ "/Handler/Personal/UserObject.aspx?";

	// 用户车辆备份
	public static String userObjectAltUrl = getApiUrl()
			+ "/Handler/Personal/UserObject.aspx?";
	// 控制指令二次
	public static String terminalControlSecondUrl = getApiUrl()
			+ "/Handler/Personal/TerminalControl.aspx?";
	// 车辆救援
	public static String vehicleRescueUrl = getApiUrl()
			+ "/Handler/Personal/VehicleRescueHandler.aspx?";
	// 车辆救援备份
	public static String vehicleRescueBackupUrl = getApiUrl()
			+ "/Handler/Personal/VehicleRescueHandler.aspx?";
	// 控制指令三次
	public static String terminalControlThirdUrl = getApiUrl()
			+ "/Handler/Personal/TerminalControl.aspx?";
	// 控制指令四次
	public static String terminalControlFourthUrl = getApiUrl()
			+ "/Handler/Personal/TerminalControl.aspx?";
	// 控制指令五次
	public static String terminalControlFifthUrl = getApiUrl()
			+ "/Handler/Personal/TerminalControl.aspx?";

	/**
	 * 资讯消息URL
	 */
	public static String newsUrl;
	/**
	 * Chained assignment: newsUrl is assigned first, then newsListUrl takes the same value, so
	 * both fields hold one string.
	 */
	public static String newsListUrl = newsUrl = getApiUrl()
			+ "/Handler/Personal/NewsHandler.aspx?";
	/**
	 * These run after the initializer above because static initializers run in textual order, so
	 * they copy the assigned value. If they came before it, they would copy null.
	 */
	public static String newsUrlRef = newsUrl;
	public static String newsListUrlRef = newsListUrl;
	/**
	 * 我的优惠券URL
	 */
	public static String couponsUrl = getApiUrl()
			+ "/Handler/Personal/CouponsHandler.aspx?";
	/**
	 * 我的优惠券URL备份
	 */
	public static String couponsBackupUrl = getApiUrl()
			+ "/Handler/Personal/CouponsHandler.aspx?";

	/**
	 * 用户处理
	 */
	public static String userHandlerUrl = getApiUrl()
			+ "/Handler/info/userHandler.aspx?";
	/**
	 * 控制指令六次
	 */
	public static String terminalControlSixthUrl = getApiUrl()
			+ "/Handler/Personal/TerminalControl.aspx?";
	public static String callBrowseUrl = getApiUrl()
			+ "/Handler/Personal/CallBrowse.aspx?";

	public static String getCouponsUrl() {
		return couponsUrl;
	}

	public static String getCouponsBackupUrl() {
		return couponsBackupUrl;
	}

	public static String getNewsUrl() {
		return newsUrl;
	}

	public static String getNewsUrlRef() {
		return newsUrlRef;
	}

	public static String getNewsListUrlRef() {
		return newsListUrlRef;
	}

	public static String getUserObjectAltUrl() {
		return userObjectAltUrl;
	}

	public static String getTerminalControlSixthUrl() {
		return terminalControlSixthUrl;
	}

	public static String getUserHandlerUrl() {
		return userHandlerUrl;
	}

	public static String getNewsListUrl() {
		return newsListUrl;
	}

	public static String getTerminalControlFifthUrl() {
		return terminalControlFifthUrl;
	}

	public static String getTerminalControlFourthUrl() {
		return terminalControlFourthUrl;
	}

	public static String getTerminalControlThirdUrl() {
		return terminalControlThirdUrl;
	}

	public static String getVehicleRescueUrl() {
		return vehicleRescueUrl;
	}

	// 保养预约、已保养（车辆救援备份地址）
	public static String getMaintenanceUrl() {
		return vehicleRescueBackupUrl;
	}

	public static String getTerminalControlSecondUrl() {
		return terminalControlSecondUrl;
	}

	public static String getUserObjectUrl() {
		return userObjectUrl;
	}

	// 车辆管理（解除绑定）
	public static String getCarManageUrl() {
		// Returns userObjectUrl, the same value that getUserObjectUrl returns.
		return userObjectUrl;
	}

	public static String getLoginUrl() {
		return loginUrl;
	}

	public static String getUserInfoUrl() {
		return userInfoUrl;
	}

	public static String getVersionUrl() {
		return versionUrl;
	}

	public static String getDownloadUrl() {
		return downloadUrl;
	}

	public static String getPointsOfInterestUrl() {
		return pointsOfInterestUrl;
	}

	public static String getTerminalControlUrl() {
		return terminalControlUrl;
	}

	public static String getObjectListUrl() {
		return objectListUrl;
	}

	public static String getTerminalControlBackupUrl() {
		return terminalControlBackupUrl;
	}

	public static String getObdActiveTracksUrl() {
		return obdActiveTracksUrl;
	}

	public static String getViolationUrl() {
		return violationUrl;
	}

	public static String getObdActiveTracksAltUrl() {
		return obdActiveTracksAltUrl;
	}

	public static String getCallBrowseUrl() {

		return callBrowseUrl;
	}
}
