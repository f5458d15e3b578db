/*
 * Re-enables the brand button when the progress dialog is cancelled, so a brand load can be
 * started again.
 */
package unnamed;

import android.content.DialogInterface;

// 取消显示进度对话框
final class DialogCancelListener implements DialogInterface.OnCancelListener {
	
	DialogCancelListener(NaviMapUI host) {
		this.host = host;
	}
	
	final NaviMapUI host;

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.host.brandButton.setEnabled(true);
	}

}
