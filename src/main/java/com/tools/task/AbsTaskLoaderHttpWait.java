/*
 * Ties a progress dialog to a loader's lifecycle. The dialog opens in onStartLoading. It closes
 * when a result is delivered, when a load is canceled, and when the loader is reset. onAbandon
 * disconnects the shared HttpTool, which ends the request in flight. Opening and closing reuse
 * AbsTaskHttpWait's static helpers.
 */
package com.tools.task;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import com.caltemex.obdprj.R;

import unnamed.LoaderWaitCancelListener;
import unnamed.LoaderWaitDismissListener;
import unnamed.LogUtil;

/**
 * 加载时显示等待对话框的 HTTP Loader。关闭对话框会放弃（abandon）本次加载。
 */
public abstract class AbsTaskLoaderHttpWait extends AbsTaskLoaderHttp {

	public static String TAG = AbsTaskLoaderHttpWait.class.getSimpleName();

	protected FragmentActivity ui = null;

	/** 对话框文字 */
	protected String showText = null;

	/** true 加载中显示对话框 */
	protected boolean dialogShowable = true;

	/** true 使用者可以关闭对话框 */
	protected boolean dialogCloseable = true;

	protected ProgressDialog dialog = null;

	public AbsTaskLoaderHttpWait(FragmentActivity ui) {
		this(ui, R.string.requesting);
	}

	/**
	 * @param strRes 对话框文字的资源 id，0 表示没有文字
	 */
	public AbsTaskLoaderHttpWait(FragmentActivity ui, int strRes) {
		super(ui);
		this.ui = ui;
		this.showText = strRes > 0 ? ui.getString(strRes) : "";
	}

	public void setDialogShowable(boolean dialogShowable) {
		this.dialogShowable = dialogShowable;
	}

	public void setDialogCloseable(boolean dialogCloseable) {
		this.dialogCloseable = dialogCloseable;
	}

	@Override
	protected void onStartLoading() {
		LogUtil.debug(TAG, "onStartLoading():dialogShowable:" + dialogShowable);
		// The null check keeps repeated onStartLoading calls, such as after the activity returns
		// to the foreground, from stacking a second dialog.
		if (dialogShowable && dialog == null) {
			dialog = AbsTaskHttpWait.showDialog(ui, showText, dialogCloseable, new LoaderWaitCancelListener(this),
					new LoaderWaitDismissListener(this));
		}
		super.onStartLoading();
	}

	@Override
	public void deliverResult(Object data) {
		// The result is handed on first, then the dialog closes.
		super.deliverResult(data);
		dismissDialog();
	}

	@Override
	public void onCanceled(Object data) {
		dismissDialog();
		super.onCanceled(data);
	}

	/**
	 * 放弃加载时中断请求。
	 */
	@Override
	protected void onAbandon() {
		// Disconnects before super.onAbandon, so the request in loadInBackground is interrupted as
		// the loader gives up on it.
		http.disconnect();
		super.onAbandon();
	}

	@Override
	protected void onReset() {
		dismissDialog();
		super.onReset();
	}

	private void dismissDialog() {
		AbsTaskHttpWait.dismissDialog(dialog);
		dialog = null;
	}
}
