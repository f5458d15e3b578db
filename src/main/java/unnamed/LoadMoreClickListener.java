/*
 * Starts a load-more on a footer tap: the footer progress is shown at once and a LoadMoreRunnable
 * does the work on a new thread.
 */
package unnamed;

import android.view.View;

import com.tools.widget.RTPullListViewActivity;

public final class LoadMoreClickListener implements View.OnClickListener {

	final RTPullListViewActivity activity;

	public LoadMoreClickListener(RTPullListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		RTPullListViewActivity.getFootProgressBar(activity).setVisibility(View.VISIBLE);
		new Thread(new LoadMoreRunnable(this)).start();
	}
}
