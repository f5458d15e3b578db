/*
 * Closes the send-position screen by calling finish on SendPositionUI when the bound view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.SendPositionUI;

public final class SendPositionCloseListener implements View.OnClickListener {
    final SendPositionUI ui;

    public SendPositionCloseListener(SendPositionUI ui) {
        this.ui = ui;
    }

    public final void onClick(View v) {
        ui.finish();
    }
}
