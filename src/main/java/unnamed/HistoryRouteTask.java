/*
 * Requests a vehicle's track between the history route screen's start and end times and loads it
 * into that screen. doInBackground appends the encoded request bean to the object list URL and
 * returns the response text. onPostExecute parses it. On a result of 1 with non-empty PageData, it
 * replaces the screen's track points, resets the count and playback index, and draws the track on
 * the map.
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
import com.caltemex.obdprj.ui.HistoryRouteUI;

public final class HistoryRouteTask extends ActivityNetworkTask {
  public HistoryRouteTask(HistoryRouteUI i0, Activity i1, String i2) {
    super(i1);
    this.historyRouteUi = i0;
    this.objectId = i2;
  }
  final HistoryRouteUI historyRouteUi;
  
  private final String objectId;
  
  @Override
  protected final Object doInBackground(Object[] i1) {
    LogUtil.error(HistoryRouteUI.getTag(), "doInBackground");
    CarHistoryTrackRequestBean histb = new CarHistoryTrackRequestBean();
    histb.setFunType("GetObjectTrack");
    histb.setMaptype("1");
    histb.setObjectID(this.objectId);
    histb.setStartTime(HistoryRouteUI.getStartTime(this.historyRouteUi));
    histb.setEndTime(HistoryRouteUI.getEndTime(this.historyRouteUi));
    // the times are encoded here before the whole bean is URL-encoded
    String urlparame2 = HttpTool.encode(histb.getStartTime(), super.httpTool.getCharset());
    // The bean's own time fields are overwritten with the encoded text, so after this they no
    // longer hold the raw values read from the screen.
    histb.setStartTime(urlparame2);
    urlparame2 = HttpTool.encode(histb.getEndTime(), super.httpTool.getCharset());
    histb.setEndTime(urlparame2);
    String urlParame = BeanTool.toURLEncoder(histb, NetConfig.getDefaultEncoding());
    LogUtil.error(HistoryRouteUI.getTag(), (new StringBuilder("urlParame:")).append(urlParame).toString());
    String url = (new StringBuilder(String.valueOf(PersonalUrls.getObjectListUrl()))).append(urlParame).toString();
    LogUtil.error(HistoryRouteUI.getTag(), (new StringBuilder("url:")).append(url).toString());
    // The response is decoded with the helper's charset, the same one used to encode the time
    // fields.
    String result = HttpTool.bytes2String(super.httpTool.doGet(url, null), super.httpTool.getCharset());
    return result;
  }
  
  @Override
  protected final void onPostExecute(Object i1) {
    String result = (String)i1;
    LogUtil.error(HistoryRouteUI.getTag(), (new StringBuilder("onPostExecute:result:")).append(result).toString());
    // An empty response, or text that does not parse to a JSON object, skips every update,
    // including showErrorCode.
    if (!super.isEmpty(result)) {
      JSONObject jsonObject = ResponseErrorHandler.parseObjectOrNull(result);
      if (jsonObject != null) {
        int nResult = jsonObject.getIntValue("Result");
        LogUtil.error(HistoryRouteUI.getTag(), (new StringBuilder("nResult:")).append(nResult).toString());
        if (nResult == 1) {
          JSONArray jsonArray = jsonObject.getJSONArray("PageData");
          if ((jsonArray != null) && (jsonArray.size() > 0)) {
            String string = jsonArray.toJSONString();
            LogUtil.error(HistoryRouteUI.getTag(), (new StringBuilder("jsonArray text:")).append(string).toString());
            // The old list is cleared and the count and index are reset before the new list is
            // set, so the previous track is dropped first.
            if (HistoryRouteUI.getTrackPoints(this.historyRouteUi) != null)
              HistoryRouteUI.getTrackPoints(this.historyRouteUi).clear(); 
            HistoryRouteUI.setTrackCount(this.historyRouteUi, 0);
            HistoryRouteUI.resetTrackIndex(this.historyRouteUi);
            HistoryRouteUI.setTrackPoints(this.historyRouteUi, JSON.parseArray(jsonArray.toJSONString(), CarHistoryTrackResponseBean.class));
            if (HistoryRouteUI.getTrackPoints(this.historyRouteUi) != null) {
              HistoryRouteUI.setTrackCount(this.historyRouteUi, HistoryRouteUI.getTrackPoints(this.historyRouteUi).size());
              LogUtil.error(HistoryRouteUI.getTag(), (new StringBuilder("listBean size:")).append(HistoryRouteUI.getTrackCount(this.historyRouteUi)).toString());
              // The index is reset again once the new count is known, and drawing happens only
              // when at least one point was parsed.
              HistoryRouteUI.resetTrackIndex(this.historyRouteUi);
              if (HistoryRouteUI.getTrackCount(this.historyRouteUi) > 0)
                this.historyRouteUi.drawTrack(HistoryRouteUI.getAmap(this.historyRouteUi), HistoryRouteUI.getTrackPoints(this.historyRouteUi));
            } 
          } 
        } 
        // This call is made for every parsed response, including a result of 1.
        HistoryRouteUI.showErrorCode(this.historyRouteUi, nResult);
      } 
    } 
    super.onPostExecute(result);
  }
}
