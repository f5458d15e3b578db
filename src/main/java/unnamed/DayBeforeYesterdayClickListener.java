/*
 * Sets the chosen date range to the day before yesterday and hands it back through
 * ChooseDatePartUI.returnDateRange.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.ChooseDatePartUI;

import java.util.Date;

/** 前天，响应事件 */
public final class DayBeforeYesterdayClickListener implements View.OnClickListener {

	final ChooseDatePartUI ui;
	public DayBeforeYesterdayClickListener(ChooseDatePartUI ui) {
		this.ui = ui;
	}
	
	@Override
	public final void onClick(View paramView) {
		
		// Days are counted as fixed 86,400,000 ms steps: now minus 172,800,000 ms gives the date
		// two days back, and now minus 86,400,000 ms gives yesterday; only the date part is kept,
		// and 00:00:00 is appended.
		long now = DateUtil.nowMillis();
        //前天（两天前）
        ChooseDatePartUI.setStartTime(ui, String.format("%s 00:00:00", DateUtil.formatDate(new Date( now - 2 * 86400000L)))) ;
        //昨天（一天前）
        ChooseDatePartUI.setEndTime(ui, String.format("%s 00:00:00", DateUtil.formatDate(new Date( now - 86400000L))));

        // The getters read back the values just set, so the range returned is the one built above.
        ui.returnDateRange(ChooseDatePartUI.getStartTime(ui), ChooseDatePartUI.getEndTime(ui));
	}

}
