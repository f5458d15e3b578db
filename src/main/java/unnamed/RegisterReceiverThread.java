/*
 * Thread body that creates the recorder screen's TTSBroadcast receiver, stores it in ttsReceiver
 * and registers it for the action named after MediaRecorderUI, so broadcasts with that action
 * reach the screen.
 */
package unnamed;

import android.content.IntentFilter;

import com.caltemex.obdprj.ui.MediaRecorderUI;
import com.caltemex.obdprj.ui.MediaRecorderUI.TTSBroadcast;

public final class RegisterReceiverThread extends Thread {
	final MediaRecorderUI recorderUI;

	public RegisterReceiverThread(final MediaRecorderUI ui) {
		this.recorderUI = ui;
	}

	@Override
	public final void run() {
		super.run();

		this.recorderUI.ttsReceiver = new TTSBroadcast(this.recorderUI);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.caltemex.obdprj.ui.MediaRecorderUI");

		this.recorderUI.registerReceiver(this.recorderUI.ttsReceiver, filter);
	}
}
