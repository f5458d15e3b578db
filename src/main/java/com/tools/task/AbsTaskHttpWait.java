/*
 * Extends the HTTP task with a progress dialog tied to the task's lifecycle. onPreExecute opens
 * the dialog when dialogShowable is set, and both onPostExecute and onCancelled close it and clear
 * the field. The dialog's cancel and dismiss listeners are handed this task. The two static
 * helpers that build and close the dialog are shared with the loader variant, so the dialog is set
 * up the same way in both.
 */
package com.tools.task;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.caltemex.obdprj.R;

import unnamed.HttpWaitCancelListener;
import unnamed.HttpWaitDismissListener;
import unnamed.LogUtil;

/**
 * 运行时显示等待对话框的 HTTP 任务。关闭对话框会取消任务。
 */
public abstract class AbsTaskHttpWait extends AbsTaskHttp {

	public static String TAG = AbsTaskHttpWait.class.getSimpleName();

	protected FragmentActivity ui = null;

	/** 对话框文字 */
	protected String showText = null;

	/** true 运行中显示对话框 */
	protected boolean dialogShowable = true;

	/** true 使用者可以关闭对话框 */
	protected boolean dialogCloseable = true;

	protected ProgressDialog dialog = null;

	public AbsTaskHttpWait(FragmentActivity ui) {
		this(ui, R.string.requesting);
	}

	/**
	 * @param strRes 对话框文字的资源 id，0 表示没有文字
	 */
	public AbsTaskHttpWait(FragmentActivity ui, int strRes) {
		// A resource id of 0 or below gives empty text without a lookup. The dialog still shows,
		// but with no message.
		this(ui, strRes > 0 ? ui.getString(strRes) : "");
	}

	public AbsTaskHttpWait(FragmentActivity ui, String text) {
		super(ui);
		this.ui = ui;
		this.showText = text;
	}

	/**
	 * The two flag setters take effect only before execute, because onPreExecute reads the flags
	 * once.
	 */
	public void setDialogShowable(boolean dialogShowable) {
		this.dialogShowable = dialogShowable;
	}

	public void setDialogCloseable(boolean dialogCloseable) {
		this.dialogCloseable = dialogCloseable;
	}

	@Override
	protected void onPreExecute() {
		LogUtil.debug(TAG, "onPreExecute():dialogShowable:" + dialogShowable);
		if (dialogShowable) {
			dialog = showDialog(ui, showText, dialogCloseable, new HttpWaitCancelListener(this),
					new HttpWaitDismissListener(this));
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result) {
		dismissDialog();
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled(Object result) {
		dismissDialog();
		super.onCancelled(result);
	}

	private void dismissDialog() {
		dismissDialog(dialog);
		// Clearing the field makes a second dismiss call do nothing, since the helper ignores a
		// null dialog.
		dialog = null;
	}

	/** 显示等待对话框（AbsTaskLoaderHttpWait 也用它） */
	static ProgressDialog showDialog(FragmentActivity ui, String text, boolean closeable,
			DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener) {
		ProgressDialog dialog = new ProgressDialog(ui);
		dialog.setMessage(text);
		// closeable only decides whether the back key can cancel the dialog. A touch outside never
		// closes it, so with closeable false the dialog stays until the task ends.
		dialog.setCancelable(closeable);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(cancelListener);
		dialog.setOnDismissListener(dismissListener);
		dialog.show();
		return dialog;
	}

	/** 关闭正在显示的对话框，dialog 可为 null */
	static void dismissDialog(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
