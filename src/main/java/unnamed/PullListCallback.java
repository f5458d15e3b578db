/*
 * A one-method callback that asks the list's owner to reload.
 */
package unnamed;

/**
 * 下拉刷新回调：RTPullListView 上拉过头后松开时调用。
 */
public interface PullListCallback {

	void onRefresh();
}
