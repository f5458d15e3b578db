/*
 * Opens DravingRecordUI from the fragment's activity. DrivingStatisticFragment attaches it to its
 * driving count row.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.DravingRecordUI;

final class DrivingRecordClickListener implements View.OnClickListener {
    final DrivingStatisticFragment fragment;

    DrivingRecordClickListener(DrivingStatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Uses the fragment's activity field, so it needs the fragment to be attached when
        // clicked.
        AbsUI.startUI(this.fragment.activity, DravingRecordUI.class);
    }
}
