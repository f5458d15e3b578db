/*
 * Closes the confirmation dialog from OfflineDownloadFinishFragment.showConfirmDialog when its
 * cancel button is pressed, leaving the city and the list untouched.
 */
package unnamed;

import android.content.DialogInterface;

final
class CancelDialogListener2 implements DialogInterface.OnClickListener
{
    final OfflineDownloadFinishFragment fragment;

    CancelDialogListener2(OfflineDownloadFinishFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final
    void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
