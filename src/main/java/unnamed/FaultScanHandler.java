/*
 * Runs the timed screen updates of a fault scan on the fragment's thread. Message 0 raises
 * progress by one, up to 100, every 300 ms. Message 1 shows the next fault type name every second,
 * and message 2 moves the animation list's selection every 5 ms. Each message posts its own
 * successor, so it repeats until one of the fragment's stop methods removes it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.bean.FaultScanningInfo;

final class FaultScanHandler extends Handler {
	final FaultScanFragment fragment;

	FaultScanHandler(FaultScanFragment f) {
		fragment = f;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The type list is loaded on demand so its size can be read below.
		if (fragment.faultScanningInfos == null) {
			LogUtil.error(FaultScanFragment.TAG, "mHandler getFaultScannings");
			fragment.faultScanningInfos = fragment.loadFaultScanningInfos();
		}

		int totalCount = fragment.faultScanningInfos.size();
		String ms = null;

		switch (msg.what) {
		case 0:
			if (fragment.progress < 100) {
				fragment.progress++;
			}
			fragment.progressBar.setProgress(fragment.progress);
			fragment.handler.sendEmptyMessageDelayed(0, 300);
			break;

		case 1:
			if (fragment.faultScanningInfos != null) {
				// Past the last type the last name repeats; with 3 types, scanIndex 5 still shows
				// the name at index 2.
				if (fragment.scanIndex < totalCount)
					ms = ((FaultScanningInfo) fragment.faultScanningInfos.get(fragment.scanIndex))
							.getTypeName();
				else
					ms = ((FaultScanningInfo) fragment.faultScanningInfos.get(totalCount - 1))
							.getTypeName();
				fragment.scanIndex++;
				fragment.statusText.setText("正在检测" + ms + "...");
				fragment.handler.sendEmptyMessageDelayed(1, 1000);
			}
			break;

		case 2:
			fragment.animIndex++;
			// Once the end is reached the selection wraps back to row 1, not row 0.
			if (fragment.animIndex >= fragment.historyAdapter.getCount())
				fragment.animIndex = 1;
			fragment.animationListView.setSelection(fragment.animIndex);
			fragment.handler.sendEmptyMessageDelayed(2, 5);
			break;
		default:
			break;
		}
	}
}
