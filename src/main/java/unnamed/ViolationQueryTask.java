/*
 * Background query for a vehicle's traffic violations that fills the violation details screen.
 * doInBackground reads the vehicle number, car code and drive code from the screen, URL-encodes
 * them and issues a GET. It decodes the body with NetConfig's response and form encodings.
 * onPostExecute parses the JSON envelope; when Result is 1 it replaces the record list, sets the
 * page count and a one-based page index, updates the page control and installs a new pager
 * adapter. Otherwise it reports the result code. HTTP failures go to the shared error handler.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.bean.BeanTool.Mode;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ViolationQuery1Bean;
import com.caltemex.obdprj.http.bean.ViolationQuery2Bean;
import com.caltemex.obdprj.ui.ViolationQueryDetailsUI;

import java.util.ArrayList;

/**
 * 违章查询的异步任务对象。
 */
public final class ViolationQueryTask extends AbsTaskHttpWait {
    final ViolationQueryDetailsUI detailsUI;

    public ViolationQueryTask(ViolationQueryDetailsUI detailsUI, FragmentActivity activity) {
        super(activity, R.string.requesting);
        this.detailsUI = detailsUI;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        LogUtil.error(ViolationQueryDetailsUI.getLogTag(), "doInBackground");

        ViolationQuery1Bean bean = new ViolationQuery1Bean();
        bean.setType("query");
        bean.setVehicleNum(ViolationQueryDetailsUI.getVehicleNum(detailsUI));
        bean.setCarCode(ViolationQueryDetailsUI.getCarCode(detailsUI));
        bean.setDriveCode(ViolationQueryDetailsUI.getDriveCode(detailsUI));

        // Encoded with the request encoding and Mode.TRIM, unlike the location task's default
        // encoding.
        String urlParame = BeanTool.toURLEncoder(bean, NetConfig.getRequestEncoding(), Mode.TRIM);
        LogUtil.error(ViolationQueryDetailsUI.getLogTag(), "urlParame:" + urlParame);

        StringBuilder url = new StringBuilder();
        url.append(PersonalUrls.getViolationUrl());
        url.append(urlParame);

        LogUtil.error(ViolationQueryDetailsUI.getLogTag(), "url:" + url.toString());

        // Timeouts are set on every run just before the request: the configured connect timeout,
        // and 60 * 1000 = 60000 ms for the second value.
        http.setTimeout(NetConfig.getConnectTimeout(), 60 * 1000);
        byte[] bytes = http.doGet(url.toString(), null);
        // The bytes are converted with NetConfig's response and form encodings rather than the
        // HTTP helper's own charset.
        String result = CharsetUtils.convertToString(bytes, NetConfig.getResponseEncoding(), NetConfig.getFormEncoding());
        LogUtil.error(ViolationQueryDetailsUI.getLogTag(), "resultText:" + result);

        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        String resultText = (String) result;
        LogUtil.error(ViolationQueryDetailsUI.getLogTag(), "onPostExecute:result:" + resultText);

        if (resultText != null && resultText.length() > 0) {
            JSONObject resultObject = ResponseErrorHandler.parseObjectOrNull(resultText);
            if (resultObject != null) {
                int nResult = resultObject.getIntValue("Result");
                LogUtil.error(ViolationQueryDetailsUI.getLogTag(), "nResult:" + nResult);

                if (nResult == 1) {// 请求成功。

                    JSONArray pageData = resultObject.getJSONArray("PageData");
                    LogUtil.error(ViolationQueryDetailsUI.getLogTag(), "jsonArray text:" + pageData.toJSONString());

                    // The old list is cleared before the new one is stored; a pager adapter built
                    // from it earlier holds the same list, so it sees the list empty until a new
                    // adapter is set below.
                    if (ViolationQueryDetailsUI.getRecordList(detailsUI) != null) ViolationQueryDetailsUI.getRecordList(detailsUI).clear();
                    ViolationQueryDetailsUI.setRecordList(detailsUI, (ArrayList) JSON.parseArray(pageData.toJSONString(), ViolationQuery2Bean.class));
                    if (ViolationQueryDetailsUI.getRecordList(detailsUI) != null) {

                        // Example: three records give pageCount 3 and pageIndex 1; an empty
                        // PageData array gives 0 and 0.
                        ViolationQueryDetailsUI.setPageCount(detailsUI, ViolationQueryDetailsUI.getRecordList(detailsUI).size());
                        if (ViolationQueryDetailsUI.getPageCount(detailsUI) > 0) {
                            ViolationQueryDetailsUI.setPageIndex(detailsUI, 1);
                        } else {
                            ViolationQueryDetailsUI.setPageIndex(detailsUI, 0);
                        }
                        LogUtil.error(ViolationQueryDetailsUI.getLogTag(), "onPostExecute():pageCount:" + ViolationQueryDetailsUI.getPageCount(detailsUI)
                            + ",pageIndex:" + ViolationQueryDetailsUI.getPageIndex(detailsUI));

                        ViolationQueryDetailsUI.updatePageCodeControl2(detailsUI, ViolationQueryDetailsUI.getPageCount(detailsUI), ViolationQueryDetailsUI.getPageIndex(detailsUI));

                        ViolationPagerAdapter pagerAdapter = new ViolationPagerAdapter(detailsUI, detailsUI.getSupportFragmentManager(), ViolationQueryDetailsUI
                            .getRecordList(detailsUI));
                        // The current item is reset to 0 before the new adapter is attached.
                        ViolationQueryDetailsUI.getViewPager(detailsUI).setCurrentItem(0);
                        ViolationQueryDetailsUI.getViewPager(detailsUI).setAdapter(pagerAdapter);
                    }
                } else {// 请求出错

                    // Only results other than 1 reach here; empty or unparsable text skips both
                    // branches and only calls the base method.
                    ViolationQueryDetailsUI.showQueryResult(detailsUI, nResult);
                }
            }
        }

        super.onPostExecute(resultText);
    }

    /**
     * Logs the failure kind and response code, then shows them through the shared error handler
     * using the base task's ui.
     */
    @Override
    protected void onHttpFailed(Error error, Exception e, int responseCode) {
        LogUtil.error(ViolationQueryDetailsUI.getLogTag(), "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
        ResponseErrorHandler.showHttpError(ui, error, responseCode);
    }

}
