/*
 * Finishes OfflineMapUI when the attached view is clicked, closing the offline-map screen.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.OfflineMapUI;

public final class OfflineMapCloseListener implements View.OnClickListener {
	final OfflineMapUI offlineMapUI;
	
	public OfflineMapCloseListener(OfflineMapUI offlineMapUI) {
		this.offlineMapUI = offlineMapUI;
	}
	
	@Override
	public final void onClick(View v) {
		offlineMapUI.finish();
	}
}
