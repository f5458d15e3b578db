/*
 * Full-screen splash screen. initMember turns off slide-back and the back animation, sets up
 * logging through MainApplication.initLogs, and after DELAY_MILLIS posts AutoLoginRunnable for
 * this screen. The lifecycle overrides only log and then call super, and the back key is
 * swallowed. Static accessors expose the host activity, context and tag to other classes.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.app.MainApplication;

import unnamed.AutoLoginRunnable;
import unnamed.LogUtil;
import unnamed.UserSession;

public class LauncherUI extends AbsUI {

    private static final String TAG = LauncherUI.class.getSimpleName();
    /**
     * Wait in milliseconds before AutoLoginRunnable runs; it is static but not final.
     */
    private static int DELAY_MILLIS = 2000;

    public static FragmentActivity getHostActivity(LauncherUI launcherUI) {
        return launcherUI.ui;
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
    protected void initControl() {
        LogUtil.info(TAG, "initControl()");
        LogUtil.info(TAG, "initControl():isLoginSuccesssed:"
                + UserSession.isLoginSucceeded());
    }

    @Override
    protected void initControlEvent() {
        LogUtil.info(TAG, "initControlEvent()");
    }

    @Override
    protected void onResume() {
        LogUtil.info(TAG, "onResume()");
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtil.info(TAG, "onPause()");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LogUtil.info(TAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void finalize() throws Throwable {
        LogUtil.info(TAG, "finalize()");
        super.finalize();
    }

    @Override
    protected void initMember() {
        LogUtil.info(TAG, "initMember()");
        super.setSlideFinishEnabled(false);// 禁用滑动返回
        super.setBackAnimationEnabled(false);// 禁用默认返回动画
        super.setFullScreen();// 全屏
        // Logging is set up before the auto-login runnable is scheduled, so the runnable runs with
        // logs already set up.
        MainApplication.initLogs(ui);
        // The new Handler uses the looper of the thread running initMember. Nothing in this class
        // removes the runnable, so it runs 2000 ms later even if the screen has been left.
        new Handler().postDelayed(new AutoLoginRunnable(this),
                DELAY_MILLIS);/* 自动登录。 */
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int KEY_BACK = 4;
        // 4 is KeyEvent.KEYCODE_BACK. Returning false without calling super keeps the back key
        // from closing the splash screen.
        if (KEY_BACK == keyCode) {
            LogUtil.error(TAG, "禁用返回键");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
