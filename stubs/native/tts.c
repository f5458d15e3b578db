/*
 * Stand-in for the native library "tts" (libtts.so) of the AutoNavi TTS engine, which
 * MainApplication loads with System.loadLibrary("tts"). The Java stand-in
 * com.autonavi.cvc.lib.tts.TTS does the work, so this library is empty: it only lets the load
 * pass on the JVM (Robolectric does not intercept System.loadLibrary in app classes).
 * Built with: gcc -shared -fPIC -o libtts.so stubs/native/tts.c
 */
typedef int tts_stand_in;
