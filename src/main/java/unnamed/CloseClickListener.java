/*
 * Click handler that ends the vehicle status screen: any click on the view it is attached to calls
 * finish() on that activity.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.VehicleStatesUI;

public final class CloseClickListener implements View.OnClickListener
{
    final VehicleStatesUI vehicleStatesUI;
    
    @Override
    public final void onClick(final View v) {
        this.vehicleStatesUI.finish();
    }
    
    public CloseClickListener(final VehicleStatesUI vehicleStatesUI) {
        super();
        this.vehicleStatesUI = vehicleStatesUI;
    }
}
