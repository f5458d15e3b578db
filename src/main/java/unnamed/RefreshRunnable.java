/*
 * After a two-second pause on its own thread, posts a task that replaces the activity's data with
 * five sample items, then sends message 5 to redraw and close the refresh.
 */
package unnamed;

import com.tools.widget.RTPullListViewActivity;

final class RefreshRunnable implements Runnable {
	final RefreshCallback owner;

	RefreshRunnable(RefreshCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			// 等待2秒
			Thread.sleep(2 * 1000);
			// 增加
			RTPullListViewActivity.getHandler(owner.activity).post(new Runnable() {
				@Override
				public void run() {
					RTPullListViewActivity.getDataList(owner.activity).clear();
					for (int i = 0; i < 5; i++) {
						RTPullListViewActivity.getDataList(owner.activity).add("Item data " + i);
					}
				}
			});
			// If the sleep is interrupted, neither the update nor message 5 is queued, so the
			// refresh is never completed.
			RTPullListViewActivity.getHandler(owner.activity).sendEmptyMessage(5);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
