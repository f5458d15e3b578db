/*
 * Click listener that closes the given ShowAllCarUI activity by calling finish on it when tapped.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.ShowAllCarUI;

public final class BackClickListener implements View.OnClickListener {
    final ShowAllCarUI activity;

    public BackClickListener(ShowAllCarUI activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
