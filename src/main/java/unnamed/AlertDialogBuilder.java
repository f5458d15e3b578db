/*
 * Adds nothing to the platform AlertDialog.Builder; DateTimeDialogBuilder builds on it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 对话框构造器（系统 AlertDialog.Builder）。
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

	public AlertDialogBuilder(Context context) {
		super(context);
	}
}
