/*
 * Dialog button handler that only dismisses the dialog. The pressed button index is ignored, so
 * positive, negative and neutral buttons all behave the same.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.VehicleStatesUI;

public final class DismissClickListener implements DialogInterface.OnClickListener
{
    final VehicleStatesUI vehicleStatesUI;
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
    
    public DismissClickListener(final VehicleStatesUI vehicleStatesUI) {
        super();
        this.vehicleStatesUI = vehicleStatesUI;
    }
}
