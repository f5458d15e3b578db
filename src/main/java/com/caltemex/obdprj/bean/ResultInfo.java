/*
 * Wraps a server reply envelope with ResultMsg, Result, RowsCount and PageData keys, and decodes
 * PageData into a typed payload. Most get...ToString methods follow one path: take a fresh
 * ResultInfo from getResultInfo, parse the JSON object and pass it to LogUtil.info, copy
 * ResultMsg, hand PageData to the matching bean's parser when Result equals 1, then copy Result
 * and RowsCount. getDateToString instead keeps PageData as raw text, and getCarDateToString first
 * rejects empty input. Each call stores its outcome both in the returned object and in this
 * instance's resultInfo and payload fields, overwriting earlier calls. getLinePoints turns a list
 * of track beans into map coordinates.
 */
package com.caltemex.obdprj.bean;

import com.amap.api.maps.model.LatLng;
import com.tools.app.AbsUI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtil;

public class ResultInfo {
    /**
     * Status code from the Result key. The payload parsers run only when it is 1, and it stays 0
     * when the key is missing or the JSON fails to parse.
     */
    private int result;
    /**
     * Holds raw PageData text only when filled by getDateToString. The typed parsers put their
     * decoded result in the payload fields instead.
     */
    private String pageDate;
    private String resultMsg;
    /**
     * Read with optInt, so a missing or non-numeric RowsCount becomes 0.
     */
    private int rowsCount;
    /**
     * Reassigned at the start of each parse method to the object that method returns.
     */
    private ResultInfo resultInfo;
    /**
     * This and the payload fields below are set by their parse method both here and on the
     * returned object. When Result is not 1, the returned object's payload stays null while this
     * instance keeps its earlier value.
     */
    private RemindMaintenanceInfo remindMaintenanceInfo;
    private TheDravingInfo theDravingInfo;
    private HistoryDravingInfo historyDravingInfo;
    private NewsInfo newsInfo;
    private CarDateInfo carDateInfo;
    private NoticesInfo noticesInfo;
    private FortificationInfo fortificationInfo;
    private List newsInfos;
    private List carDateInfos;
    private List remindMaintenanceInfos;
    private List faultScanningInfos;
    private List dravingRecordInfos;
    private List carHistoryTrackResponseBeans;


    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getPageDate() {
        return pageDate;
    }

    public void setPageDate(String pageDate) {
        this.pageDate = pageDate;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    public void setRowsCount(int rowsCount) {
        this.rowsCount = rowsCount;
    }

    /**
     * Returns a new ResultInfo on every call, so each parse builds its reply in an object separate
     * from the receiver.
     */
    public ResultInfo getResultInfo() {
        return new ResultInfo();
    }

    public void setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    public RemindMaintenanceInfo getRemindMaintenanceInfo() {
        return remindMaintenanceInfo;
    }

    public void setRemindMaintenanceInfo(RemindMaintenanceInfo remindMaintenanceInfo) {
        this.remindMaintenanceInfo = remindMaintenanceInfo;
    }

    public TheDravingInfo getTheDravingInfo() {
        return theDravingInfo;
    }

    public void setTheDravingInfo(TheDravingInfo theDravingInfo) {
        this.theDravingInfo = theDravingInfo;
    }

    public HistoryDravingInfo getHistoryDravingInfo() {
        return historyDravingInfo;
    }

    public void setHistoryDravingInfo(HistoryDravingInfo historyDravingInfo) {
        this.historyDravingInfo = historyDravingInfo;
    }

    public NewsInfo getNewsInfo() {
        return newsInfo;
    }

    public void setNewsInfo(NewsInfo newsInfo) {
        this.newsInfo = newsInfo;
    }

    public CarDateInfo getCarDateInfo() {
        return carDateInfo;
    }

    public void setCarDateInfo(CarDateInfo carDateInfo) {
        this.carDateInfo = carDateInfo;
    }

    public NoticesInfo getNoticesInfo() {
        return noticesInfo;
    }

    public void setNoticesInfo(NoticesInfo noticesInfo) {
        this.noticesInfo = noticesInfo;
    }

    public FortificationInfo getFortificationInfo() {
        return fortificationInfo;
    }

    public void setFortificationInfo(FortificationInfo fortificationInfo) {
        this.fortificationInfo = fortificationInfo;
    }

    public List getNewsInfos() {
        return newsInfos;
    }

    public void setNewsInfos(List newsInfos) {
        this.newsInfos = newsInfos;
    }

    public List getCarDateInfos() {
        return carDateInfos;
    }

    public void setCarDateInfos(List carDateInfos) {
        this.carDateInfos = carDateInfos;
    }

    public List getRemindMaintenanceInfos() {
        return remindMaintenanceInfos;
    }

    public void setRemindMaintenanceInfos(List remindMaintenanceInfos) {
        this.remindMaintenanceInfos = remindMaintenanceInfos;
    }

    public List getFaultScanningInfos() {
        return faultScanningInfos;
    }

    public void setFaultScanningInfos(List faultScanningInfos) {
        this.faultScanningInfos = faultScanningInfos;
    }

    public List getDravingRecordInfos() {
        return dravingRecordInfos;
    }

    public void setDravingRecordInfos(List dravingRecordInfos) {
        this.dravingRecordInfos = dravingRecordInfos;
    }

    public List getCarHistoryTrackResponseBeans() {
        return carHistoryTrackResponseBeans;
    }

    public void setCarHistoryTrackResponseBeans(List carHistoryTrackResponseBeans) {
        this.carHistoryTrackResponseBeans = carHistoryTrackResponseBeans;
    }

    /**
     * 接收服务端返回的基础信息的json
     */
    public ResultInfo getDateToString(String json) {
        // Unlike the other parsers, this one checks neither Result nor PageData and stores
        // PageData as plain text for later decoding. If json is not a valid object, the
        // JSONException is printed and the fresh object comes back with result 0, rowsCount 0, and
        // null resultMsg and pageDate.
        resultInfo = getResultInfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            LogUtil.info("result -------------------------", jsonObject + "");
            resultInfo.setResultMsg(jsonObject.optString("ResultMsg"));
            // optString gives "" for a missing PageData, so pageDate is not null once the object
            // has parsed.
            resultInfo.setPageDate(jsonObject.optString("PageData"));
            resultInfo.setResult(jsonObject.optInt("Result"));
            resultInfo.setRowsCount(jsonObject.optInt("RowsCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    //接收服务端返回的当次行程的信息json

    public ResultInfo getheDravingDateToString(String json) {
        // The trip payload is built only when Result is 1. With Result 0, for example, the
        // returned object carries the message, result and row count but a null theDravingInfo,
        // while this instance keeps the trip data it held before.
        resultInfo = getResultInfo();
        JSONObject jsonObject;
        try {

            jsonObject = new JSONObject(json);
            LogUtil.info("the draving-------------------------", jsonObject + "");
            resultInfo.setResultMsg(jsonObject.optString("ResultMsg"));
            // org.json's optString returns "" rather than null for a missing key, so in practice
            // only Result == 1 decides whether the payload parser runs, and an empty PageData
            // still reaches it. The same holds for the matching checks in the methods below.
            if (jsonObject.optString("PageData") != null && jsonObject.optInt("Result") == 1) {
                theDravingInfo = new TheDravingInfo().getTheDravingInfoToString(jsonObject.optString("PageData"));
                resultInfo.setTheDravingInfo(theDravingInfo);
            }
            resultInfo.setResult(jsonObject.optInt("Result"));
            resultInfo.setRowsCount(jsonObject.optInt("RowsCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    //接收服务端返回的变迁百公里耗油量数据的json
    public ResultInfo getHistoryDravingDateToString(String json) {
        // Same envelope handling as the trip parser, with the payload decoded by
        // HistoryDravingInfo.getHistoryDravingInfoToString.
        resultInfo = getResultInfo();

        JSONObject jsonObject;
        try {

            jsonObject = new JSONObject(json);
            LogUtil.info("historydraving-------------------------", jsonObject + "");
            resultInfo.setResultMsg(jsonObject.optString("ResultMsg"));
            if (jsonObject.optString("PageData") != null && jsonObject.optInt("Result") == 1) {
                historyDravingInfo = new HistoryDravingInfo().getHistoryDravingInfoToString(jsonObject.optString("PageData"));
                resultInfo.setHistoryDravingInfo(historyDravingInfo);
            }
            resultInfo.setResult(jsonObject.optInt("Result"));
            resultInfo.setRowsCount(jsonObject.optInt("RowsCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    //接收服务端返回的维保提醒单挑数据的json

    public ResultInfo getRemindMaintenanceDateToString(String json) {
        // The payload comes from getMaintenanceInfoToString, which keeps only the last array
        // element and can return null. So remindMaintenanceInfo may be null even when Result is 1,
        // for instance when PageData is "[]".
        resultInfo = getResultInfo();

        JSONObject jsonObject;
        try {

            jsonObject = new JSONObject(json);
            LogUtil.info("remind -------------------------", jsonObject + "");
            resultInfo.setResultMsg(jsonObject.optString("ResultMsg"));
            if (jsonObject.optString("PageData") != null && jsonObject.optInt("Result") == 1) {
                // A NumberFormatException from an Isalready value is not a JSONException, so it
                // passes through this method's handler to the caller too.
                remindMaintenanceInfo = new RemindMaintenanceInfo().getMaintenanceInfoToString(jsonObject.optString("PageData"));
                resultInfo.setRemindMaintenanceInfo(remindMaintenanceInfo);
            }
            resultInfo.setResult(jsonObject.optInt("Result"));
            resultInfo.setRowsCount(jsonObject.optInt("RowsCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }


    //接收服务端返回的维保提醒多条数据的json

    public ResultInfo getRemindMaintenanceDatesToString(String json) {
        // List counterpart of the method above: every record in PageData ends up in
        // remindMaintenanceInfos in array order, and an empty array gives an empty list rather
        // than null.
        resultInfo = getResultInfo();

        JSONObject jsonObject;
        try {

            jsonObject = new JSONObject(json);
            LogUtil.info("remind -------------------------", jsonObject + "");
            resultInfo.setResultMsg(jsonObject.optString("ResultMsg"));
            if (jsonObject.optString("PageData") != null && jsonObject.optInt("Result") == 1) {
                remindMaintenanceInfos = new RemindMaintenanceInfo().getMaintenanceInfosToString(jsonObject.optString("PageData"));
                resultInfo.setRemindMaintenanceInfos(remindMaintenanceInfos);
            }
            resultInfo.setResult(jsonObject.optInt("Result"));
            resultInfo.setRowsCount(jsonObject.optInt("RowsCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    //接收服务端返回的新闻数据

    public ResultInfo getNewsInfoToString(String json) {
        // The single-object payload is decoded by NewsInfo.getNewsInfoToString.
        resultInfo = getResultInfo();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            LogUtil.info("new-------------------------", jsonObject + "");
            resultInfo.setResultMsg(jsonObject.optString("ResultMsg"));
            if (jsonObject.optString("PageData") != null && jsonObject.optInt("Result") == 1) {
                newsInfo = new NewsInfo().getNewsInfoToString(jsonObject.optString("PageData"));
                resultInfo.setNewsInfo(newsInfo);
            }
            resultInfo.setResult(jsonObject.optInt("Result"));
            resultInfo.setRowsCount(jsonObject.optInt("RowsCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    //接收服务端返回的通知信息的json

    public ResultInfo getNoticeInfoToString(String json) {
        // The payload is decoded by NoticesInfo.getNoticesInfoToString.
        resultInfo = getResultInfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            LogUtil.info("NoticeInfo-resultInfo-------------------------", jsonObject + "");
            resultInfo.setResultMsg(jsonObject.optString("ResultMsg"));
            if (jsonObject.optString("PageData") != null && jsonObject.optInt("Result") == 1) {
                noticesInfo = new NoticesInfo().getNoticesInfoToString(jsonObject.optString("PageData"));
                resultInfo.setNoticesInfo(noticesInfo);
            }
            resultInfo.setResult(jsonObject.optInt("Result"));
            resultInfo.setRowsCount(jsonObject.optInt("RowsCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    //接收服务端返回的撤防的历史数据的json

    public ResultInfo getFortificationInfoToString(String json) {
        // The payload is decoded by FortificationInfo.getFortificationInfoToString.
        resultInfo = getResultInfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            LogUtil.info("FortificationInfo--resultInfo-------------------------", jsonObject + "");
            resultInfo.setResultMsg(jsonObject.optString("ResultMsg"));
            if (jsonObject.optString("PageData") != null && jsonObject.optInt("Result") == 1) {
                fortificationInfo = new FortificationInfo().getFortificationInfoToString(jsonObject.optString("PageData"));
                resultInfo.setFortificationInfo(fortificationInfo);
            }
            resultInfo.setResult(jsonObject.optInt("Result"));
            resultInfo.setRowsCount(jsonObject.optInt("RowsCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    //接收服务端返回的新闻多条数据

    public ResultInfo getNewsInfosToString(String json) {
        // The list payload is decoded by NewsInfo.getNewsInfosToString into newsInfos.
        resultInfo = getResultInfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            LogUtil.info("news-------------------------", jsonObject + "");
            resultInfo.setResultMsg(jsonObject.optString("ResultMsg"));
            if (jsonObject.optString("PageData") != null && jsonObject.optInt("Result") == 1) {
                newsInfos = new NewsInfo().getNewsInfosToString(jsonObject.optString("PageData"));
                resultInfo.setNewsInfos(newsInfos);
            }
            resultInfo.setResult(jsonObject.optInt("Result"));
            resultInfo.setRowsCount(jsonObject.optInt("RowsCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    //接收服务端返回的汽车生命时间信息的json

    public ResultInfo getCarDateToString(String json) {
        // This is the only parse method here that can return null, which happens when
        // AbsUI.isEmptyString reports the input as empty. Callers of this method must check for
        // null before reading the result.
        if (AbsUI.isEmptyString(json)) {
            return null;
        }
        // Past that check, envelope handling matches the others, with the list payload from
        // CarDateInfo.getCarDateInfosToData.
        resultInfo = getResultInfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            LogUtil.info("CarDate-------------------------", jsonObject + "");
            resultInfo.setResultMsg(jsonObject.optString("ResultMsg"));
            if (jsonObject.optString("PageData") != null && jsonObject.optInt("Result") == 1) {
                carDateInfos = new CarDateInfo().getCarDateInfosToData(jsonObject.optString("PageData"));
                resultInfo.setCarDateInfos(carDateInfos);
            }
            resultInfo.setResult(jsonObject.optInt("Result"));
            resultInfo.setRowsCount(jsonObject.optInt("RowsCount"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    //接收服务端返回的单挑车辆故障代码的json

    public ResultInfo getFaultScanningInfoToString(String json) {
        // The list payload is decoded by FaultScanningInfo.getFaultScanningInfostoDate.
        resultInfo = getResultInfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            LogUtil.info("faultScanningInfo-------------------------", jsonObject + "");
            resultInfo.setResultMsg(jsonObject.optString("ResultMsg"));
            if (jsonObject.optString("PageData") != null && jsonObject.optInt("Result") == 1) {
                faultScanningInfos = new FaultScanningInfo().getFaultScanningInfostoDate(jsonObject.optString("PageData"));
                resultInfo.setFaultScanningInfos(faultScanningInfos);
            }
            resultInfo.setResult(jsonObject.optInt("Result"));
            resultInfo.setRowsCount(jsonObject.optInt("RowsCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    //接收服务端返回的驾驶记录json

    public ResultInfo getDravingRecordInfosToString(String json) {
        // The list payload is decoded by DravingRecordInfo.getDravingRecordInfosToString.
        resultInfo = getResultInfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            LogUtil.info("DravingRecordInfo-------------------------", jsonObject + "");
            resultInfo.setResultMsg(jsonObject.optString("ResultMsg"));
            if (jsonObject.optString("PageData") != null && jsonObject.optInt("Result") == 1) {
                dravingRecordInfos = new DravingRecordInfo().getDravingRecordInfosToString(jsonObject.optString("PageData"));
                resultInfo.setDravingRecordInfos(dravingRecordInfos);
            }
            resultInfo.setResult(jsonObject.optInt("Result"));
            resultInfo.setRowsCount(jsonObject.optInt("RowsCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    //接收服务端返回的车辆历史轨迹信息

    public ResultInfo getCarHistoryTrackResponseBeanToString(String json) {
        // The list payload is decoded by CarHistoryTrackResponseBean. getLinePoints expects a list
        // whose elements are CarHistoryTrackResponseBean.
        resultInfo = getResultInfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            LogUtil.info("CarHistoryTrackResponseBean-------------------------", jsonObject + "");
            resultInfo.setResultMsg(jsonObject.optString("ResultMsg"));
            if (jsonObject.optString("PageData") != null && jsonObject.optInt("Result") == 1) {
                carHistoryTrackResponseBeans = new CarHistoryTrackResponseBean().getCarHistoryTrackResponseBeanToString(jsonObject.optString("PageData"));
                resultInfo.setCarHistoryTrackResponseBeans(carHistoryTrackResponseBeans);
            }
            resultInfo.setResult(jsonObject.optInt("Result"));
            resultInfo.setRowsCount(jsonObject.optInt("RowsCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    /**
     * Converts each bean into a LatLng built from getLat then getLon, keeping list order; two
     * beans give a two-point list. Returns null, not an empty list, for null or empty input, so
     * callers must check before use. An element of any other type throws ClassCastException.
     */
    public List getLinePoints(List list) {
        if (list != null && !list.isEmpty()) {
            List latLngs = new ArrayList();
            CarHistoryTrackResponseBean carHistoryTrackResponseBean;
            // The add sits in the loop's update clause, so it runs only after the body has
            // assigned the current bean from next().
            for (Iterator iterator = list.iterator(); iterator.hasNext(); latLngs.add(new LatLng(carHistoryTrackResponseBean.getLat(), carHistoryTrackResponseBean.getLon()))) {
                carHistoryTrackResponseBean = (CarHistoryTrackResponseBean) iterator.next();
            }
            return latLngs;
        }
        return null;
    }
}
