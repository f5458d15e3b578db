/*
 * Confirm-button handler for deleting one video. It reaches the media screen through the item
 * listener's adapter and queues message 2 (deleting text) and then message 4 (delete the selected
 * video), in MediaManagerHandler's numbering.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.MediaManagerUI;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final DeleteItemClickListener deleteItemListener;

	DeleteConfirmListener(final DeleteItemClickListener listener) {
		this.deleteItemListener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MediaManagerUI.getHandler(this.deleteItemListener.itemAdapter.mediaManagerUI).sendEmptyMessage(2);
		MediaManagerUI.getHandler(this.deleteItemListener.itemAdapter.mediaManagerUI).sendEmptyMessage(4);
	}
}
