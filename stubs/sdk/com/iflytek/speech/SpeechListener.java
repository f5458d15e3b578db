// Stand-in for the iFlytek speech SDK's SpeechListener (com.iflytek.speech): hears a speech
// session's data, events and end.
package com.iflytek.speech;

import android.os.Bundle;

public interface SpeechListener {
    void onData(byte[] data);

    void onEnd(SpeechError error);

    void onEvent(int eventType, Bundle params);
}
