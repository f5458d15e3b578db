/*
 * Back button handler for the violation query screen; each click finishes the held activity and
 * does nothing else.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.ViolationQueryUI;

public final class ViolationQueryBackClick implements View.OnClickListener {
    final ViolationQueryUI activity;

    public ViolationQueryBackClick(ViolationQueryUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
