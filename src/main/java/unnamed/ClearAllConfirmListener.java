/*
 * Confirm-button handler for clearing all videos. With a missing or empty list it shows the prompt
 * dialog; otherwise it queues message 2 and then message 5 on the media screen's handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.caltemex.obdprj.ui.MediaManagerUI;

final class ClearAllConfirmListener implements DialogInterface.OnClickListener {
	final ClearAllClickListener clearAllHandler;

	ClearAllConfirmListener(final ClearAllClickListener clickHandler) {
		this.clearAllHandler = clickHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// This log reads size() only when the list is not null.
		Log.d(MediaManagerUI.logTag, "clear all video.  size:" + (MediaManagerUI.getVideoList(clearAllHandler.activity) == null
				? "null" : String.valueOf(MediaManagerUI.getVideoList(clearAllHandler.activity).size())));

		// A null list or a size of 0 takes the prompt path, so the delete-all message is never
		// sent when there is nothing to delete.
		if (MediaManagerUI.getVideoList(clearAllHandler.activity) == null
				|| MediaManagerUI.getVideoList(clearAllHandler.activity).size() <= 0) {
			MediaManagerUI.getPromptDialog(clearAllHandler.activity).show();
			return;
		}

		// In MediaManagerHandler's numbering, 2 shows the deleting text and 5 deletes all videos;
		// sending them in this order puts the text up before deleting starts.
		MediaManagerUI.getHandler(clearAllHandler.activity).sendEmptyMessage(2);
		MediaManagerUI.getHandler(clearAllHandler.activity).sendEmptyMessage(5);
	}
}
