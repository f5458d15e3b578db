/*
 * Shows one coupon's details and lets the user claim it. initMember reads the coupon ID from the
 * launching intent's "id" extra and makes the claim button unclickable. onAttachedToWindow then
 * starts a CouponDetailsTask, and updateClaimState later sets the button to claimed or claimable
 * from a status token. Clicks go to CouponReceiveClickListener. startClaimTask runs a
 * CouponReceiveTask, and showClaimResult turns its error code into a dialog message. The claimed
 * flag is static, so every instance of the screen shares it.
 */
package com.caltemex.obdprj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.tools.task.AbsTaskHttp;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.CouponDetails2Bean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

import unnamed.CouponCloseClickListener;
import unnamed.CouponDetailsTask;
import unnamed.CouponListFragment;
import unnamed.CouponReceiveClickListener;
import unnamed.CouponReceiveTask;
import unnamed.CouponsManageFragment;
import unnamed.LogUtil;
import unnamed.PromptDialog;
import unnamed.TitleBar;

/**
 * 本界面展示了一张优惠券的详细信息, 包括标题、来源、日期、内容, 还可以领取该优惠券.
 */
public class CouponDetailsUI extends AbsUI {
    // 记录所在类名的唯一标记.
    private static final String TAG = CouponDetailsUI.class.getSimpleName();
    // 优惠券列表Fragment的标签.
    public static final String firstFragmentTag = CouponListFragment.class
        .getSimpleName();
    // 优惠券管理Fragment的标签.
    public static final String secondFragmentTag = CouponsManageFragment.class
        .getSimpleName();
    // 该优惠券是否已领取.
    private static boolean claimed = false;
    // 本界面的标题栏.
    public TitleBar titleBar;
    // 优惠券标题.
    public TextView titleView;
    // 优惠券来源.
    public TextView sourceView;
    // 优惠券发布日期.
    protected TextView datetimeView;
    // 优惠券图标.
    public ImageView imageView;
    // 优惠券内容.
    public TextView contentView;
    // 优惠券有效日期.
    public TextView effectiveDateView;
    // 优惠卷提供方联系方式.
    public TextView phoneView;
    // 优惠券编码.
    public TextView codeView;
    // 领取按钮所在的布局.
    protected RelativeLayout bottomLayout;
    // 领取按钮.
    protected Button claimButton;
    // 优惠券详细信息.
    public CouponDetails2Bean coupon;
    // 异步获取优惠券详细信息.
    protected AbsTaskHttp detailsTask;
    // 异步发送领取优惠券请求.
    protected AbsTaskHttpWait claimTask;
    // 用提示框显示信息.
    public PromptDialog promptDialog = null;
    // 优惠券 ID.
    private int couponId = -1;

    /**
     * 获取界面实例.
     * @param Instance 本界面的实例.
     * @return 界面实例.
     */
    public static FragmentActivity getUiActivity(CouponDetailsUI Instance) {
        // Lets classes outside this one reach the base class's ui activity through an instance.
        return Instance.ui;
    }

    /**
     * 获取此类标记.
     * @return 此类标记.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * 该优惠券是否已领取.
     * @return true 已领取, false 未领取.
     */
    public static boolean isClaimed() {
        // This reads the static flag, so the answer reflects the last update made by any instance,
        // not only the coupon now shown.
        return claimed;
    }

    /**
     * 表示已领取该优惠券.
     */
    public static void markClaimed() {
        // This sets the shared flag without changing the button text; updateClaimState is the
        // method that changes both.
        claimed = true;
    }

    /**
     * 获取优惠券 ID.
     * @param Instance 本界面的实例.
     * @return 优惠券 ID.
     */
    public static int getCouponId(CouponDetailsUI Instance) {
        // The value is set in initMember, where the -1 and 0 cases arise.
        return Instance.couponId;
    }

    /**
     * 界面创建时的初始化工作.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // 设置界面为优惠券详情界面.
        setContentView(R.layout.ui_coupon_details);
        // 交给框架基类初始化.
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取各个控件.
     */
    @Override
    protected void initControl() {
        // 获取TitleBar实例.
        titleBar = new TitleBar();
        // 获取优惠券标题TextView.
        titleView = (TextView) findViewById(R.id.title);
        // 获取优惠券来源TextView.
        sourceView = (TextView) findViewById(R.id.source);
        // 获取优惠券发布日期TextView.
        datetimeView = (TextView) findViewById(R.id.datetime);
        // 获取优惠券图标ImageView.
        imageView = (ImageView) findViewById(R.id.image);
        // 获取优惠券内容TextView.
        contentView = (TextView) findViewById(R.id.content);
        // 获取优惠券有效日期TextView.
        effectiveDateView = (TextView) findViewById(R.id.effective_date);
        // 获取电话号码TextView.
        phoneView = (TextView) findViewById(R.id.tv_telephone);
        // 获取优惠券编码TextView.
        codeView = (TextView) findViewById(R.id.code);
        // 获取领取按钮所在的布局.
        bottomLayout = (RelativeLayout) findViewById(R.id.buttom);
        // 获取领取按钮.
        claimButton = (Button) findViewById(R.id.buttonGet);
    }

    /**
     * 绑定各个控件的事件.
     */
    @Override
    protected void initControlEvent() {
        claimButton.setOnClickListener(new CouponReceiveClickListener(this));
    }

    /**
     * 初始化成员变量.
     */
    @Override
    protected void initMember() {
        // 给界面添加一个自定义界面标题.
        super.addFUI(R.id.titleBar, titleBar);
        // 初始化提示框.
        promptDialog = new PromptDialog(context);
        promptDialog.setIcon(R.drawable.tools_prompt);
        // Success is the default icon; showClaimResult switches to the error icon for every code
        // except 1.
        promptDialog.setStatusIcon(R.drawable.tools_prompt_successed);
        // 默认不允许点击.
        setClaimClickable(false);
        // From here the button stays unclickable until updateClaimState receives a non-empty
        // token.
        LogUtil.error(TAG, "解包()");
        Intent intent = getIntent();
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 when "id" is absent, so a bundle without that key gives
                // 0. A missing intent or bundle leaves the starting value of -1.
                couponId = bundle.getInt("id");
            } else {
                LogUtil.error(TAG, "解包():extras == null");
            }
        }
        LogUtil.error(TAG, "Extra_ID __Id:" + couponId);
    }

    /**
     * 更新领取按钮状态, 1表示已领取.
     * @param token 状态.
     */
    public final void updateClaimState(final String token) {
        // An empty token leaves the flag, the button text, its clickability and its visibility as
        // they were.
        if (!isEmptyString(token)) {
            // 1表示已领取.
            if (token.equalsIgnoreCase("1")) {
                // The token "1" counts as claimed; a case-insensitive compare makes no difference
                // for a digit.
                claimed = true;
                claimButton.setText("已领取");
            } else {
                // Any other non-empty token, such as "0" or "2", resets the shared flag to
                // unclaimed.
                claimed = false;
                claimButton.setText("点击领取");
            }
            // Both outcomes make the button clickable and visible, including the already-claimed
            // one.
            setClaimClickable(true);
            claimButton.setVisibility(View.VISIBLE);
            claimButton.invalidate();
        }
    }

    /**
     * 设置领取按钮可点击.
     * @param clickable 可点击.
     */
    public final void setClaimClickable(final boolean clickable) {
        // This changes only clickability; text and visibility are left to updateClaimState.
        claimButton.setClickable(clickable);
    }

    /**
     * 初始化.
     */
    @Override
    public void onAttachedToWindow() {
        // 设置标题.
        titleBar.setTitle("优惠详情");
        // The title-bar back button is made visible and routed to CouponCloseClickListener.
        super.setViewVisibility(titleBar.getBackButton(), true);
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        titleBar.getBackButton().setOnClickListener(new CouponCloseClickListener(this));
        // 初始化获取优惠券详情任务.
        detailsTask = new CouponDetailsTask(this, context);
        // 开始获取优惠券详细信息.
        if (detailsTask != null) {
            // A details task is created and started on each attach, with an empty parameter array.
            // The reference is kept so onDestroy can cancel it.
            detailsTask.execute(new String[0]);
        }
        super.onAttachedToWindow();
    }

    /**
     * 根据返回的错误码，显示领取优惠券结果.
     * @param msg 领取结果.
     */
    public final void showClaimResult(final ErrorMsgBean msg) {
        // hint starts empty, so a code outside -1 to 3 shows a dialog with no message and the
        // error icon.
        String hint = "";
        // A null result shows no dialog at all.
        if (msg != null) {
            int ii = msg.getErr();
            // The error icon is set first and switched back to success only for code 1.
            promptDialog.setStatusIcon(R.drawable.tools_prompt_error);
            switch(ii){
            case -1:
                hint = "查询失败！请重试";
                break;
            case 0:
                hint = "日期过期";
                break;
            case 1:
                hint = "领取优惠券成功";
                promptDialog.setStatusIcon(R.drawable.tools_prompt_successed);
                break;
            case 2:
                hint = "当前优惠券已领取完";
                break;
            case 3:
                hint = "已领取";
                break;
            }
            promptDialog.setMessage(hint);
            promptDialog.show();
        }
    }

    /**
     * 开始领取优惠券任务.
     */
    public final void startClaimTask() {
        // 初始化领取优惠券任务.
        claimTask = new CouponReceiveTask(this, ui);
        // This task is built with the base class's ui activity, while the details task is built
        // with context.
        if (claimTask != null) {
            // Each call creates and starts a new task and replaces claimTask.
            claimTask.execute(new String[0]);
        }
    }

    /**
     * 结束异步获取优惠券详情任务.
     */
    @Override
    protected void onDestroy() {
        // detailsTask is cancelled with AbsTaskHttp's no-argument cancel before the base class
        // tears down the screen.
        if (detailsTask != null) {
            // 取消获取任务.
            detailsTask.cancel();
        }
        super.onDestroy();
    }
}
