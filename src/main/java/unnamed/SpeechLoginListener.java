/*
 * Callback for the speech login started in NaviQuickPointFragment.initData; only onEnd acts,
 * logging when an error is reported.
 */
package unnamed;

import android.os.Bundle;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;

final class SpeechLoginListener implements SpeechListener {

		final NaviQuickPointFragment fragment;
		
		SpeechLoginListener(NaviQuickPointFragment fragment){
			this.fragment = fragment;
		}

		@Override
		public final void onData(byte[] buff) {
		}

		@Override
		public final void onEnd(SpeechError error) {
			// A null error means the login ended without failure.
			if (error != null) {
				LogUtil.error(NaviQuickPointFragment.TAG,NaviQuickPointFragment.TAG + " SpeechError login_fail ");
			}
		}

		@Override
		public final void onEvent(int eventType, Bundle params) {
		}
	}
