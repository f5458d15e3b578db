/*
 * Dialog button handler that bulk-deletes alarms matching the current filter's plate and alert
 * type, then reloads the list with the same filter.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.PushInfoUI;

public final class FilterResetClickListener implements
		DialogInterface.OnClickListener {

	final PushInfoUI ui;

	public FilterResetClickListener(final PushInfoUI ui0) {
		ui = ui0;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// -1 is passed for a criterion that is not active; only a positive filter value narrows
		// the delete, so a filter value of 0 (all) leaves the criterion at -1.
		int plateId = -1;
		int alertTypeId = -1;
		if (PushInfoUI.getFilterParams(ui).plateId > 0) {
			LogUtil.debug("ClearDataforwhere", "车牌过滤！");
			plateId = PushInfoUI.getFilterParams(ui).plateId;
		}
		if (PushInfoUI.getFilterParams(ui).alertTypeId > 0) {
			LogUtil.debug("ClearDataforwhere", "报警类型过滤！");
			alertTypeId = PushInfoUI.getFilterParams(ui).alertTypeId;
		}
		/* 按过滤条件删除 */
		if (PushInfoUI.deleteAlarms(plateId, alertTypeId)) {
			// Re-query with the unchanged filter so the list reflects the removed rows; if the
			// delete reports failure, nothing reloads.
			PushInfoUI.setCursor(ui, ui.queryAlarms(PushInfoUI.getFilterParams(ui)));
		}
	}
}
