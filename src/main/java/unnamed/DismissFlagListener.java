/*
 * Marks the owning DownloadDialog as cancelled whenever its dialog is dismissed, by any means, so
 * closing the dialog sets the same flag as pressing cancel.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissFlagListener implements DialogInterface.OnDismissListener {

    final DownloadDialog owner;

    DismissFlagListener( DownloadDialog owner) {

        this.owner = owner;
    }


    /*
     * (non-Javadoc)
     * @see
     * android.content.DialogInterface.OnDismissListener#onDismiss(android.content
     * .DialogInterface)
     */
    @Override
    public final void onDismiss(final DialogInterface dialog) {
        owner.cancelled = true;
    }
}
