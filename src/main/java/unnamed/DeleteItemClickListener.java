/*
 * Delete-button handler for one row of the video list: it records that row as the selected index
 * and then asks for confirmation.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.MediaManagerUI;

/**
 * 删除
 * 
 */
final class DeleteItemClickListener implements View.OnClickListener {

	final VideoListAdapter itemAdapter;

	DeleteItemClickListener(final VideoListAdapter adapter) {
		this.itemAdapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The row position comes from the button tag set in VideoListAdapter.getView, and it is
		// stored before the dialog opens so it is in place when the confirm button queues the
		// delete.
		MediaManagerUI.setSelectedIndex(this.itemAdapter.mediaManagerUI, Integer.parseInt(v.getTag().toString()));

		AlertDialogBuilder builder = new AlertDialogBuilder(this.itemAdapter.mediaManagerUI);
		builder.setTitle("操作提示");
		builder.setMessage("删除视频将无法找回，确定要删除吗？");
		builder.setPositiveButton("确定", new DeleteConfirmListener(this));
		builder.setNegativeButton("取消", new DeleteCancelListener(this));
		builder.create().show();
	}
}
