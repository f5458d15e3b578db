/*
 * Dialog button listener that opens the system location source settings screen, then closes the
 * dialog, so the user can switch on GPS and return to navigation.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.caltemex.obdprj.ui.NavigationFUI;

/**
 * GPS设置
 *
 */
public final class LocationSettingsListener2 implements DialogInterface.OnClickListener {

    final NavigationFUI navigationUI;

    public LocationSettingsListener2(NavigationFUI fui) {
        navigationUI = fui;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The settings screen is started for a result with request code 4098, so the navigation
        // screen receives that code in its activity result when the user comes back.
        navigationUI.startActivityForResult(intent, 4098);
        dialog.dismiss();
    }
}
