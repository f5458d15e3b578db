/*
 * On click, sets the screen's range to the two hours ending now and passes it straight to
 * returnDateRange.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.ChooseDatePartUI;

import java.util.Date;

public final class ChooseDateRecent2HourListener implements View.OnClickListener {
    final ChooseDatePartUI datePartUI;

    public ChooseDateRecent2HourListener(ChooseDatePartUI ui) {
        this.datePartUI = ui;
    }

	@Override
	public final void onClick(View view) {
		// The clock is read once, so the end and start values come from the same instant and lie
		// exactly two hours apart.
		long nowMillis = DateUtil.nowMillis();
		ChooseDatePartUI.setEndTime(this.datePartUI,DateUtil.formatWith("yyyy-MM-dd HH:mm:ss", new Date(nowMillis)));
		// 7200000 ms = 2 × 60 × 60 × 1000, which is two hours.
		ChooseDatePartUI.setStartTime(this.datePartUI,DateUtil.formatWith("yyyy-MM-dd HH:mm:ss", new Date(nowMillis - 7200000)));
		this.datePartUI.returnDateRange(ChooseDatePartUI.getStartTime(this.datePartUI), ChooseDatePartUI.getEndTime(this.datePartUI));
	}
}
