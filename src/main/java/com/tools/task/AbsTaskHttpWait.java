package com.tools.task;

import android.app.ProgressDialog;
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
		this(ui, strRes > 0 ? ui.getString(strRes) : "");
	}

	public AbsTaskHttpWait(FragmentActivity ui, String text) {
		super(ui);
		this.ui = ui;
		this.showText = text;
	}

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
			dialog = new ProgressDialog(ui);
			dialog.setMessage(showText);
			dialog.setCancelable(dialogCloseable);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(new HttpWaitCancelListener(this));
			dialog.setOnDismissListener(new HttpWaitDismissListener(this));
			dialog.show();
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
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}
