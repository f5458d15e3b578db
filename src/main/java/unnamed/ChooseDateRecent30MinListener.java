/*
 * On click, sets the screen's range to the thirty minutes ending now and passes it straight to
 * returnDateRange.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.ChooseDatePartUI;

import java.util.Date;

public final class ChooseDateRecent30MinListener implements View.OnClickListener {
    final ChooseDatePartUI datePartUI;

    public ChooseDateRecent30MinListener(ChooseDatePartUI ui) {
        this.datePartUI = ui;
    }

	@Override
	public final void onClick(View view) {
		// The clock is read once, so the end and start values come from the same instant and lie
		// exactly thirty minutes apart.
		long nowMillis = DateUtil.nowMillis();
		ChooseDatePartUI.setEndTime(this.datePartUI,DateUtil.formatWith("yyyy-MM-dd HH:mm:ss", new Date(nowMillis)));
		// 1800000 ms = 30 × 60 × 1000, which is thirty minutes.
		ChooseDatePartUI.setStartTime(this.datePartUI,DateUtil.formatWith("yyyy-MM-dd HH:mm:ss", new Date(nowMillis - 1800000)));
		this.datePartUI.returnDateRange(ChooseDatePartUI.getStartTime(this.datePartUI), ChooseDatePartUI.getEndTime(this.datePartUI));
	}
}
