/*
 * A one-method callback that lets the wait screen ask its owner to retry.
 */
package unnamed;

/**
 * 界面刷新回调：等待界面上点击“重试”时调用。
 */
public interface OnUiRefreshListener {

	void onRefresh();
}
