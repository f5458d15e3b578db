/*
 * Screen for testing crash reports. It installs CrashReportHandler on the thread running onCreate,
 * the UI thread, where click handlers also run, so the button's exception reaches that handler;
 * onDestroy removes it again.
 */
package com.caltemex.obdprj.ui.tmp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.caltemex.obdprj.R;

import unnamed.CrashReportHandler;
import unnamed.LogUtil;

/**
 * 测试界面：界面存在期间，UI 线程上未捕获的异常交给 CrashReportHandler（以邮件发送错误报告）；
 * 按钮抛出一个异常来测试。
 */
public class TestActivity extends Activity implements View.OnClickListener {

    private static final String TAG = TestActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmp_test);
        findViewById(R.id.button_throw).setOnClickListener(this);
        Thread.currentThread().setUncaughtExceptionHandler(new CrashReportHandler(this));
    }

    @Override
    public void onClick(View v) {
        LogUtil.error(TAG, "onClick():throw");
        // Thrown on purpose and caught nowhere in this class.
        throw new RuntimeException("TestActivity: crash report test");
    }

    @Override
    protected void onDestroy() {
        // 恢复为应用的默认处理器
        Thread.currentThread().setUncaughtExceptionHandler(null);
        super.onDestroy();
    }
}
