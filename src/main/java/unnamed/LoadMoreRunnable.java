/*
 * After a two-second pause on its own thread, queues five new items for the activity's data list,
 * then message 3, both through one handler.
 */
package unnamed;

import com.tools.widget.RTPullListViewActivity;

final class LoadMoreRunnable implements Runnable {
	final LoadMoreClickListener owner;

	LoadMoreRunnable(LoadMoreClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(2 * 1000);// 等待2秒
			RTPullListViewActivity.getHandler(owner.activity).post(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < 5; i++) {
						RTPullListViewActivity.getDataList(owner.activity).add("New item data " + i);
					}
				}
			});
			// Sent after the post, so it is queued behind the additions and the list is redrawn
			// only with the new items in it.
			RTPullListViewActivity.getHandler(owner.activity).sendEmptyMessage(3);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
