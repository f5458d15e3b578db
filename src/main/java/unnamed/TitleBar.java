/*
 * A title bar fragment that inflates the bar layout, keeps references to its views, and lets the
 * screen set the title and progress state at any time. Values set before the view exists are
 * stored and applied in onCreateView. The button getters return null until then.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.tools.app.AbsUI;

/**
 * 标题栏（Fragment），由界面用 addFUI(R.id.titleBar, titleBar) 放入布局。
 * 左边是返回按钮，中间是标题和进度圈，右边是两个按钮（序号 1、2）；按钮默认隐藏，由界面显示。
 * 控件在 onCreateView 之后可用（界面的 onAttachedToWindow 中）。
 */
public class TitleBar extends Fragment {

	private static final String TAG = TitleBar.class.getSimpleName();

	private Button backButton = null;
	private TextView titleView = null;
	private ProgressBar progressBar = null;
	private Button rightButton1 = null;
	private Button rightButton2 = null;

	/**
	 * The title and progress state are stored here so that calls made before onCreateView take
	 * effect once the view is built.
	 */
	private CharSequence title = null;
	private boolean progressVisible = false;

	/** 显示（VISIBLE）或隐藏（GONE）控件。 */
	public static void setViewVisible(View view, boolean visible) {
		// Delegates to AbsUI so the title bar uses the same visibility rule as the screens.
		AbsUI.setViewVisibility(view, visible);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtil.debug(TAG, "onCreateView()");
		View view = inflater.inflate(R.layout.tools_fui_titlebar, container, false);
		backButton = (Button) view.findViewById(R.id.titlebar_back);
		titleView = (TextView) view.findViewById(R.id.titlebar_title);
		progressBar = (ProgressBar) view.findViewById(R.id.titlebar_progress);
		rightButton1 = (Button) view.findViewById(R.id.titlebar_right1);
		rightButton2 = (Button) view.findViewById(R.id.titlebar_right2);
		titleView.setText(title);
		setViewVisible(progressBar, progressVisible);
		return view;
	}

	/** 设置标题，视图尚未创建时在创建后显示。 */
	public final void setTitle(CharSequence title) {
		this.title = title;
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/** 显示或隐藏标题旁的进度圈（加载中）。 */
	public final void showProgress(boolean visible) {
		progressVisible = visible;
		if (progressBar != null) {
			setViewVisible(progressBar, visible);
		}
	}

	public final Button getBackButton() {
		return backButton;
	}

	/** 右边的按钮：1 为最右边的按钮，2 为它左边的按钮。 */
	public final Button getRightButton(int index) {
		if (index == 1) {
			return rightButton1;
		} else if (index == 2) {
			return rightButton2;
		}
		// Any index other than 1 or 2 gives null. Both buttons are also null before onCreateView.
		return null;
	}
}
