/*
 * Closes the about screen when its back control is tapped: the click handler just finishes the
 * AboutUI activity passed in at construction.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.AboutUI;

public final class AboutBackClickListener implements View.OnClickListener {

    final AboutUI activity;


    public AboutBackClickListener(final AboutUI activity) {
        super();

        this.activity = activity;
    }


    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View view) {

        activity.finish();
    }
}
