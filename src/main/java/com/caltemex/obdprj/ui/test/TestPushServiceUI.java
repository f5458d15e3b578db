/*
 * A test screen titled PushService that inflates its layout, finds four buttons and gives each its
 * own click handler object built around this screen. The title bar is registered with the base
 * class under its layout id in initMember. When the window attaches, the title text is set and the
 * back button is shown, styled and given a handler that also receives this screen.
 */
package com.caltemex.obdprj.ui.test;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.tools.app.AbsUI2;
import com.caltemex.obdprj.R;

import unnamed.TestPushBackClick;
import unnamed.TestPushBindClick;
import unnamed.TestPushSendClick;
import unnamed.TestPushStartClick;
import unnamed.TestPushStopClick;
import unnamed.TitleBar;

public class TestPushServiceUI extends AbsUI2 {

    private TitleBar titleBar = null;

    private Button startButton;

    private Button stopButton;

    private Button isInlineButton;

    private Button sendButton;

    /**
     * Returns the static context field of the base class AbsUI2, so the same value is seen by
     * every screen built on that base, not one tied to this instance.
     */
    public static Context getAppContext() {
        return AbsUI2.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views it declares already exist when the
        // base class's onCreate runs and the init hooks look them up by id.
        setContentView(R.layout.ui_test_push_service);
        super.onCreate(savedInstanceState);
    }

    // 初始化变量和组件
    @Override
    protected final void initControl() {
        // The title bar object is created here and bound to its view later in initMember via
        // addFUI.
        titleBar = new TitleBar();
        startButton = (Button) findViewById(R.id.buttonStart);
        stopButton = (Button) findViewById(R.id.buttonStop);
        isInlineButton = (Button) findViewById(R.id.buttonIsInline);
        sendButton = (Button) findViewById(R.id.buttonSend);
    }

    // 初始化事件监听器
    @Override
    protected final void initControlEvent() {

        // Each listener is built with this screen as its argument, which gives it the activity it
        // needs to act on when its button is tapped.
        startButton.setOnClickListener(new TestPushStartClick(this));
        stopButton.setOnClickListener(new TestPushStopClick(this));
        isInlineButton.setOnClickListener(new TestPushBindClick(this));
        sendButton.setOnClickListener(new TestPushSendClick(this));
    }

    // 初始化数据
    @Override
    protected final void initMember() {

        super.addFUI(R.id.titleBar, titleBar);
    }

    @Override
    protected final byte[] getData() {
        // This screen has no data to hand to the base class, so it returns null and leaves setData
        // and onStartLoading empty.
        return null;
    }

    @Override
    protected final void setData(byte[] data) {

    }

    @Override
    protected final void onStartLoading() {
    }

    private static final String TAG = TestPushServiceUI.class.getSimpleName();

    @Override
    public void onAttachedToWindow() {

        // Runs once the window is attached, after initMember has bound the title bar, so the back
        // button exists here.
        titleBar.setTitle("PushService(\u6d4b\u8bd5\u754c\u9762)");
        // The back button is made visible before it is styled and wired.
        AbsUI2.showView(titleBar.getBackButton());
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        titleBar.getBackButton().setOnClickListener(new TestPushBackClick(this));

        super.onAttachedToWindow();
    }


}
