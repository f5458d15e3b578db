/*
 * Routes a tap on the pick-point screen's back view to the activity's own back handling.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NaviPickPointUI;

//返回监听
public final class PickPointBackListener implements View.OnClickListener {
    public PickPointBackListener(NaviPickPointUI activity) {
        this.owner = activity;
    }

    // View点击事件
    @Override
    public final void onClick(View v) {
        owner.onBackPressed();
    }

    private final NaviPickPointUI owner;
}
