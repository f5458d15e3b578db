/*
 * Closes the route-choice activity when its back view is tapped, by calling finish on the activity
 * given at construction.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NaviOtherRouteUI;

// 返回监听
public final class OtherRouteCloseListener implements View.OnClickListener {
    public OtherRouteCloseListener(NaviOtherRouteUI activity) {
        this.owner = activity;
    }

    // View点击事件
    @Override
    public final void onClick(View v) {
        owner.finish();
    }

    private final NaviOtherRouteUI owner;
}
