/*
 * Slows the track playback on the host map screen each time the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.DravingRecord_MapUI;

public final class MapFirstActionClickListener implements View.OnClickListener {
	
	final DravingRecord_MapUI ui;
	
	public MapFirstActionClickListener(DravingRecord_MapUI host) {
		this.ui = host;
	}

	@Override
	public final void onClick(View v) {
		DravingRecord_MapUI.slowDownPlayback(ui);
	}

}
