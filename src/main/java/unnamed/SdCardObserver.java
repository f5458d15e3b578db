package unnamed;

import android.os.FileObserver;

/**
 * Watches the video directory: whenever a file is created or finished, the free space of the
 * monitor's mount point is checked, and the listener is told when it is low.
 */
final class SdCardObserver extends FileObserver {

	final SdCardMonitor monitor;

	SdCardObserver(final SdCardMonitor monitor, final String path) {
		// Only CREATE and CLOSE_WRITE are watched, so space is checked when a file starts and when
		// it is finished.
		super(path, FileObserver.CREATE | FileObserver.CLOSE_WRITE);
		this.monitor = monitor;
	}

	@Override
	public final void onEvent(int event, String path) {
		LogUtil.info(SdCardMonitor.TAG, "onEvent():" + event + "," + path);
		if (this.monitor.isLowSpace()) {
			// Low space goes through onUnmounted, the same callback as a removed card.
			this.monitor.listener.onUnmounted();
		}
	}
}
