/*
 * Fetches the car's newest recorded position over HTTP and shows it on the fragment.
 * doInBackground builds a query from a CarActiveTracks1Bean, sends a GET and decodes the bytes
 * into a string. onPostExecute parses the JSON; when Result is 1 it takes the first PageData
 * entry, stores its coordinates in the fragment's carPoint, writes the info text, then creates or
 * moves the car marker with an icon rotated to the heading and centers the map on the car once per
 * refresh. Failures show a message in the info text instead. CarPollHandler creates a new instance
 * for each poll.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.search.core.LatLonPoint;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarLocationResponseBean;
import com.caltemex.obdprj.http.bean.CarActiveTracks1Bean;

import android.graphics.Bitmap;

import java.util.List;

final class CarLocationTask2 extends AbsTaskHttp {
    
    final CarLocationFragment owner;
    private final String carId;
    /**
     * Set by onHttpFailed for a missing network; if it is already set when onPostExecute runs, the
     * generic "not found" text is not shown.
     */
    private boolean networkFailed = false;
    
    CarLocationTask2(CarLocationFragment fragment, Context context, String carID) {
        super(context);
        owner = fragment;
        carId = carID;
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        LogUtil.error(CarLocationFragment.TAG, "doInBackground");
        // Sorting by GPS time descending with a page size of 1 returns only the newest fix.
        // toURLEncoder below encodes it, once.
        String orderBy = "GPSTime desc";
        CarActiveTracks1Bean carActiveTracksBean = new CarActiveTracks1Bean();
        carActiveTracksBean.setFunType("list");
        carActiveTracksBean.setObjectID(carId);
        carActiveTracksBean.setOrderBy(orderBy);
        carActiveTracksBean.setPageSize(1);// 获取记录条数
        carActiveTracksBean.setMapType(1);
        // The query is encoded with NetConfig's default encoding, while the reply below is decoded
        // with its legacy default encoding.
        String carActiveTracksQueryString = BeanTool.toURLEncoder(carActiveTracksBean, NetConfig.getDefaultEncoding());
        
        String carActiveTracksUrl = PersonalUrls.getObdActiveTracksUrl() + carActiveTracksQueryString;
        LogUtil.error(CarLocationFragment.TAG, "url:" + carActiveTracksUrl);
        
        // The reply may be null; onPostExecute handles that.
        byte[] result = http.doGet(carActiveTracksUrl, null);
        
        return HttpTool.bytes2String(result, NetConfig.getLegacyDefaultEncoding());
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        String strResult = (String) result;
        LogUtil.error(CarLocationFragment.TAG, "onPostExecute:result:" + strResult);
        
        // A null reply shows the "not found" text unless a network failure was already reported;
        // parsing runs only for a string that isEmptyString does not reject.
        if (strResult == null && !networkFailed) {
            owner.showInfo("未查询到车位信息！");
        }
        if (!isEmptyString(strResult)) {
            JSONObject jObj = JSON.parseObject(strResult);
            if (jObj != null) {
                // fastjson's getIntValue yields 0 for a missing key, so a reply without Result
                // takes the failure branch below.
                int nResult = jObj.getIntValue("Result");
                LogUtil.error(CarLocationFragment.TAG, "nResult:" + nResult);
                if (nResult == 1) {
                    // The array is serialized again and parsed into beans; only element 0 is used,
                    // since the query asked for one record.
                    JSONArray jsonArray = (JSONArray) jObj.getJSONArray("PageData");
                    LogUtil.error(CarLocationFragment.TAG, "jsonArray text:" + jsonArray.toJSONString());
                    List<CarLocationResponseBean> listBean = JSON.parseArray(jsonArray.toJSONString(),
                            CarLocationResponseBean.class);
                    // An empty list leaves the info text unchanged.
                    if (listBean != null && listBean.size() > 0) {
                        CarLocationResponseBean bean = listBean.get(0);
                        if (bean != null) {
                            LogUtil.error(CarLocationFragment.TAG, "lat:" + bean.getLat());
                            LogUtil.error(CarLocationFragment.TAG, "lon:" + bean.getLon());
                        }
                        
                        StringBuilder infoSnippets = new StringBuilder();
                        LogUtil.error(CarLocationFragment.TAG, "updateControlCarLocation()");
                        // Without a map or a bean, carPoint is not updated and the failure text is
                        // shown instead.
                        if (owner.aMap != null && bean != null) {
                            LogUtil.error(CarLocationFragment.TAG, "Direct:" + bean.getDirect());
                            owner.carPoint.setLatitude(bean.getLat());
                            owner.carPoint.setLongitude(bean.getLon());
                            Bitmap icon = CarLocationFragment.decodeBitmapResource(owner.context, R.drawable.map_car_location);
                            // The icon is turned by the bean's heading, so the car marker points
                            // in its travel direction.
                            icon = CarLocationFragment.rotateBitmap(icon, bean.getDirect());

                            String txtCarNumber = bean.getVehicleNum() == null ? "" : bean.getVehicleNum();
                            String txtSpeed;
                            // Speeds above 900 or below 0 are shown as zero: 950 gives "车速:
                            // 0km/h", while 60 gives "车速:60km/h".
                            if (bean.getObdSpeed() > 900
                                    || bean.getObdSpeed() < 0) {
                                txtSpeed = "车速"+ ": 0" + "km/h";
                            } else {
                                txtSpeed = "车速" + ":" + bean.getObdSpeed() + "km/h";
                            }
                            infoSnippets.append(txtCarNumber)
                            .append(" ")
                            .append(txtSpeed)
                            .append("\n");
                            
                            LogUtil.info(CarLocationFragment.TAG, "bean.getGPSTime()---"+bean.getGPSTime());
                            
                            String tTime = "";  
                            if(bean.getGPSTime() != null ){
                            	tTime = bean.getGPSTime();
                            }else{
                            	tTime = "";
                            }
                            String txtTime = String.format(tTime);

                            infoSnippets.append(txtTime).append("\n");
                            
                            // %f prints six decimals, so a longitude of 116.4 appears as
                            // "116.400000".
                            infoSnippets.append(String.format("经度：%f",
                                    bean.getLon())).append("\n");
                            infoSnippets.append(String.format("纬度：%f",
                                    bean.getLat()));
                            
                            owner.showInfo(infoSnippets.toString());
                            
                            // The first shown fix creates the marker; later fixes reuse it.
                            if (owner.carMarker == null) {
                                Marker marker = null;
                                LatLonPoint point = owner.carPoint;
                                String snippet = infoSnippets.toString();
                                if (owner.aMap != null) {
                                    MarkerOptions options;
                                    if (point == null) {
                                        options = null;
                                    } else {
                                        LatLng position = new LatLng(point.getLatitude(), point.getLongitude());
                                        options = new MarkerOptions();
                                        options.position(position);
                                        options.title(txtCarNumber);
                                        options.snippet(snippet);
                                        options.draggable(true);
                                    }
                                    options.icon(BitmapDescriptorFactory.fromBitmap(icon));
                                    marker = owner.aMap.addMarker(options);
                                }
                                owner.carMarker = marker;
                                // An anchor of (0.5, 0.5) centers the icon on the car's
                                // coordinate.
                                owner.carMarker.setAnchor(0.5f, 0.5f);
                            } else {
                                owner.carMarker.setTitle(txtCarNumber);
                                owner.carMarker.setSnippet(infoSnippets.toString());
                                MapHelper.updateMarker(owner.carMarker, owner.carPoint, icon);
                            }
                            
                            // Centers at most once while carCentered stays set, never after both
                            // fixes have set boundsSet, and only with a real car position; the
                            // user's zoom is kept.
                            if (!owner.carCentered && !owner.boundsSet && owner.hasCarLocation()) {
                                owner.carCentered = true;
                                LogUtil.error(CarLocationFragment.TAG, "isSet car");
                                // 设置车辆位置
                                MapHelper.setCenterPoint2(owner.aMap, owner.carPoint, owner.zoomLevel);
                            }
                        } else {
                            infoSnippets.append(owner.activity.getResources().getString(R.string.get_data_fail));
                            owner.showInfo(infoSnippets.toString());
                            LogUtil.error(CarLocationFragment.TAG, "updateControlCarLocation() == null");
                        }
                    }
                } else {
                    StringBuilder infoSnippets = new StringBuilder();
                    LogUtil.error(CarLocationFragment.TAG, "updateControlCarLocation()");
                    infoSnippets.append(owner.activity.getResources().getString(R.string.get_data_fail));
                    owner.showInfo(infoSnippets.toString());
                    LogUtil.error(CarLocationFragment.TAG, "updateControlCarLocation() == null");
                }
                
            }
            
        }
        super.onPostExecute(result);
    }
    
    @Override
    protected final void onHttpFailed(Error errCode, Exception e, int errMsgRes) {
        if (errCode == Error.NotNetwork) {
            owner.showInfo("网络异常，请检查网络！");
            networkFailed = true;
        }
    }
    
}
