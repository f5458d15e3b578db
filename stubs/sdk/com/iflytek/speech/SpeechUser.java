// Stand-in for the iFlytek speech SDK's SpeechUser (com.iflytek.speech): the session with the
// speech service. The service is not rebuilt: login opens a local session at once and ends the
// listener with no error; destory closes it.
package com.iflytek.speech;

import android.content.Context;

public class SpeechUser {
    private static final SpeechUser USER = new SpeechUser();

    private boolean loggedIn;

    private SpeechUser() {
    }

    public static SpeechUser getUser() {
        return USER;
    }

    public boolean login(Context context, String user, String password, String params, SpeechListener listener) {
        loggedIn = true;
        if (listener != null) {
            listener.onEnd(null);
        }
        return loggedIn;
    }

    public void destory() {
        loggedIn = false;
    }
}
