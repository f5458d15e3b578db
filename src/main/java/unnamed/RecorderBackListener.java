/*
 * Click handler for the on-screen back button that calls onBackPressed, so it acts the same as the
 * system back key.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.MediaRecorderUI;

public final class RecorderBackListener implements View.OnClickListener {
	final MediaRecorderUI recorderUI;

	public RecorderBackListener(final MediaRecorderUI ui) {
		this.recorderUI = ui;
	}

	@Override
	public final void onClick(View arg0) {
		this.recorderUI.onBackPressed();
	}
}
