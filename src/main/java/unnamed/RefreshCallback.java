/*
 * Answers a pull-to-refresh by running a RefreshRunnable on a new thread.
 */
package unnamed;

import com.tools.widget.RTPullListViewActivity;

public final class RefreshCallback implements PullListCallback {
	final RTPullListViewActivity activity;

	public RefreshCallback(RTPullListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		new Thread(new RefreshRunnable(this)).start();
	}
}
