/*
 * Click handler for the violation query activity: each click builds an explicit Intent for
 * CarBindUI, attaches the integer 9 under key_ID, and starts it from that activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.caltemex.obdprj.ui.CarBindUI;
import com.caltemex.obdprj.ui.ViolationQueryUI;

public final class BindCarClickListener implements View.OnClickListener {
    final ViolationQueryUI activity;

    public BindCarClickListener(ViolationQueryUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CarBindUI.class);
        intent.putExtra("key_ID", 9);
        activity.startActivity(intent);
    }

}
