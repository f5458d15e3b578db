/*
 * Holds an OBD status string normalized to eight characters: null or empty input, or text whose
 * trimmed length isn't 8, becomes "00000000" and is logged; e.g. " 10100000 " keeps "10100000".
 */
package unnamed;

/**
 * Obd端返回的状态数据(8位)。
 * 
 */
public class ObdStatus {

	private static final String TAG = ObdStatus.class.getSimpleName();

	private String status = null;

	public ObdStatus(String statusStr) {
		status = statusStr;
		if (null == status || status.length() <= 0) {
			// 生成 8个0.
			status = "00000000";
			LogUtil.error(TAG, "obdStatus不符合规范(为空)");
		} else {
			status = status.trim();
			if (8 != status.length()) {
				status = "00000000";
				LogUtil.error(TAG, "obdStatus不符合规范(长度不为8)");
			}
		}

	}

	/**
	 * Obd端返回的状态数据。
	 * 
	 */
	public final String getStatus() {
		return status;
	}
}
