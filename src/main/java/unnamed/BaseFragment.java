/*
 * Base for fragments that keeps the host activity and the application context from onAttach. Once
 * the host's onCreate has completed, onActivityCreated calls the three abstract setup steps in a
 * fixed order. Subclasses therefore can look up views, wire listeners and load data without
 * overriding lifecycle methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.tools.app.AbsUI;

/**
 * Fragment 基类：视图加入界面后（onActivityCreated）依次调用 initViews()、bindListeners()、initData()。
 * 控件可以在 activity 上查找（视图已在界面的布局中）。
 */
public abstract class BaseFragment extends Fragment {

	private static final String TAG = BaseFragment.class.getSimpleName();

	/** 所在的界面。 */
	protected FragmentActivity activity = null;
	/** 应用上下文。 */
	protected Context context = null;

	/** 查找控件。 */
	protected abstract void initViews();

	/** 设置控件的事件监听。 */
	protected abstract void bindListeners();

	/** 初始化数据。 */
	protected abstract void initData();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity; any other Activity makes this cast throw
		// ClassCastException.
		this.activity = (FragmentActivity) activity;
		// Holding the application context lets toasts be shown without keeping a reference to the
		// activity for them.
		this.context = activity.getApplicationContext();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		LogUtil.info(TAG, "onActivityCreated():" + getClass().getSimpleName());
		super.onActivityCreated(savedInstanceState);
		// Views are looked up first so bindListeners() and initData() can use them.
		initViews();
		bindListeners();
		initData();
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() <= 0;
	}

	protected final void showToast(String text) {
		// context is only set in onAttach, so this must not be called before the fragment is
		// attached.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** 显示（VISIBLE）或隐藏（GONE）控件。 */
	protected static void setVisible(View view, boolean visible) {
		AbsUI.setViewVisibility(view, visible);
	}

	/** 隐藏控件（GONE）。 */
	static void hideView(View view) {
		setVisible(view, false);
	}
}
