/*
 * Draws a route from the phone to the car once both positions are known; otherwise it shows an
 * error prompt.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;

final class FindCarClickListener implements View.OnClickListener {
    
    final CarLocationFragment owner;
    
    FindCarClickListener(CarLocationFragment fragment) {
        owner = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        if (!owner.hasCurrentLocation()) {
            PromptDialog.getInstance(owner.activity)
                    .show(R.drawable.tools_prompt_error, "还没有获取到当前位置!");
        } else if (!owner.hasCarLocation()) {
            PromptDialog.getInstance(owner.activity)
                    .show(R.drawable.tools_prompt_error, "还没有获取到车辆位置!");
        } else {
            owner.drawRoute(owner.myPoint, owner.carPoint);
            // Clearing refreshPending stops later polls from recentering the map on the car, which
            // would move it away from the route.
            owner.refreshPending = false;
        }
    }
}
