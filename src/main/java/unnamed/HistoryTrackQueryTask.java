/*
 * Loads the vehicle's track between the screen's start and end times and hands it to the history
 * map. doInBackground builds a GetObjectTrack request for the object id given at construction and
 * encodes the times. It appends the encoded bean to the object list URL and returns the decoded
 * body. When Result is 1 and PageData has rows, onPostExecute replaces the screen's route points,
 * resets the list size and index, and draws the route. The screen's showErrorCode receives every
 * parsed Result, including success.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.caltemex.obdprj.bean.CarHistoryTrackRequestBean;
import com.caltemex.obdprj.bean.CarHistoryTrackResponseBean;
import com.caltemex.obdprj.ui.tmp.HistoryRouteFgmtUI;

public final class HistoryTrackQueryTask extends BaseActivityTask {
    final HistoryRouteFgmtUI historyScreen;

    /**
     * Object id sent as ObjectID; it is fixed for the life of the task.
     */
    private final String objectId;

    public HistoryTrackQueryTask(HistoryRouteFgmtUI historyScreen,Activity activity, String objectId) {
        super(activity);
        this.historyScreen=historyScreen;
        this.objectId = objectId;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        LogUtil.error(HistoryRouteFgmtUI.getTag(), "doInBackground");

        CarHistoryTrackRequestBean beanRequest = new CarHistoryTrackRequestBean();
        beanRequest.setFunType("GetObjectTrack");
        beanRequest.setMaptype("1");
        beanRequest.setObjectID(this.objectId);
        beanRequest.setStartTime(HistoryRouteFgmtUI.getStartTime(historyScreen));
        beanRequest.setEndTime(HistoryRouteFgmtUI.getEndTime(historyScreen));

        // The http tool's charset is used to encode the times and to decode the response. The bean
        // as a whole is encoded with NetConfig's default encoding.
        String charset = this.httpTool.getCharset();

        // Only the two time fields are encoded here, before the bean-wide encoding below, so their
        // characters are escaped once at this step first.
        beanRequest.setStartTime(HttpTool.encode(beanRequest.getStartTime(), charset));
        beanRequest.setEndTime(HttpTool.encode(beanRequest.getEndTime(), charset));

        String encoder = NetConfig.getDefaultEncoding();
        String bodyPath = BeanTool.toURLEncoder(beanRequest, encoder);

        LogUtil.error(HistoryRouteFgmtUI.getTag(), "path :" + bodyPath);
        String url = new StringBuilder().append(PersonalUrls.getObjectListUrl())
                .append(bodyPath).toString();
        LogUtil.error(HistoryRouteFgmtUI.getTag(), "url:" + url);

        byte[]buffer=this.httpTool.doGet(url, null);
        return HttpTool.bytes2String(buffer, charset);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String resultText = (String) result;
        LogUtil.error(HistoryRouteFgmtUI.getTag(), "onPostExecute:result:" + resultText);
        LogUtil.error(HistoryRouteFgmtUI.getTag(), "onPostExecute:result:" + resultText);

        // An empty body skips parsing and goes straight to the base onPostExecute.
        if (!this.isEmpty(resultText)) {
            // A null object here skips both the route update and showErrorCode.
            JSONObject jsonObject = ResponseErrorHandler.parseObjectOrNull(resultText);
            if (jsonObject != null) {
                int nResult = jsonObject.getIntValue("Result");
                LogUtil.error(HistoryRouteFgmtUI.getTag(), "nResult:" + nResult);
                if (nResult == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("PageData");
                    if (jsonArray != null) {
                        int len = jsonArray.size();
                        // An empty PageData leaves the previous route points, size and index
                        // untouched.
                        if (len > 0) {

                            LogUtil.error(HistoryRouteFgmtUI.getTag(), "jsonArray text:"
                                    + jsonArray.toJSONString());

                            // clear empties the existing list object itself, so any other holder
                            // of that same list also sees it empty.
                            if (HistoryRouteFgmtUI.getRoutePoints(historyScreen) != null) {
                                HistoryRouteFgmtUI.getRoutePoints(historyScreen).clear();
                            }

                            // Size 0 and a reset index are set first, so that if parsing returns
                            // null the screen is left with no points rather than stale counts.
                            HistoryRouteFgmtUI.setListSize(historyScreen,0);
                            HistoryRouteFgmtUI.resetListIndex(historyScreen);

                            HistoryRouteFgmtUI.setRoutePoints(historyScreen,JSON.parseArray(jsonArray.toJSONString(),
                                    CarHistoryTrackResponseBean.class));

                            if (HistoryRouteFgmtUI.getRoutePoints(historyScreen) != null) {
                                HistoryRouteFgmtUI.setListSize(historyScreen,HistoryRouteFgmtUI.getRoutePoints(historyScreen).size());
                                LogUtil.error(HistoryRouteFgmtUI.getTag(), "listBean size:"
                                        + HistoryRouteFgmtUI.getListSize(historyScreen));
                                // The index is reset again after the new size is set, so it starts
                                // over against the new list.
                                HistoryRouteFgmtUI.resetListIndex(historyScreen);

                                // With 3 parsed points, listSize is 3 and showRoute gets the
                                // screen's map and the new list.
                                if (HistoryRouteFgmtUI.getListSize(historyScreen) > 0) {
                                    historyScreen.showRoute(historyScreen.map, HistoryRouteFgmtUI.getRoutePoints(historyScreen));
                                }
                            }
                        }
                    }
                }
                // Called for every Result value once the JSON object has parsed, success included.
                HistoryRouteFgmtUI.showErrorCode(historyScreen,nResult);
            }
        }

        // The string form is passed to the base class; it is the same object as result.
        super.onPostExecute(resultText);
    }

}
