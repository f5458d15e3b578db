/*
 * Routes a click on one of an alert controller's three buttons to the message stored for that
 * button, then asks the controller's handler to close the dialog. The clicked view is matched by
 * identity against the positive, negative and neutral buttons, in that order.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.tools.app.HuzAlertController;

public final class AlertButtonClickListener implements View.OnClickListener {
	final HuzAlertController controller;

	public AlertButtonClickListener(HuzAlertController huzalertcontroller) {
		controller = huzalertcontroller;
	}

	@Override
	public final void onClick(View view) {
		// A copy is obtained so the stored message can be sent again on later clicks; a button
		// with no stored message leaves this null.
		Message message = null;
		if (view == HuzAlertController.getPositiveButton(controller)
				&& HuzAlertController.getPositiveButtonMessage(controller) != null)
			message = Message.obtain(HuzAlertController.getPositiveButtonMessage(controller));
		else if (view == HuzAlertController.getNegativeButton(controller)
				&& HuzAlertController.getNegativeButtonMessage(controller) != null)
			message = Message.obtain(HuzAlertController.getNegativeButtonMessage(controller));
		else if (view == HuzAlertController.getNeutralButton(controller)
				&& HuzAlertController.getNeutralButtonMessage(controller) != null)
			message = Message.obtain(HuzAlertController.getNeutralButtonMessage(controller));
		// The close message below is sent whether or not a button message was found, so a click on
		// any view using this listener dismisses the dialog.
		if (message != null)
			message.sendToTarget();
		// 通知处理器关闭对话框
		HuzAlertController
				.getHandler(controller)
				.obtainMessage(1, HuzAlertController.getDialogInterface(controller))
				.sendToTarget();
	}
}
