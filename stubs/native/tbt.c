/*
 * Stand-in for the native library "tbt" (libtbt.so) of the AutoNavi TBT navigation engine, which
 * MainApplication loads with System.loadLibrary("tbt"). The Java stand-in com.autonavi.tbt.TBT
 * does the work, so this library is empty: it only lets the load pass on the JVM (Robolectric
 * does not intercept System.loadLibrary in app classes).
 * Built with: gcc -shared -fPIC -o libtbt.so stubs/native/tbt.c
 */
typedef int tbt_stand_in;
