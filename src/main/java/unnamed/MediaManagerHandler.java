/*
 * Message handler that drives the media manager screen through numbered messages. Message 7 checks
 * the storage state. Once the card is mounted, it opens the database and posts message 1 after 200
 * ms, and message 1 loads the video list and its thumbnails. Messages 2 and 3 show and hide the
 * deleting dialog, 4 and 5 delete the selected video or all videos, and 6 rebuilds the thumbnails.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.MediaManagerUI;

public final class MediaManagerHandler extends Handler {
	final MediaManagerUI activity;

	public MediaManagerHandler(final MediaManagerUI ui) {
		this.activity = ui;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		StorageHelper tool = null;
		String state = null;

		switch (message.what) {
		case 1:
			// The list is loaded before the thumbnails, which are built from it; after both, the
			// SD loading dialog shown by message 7 is dismissed.
			MediaManagerUI.loadVideos(this.activity);
			MediaManagerUI.generateThumbnails(this.activity);
			MediaManagerUI.getSdLoadingDialog(this.activity).dismiss();
			break;
		case 2:
			MediaManagerUI.getLoadingDialog(this.activity).showMessage(
					"正在删除文件...");
			break;
		case 3:
			// The dialog is hidden only when it is showing, so a 3 sent with no dialog visible
			// does nothing.
			if (MediaManagerUI.getLoadingDialog(this.activity).isShowing()) {
				MediaManagerUI.getLoadingDialog(this.activity).hide();
			}
			break;

		case 4:
			MediaManagerUI.deleteSelectedVideo(this.activity);
			break;
		case 5:
			MediaManagerUI.deleteAllVideos(this.activity);
			break;
		case 6:
			MediaManagerUI.generateThumbnails(this.activity);
			break;
		case 7: // 加载视频文件
			tool = new StorageHelper(MediaManagerUI.getAppContext());

			// The default path is stored first so the state check here and the later loads read
			// the same path.
			MediaManagerUI.setStoragePath(this.activity, tool.getDefaultPath());

			state = tool.getStateForPath(MediaManagerUI.getStoragePath(this.activity));
			Log.e(MediaManagerUI.logTag, "tool.getVolumeState: " + state);

			// A read-only card is accepted in the same way as a writable one.
			if (state.equals(Environment.MEDIA_MOUNTED) || state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
				if (MediaManagerUI.getSdLoadingDialog(this.activity).isShowing()) {
					MediaManagerUI.getSdLoadingDialog(this.activity).hide();
				}
				MediaManagerUI.getSdLoadingDialog(this.activity).showMessage("正在加载视频文件...");

				// The database is opened if needed so it is open before message 1 runs.
				if (!SQLiteSingle.getInstance().isOpen()) {
					SQLiteSingle.getInstance().open();
				}

				// The 200 ms delay lets the loading dialog appear before message 1 runs the
				// loading work on this same handler.
				MediaManagerUI.getHandler(this.activity).sendEmptyMessageDelayed(1, 200);
			} else if (state.equals(Environment.MEDIA_REMOVED) || state.equals("removed")) {
				if (MediaManagerUI.getSdLoadingDialog(this.activity).isShowing()) {
					MediaManagerUI.getSdLoadingDialog(this.activity).hide();
				}
				// A removed card gets a new prompt dialog that shows the SD-card error in place of
				// the loading dialog.
				MediaManagerUI.setPromptDialog(this.activity, new PromptDialog(MediaManagerUI.getAppContext()));
				MediaManagerUI.getPromptDialog(this.activity).setIcon(R.drawable.tools_progressbar_background);
				MediaManagerUI.getPromptDialog(this.activity).setStatusIcon(R.drawable.tools_prompt_error);
				MediaManagerUI.getPromptDialog(this.activity).setMessage("加载SD卡失败.");
				MediaManagerUI.getPromptDialog(this.activity).show();
			} else if (state.equals(Environment.MEDIA_CHECKING)) {
				// While the card is being checked, message 7 re-runs every 1000 ms; any other
				// state ends with no dialog and no load.
				MediaManagerUI.getHandler(this.activity).sendEmptyMessageDelayed(7, 1000);
			}

			break;
		}
	};
}
