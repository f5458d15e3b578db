/*
 * Mutable set of alarm-list filter settings used by the push-info screen's listeners; each field
 * starts at 0 or empty, meaning no type or plate restriction.
 */
package unnamed;

import com.caltemex.obdprj.ui.PushInfoUI;

public final class PushFilter {

	final PushInfoUI owner;

	/* 报警过滤参数 */
	public int alertTypeId; // 报警类型,0为全部
	public int plateId;// CAR_ID车牌,0为全部
	public String keyword;
	/**
	 * Holds a SortOrder2 ordinal, so the initial 0 is DESC.
	 */
	public int sortOrder;// 报警发送时间顺序

	public PushFilter(final PushInfoUI ui) {
		owner = ui;
		alertTypeId = 0;
		plateId = 0;
		keyword = "";
		sortOrder = 0;
	}

}
