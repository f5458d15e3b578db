/*
 * Position-sending screen with two tabs. A ViewPager holds the fragments from
 * SendPositionPagerAdapter, and two tab buttons plus a page-change listener are wired with this
 * activity. An underline image is positioned by computeLineOffset and moved by slideLine.
 * currentPage, minOffset, maxOffset and pageStep are public state for the objects that receive
 * this activity. A Timer runs SendPositionTimerTask every 100 ms next to a SendPositionHandler
 * until onDestroy stops both. The activity also registers with the WeChat API and shows each share
 * response as a Toast.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.LogUtil;
import unnamed.SelectFirstTabListener;
import unnamed.SelectSecondTabListener;
import unnamed.SendPositionCloseListener;
import unnamed.SendPositionHandler;
import unnamed.SendPositionPagerAdapter;
import unnamed.SendPositionPageListener;
import unnamed.SendPositionTimerTask;
import unnamed.TitleBar;

public class SendPositionUI extends AbsUI implements IWXAPIEventHandler {
	
	private static final String TAG = SendPositionUI.class.getSimpleName();
	public static String getTag()                   { return TAG; }
	
	protected TitleBar titleBar;
	
	public ViewPager viewPager;
	protected Button shareTravelButton;
	protected Button sendPositionButton;
	
	protected Fragment  currentFragment = null;
	
	/**
	 * Underline image under the tabs. lineOffset is its left margin in pixels inside a half-screen
	 * tab and lineWidth is its bitmap width; computeLineOffset sets both.
	 */
	public ImageView lineImage;
	int lineOffset;
	int lineWidth;
	/**
	 * Distance in pixels between matching underline positions on adjacent tabs; after
	 * computeLineOffset it comes to half the screen width.
	 */
	public int pageStep;
	
	public int currentPage = 0;
	public int minOffset;
	public int maxOffset;
	
	public Timer timer;
	public TimerTask scrollTask;
	/**
	 * Built in the field initializer, so it exists before any lifecycle callback; onDestroy
	 * empties its queue.
	 */
	public Handler handler = new SendPositionHandler(this);
	private IWXAPI wxApi;
	
    // ***** Activity Creation ******
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_send_position);
		super.onCreate(savedInstanceState);
	}
	// ***** Control Initialization *****
	@Override
	protected void initControl() {
		titleBar           = new TitleBar();
		viewPager          = (ViewPager) findViewById(R.id.viewpager_news);
		shareTravelButton  = (Button) findViewById(R.id.btn_share_travel);
		sendPositionButton = (Button) findViewById(R.id.btn_send_position);
		lineImage          = (ImageView) findViewById(R.id.imageview_line);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
	}
	// ***** Control Events Initialization *****
	@Override
	protected void initControlEvent() {
		shareTravelButton .setOnClickListener(new SelectFirstTabListener(this));
		sendPositionButton.setOnClickListener(new SelectSecondTabListener(this));
		viewPager.setOnPageChangeListener(new SendPositionPageListener(this));
	}
	// ***** Member Initialization *****
	@Override
	protected void initMember() {
		super.setSlideFinishEnabled(false);
		LogUtil.error(TAG, "initMember()");
		super.addFUI(R.id.titleBar, titleBar);
		
		timer = new Timer();
		scrollTask = new SendPositionTimerTask(this);
		// The task first runs after 10 ms and then every 100 ms until the timer is cancelled.
		// It is cancelled in onDestroy.
		timer.schedule(scrollTask, 10, 100);
		SendPositionPagerAdapter adapter = new SendPositionPagerAdapter(this, this.getSupportFragmentManager());
		viewPager.setCurrentItem(0);
		viewPager.setAdapter(adapter);
		
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		// removeCallbacksAndMessages(null) drops every pending message and runnable on this
		// handler, so none of them runs after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	// ***** On Content View Attached *****
	@Override
	public void onAttachedToWindow() {
		super.setViewVisibility(titleBar.getBackButton(), true);
		titleBar.setTitle("位置发送");
		titleBar.getBackButton().setOnClickListener(new SendPositionCloseListener(this));
		super.onAttachedToWindow();
	}
	// ***** 移动线条 *****
	public final void slideLine(float off1, float off2){
		// Moves lineImage horizontally from off1 to off2 pixels over 200 ms. setFillAfter keeps
		// the image at off2 when the animation ends instead of snapping back.
		Animation animation = new TranslateAnimation(off1, off2, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(200);
		lineImage.startAnimation(animation);
	}
	// Launch *****
	public static void launch(Context c) {
		// FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity Context.
		Intent intent = new Intent();
		intent.setClass(c, SendPositionUI.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(intent);
	}
	
	@Override
	public void onReq(BaseReq req) {
		int type = req.getType();
	}
	
	@Override
	public void onResp(BaseResp resp) {
		String result;
		// Success, user cancel and denied authorization each get their own text. Any other code
		// falls to the default text, and every branch logs at error level.
		switch(resp.errCode){
			// 正确返回
			case BaseResp.ErrCode.ERR_OK : {
				LogUtil.error(TAG, TAG + " 发送成功");
				result = "发送成功";
				break;
			}
			// 用户取消
			case BaseResp.ErrCode.ERR_USER_CANCEL : {
				LogUtil.error(TAG, TAG + " 发送取消");
				result = "发送取消";
				break;
			}
			// 用户拒绝授权
			case BaseResp.ErrCode.ERR_AUTH_DENIED: {
				LogUtil.error(TAG, TAG + " 发送拒绝");
				result = "发送拒绝";
				break;
			}
			default: {
				LogUtil.error(TAG, TAG + " 发送返回");
				result = "发送返回";
			}
		}
		// The Toast shows the result text for errCode.
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
	
	// 计算Imageview的偏移量
	public final void computeLineOffset(){
		// Example: on a 720-pixel-wide screen with a 100-pixel line, lineOffset is (360 - 100) / 2
		// = 130, which centers the line in the left half. pageStep is then 2 * 130 + 100 = 360,
		// one half-screen. A line wider than half the screen makes lineOffset negative.
		lineWidth = BitmapFactory.decodeResource(getResources(), R.drawable.line_news).getWidth();
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		lineOffset = (metric.widthPixels / 2 - lineWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(lineOffset * 1, 0);
		lineImage.setImageMatrix(matrix);
		pageStep = 2 * lineOffset + lineWidth;
	}
	
}
