/*
 * Speech listener for NaviAddPointFragment that only logs a login failure when onEnd receives an
 * error; events and data are ignored.
 */
package unnamed;

import android.os.Bundle;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;

final class SpeechCallbackAdapter implements SpeechListener {
	final NaviAddPointFragment speechManager;
	
	SpeechCallbackAdapter(final NaviAddPointFragment manager){
		this.speechManager = manager;
	}
	
	@Override
	public final void onEnd(SpeechError arg0) {
		// A null error marks a normal end, so nothing is logged.
		if (arg0 != null) {
			LogUtil.error(NaviAddPointFragment.logTag, NaviAddPointFragment.logTag + " SpeechError login_fail ");
		}
	}

	@Override
	public final void onEvent(int arg0, Bundle arg1) {
	}

	@Override
	public final void onData(byte[] arg0) {
	}
}
