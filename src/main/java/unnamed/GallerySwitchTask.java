/*
 * Timer job that asks the fragment's handler to select the next gallery image, because the job
 * runs on the timer's own thread.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

final class GallerySwitchTask extends TimerTask {
	final HomeFragment fragment;

	GallerySwitchTask(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void run() {
		Message msg = Message.obtain();
		msg.what = 3;
		msg.arg1 = fragment.currentIndex;
		if (fragment.homePageList != null) {
			if (fragment.homePageList.size() != 0) {
				// The index wraps at the end, so index 2 of 3 items gives 0; with no items, the
				// current index is sent again.
				msg.arg1 = (fragment.currentIndex + 1) % fragment.homePageList.size();
			}
		}
		fragment.handler.sendMessage(msg);
	}

}
