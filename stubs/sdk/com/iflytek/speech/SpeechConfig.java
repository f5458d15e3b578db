// Stand-in for the iFlytek speech SDK's SpeechConfig (com.iflytek.speech): recording sample rates.
package com.iflytek.speech;

public class SpeechConfig {
    public enum RATE {
        rate8k, rate11k, rate16k, rate22k
    }
}
