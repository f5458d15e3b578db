/*
 * Fetches a list over HTTP on a background thread and, back on the UI thread, either fills the car
 * types screen's list with it or shows a failure prompt. doInBackground takes the URL from
 * params[0], fetches the body with AppUtils.httpGet and parses it into a ResultInfo. onPostExecute
 * stops the title bar progress and, on success, installs both the adapter and the item click
 * listener over that same list.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.ResultInfo;
import com.caltemex.obdprj.ui.CarTypesUI;

import java.util.List;

public final class CarBrandLoadTask extends AsyncTask {
    final CarTypesUI activity;

    @Override
    protected final Object doInBackground(Object... params) {
        // Only the first parameter is used; any further parameters passed to execute are ignored.
        String[] urls = { (String) params[0] };
        String response = AppUtils.httpGet(urls[0], 0, 0);
        LogUtil.info("CarBindManagerTask", urls[0] + response);
        return (new ResultInfo()).getCarDateToString(response);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List carDateInfos;
        ResultInfo info;
        // A null result skips every UI change, so the progress indicator keeps showing, but super
        // is still called.
        if ((info = (ResultInfo)result) != null) {
            this.activity.titleBar.showProgress(false);
            // Result code 1 means success; any other value opens the prompt dialog with the
            // get_data_fail string.
            if (info.getResult() == 1) {
                CarTypesUI.getCarList(this.activity).setVisibility(View.VISIBLE);
                carDateInfos = info.getCarDateInfos();
                LogUtil.debug("carBrandInfos -count", String.valueOf(carDateInfos.size()));
                CarTypesUI.getCarList(this.activity).setAdapter(new CarBindTypeAdapter(this.activity, carDateInfos, CarTypesUI.getBrandName(this.activity)));
                // The listener receives the same list as the adapter, so a clicked position
                // indexes the entry shown in that row.
                CarTypesUI.getCarList(this.activity).setOnItemClickListener(new CarTypeItemClickListener(this.activity, carDateInfos));
            } else {
                this.activity.promptDialog.setMessage(CarTypesUI.getUiActivity(this.activity).getResources().getString(R.string.get_data_fail));
                this.activity.promptDialog.show();
            }
        }


        super.onPostExecute(info);
    }

    public CarBrandLoadTask(CarTypesUI ui) {
        super();
        this.activity = ui;
    }
}
