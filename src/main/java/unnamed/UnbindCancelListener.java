/*
 * Handles the negative button of the unbind confirmation dialog by cancelling the dialog, so no
 * unbind task is started.
 */
package unnamed;

import android.content.DialogInterface;

final class UnbindCancelListener implements DialogInterface.OnClickListener {
    final CarManageAdapter adapter;

    UnbindCancelListener(CarManageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
