/*
 * Holds two dialog settings for a task: whether a prompt shows while it runs (off by default) and
 * whether the user may close that prompt (on by default).
 */
package com.tools.task;

public class LoaderConfig {

	private static final String TAG = AbsTaskLoaderHttpWait.class
			.getSimpleName();

	/**
	 * 
	 * true 在任务运行中显示提示框。
	 */
	protected boolean dialogShowable = false;

	/**
	 * 
	 * true 使用者可以关闭提示框。
	 */
	protected boolean dialogCloseable = true;

	public void setDialogShowable(boolean dialogShowable) {
		this.dialogShowable = dialogShowable;
	}

	public void setDialogCloseable(boolean dialogCloseable) {
		this.dialogCloseable = dialogCloseable;
	}

	public boolean getDialogShowable() {
		return this.dialogShowable;
	}

	public boolean getDialogCloseable() {
		return this.dialogCloseable;
	}

}
