/*
 * Shows a short, centred Toast with a custom view: a background image, an optional status icon and
 * a message. The setters only store values. show() inflates a fresh view from them each time and
 * first cancels the toast this object showed before, so the shared instance from getInstance()
 * shows one prompt at a time.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caltemex.obdprj.R;

/**
 * 提示框：底图（setIcon，默认 R.drawable.tools_prompt）上显示状态图标（setStatusIcon：
 * 警告、错误、成功）和提示文字，短暂显示后自动消失。
 * 以 Toast 显示，所以应用上下文、服务中都可以使用。
 */
public class PromptDialog {

	private static final String TAG = PromptDialog.class.getSimpleName();

	private static PromptDialog instance = null;

	private final Context context;
	private int iconRes = R.drawable.tools_prompt;
	/**
	 * Zero means no status icon, and show() then hides the icon view instead of setting an image.
	 */
	private int statusIconRes = 0;
	private CharSequence message = null;
	private Toast toast = null;

	public PromptDialog(Context context) {
		// Keeping only the application context means neither this object nor the shared instance
		// keeps an activity alive.
		this.context = context.getApplicationContext();
	}

	/** 共用的提示框，新的提示替换正在显示的提示。 */
	public static PromptDialog getInstance(Context context) {
		if (instance == null) {
			instance = new PromptDialog(context);
		}
		return instance;
	}

	/** 提示框的底图。 */
	public final void setIcon(int resId) {
		iconRes = resId;
	}

	/** 状态图标（R.drawable.tools_prompt_warning / _error / _successed）。 */
	public final void setStatusIcon(int resId) {
		statusIconRes = resId;
	}

	public final void setMessage(CharSequence message) {
		this.message = message;
	}


	public final void show() {
		LogUtil.info(TAG, "show():" + message);
		// Cancelling the earlier toast first makes repeated calls replace the prompt instead of
		// queueing behind it.
		dismiss();
		View view = LayoutInflater.from(context).inflate(R.layout.tools_prompt_dialog, null);
		view.setBackgroundResource(iconRes);
		ImageView statusView = (ImageView) view.findViewById(R.id.prompt_status);
		if (statusIconRes != 0) {
			statusView.setImageResource(statusIconRes);
		} else {
			statusView.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.prompt_message)).setText(message);
		toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/** 设置状态图标和文字并显示。 */
	public final void show(int statusIcon, CharSequence message) {
		// The icon and message stay set on the object, so a later plain show() repeats them.
		setStatusIcon(statusIcon);
		setMessage(message);
		show();
	}

	public final void dismiss() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
}
