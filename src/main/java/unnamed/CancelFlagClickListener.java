/*
 * Dialog button handler that only sets the cancelled flag on the owning DownloadDialog; it does
 * not dismiss anything itself.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelFlagClickListener implements DialogInterface.OnClickListener {

    final DownloadDialog owner;

    CancelFlagClickListener( DownloadDialog owner) {

        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        owner.cancelled = true;
    }
}
