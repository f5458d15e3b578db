/*
 * Dispatches NaviPreviewUI's messages: 257 calls initAMap, and 258 carries the comma-joined
 * address text posted by PreviewAddressTask.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.ui.NaviPreviewUI;

public final class PreviewHandler extends Handler {

		final NaviPreviewUI activity;

		public PreviewHandler(NaviPreviewUI activity) {
			this.activity = activity;
		}

		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case 257:
				activity.initAMap();
				break;
			// For A,B the activity gets setDisplayText(activity, B, A), the part after the comma
			// first; parts after the second are dropped.
			case 258:
				String address = (String) msg.obj;
				String[] ads;
				// Expects "address-part,name-part" as sent by PreviewAddressTask; a string without
				// a comma leaves the text unchanged.
				if (address != null && !"".equals(address)) {
					ads = address.split(",");
					if (ads != null && ads.length > 1)
						NaviPreviewUI.setDisplayText(activity, ads[1], ads[0]);
				}
				// Runs for every 258 message, even empty ones, passing the activity's current name
				// and address texts back to setDisplayText.
				NaviPreviewUI.setDisplayText(activity, NaviPreviewUI.getNameText(activity), NaviPreviewUI.getAddressText(activity));
				break;
			default:
				break;
			}
		}
	}
