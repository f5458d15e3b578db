/*
 * Click handler that closes the activity it was built with and plays the platform's
 * slide-out-right animation as that activity leaves.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * 返回键OnClick事件处理类。
 * 关闭Activity，并使用右侧滑出动画。
 */
public final class BackClickListener2 implements View.OnClickListener {

	private Activity activity = null;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            父容器。
	 */
	public BackClickListener2(Activity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		activity.finish();
		// Called right after finish so it applies to this closing transition; 0 means the screen
		// underneath gets no enter animation.
		activity.overridePendingTransition(0, android.R.anim.slide_out_right);
	}
}
