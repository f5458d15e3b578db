/*
 * Closes the track map screen by calling finish on the host activity when clicked.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.DravingRecord_MapUI;

public final class MapCloseClickListener implements View.OnClickListener {
	
	final DravingRecord_MapUI ui;
	
	public MapCloseClickListener(DravingRecord_MapUI host) {
		this.ui = host;
	}

	@Override
	public final void onClick(View v) {
		ui.finish();
	}
	
}
