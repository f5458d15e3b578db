/*
 * Holds the three buttons and click messages of one custom dialog, plus a handler that dismisses
 * the dialog. Outside code reads each value through the static getters, which take the controller
 * as an argument. The handler closes the dialog when it receives MSG_DISMISS_DIALOG with the
 * dialog as obj.
 */
package com.tools.app;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * 自定义对话框的按钮控制：对话框的三个按钮及其点击消息。
 * 点击按钮时（AlertButtonClickListener）先发出该按钮的消息，再经由 handler 在 UI 线程关闭对话框。
 */
public class HuzAlertController {

	private static final String TAG = HuzAlertController.class.getSimpleName();

	/** handler 的消息：关闭对话框（obj 为 DialogInterface）。 */
	private static final int MSG_DISMISS_DIALOG = 1;

	private final DialogInterface dialogInterface;
	/**
	 * Built with the field, so the handler binds to the Looper of the thread that creates the
	 * controller; that thread needs a Looper, normally the UI thread.
	 */
	private final Handler handler = new ButtonHandler();

	private Button positiveButton = null;
	private Button negativeButton = null;
	private Button neutralButton = null;
	private Message positiveButtonMessage = null;
	private Message negativeButtonMessage = null;
	private Message neutralButtonMessage = null;

	public HuzAlertController(DialogInterface dialogInterface) {
		this.dialogInterface = dialogInterface;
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

	/** MSG_DISMISS_DIALOG：关闭对话框。 */
	private static final class ButtonHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Other message codes are ignored, and obj must be a DialogInterface or the cast
			// throws.
			if (msg.what == MSG_DISMISS_DIALOG) {
				((DialogInterface) msg.obj).dismiss();
			}
		}
	}
}
