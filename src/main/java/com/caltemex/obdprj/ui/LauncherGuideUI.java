/*
 * Full-screen launch screen on the AbsUI2 base whose only action is in initMember. It turns off
 * slide-back, goes full screen, logs the login state and passes control to LauncherGuideHandler by
 * sending it message 1. The other setup hooks only log, the data hooks are empty and the back key
 * is swallowed. Static accessors expose the host activity, context, tag and login state to other
 * classes.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.tools.app.AbsUI2;
import com.caltemex.obdprj.R;

import unnamed.LauncherGuideHandler;
import unnamed.LogUtil;
import unnamed.UserSession;

public class LauncherGuideUI extends AbsUI2 {

    private static final String TAG = LauncherGuideUI.class.getSimpleName();

    /**
     * Handler bound to this screen; the empty message 1 from initMember is the only message this
     * class sends it.
     */
    Handler handler = new LauncherGuideHandler(this);

    public static FragmentActivity getHostActivity(LauncherGuideUI launcherGuideUI) {
        return launcherGuideUI.ui;
    }

    public static Context getAppContext() {
        return context;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.info(TAG, "onCreate()");
        setContentView(R.layout.ui_launcher);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initControl() {
        LogUtil.info(TAG, "initControl()");
    }

    @Override
    protected final void initControlEvent() {
        LogUtil.info(TAG, "initControlEvent()");
    }

    @Override
    protected final void initMember() {
        LogUtil.info(TAG, "initMember()");
        super.setSlideFinishEnabled(false);
        super.setFullScreen();
        LogUtil.info(TAG, "initMember():isLoginSuccesssed:"
                + UserSession.isLoginSucceeded());
        // The message is queued rather than handled inline, so the handler's work runs after
        // initMember returns.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected final void onStartLoading() {

    }

    @Override
    protected final byte[] getData() {
        // This screen sends no payload, so setData has nothing to process.
        return null;
    }

    @Override
    protected final void setData(byte[] data) {

    }

    public static boolean isLoginSuccess() {
        return UserSession.isLoginSucceeded();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is the value of KeyEvent.KEYCODE_BACK. Returning false without calling super skips the
        // base class's back handling, so the back key cannot leave this screen.
        int KEY_BACK = 4;
        if (KEY_BACK == keyCode) {
            LogUtil.error(TAG, "禁用返回键");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
