/*
 * Click handler that centres the map on the last known car location at the stored zoom level; it
 * does nothing before a car location has arrived.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.CarFgmtUI;

public final class CarPositionClick implements View.OnClickListener {
    final CarFgmtUI ui;
    public CarPositionClick(CarFgmtUI ui){
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        if (CarFgmtUI.hasCarLocation(ui)) ui.setMapPoint2(CarFgmtUI.getCarLocationPoint(ui), CarFgmtUI.getZoomLevel(ui));
    }

}
