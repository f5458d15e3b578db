/*
 * Click handler that opens the history route screen, using the car map screen's static context
 * rather than the held instance.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.tmp.CarFgmtUI;
import com.caltemex.obdprj.ui.tmp.HistoryRouteFgmtUI;

public final class HistoryRouteClick implements View.OnClickListener {
    final CarFgmtUI ui;
    public HistoryRouteClick(CarFgmtUI ui){
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        AbsUI.startUI(CarFgmtUI.context, HistoryRouteFgmtUI.class);
    }

}
