/*
 * Fetches the statistics URL on a background thread and hands the parsed trip figures to the
 * fragment. doInBackground sets the timeouts, GETs params[0] and decodes the bytes with the legacy
 * encoding. onPostExecute checks the response's error code through ResponseErrorHandler: code 1
 * parses the trip info for showInfo, and other codes show a data status. Transport failures reach
 * onHttpFailed, which reports the error and HTTP code.
 */
package unnamed;

import android.content.Context;

import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.bean.ResultInfo;
import com.caltemex.obdprj.bean.TheDravingInfo;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

final class DrivingStatisticTask extends AbsTaskHttp {
    final DrivingStatisticFragment fragment;

    @Override
    protected final Object doInBackground(Object... params) {
        String[] urls = (String[])params;
        // The timeouts are set before every request, using the values from NetConfig.
        this.http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
        LogUtil.info("DravingTaskManager", urls[0]);
        return HttpTool.bytes2String(this.http.doGet(urls[0], null), NetConfig.getLegacyDefaultEncoding());
    }

    @Override
    protected final void onPostExecute(Object result) {
        String response = (String)result;
        ErrorMsgBean errorMsg;
        int err;
        // When parseErrorMsg returns null, neither the figures nor a status is shown; super is
        // still called.
        if ((errorMsg = ResponseErrorHandler.parseErrorMsg(this.fragment.activity, response)) != null) {
            LogUtil.error(DrivingStatisticFragment.TAG, "Err:" + errorMsg.getErr());
            LogUtil.error(DrivingStatisticFragment.TAG, "Msg:" + errorMsg.getMsg());
            err = errorMsg.getErr();
            // Only error code 1 leads to parsing the figures; any other code is passed to
            // showDataStatus.
            if (err == 1) {
                TheDravingInfo info;
                // When the parsed info is null, the fields keep the "-" that loadStatistics set.
                if ((info = (new ResultInfo()).getheDravingDateToString(response).getTheDravingInfo()) != null) {
                    this.fragment.showInfo(info);
                }
            } else {
                ResponseErrorHandler.showDataStatus(this.fragment.activity, err);
            }
        }

        // super receives the raw response string on every path.
        super.onPostExecute(response);
    }

    DrivingStatisticTask(DrivingStatisticFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected final void onHttpFailed(HttpTool.Error error, Exception e, int code) {
        ResponseErrorHandler.showHttpError(this.fragment.activity, error, code);
    }
}
