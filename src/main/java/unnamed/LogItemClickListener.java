/*
 * List item taps only write an error-level log entry under the NaviMapUI tag; no selection state
 * changes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

// 列表项点击
final class LogItemClickListener implements AdapterView.OnItemClickListener {

	LogItemClickListener(NaviMapUI host) {
		this.host = host;
	}
	
	final NaviMapUI host;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		LogUtil.error(NaviMapUI.TAG, "onItemClick:");
	}
	
}
