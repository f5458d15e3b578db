/*
 * Click handler that centres the map on the user's own last known location at the stored zoom
 * level; it is ignored until that location exists.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.CarFgmtUI;

/**
 * 将地图移到当前位置。
 */
public final class DriveRouteClick implements View.OnClickListener {
    final CarFgmtUI ui;
    public DriveRouteClick(CarFgmtUI ui){
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        if (CarFgmtUI.hasMyLocation(ui)) ui.setMapPoint2(CarFgmtUI.getMyLocationPoint(ui), CarFgmtUI.getZoomLevel(ui));

    }
}
