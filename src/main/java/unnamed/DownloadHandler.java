/*
 * Handler that applies download progress to the owning DownloadDialog's progress dialog; message 1
 * copies owner.progress into it, and message 2 closes it and calls onDownloadFinished.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler {

    final DownloadDialog owner;

    DownloadHandler( DownloadDialog owner) {
        // The no-argument Handler constructor binds to the creating thread's looper, so messages
        // are handled on that thread.
        super();

        this.owner = owner;
    }


    /*
     * (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // progress update
            case 1:
                owner.progressDialog.setProgress(owner.progress);

                break;
            // download finished
            case 2:
                owner.progressDialog.dismiss();

                owner.onDownloadFinished();

                break;

            default:
                break;
        }
    }
}
