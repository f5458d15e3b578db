/*
 * Positive-button handler for the update prompt: it opens a new DownloadDialog on the checker's
 * activity, starts downloading the updateUrl that CheckVersionTask stored, then closes the prompt.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmUpdateListener implements DialogInterface.OnClickListener {

    final UpdateChecker owner;


    ConfirmUpdateListener(final UpdateChecker owner) {

        this.owner = owner;
    }


    /*
     * (non-Javadoc)
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content.
     * DialogInterface, int)
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        new DownloadDialog(owner.activity).startDownload(owner.updateUrl);

        dialog.dismiss();
    }
}
