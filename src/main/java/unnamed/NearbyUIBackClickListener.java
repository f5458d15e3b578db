/*
 * Click handler that finishes the nearby screen, regardless of which view was clicked.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NearbyUI;

public final class NearbyUIBackClickListener implements View.OnClickListener{
	
	final NearbyUI ui;

	public NearbyUIBackClickListener(NearbyUI ui) {
		super();
		this.ui=ui;
	}

	@Override
	final public void onClick(View arg0) {
		ui.finish();
	}
}
