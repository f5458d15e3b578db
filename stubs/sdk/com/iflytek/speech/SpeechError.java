// Stand-in for the iFlytek speech SDK's SpeechError (com.iflytek.speech): a failed speech session.
// The stand-in services never fail, so none is made; the app only checks it against null.
package com.iflytek.speech;

public class SpeechError extends Exception {
}
