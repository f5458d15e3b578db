/*
 * Sets the chosen range from midnight today to the current moment and returns it through
 * ChooseDatePartUI.returnDateRange.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.ChooseDatePartUI;

/** 今天，响应事件 */
public final class TodayClickListener implements View.OnClickListener {

	final ChooseDatePartUI ui;
	public TodayClickListener(ChooseDatePartUI ui) {
		this.ui = ui;
	}
	
	@Override
	public final void onClick(View paramView) {
		
		ChooseDatePartUI.setStartTime(ui, String.format("%s 00:00:00", DateUtil.nowDate()));
        // The end is the current date and time rather than a midnight, unlike the yesterday and
        // day-before-yesterday buttons.
        ChooseDatePartUI.setEndTime(ui, DateUtil.nowDateTime());
        
        ui.returnDateRange(ChooseDatePartUI.getStartTime(ui), ChooseDatePartUI.getEndTime(ui));
	}

}
