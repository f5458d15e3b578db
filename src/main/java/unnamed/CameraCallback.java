/*
 * Camera animation callback for the navigation screen; both onFinish and onCancel are empty, so an
 * animation that ends or is interrupted triggers no follow-up work.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.caltemex.obdprj.ui.NavigationFUI;

/**
 * 相机变换回调。
 *
 */
public final class CameraCallback implements AMap.CancelableCallback {

    final NavigationFUI navigationUI;

    public CameraCallback(NavigationFUI fui) {
        navigationUI = fui;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onCancel() {
    }
}
