/*
 * Click handler that finishes the car binding activity it was created with, closing that screen.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarBindUI;

public final class CancelClickListener implements android.view.View.OnClickListener
{
    final CarBindUI activity;
    public CancelClickListener(CarBindUI ui)
    {
        super();
        activity = ui;
    }
    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
