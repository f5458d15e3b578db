// Stand-in for the AutoNavi TTS engine (com.autonavi.cvc.lib.tts.TTS). It has no voice: play
// records each text it is given, which a test reads through playedTexts().
package com.autonavi.cvc.lib.tts;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTS {

    private static String resourceFile;
    private static final List<String> played = new ArrayList<String>();

    /** Names the voice resource file; a copy of it is not needed by the stand-in. */
    public static void initIsResV4(Context context, String resFile, String resFileCopy) {
        resourceFile = resFile;
    }

    /** true when a voice resource was named. */
    public static boolean init() {
        return resourceFile != null;
    }

    /** Nothing sounds, so there is nothing to start. */
    public static void start() {
    }

    /** Nothing sounds, so there is nothing to stop. */
    public static void stop() {
    }

    public static void play(String text, int timeoutMs) {
        synchronized (played) {
            played.add(text);
        }
    }

    /** The texts played so far, oldest first. */
    public static List<String> playedTexts() {
        synchronized (played) {
            return new ArrayList<String>(played);
        }
    }
}
