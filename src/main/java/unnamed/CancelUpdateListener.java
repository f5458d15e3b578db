/*
 * Negative-button handler for the update prompt built by UpdateChecker.showUpdateDialog: it closes
 * the dialog and starts no download, leaving the stored update URL unused.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelUpdateListener implements DialogInterface.OnClickListener {

    final UpdateChecker owner;


    CancelUpdateListener(final UpdateChecker owner) {

        this.owner = owner;
    }


    /*
     * (non-Javadoc)
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content.
     * DialogInterface, int)
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int arg1) {
        
        dialog.dismiss();
    }
}
