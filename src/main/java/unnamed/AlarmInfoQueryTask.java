/*
 * Fetches the user's alarm records over HTTP on a background thread and hands them to the
 * push-info screen. doInBackground builds a request bean from the session user name and push start
 * time. It turns that bean into parameters appended to the terminal control URL and returns the
 * decoded response body. onPostExecute parses that text on the UI thread and replaces the screen's
 * alarmList only when Err is 1 and PageData has rows. It then saves the list and reruns the
 * screen's filtered query. onHttpFailed passes transport errors to ResponseErrorHandler for
 * display.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.AlarmInfoRequestBean;
import com.caltemex.obdprj.bean.AlarmInfoResponseBean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class AlarmInfoQueryTask extends AbsTaskHttpWait {
    /**
     * Screen whose alarmList this task overwrites, and whose query and error display it drives
     * once the response is in.
     */
    final PushInfoUITmp pushScreen;

    public AlarmInfoQueryTask(PushInfoUITmp pushScreen,FragmentActivity activity) {
        super(activity, R.string.load);
        this.pushScreen=pushScreen;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        LogUtil.error(PushInfoUITmp.getTag(), "doInBackground()");

        AlarmInfoRequestBean request = new AlarmInfoRequestBean();
        request.setFunType("AlarmInfo");
        request.setUserName(UserSession.getUserName());
        request.setStartTime(UserSessionManager.getUserInfo().getPushStartTime());

        // Timeouts come from NetConfig and are set on the shared http object before each request.
        http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
        String encoder = NetConfig.getDefaultEncoding();
        // Request fields become URL-encoded parameters in the default encoding. The result is
        // appended straight onto the base URL with no separator added here.
        String bodyPath = BeanTool.toURLEncoder(request, encoder);

        String url = new StringBuilder().append(PersonalUrls.getTerminalControlUrl())
                .append(bodyPath).toString();
        LogUtil.error(PushInfoUITmp.getTag(), "url:" + url);

        byte[]buffer=this.http.doGet(url, null);
        // The body is decoded with the legacy default encoding, not the encoding used to build the
        // request.
        return HttpTool.bytes2String(buffer, NetConfig.getLegacyDefaultEncoding());

    }

    @Override
    protected final void onPostExecute(Object result) {
        // Stays false unless the server reports Err 1. Any other outcome, including a null err,
        // reaches showErrorMessage below.
        boolean isHttpOperate = false;
        String resultText = (String) result;
        LogUtil.error(PushInfoUITmp.getTag(), "onPostExecute():result:" + resultText);

        // A null err skips the success branch and is passed as is to showErrorMessage.
        ErrorMsgBean err = ResponseErrorHandler.parseErrorMsg(this.ui, resultText);
        if (err != null) {
            LogUtil.error(PushInfoUITmp.getTag(), "Err:" + err.getErr());
            LogUtil.error(PushInfoUITmp.getTag(), "Msg:" + err.getMsg());
            // Err 1 is the only value treated as success. The rows are then read from the same
            // text a second time, as a generic JSON object.
            if (err.getErr() == 1) {
                JSONObject jsonObject = JSON.parseObject(resultText);
                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.getJSONArray("PageData");
                    // An absent or empty PageData array leaves alarmList as it was, so earlier
                    // rows stay in place.
                    if (jsonArray != null && jsonArray.size() > 0) {
                        LogUtil.error(PushInfoUITmp.getTag(), "jsonArray.size():" + jsonArray.size());
                        this.pushScreen.alarmList = JSON.parseArray(jsonArray.toJSONString(),
                                AlarmInfoResponseBean.class);
                    }
                }

                // Success is recorded even when PageData held no rows.
                isHttpOperate = true;
            }
        }

        // Saving and re-querying run on every outcome, so the list is refreshed with the current
        // filter whether or not new rows arrived.
        PushInfoUITmp.saveToSQLite(this.pushScreen.alarmList);
        this.pushScreen.queryAlarms(PushInfoUITmp.getFilterParams(this.pushScreen));

        if (!isHttpOperate) {
            this.pushScreen.showErrorMessage(err);
        }

        LogUtil.error(PushInfoUITmp.getTag(), "onPostExecute(end):isResultSuccessed:" + isHttpOperate);

        // The base onPostExecute runs last, after the screen has been updated.
        super.onPostExecute(result);
    }

    @Override
    protected final void onHttpFailed(HttpTool.Error err, Exception ex, int errCount) {
        LogUtil.error(PushInfoUITmp.getTag(), "onHttpFailed():error:" + err + ",responseCode:" + errCount);
        ResponseErrorHandler.showHttpError(this.ui, err, errCount);
    }

}
