/*
 * Click handler that leaves the second binding screen. It opens violation query with clear-top
 * when the shared BindSecondFragment.sourceId is 9 and car management otherwise, then finishes the
 * activity.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.CarBindSecondUI;
import com.caltemex.obdprj.ui.CarManageUI;
import com.caltemex.obdprj.ui.ViolationQueryUI;

public final class FinishClickListener implements android.view.View.OnClickListener
{
    final CarBindSecondUI activity;
    public FinishClickListener(CarBindSecondUI ui)
    {
        super();
        activity = ui;
    }
    @Override
    public final void onClick(View view)
    {
        if(BindSecondFragment.sourceId == 9)
        	AbsUI.startClearTopUI(activity, ViolationQueryUI.class);
        else
            AbsUI.startClearTopUI(activity, CarManageUI.class);
        activity.finish();
    }
}
