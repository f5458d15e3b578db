/*
 * Click handler that closes the nearby list screen by calling finish on it, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NearbyListViewUI;

public final class NearbyBackClickListener implements View.OnClickListener{
	
	final NearbyListViewUI ui;

	public NearbyBackClickListener(NearbyListViewUI ui) {
		super();
		this.ui=ui;
	}

	@Override
	final public void onClick(View arg0) {
		ui.finish();
	}
}
