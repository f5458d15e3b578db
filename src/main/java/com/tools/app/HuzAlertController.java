package com.tools.app;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import unnamed.AlertButtonClickListener;

/**
 * 自定义对话框的按钮控制：setButton() 把对话框布局中的按钮和点击回调关联起来。
 * 点击按钮时（AlertButtonClickListener）先调用该按钮的回调，再关闭对话框，两者都经由 handler 在 UI 线程执行。
 */
public class HuzAlertController {

	private static final String TAG = HuzAlertController.class.getSimpleName();

	/** handler 的消息：关闭对话框（obj 为 DialogInterface）。 */
	private static final int MSG_DISMISS_DIALOG = 1;

	private final DialogInterface dialogInterface;
	private final Handler handler = new ButtonHandler();
	private final View.OnClickListener buttonListener = new AlertButtonClickListener(this);

	private Button positiveButton = null;
	private Button negativeButton = null;
	private Button neutralButton = null;
	private Message positiveButtonMessage = null;
	private Message negativeButtonMessage = null;
	private Message neutralButtonMessage = null;

	public HuzAlertController(DialogInterface dialogInterface) {
		this.dialogInterface = dialogInterface;
	}

	/**
	 * 设置按钮。whichButton 为 DialogInterface.BUTTON_POSITIVE、BUTTON_NEGATIVE 或 BUTTON_NEUTRAL；
	 * listener 可为 null，这时点击按钮只关闭对话框。
	 */
	public final void setButton(int whichButton, Button button, DialogInterface.OnClickListener listener) {
		Message message = listener == null ? null : handler.obtainMessage(whichButton, listener);
		switch (whichButton) {
		case DialogInterface.BUTTON_POSITIVE:
			positiveButton = button;
			positiveButtonMessage = message;
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			negativeButton = button;
			negativeButtonMessage = message;
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			neutralButton = button;
			neutralButtonMessage = message;
			break;
		default:
			throw new IllegalArgumentException("Button does not exist");
		}
		button.setOnClickListener(buttonListener);
	}

	public static Button getPositiveButton(HuzAlertController controller) {
		return controller.positiveButton;
	}

	public static Button getNegativeButton(HuzAlertController controller) {
		return controller.negativeButton;
	}

	public static Button getNeutralButton(HuzAlertController controller) {
		return controller.neutralButton;
	}

	public static Message getPositiveButtonMessage(HuzAlertController controller) {
		return controller.positiveButtonMessage;
	}

	public static Message getNegativeButtonMessage(HuzAlertController controller) {
		return controller.negativeButtonMessage;
	}

	public static Message getNeutralButtonMessage(HuzAlertController controller) {
		return controller.neutralButtonMessage;
	}

	public static Handler getHandler(HuzAlertController controller) {
		return controller.handler;
	}

	public static DialogInterface getDialogInterface(HuzAlertController controller) {
		return controller.dialogInterface;
	}

	/** 按钮消息：调用按钮的回调；MSG_DISMISS_DIALOG：关闭对话框。 */
	private final class ButtonHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DialogInterface.BUTTON_POSITIVE:
			case DialogInterface.BUTTON_NEGATIVE:
			case DialogInterface.BUTTON_NEUTRAL:
				((DialogInterface.OnClickListener) msg.obj).onClick(dialogInterface, msg.what);
				break;
			case MSG_DISMISS_DIALOG:
				((DialogInterface) msg.obj).dismiss();
				break;
			default:
				break;
			}
		}
	}
}
