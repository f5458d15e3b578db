/*
 * On click, sets the screen's range to the ten minutes ending now and passes it straight to
 * returnDateRange.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.ChooseDatePartUI;

import java.util.Date;

public final class ChooseDateRecent10MinListener implements View.OnClickListener {
    final ChooseDatePartUI datePartUI;

    public ChooseDateRecent10MinListener(ChooseDatePartUI ui) {
        this.datePartUI = ui;
    }

	@Override
	public final void onClick(View view) {
		// The clock is read once, so the end and start values come from the same instant and lie
		// exactly ten minutes apart.
		long nowMillis = DateUtil.nowMillis();
		ChooseDatePartUI.setEndTime(this.datePartUI,DateUtil.formatWith("yyyy-MM-dd HH:mm:ss", new Date(nowMillis)));
		// 600000 ms = 10 × 60 × 1000, which is ten minutes.
		ChooseDatePartUI.setStartTime(this.datePartUI,DateUtil.formatWith("yyyy-MM-dd HH:mm:ss", new Date(nowMillis - 600000)));
		this.datePartUI.returnDateRange(ChooseDatePartUI.getStartTime(this.datePartUI), ChooseDatePartUI.getEndTime(this.datePartUI));
	}
}
