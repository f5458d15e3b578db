/*
 * Click handler that returns the Poi stored in the clicked view's tag to NaviPickPointUI's caller
 * under key_point with RESULT_OK, then finishes the activity; views without a Poi tag are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tools.map.Poi;
import com.caltemex.obdprj.ui.NaviPickPointUI;


public final class PickPointConfirmListener implements View.OnClickListener {
	final NaviPickPointUI activity;

	public PickPointConfirmListener(NaviPickPointUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v != null) {
			// The tag must be a Poi; any other tag type throws ClassCastException.
			Poi poi = (Poi) v.getTag();
			if (poi != null) {
				Intent intent = new Intent();
				intent.putExtra("key_point", poi);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		}
	}
}
