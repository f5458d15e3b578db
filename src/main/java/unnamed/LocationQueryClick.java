/*
 * Click handler that draws a route from the user's location to the car's location once both are
 * known, showing a toast otherwise.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.CarFgmtUI;

public final class LocationQueryClick implements View.OnClickListener {
    final CarFgmtUI ui;
    public LocationQueryClick(CarFgmtUI ui){
        this.ui = ui;
    }
    
    @Override
    public void onClick(View v) {
        // The user's location is checked first, so when both are missing only this toast appears.
        if (!CarFgmtUI.hasMyLocation(ui)) {
            ui.showToast("\u8fd8\u6ca1\u6709\u83b7\u53d6\u5230\u5f53\u524d\u4f4d\u7f6e\u3002");
        } else if (!CarFgmtUI.hasCarLocation(ui)) {
            ui.showToast("\u8fd8\u6ca1\u6709\u83b7\u53d6\u5230\u8f66\u8f86\u4f4d\u7f6e\u3002");
        } else {
            ui.drawRoute(CarFgmtUI.getMyLocationPoint(ui), CarFgmtUI.getCarLocationPoint(ui));
        }
    }

}
