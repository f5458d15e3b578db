/*
 * Click handler that opens the media manager from the recorder screen; unlike the car screen's
 * navigation handlers, it does not finish the screen it starts from.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.MediaManagerUI;
import com.caltemex.obdprj.ui.MediaRecorderUI;

public final class OpenMediaManagerListener implements View.OnClickListener {
	final MediaRecorderUI recorderUI;

	public OpenMediaManagerListener(final MediaRecorderUI ui) {
		this.recorderUI = ui;
	}

	@Override
	public final void onClick(View arg0) {
        AbsUI.startUI(MediaRecorderUI.getUi(this.recorderUI), MediaManagerUI.class);
	}
}
