/*
 * Opens the driving-record screen and stops the car poll; on return, onResume's refreshMap starts
 * the poll again.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.DravingRecordUI;

final class HistoryTrackClickListener implements View.OnClickListener {
    
    final CarLocationFragment owner;
    
    HistoryTrackClickListener(CarLocationFragment fragment) {
        owner = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        AbsUI.startUI(owner.activity, DravingRecordUI.class);
        owner.refreshPending = false;
        owner.stopCarLocationPoll2();
    }
}
