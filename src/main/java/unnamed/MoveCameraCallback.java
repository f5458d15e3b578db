/*
 * Camera-move callback for the AMap map that only logs, at error level under the navigation log
 * tag, whether the move finished or was cancelled.
 */
package unnamed;

import com.amap.api.maps.AMap.CancelableCallback;
import com.caltemex.obdprj.ui.NavigationFUI;

public final class MoveCameraCallback implements CancelableCallback {
	public MoveCameraCallback(NavigationFUI fui) {
		this.navigation = fui;
	}
	
	final NavigationFUI navigation;
	
	@Override
	public final void onFinish() {
		LogUtil.error(NavigationFUI.getLogTag(), "moveCamera onFinish");
	}
	
	@Override
	public final void onCancel() {
		LogUtil.error(NavigationFUI.getLogTag(), "moveCamera onCancel");
	}
}
