/*
 * Loads the car brand list for CarModelsUI. doInBackground fetches the URL given as the first
 * parameter and parses the text into a ResultInfo. onPostExecute, on the UI thread, then fills the
 * activity's list or shows a failure prompt. The adapter and CarModelItemClickListener receive the
 * same brand list, so a tapped position maps to the brand shown in that row.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarDateInfo;
import com.caltemex.obdprj.bean.ResultInfo;
import com.caltemex.obdprj.ui.CarModelsUI;

import java.util.List;

/**
 * ListView异步加载
 */
public final class CarModelsLoadTask extends AsyncTask<String, Void, ResultInfo> {

    final CarModelsUI activity;
    String tag = "";

    @Override
    protected final ResultInfo doInBackground(String... params) {
        // Only params[0] is used; it must be the request URL passed to execute.
        String res = AppUtils.httpGet(params[0], 0, 0);
        LogUtil.error("CarBindManagerTask", params[0] + res);
        return new ResultInfo().getCarDateToString(res);
    }

    @Override
    protected final void onPostExecute(ResultInfo result) {
        // A null result leaves the screen unchanged, including the title bar's progress indicator.
        if (result != null) {
            activity.titleBar.showProgress(false);
            // A result code of 1 shows and fills the list; any other code shows the get_data_fail
            // prompt.
            if (result.getResult() == 1) {
                CarModelsUI.getCarList(activity).setVisibility(View.VISIBLE);
                List<CarDateInfo> carBrandInfos = result.getCarDateInfos();
                LogUtil.debug("carBrandInfos -count", String.valueOf(carBrandInfos.size()));
                CarModelsUI.getCarList(activity).setAdapter(
                        new CarBindTypeAltAdapter(activity, carBrandInfos,
                                CarModelsUI.getCarsName(activity)));
                CarModelsUI.getCarList(activity).setOnItemClickListener(new CarModelItemClickListener(activity, carBrandInfos));
            } else {
                activity.prompt.setMessage(CarModelsUI.getActivity(activity).getResources().getString(R.string.get_data_fail));
                activity.prompt.show();
            }
        }
        super.onPostExecute(result);
    }

    public CarModelsLoadTask(CarModelsUI activity) {
        this.activity = activity;
    }
}
