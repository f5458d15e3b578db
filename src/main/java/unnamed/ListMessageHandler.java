/*
 * Finishes the pull list's two background jobs on the handler's thread: message 5 ends a refresh,
 * message 3 ends a load-more, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tools.widget.RTPullListViewActivity;

public final class ListMessageHandler extends Handler{
	final RTPullListViewActivity activity;
	public ListMessageHandler(RTPullListViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 5:
			// 更新数据
			RTPullListViewActivity.getAdapter(activity).notifyDataSetChanged();
			// 恢复
			RTPullListViewActivity.getPullListView(activity).onRefreshComplete();
			break;

		// Hides the footer progress shown by LoadMoreClickListener, then redraws the rows and
		// scrolls to the end of the list.
		case 3:
			// 加载更多
			RTPullListViewActivity.getFootProgressBar(activity).setVisibility(View.GONE);
			RTPullListViewActivity.getAdapter(activity).notifyDataSetChanged();
			RTPullListViewActivity.getPullListView(activity).scrollToFoot();
			break;

		default:
			break;
		}
	}
}
