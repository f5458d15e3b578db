/*
 * Base activity that fixes the setup order. initActivity stores a shared static context and then
 * calls the subclass's initViews, initListeners and initData in that order. It also offers static
 * helpers for empty-string checks and view visibility, a short toast, and log lines on finalize,
 * low memory and destroy.
 */
package com.caltemex.obdprj.ui.tmp;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import unnamed.LogUtil;

@Deprecated
public abstract class AbsFragmentActivity extends FragmentActivity {

    private final static String TAG = AbsFragmentActivity.class.getSimpleName();
    /**
     * 上下文
     */
    public static Context context = null;

    /**
     * <p>初始化实例</p>
     */
    protected void initActivity(Context context) {

        if (context != null) {
            // context is static, so this write replaces the value for every subclass instance. A
            // null argument keeps whatever value was stored before.
            this.context = context;
        }

        initViews();
        initListeners();
        initData();
    }

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    protected static boolean isEmpty(String stringValue) {

        // Both null and a zero-length string count as empty.
        if (stringValue == null || stringValue.length() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    protected static void show(View view) {
        setViewVisible(view, true);
    }

    protected static void setViewVisible(View view, boolean isVisible) {

        // A null view is not thrown on: the exception is only created and its stack trace printed,
        // so the caller carries on.
        if (view == null) {

            new NullPointerException("view == null")
                    .printStackTrace();

        } else {

            if (isVisible) {

                view.setVisibility(View.VISIBLE);

            } else {

                // Hiding uses INVISIBLE rather than GONE, so a hidden view still takes up its
                // space in the layout.
                view.setVisibility(View.INVISIBLE);

            }// if

            view.invalidate();
        }
    }

    public final void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 在运行虚拟机的finalize()方法进行系统资源的清除工作之前将会被系统调用
     */
    @Override
    protected void finalize() throws Throwable {

        LogUtil.error(TAG, "finalize()");
        super.finalize();
    }

    @Override
    public void onLowMemory() {
        LogUtil.error(TAG, "onLowMemory()");
        super.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        LogUtil.error(TAG, "onDestroy()");
        super.onDestroy();
    }


} // class
