/*
 * Base class for the app's screens. Besides the fixed init order, it feeds every touch to a
 * gesture detector, so a fast rightward fling closes the screen unless a subclass turns that off.
 * It plays a slide-out animation on every finish unless disabled. It also offers helpers for
 * placing fragments, showing or hiding views, and starting or closing screens. The static context
 * field is refreshed in each screen's onCreate, so code without an Activity can use it once any
 * screen exists.
 */
package com.tools.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.caltemex.obdprj.R;

import unnamed.LogUtil;

/**
 * 界面基类：onCreate 中依次调用 initControl()、initControlEvent()、initMember()。
 * 子类在 super.onCreate() 之前设置布局，以便 initControl() 能找到控件。
 */
public abstract class AbsUI extends FragmentActivity {

	public static final String TAG = AbsUI.class.getSimpleName();

	/** 应用上下文（Application Context），第一个界面创建时设置。 */
	public static Context context = null;

	/** 当前界面自身。 */
	protected FragmentActivity ui = null;

	/** 向右滑动关闭界面。 */
	private boolean slideFinishEnabled = true;
	/** 关闭界面时的返回动画。 */
	private boolean backAnimationEnabled = true;
	private GestureDetector slideDetector = null;

	/** 查找控件。 */
	protected abstract void initControl();

	/** 设置控件的事件监听。 */
	protected abstract void initControlEvent();

	/** 初始化成员和数据。 */
	protected abstract void initMember();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.info(TAG, "onCreate():" + getClass().getSimpleName());
		super.onCreate(savedInstanceState);
		// The field is static and shared by all screens, and it stays null until the first
		// screen's onCreate reaches this line.
		context = getApplicationContext();
		ui = this;
		slideDetector = new GestureDetector(this, new SlideFinishListener(this));
		initControl();
		initControlEvent();
		initMember();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (slideFinishEnabled && slideDetector != null) {
			// The detector only watches the event; normal dispatch still runs and its result is
			// returned, so views get every touch even when a fling closes the screen.
			slideDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void finish() {
		super.finish();
		if (backAnimationEnabled) {
			// overridePendingTransition must follow finish() immediately to affect this exit. The
			// 0 means no enter animation for the screen underneath.
			overridePendingTransition(0, R.anim.tools_slip_out_right);
		} else {
			overridePendingTransition(0, 0);
		}
	}

	/** 是否允许向右滑动关闭界面（默认允许）。 */
	protected final void setSlideFinishEnabled(boolean enabled) {
		slideFinishEnabled = enabled;
	}

	/** 是否使用关闭界面时的返回动画（默认使用）。 */
	protected final void setBackAnimationEnabled(boolean enabled) {
		backAnimationEnabled = enabled;
	}

	/** 全屏（隐藏状态栏）。 */
	protected final void setFullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** 去掉窗口标题栏，须在 setContentView() 之前调用。 */
	protected final void setNoTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** 把 Fragment 放入布局中 id 为 viewId 的容器（替换其中原有的 Fragment）。 */
	protected final void addFUI(int viewId, Fragment fragment) {
		LogUtil.info(TAG, "addFUI():" + fragment);
		// A null fragment is logged and skipped without an error.
		if (fragment == null) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(viewId, fragment);
		// commit() only schedules the change, so the fragment is not yet attached when addFUI
		// returns.
		transaction.commit();
	}

	/** 显示（VISIBLE）或隐藏（GONE）控件。 */
	public static void setViewVisibility(View view, boolean visible) {
		if (view == null) {
			// A null view prints a stack trace and returns instead of throwing.
			new NullPointerException("view == null").printStackTrace();
			return;
		}
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		view.invalidate();
	}

	/** 隐藏控件但保留其位置（INVISIBLE）。 */
	protected static void setViewVisibilityIN(View view) {
		if (view == null) {
			new NullPointerException("view == null").printStackTrace();
			return;
		}
		view.setVisibility(View.INVISIBLE);
		view.invalidate();
	}

	public final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public static boolean isEmptyString(String text) {
		// Only null and "" count as empty; " " does not.
		return text == null || text.length() <= 0;
	}

	/** 启动界面。context 不是 Activity 时（如应用上下文）以新任务启动。 */
	public static void startUI(Context context, Intent intent) {
		LogUtil.info(TAG, "startUI():" + intent.getComponent());
		if (!(context instanceof Activity)) {
			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void startUI(Context context, Class<?> cls) {
		startUI(context, new Intent(context, cls));
	}

	/** 启动界面 cls，并带上 intent 中的数据（intent 可为 null）。 */
	public static void startUI(Context context, Class<?> cls, Intent intent) {
		// The given intent is copied, so the caller's intent keeps its own component.
		Intent target = intent == null ? new Intent() : new Intent(intent);
		target.setClass(context, cls);
		startUI(context, target);
	}

	/** 启动界面，并关闭任务中位于它之上的界面。 */
	public static void startClearTopUI(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startUI(context, intent);
	}

	/** 在清空的新任务中启动界面。 */
	public static void startClearTaskUI(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// CLEAR_TASK takes effect only together with NEW_TASK, which is why both flags are set.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startUI(context, intent);
	}

	/** 关闭界面。 */
	public static void stopUI(Activity activity) {
		if (activity != null) {
			activity.finish();
		}
	}

	/** 向右快速滑动（横向为主）时关闭界面。 */
	private static final class SlideFinishListener extends GestureDetector.SimpleOnGestureListener {

		private final Activity activity;

		SlideFinishListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// If either event is missing, the fling is ignored.
			if (e1 == null || e2 == null) {
				return false;
			}
			float dx = e2.getX() - e1.getX();
			float dy = Math.abs(e2.getY() - e1.getY());
			int width = activity.getWindow().getDecorView().getWidth();
			// Example: a 1080-pixel-wide window needs dx above 360 (width / 3 is integer division)
			// and dx over twice dy. dx 400 with dy 150 closes the screen, while dy 250 does not;
			// velocityX > 0 limits this to rightward flings.
			if (dx > width / 3 && dx > dy * 2 && velocityX > 0) {
				LogUtil.info(TAG, "slide finish:" + activity.getClass().getSimpleName());
				activity.finish();
				return true;
			}
			return false;
		}
	}
}
