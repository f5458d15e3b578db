/*
 * Holds one process-wide CarBindsInfo, made on first getInstance; synchronized so racing first
 * calls still create one.
 */
package unnamed;

import com.caltemex.obdprj.bean.CarBindsInfo;

public final class CarBindsInfoHolder {

	private static CarBindsInfo instance = null;

	/**
	 * 获取CarBindsInfo实例
	 * 
	 * @return
	 */
	public synchronized static CarBindsInfo getInstance() {
		if (instance == null) {
			instance = new CarBindsInfo();
		}
		return instance;
	}
}
