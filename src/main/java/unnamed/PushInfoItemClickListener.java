/*
 * Row tap handler for the push-info list that only writes a log line. Tapping an alarm row changes
 * no state; deletion goes through the long-press listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoItemClickListener implements AdapterView.OnItemClickListener {
    final PushInfoUITmp pushScreen;

    public PushInfoItemClickListener(PushInfoUITmp pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.error(PushInfoUITmp.getTag(), "onItemClick,,,,,,");
    }
}
