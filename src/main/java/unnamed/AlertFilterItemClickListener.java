/*
 * Handles a pick in the alert-type popup list. It sets the shared filter's alert type from an
 * integer resource array and shows the matching label from a string resource array. It then closes
 * the popup and re-queries alarms with the updated filter, putting the result into the screen's
 * cursor. Both arrays are indexed by the same list position, so they must match the popup's
 * entries in length and order.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.PushInfoUI;

public final class AlertFilterItemClickListener implements AdapterView.OnItemClickListener {

	final PushInfoUI ui;

	public AlertFilterItemClickListener(final PushInfoUI ui0) {
		ui = ui0;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
								  int position, long id) {
		LogUtil.error(PushInfoUI.getTag(), "onItemClick():arg2:" + position);
		LogUtil.error(PushInfoUI.getTag(), "onItemClick():arg3:" + id);

		// Reset first, so that if the id array is absent the filter falls back to 0, which
		// PushFilter marks as all types.
		PushInfoUI.getFilterParams(ui).alertTypeId = 0;
		int[] typeIds = PushInfoUI.getAppContext().getResources()
				.getIntArray(R.array.push_alert_type_filter_id);
		if (typeIds != null) {
			PushInfoUI.getFilterParams(ui).alertTypeId = typeIds[position];
		}
		LogUtil.error(PushInfoUI.getTag(),
				"onItemClick():parcel.alertTypeID:"
						+ PushInfoUI.getFilterParams(ui).alertTypeId);

		// If the text array is absent, the label is set to an empty string.
		String itemText = "";
		String[] alertTypes = PushInfoUI.getAppContext().getResources()
				.getStringArray(R.array.push_alert_type_filter_text);
		if (alertTypes != null) {
			itemText = alertTypes[position];
		}

		PushInfoUI.getAlertTypeText(ui).setText(itemText);
		LogUtil.error(PushInfoUI.getTag(), "onItemClick():itemText:" + itemText);
		PushInfoUI.getAlertTypePopup(ui).close();
		PushInfoUI.setCursor(ui, ui.queryAlarms(PushInfoUI.getFilterParams(ui)));
	}
}
