/*
 * Timer job that polls connectivity; once connected, it sends message 2 so the fragment reloads,
 * then cancels itself.
 */
package unnamed;

import java.util.TimerTask;

final class NetworkWaitTask extends TimerTask {
	final HomeFragment fragment;

	NetworkWaitTask(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void run() {
		if (fragment.networkState != null) {
			if (fragment.networkState.isConnected()) {
				if (fragment.debug) {
					LogUtil.info(HomeFragment.TAG, "networkState.isConnected()...");
				}
				fragment.handler.sendEmptyMessage(2);
				fragment.cancelNetworkWait();
				// Clearing the state makes any run that still fires skip the check.
				fragment.networkState = null;
			}
		}
	}

}
