package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NaviAddPointUI;

/**
 * Back button listener
 *
 */
public final class BackClickListener4 implements View.OnClickListener {

    // reference to activity
    final NaviAddPointUI activity;

    /**
     * Constructor for back button listener
     *
     * @param activity owning activity
     */
    public BackClickListener4(NaviAddPointUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Back goes through the activity's own back handling, not a direct finish.
        activity.onBackPressed();
    }
}
