/*
 * Speeds up the track playback on the host map screen each time the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.DravingRecord_MapUI;

public final class MapSecondActionClickListener implements View.OnClickListener {
	
	final DravingRecord_MapUI ui;
	
	public MapSecondActionClickListener(DravingRecord_MapUI host) {
		this.ui = host;
	}

	@Override
	public final void onClick(View v) {
		DravingRecord_MapUI.speedUpPlayback(ui);
	}

}
