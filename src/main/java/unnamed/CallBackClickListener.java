/*
 * Closes the call screen when its back control is tapped: the click handler just finishes the
 * CallUI activity passed in at construction.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CallUI;

public final class CallBackClickListener implements View.OnClickListener {

    final CallUI activity;


    public CallBackClickListener(final CallUI activity) {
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
