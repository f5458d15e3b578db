/*
 * Dialog button handler that opens the system location-source settings from the recorder screen
 * and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.caltemex.obdprj.ui.MediaRecorderUI;

public final class LocationSettingsListener implements DialogInterface.OnClickListener {
	final MediaRecorderUI recorderUI;

	public LocationSettingsListener(final MediaRecorderUI ui) {
		this.recorderUI = ui;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// This settings action opens the screen where the user turns location providers such as
		// GPS on or off.
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		this.recorderUI.startActivity(intent);

		dialog.dismiss();
	}

}
