/*
 * Background HTTP task that loads the current status of one tracked object and shows it on the
 * vehicle status screen. doInBackground builds a list request for the object ID, encodes it into
 * the query string and returns the response text. onPostExecute shows the content area and resets
 * the time field. It then parses the JSON and, when Result is 1, displays the first record of
 * PageData.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.bean.CarStatusScanRequestBean;
import com.caltemex.obdprj.bean.CarStatusScanResponseBean;
import com.caltemex.obdprj.ui.VehicleStatesUI;

import java.util.List;

public final class VehicleStatusTask extends AbsTaskHttpWait {

    final VehicleStatesUI vehicleStatesUI;
    private final String objectId;

    public VehicleStatusTask(final VehicleStatesUI vehicleStatesUI, FragmentActivity ui,String objectId) {
        super(ui);
        this.vehicleStatesUI = vehicleStatesUI;
        this.objectId = objectId;
    }
    
    @Override
    protected final void onHttpFailed(HttpTool.Error errType, Exception e,
    		int stateCode) {
    	//请求失败时不做处理
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        LogUtil.error(VehicleStatesUI.getTag(), "doInBackground()");
        
        CarStatusScanRequestBean request = new CarStatusScanRequestBean();
        request.setFunType("list");//固定
        request.setObjectID(this.objectId);

        //请求地址 
        String url = PersonalUrls.getObdActiveTracksAltUrl() + BeanTool.toURLEncoder(request, NetConfig.getDefaultEncoding());
        // url is the base address followed directly by the URL-encoded request fields. The
        // response is decoded with the HTTP client's own charset, not with NetConfig's.
        LogUtil.error(VehicleStatesUI.getTag(), "url:" + url);
        //请求服务器
        String result = HttpTool.bytes2String(http.doGet(url, null), this.http.getCharset());
        return result;
    }

    @Override
    protected final void onPostExecute(final Object res) {
        String result = (String)res;
        LogUtil.error(VehicleStatesUI.getTag(), "onPostExecute:result:" + result);
        //解析结果
        VehicleStatesUI.showContent(this.vehicleStatesUI);
        // Shown and reset before any parsing, so the content is visible and the time reads -- even
        // when the response is empty, unparsable or a failure.
        VehicleStatesUI.getCurrentTimeView(this.vehicleStatesUI).setText("--");
        if (!"".equals(result)) {
            // A null object ends processing without any message to the user.
            JSONObject jsRes = ResponseErrorHandler.parseObjectOrNull(result);
            if (jsRes != null) {
                //得到result值
                int nResult = jsRes.getIntValue("Result");
                LogUtil.error(VehicleStatesUI.getTag(), "nResult:" + nResult);
                // A missing Result key reads as 0, so it is treated as a failure and shows the
                // toast.
                if (nResult == 1) {
                    //获取数据成功，取 PageData;
                    JSONArray jsa = jsRes.getJSONArray("PageData");
                    if (jsa != null) {
                        LogUtil.error(VehicleStatesUI.getTag(), "jsonArray text:" + jsa.toJSONString());
                        //解析成功
                        List<CarStatusScanResponseBean> carStatusList = JSON.parseArray(jsa.toJSONString(), CarStatusScanResponseBean.class);
                        // Only the first record is shown. An empty list leaves the screen as it
                        // was reset above.
                        if (carStatusList != null && carStatusList.size() > 0) {
                            CarStatusScanResponseBean curCarStatus = carStatusList.get(0);
                            //显示车况数据
                            this.vehicleStatesUI.showCarStatus(curCarStatus);
                        }
                    } else {
                        LogUtil.error(VehicleStatesUI.getTag(), "jsonArray text == null.");
                    }
                } else {
                    //获取数据失败
                    Toast.makeText(this.vehicleStatesUI, "获取数据失败！请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onPostExecute(res);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
