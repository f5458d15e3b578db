/*
 * Click handler that asks for confirmation before clearing all videos. It builds a dialog whose
 * confirm button goes to ClearAllConfirmListener and whose cancel button only dismisses the
 * dialog.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.MediaManagerUI;

/**
 * 	清空
 * 
 */
public final class ClearAllClickListener implements View.OnClickListener {
	final MediaManagerUI activity;

	public ClearAllClickListener(final MediaManagerUI ui) {
		this.activity = ui;
	}

	@Override
	public final void onClick(View arg0) {
		AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
		builder.setTitle("操作提示");
		builder.setMessage("清空所有视频将无法找回，确定要删除吗？");
		builder.setPositiveButton("确定", new ClearAllConfirmListener(this));
		builder.setNegativeButton("取消", new ClearAllCancelListener(this));
		builder.create().show();
	}
}
