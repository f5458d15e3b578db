/*
 * Waiting dialog that shows a spinning indicator beside a line of text. Each showMessage call
 * builds a fresh progress bar, text view and horizontal layout, sets it as the content, applies
 * the background drawable and shows the dialog; showLoading does the same with the load string
 * resource.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltemex.obdprj.R;

/**
 * @description: 网络请求等待对话框。
 */
@Deprecated
public final class WaitRotateDialog extends Dialog
{
	/**
	 * 日志
	 */
	private boolean logEnabled = true;

	/**
	 * 进度条
	 */
	private ProgressBar progressBar = null;

	/**
	 * 进度条布局参数
	 */
	private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	/**
	 * 上下文活动容器
	 */
	private Activity activity = null;

	/**
	 * 对话框后景色资源Id
	 */
	private int backgroundRes = R.drawable.tools_progressbar_background;

	/**
	 * 旋转图标资源Id
	 */
	private int indeterminateRes = R.drawable.tools_wait_rotate_dialog;

	/**
	 * 文本内容字体大小
	 */
	private int textSize = 16;

	/**
	 * 字体颜色
	 */
	private int textColor = Color.GRAY;

	/**
	 * 构造函数
	 * @param context 上下文活动容器
	 */
	public WaitRotateDialog(Context context)
	{
		super(context, R.style.WaitProgressDialog);

		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) context;
	}

	/**
	 * @param message 要显示的文本
	 */
	public final void showMessage(String message)
	{
		if (activity == null)
		{
			return;
		}

		// A null message leaves the dialog as it was, shown or not.
		if (message == null)
		{
			return;
		}

		progressBar = new ProgressBar(activity);
		// 35 by 35 is in pixels, so the size on screen depends on the display density.
		progressBar.setLayoutParams(new LinearLayout.LayoutParams(35, 35));
		progressBar.setIndeterminate(false);
		Drawable drawable = activity.getResources().getDrawable(indeterminateRes);
		progressBar.setIndeterminateDrawable(drawable);

		final TextView textView = new TextView(activity);
		// The one layoutParams field is shared by the text view and the layout, so a change here
		// affects both.
		layoutParams.gravity = Gravity.CENTER;
		textView.setLayoutParams(layoutParams);
		textView.setTextSize(textSize);
		textView.setTextColor(textColor);
		textView.setText(message);

		final LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);

		if (layout.getChildCount() <= 0)
		{
			layout.addView(progressBar);
			layout.addView(textView);
		}

		// Replaces any content from an earlier call, so repeated calls show only the latest
		// message.
		super.setContentView(layout);
		super.getWindow().setBackgroundDrawableResource(backgroundRes);
		super.show();
	}

	public final void showLoading()
	{
		if (activity != null)
		{
			showMessage(activity.getString(R.string.load));
		}
	}

	/**
	 * 忽略窗口焦点变化，不调用父类实现
	 */
	@Override
	public final void onWindowFocusChanged(boolean hasFocus)
	{
	}

	@Override
	protected final void onStop()
	{
		// logEnabled starts true and nothing in this class changes it.
		if (logEnabled)
		{
			LogUtil.info("WaitRotateDialog", "onStop");
		}
		super.onStop();
	}

}
