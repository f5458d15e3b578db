/*
 * Handles the positive button of the unbind confirmation dialog. It runs the unbind task with the
 * management activity, its car list and the selectedIndex current at the moment of the tap.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.task.CarManagerUnbandTask;

/**
 * 解绑确认的监听
 */
final class UnbindConfirmListener implements DialogInterface.OnClickListener{
    final CarManageAdapter adapter;

    UnbindConfirmListener(CarManageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CarManagerUnbandTask carManagerUnbandTask = new CarManagerUnbandTask(
                adapter.activity, adapter.activity.cars,
                adapter.activity.selectedIndex);
        carManagerUnbandTask.execute();
    }
}
