/*
 * Click handler that closes the media manager screen by finishing its activity, with no other
 * cleanup.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.MediaManagerUI;

public final class MediaManagerExitListener implements View.OnClickListener {
	final MediaManagerUI activity;

	public MediaManagerExitListener(final MediaManagerUI ui) {
		this.activity = ui;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
