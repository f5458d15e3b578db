/*
 * Sets the chosen range to yesterday, from its midnight to today's midnight, and returns it
 * through ChooseDatePartUI.returnDateRange.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.ChooseDatePartUI;

import java.util.Date;

/** 昨天，响应事件 */
public final class YesterdayClickListener implements View.OnClickListener {

	final ChooseDatePartUI ui;
	public YesterdayClickListener(ChooseDatePartUI ui) {
		this.ui = ui;
	}
	
	@Override
	public final void onClick(View paramView) {
		
		long now = DateUtil.nowMillis();
		//一天毫秒数
		long millisOfDay = 86400000L;
		
		// Subtracting one fixed day of 86,400,000 ms from now and keeping only the date part gives
		// yesterday's date; with today's midnight as the end, the range spans one day.
		ChooseDatePartUI.setStartTime(ui, String.format("%s 00:00:00", DateUtil.formatDate(new Date(now - millisOfDay))));
        ChooseDatePartUI.setEndTime(ui, String.format("%s 00:00:00", DateUtil.formatDate(new Date(now))));
		
		ui.returnDateRange(ChooseDatePartUI.getStartTime(ui), ChooseDatePartUI.getEndTime(ui));
	}
	
}
