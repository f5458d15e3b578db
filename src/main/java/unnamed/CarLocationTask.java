/*
 * Background network task that fetches one vehicle's current status for the car map screen and
 * passes the first returned record to that screen. doInBackground fills a request bean with the
 * object ID, URL-encodes it, appends it to the tracks URL and returns the response body as text.
 * onPostExecute parses the JSON envelope, updates the car location when Result is 1 and reports
 * the result code. It then schedules the next poll in every case, so polling continues after an
 * empty or failed response.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.caltemex.obdprj.bean.CarLocationRequestBean;
import com.caltemex.obdprj.bean.CarLocationResponseBean;
import com.caltemex.obdprj.ui.tmp.CarFgmtUI;

import java.util.List;

/**
 * 车辆位置获取（异步）。
 */
public final class CarLocationTask extends NetworkAsyncTask {
    final CarFgmtUI ui;
    /**
     * Vehicle identifier sent as ObjectID in the request; fixed for the life of this task.
     */
    private final String objectId;

    public CarLocationTask(CarFgmtUI ui, Context context, String objectId){
        super(context);
        this.ui = ui;
        this.objectId = objectId;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        LogUtil.error(CarFgmtUI.getTag(), "doInBackground");

        CarLocationRequestBean bean = new CarLocationRequestBean();
        bean.setFunType("GetPageObectStatus");
        bean.setObjectID(objectId);
        bean.setMaptype("1");

        // Request fields become a URL-encoded parameter string in the default encoding, appended
        // directly after the base URL with no separator added here.
        String urlParame = BeanTool.toURLEncoder(bean, NetConfig.getDefaultEncoding());

        StringBuilder url = new StringBuilder();
        url.append(PersonalUrls.getObdActiveTracksUrl());
        url.append(urlParame);

        LogUtil.error(CarFgmtUI.getTag(), "url:" + url.toString());

        byte bytes[] = httpTool.doGet(url.toString(), null);
        // The body is decoded with the charset that the HTTP helper reports.
        String result = HttpTool.bytes2String(bytes, httpTool.getCharset());

        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        String resultText = (String) result;
        LogUtil.error(CarFgmtUI.getTag(), "onPostExecute:result:" + resultText);
        LogUtil.error(CarFgmtUI.getTag(), "onPostExecute:result:" + resultText);

        // Empty or unparsable text skips straight to scheduling the next poll.
        if (!isEmpty(resultText)) {
            JSONObject resultObject = ResponseErrorHandler.parseObjectOrNull(resultText);
            if (resultObject != null) {
                int nResult = resultObject.getIntValue("Result");
                LogUtil.error(CarFgmtUI.getTag(), "nResult:" + nResult);

                if (nResult == 1) {// 请求成功。

                    JSONArray pageData = resultObject.getJSONArray("PageData");
                    LogUtil.error(CarFgmtUI.getTag(), "jsonArray text:" + pageData.toJSONString());

                    // PageData is serialized back to text and parsed into typed beans; only
                    // element 0 is used.
                    List<CarLocationResponseBean> list = JSON.parseArray(pageData.toJSONString(), CarLocationResponseBean.class);

                    if (list != null && list.size() > 0) {
                        CarLocationResponseBean carLocationResponseBean = list.get(0);
                        if (carLocationResponseBean != null) {
                            LogUtil.error(CarFgmtUI.getTag(), "lat:" + carLocationResponseBean.getLat());
                            LogUtil.error(CarFgmtUI.getTag(), "lon:" + carLocationResponseBean.getLon());
                        }

                        CarFgmtUI.updateCarLocation(ui, ui.map, carLocationResponseBean);
                    }
                }

                // Reached for every parsed response, success included, so the screen sees each
                // result code.
                CarFgmtUI.showErrorCode(ui, nResult);
            }
        }

        // Runs whatever the response was, which keeps the poll loop going.
        CarFgmtUI.startCarLocationPoll2(ui);

        super.onPostExecute(resultText);
    }

}
