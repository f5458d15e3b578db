/*
 * Confirms leaving navigation, stopping any running recording before the screen finishes.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.NavigationFUI;
import com.caltemex.obdprj.ui.NavigationUI;

// 退出确认
public final class ExitConfirmListener implements DialogInterface.OnClickListener {
	public ExitConfirmListener(NavigationUI ui) {
		this.ui = ui;
	}
	
	final NavigationUI ui;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (RecordState.isRecording) {
			NavigationFUI.sendRecordBroadcast(NavigationUI.getFragmentActivity(this.ui), false);
			// If the recorder fails to stop, the method returns early: the camera is not released
			// and the screen stays open.
			if (!NavigationFUI.stopRecorder()) {
				return;
			}
			NavigationFUI.releaseCamera();
		}
		this.ui.finish();
	}
}
