/*
 * Dialog button handler for the push-info screen with an empty click body, so pressing the button
 * runs no code of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoDialogDismissListener implements DialogInterface.OnClickListener {
    final PushInfoUITmp pushScreen;

    public PushInfoDialogDismissListener(PushInfoUITmp pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
