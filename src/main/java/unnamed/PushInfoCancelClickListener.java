/*
 * Dialog button handler for the push-info screen whose click does nothing; it holds the screen but
 * never reads it.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoCancelClickListener implements DialogInterface.OnClickListener {
    final PushInfoUITmp pushScreen;

    public PushInfoCancelClickListener(PushInfoUITmp pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
