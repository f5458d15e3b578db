/*
 * Holds trip statistics decoded from the first object of a JSON array, with the two counts read as
 * ints and the remaining mileage, consumption and time values kept as the server's text.
 * getTheDravingInfoToString takes a new instance from getTheDravingInfo, copies the keys into it,
 * and returns it. It also stores that instance in this object's theDravingInfo field.
 */
package com.caltemex.obdprj.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TheDravingInfo {
    //当次行程
    private int the_draving_num;//开车次数
    private int alarm_num;//警报次数
    private String the_mileage;//本次行驶
    private String day_mileage;//当天行驶
    private String total_mileage;//累计行驶

    private String the_resule_oil;//本次百公里耗油
    private String day_resule_oil;//当日百公里耗油
    private String avg_oil;//历史总体百公里耗油

    private String the_time;//本次用时
    private String day_draving_time;//当日用时
    private String total_draving_time;//累计用时
    /**
     * Replaced on every call of getTheDravingInfoToString with the object that call returns.
     */
    private TheDravingInfo theDravingInfo;


    public int getThe_draving_num() {
        return the_draving_num;
    }

    public void setThe_draving_num(int the_draving_num) {
        this.the_draving_num = the_draving_num;
    }

    public int getAlarm_num() {
        return alarm_num;
    }

    public void setAlarm_num(int alarm_num) {
        this.alarm_num = alarm_num;
    }

    public String getThe_mileage() {
        return the_mileage;
    }

    public void setThe_mileage(String the_mileage) {
        this.the_mileage = the_mileage;
    }

    public String getDay_mileage() {
        return day_mileage;
    }

    public void setDay_mileage(String day_mileage) {
        this.day_mileage = day_mileage;
    }

    public String getTotal_mileage() {
        return total_mileage;
    }

    public void setTotal_mileage(String total_mileage) {
        this.total_mileage = total_mileage;
    }

    public String getThe_resule_oil() {
        return the_resule_oil;
    }

    public void setThe_resule_oil(String the_resule_oil) {
        this.the_resule_oil = the_resule_oil;
    }

    public String getDay_resule_oil() {
        return day_resule_oil;
    }

    public void setDay_resule_oil(String day_resule_oil) {
        this.day_resule_oil = day_resule_oil;
    }

    public String getAvg_oil() {
        return avg_oil;
    }

    public void setAvg_oil(String avg_oil) {
        this.avg_oil = avg_oil;
    }

    public String getThe_time() {
        return the_time;
    }

    public void setThe_time(String the_time) {
        this.the_time = the_time;
    }

    public String getDay_draving_time() {
        return day_draving_time;
    }

    public void setDay_draving_time(String day_draving_time) {
        this.day_draving_time = day_draving_time;
    }

    public String getTotal_draving_time() {
        return total_draving_time;
    }

    public void setTotal_draving_time(String total_draving_time) {
        this.total_draving_time = total_draving_time;
    }
    
    /**
     * Returns a new, empty instance on every call, so each parse fills a separate object and
     * results handed out earlier are not changed.
     */
    public TheDravingInfo getTheDravingInfo() {
        return new TheDravingInfo();
    }

    public void setTheDravingInfo(TheDravingInfo theDravingInfo) {
        this.theDravingInfo = theDravingInfo;
    }

    /**
     * A null or empty PageData, or text that is not a JSON array, returns a fresh object with both
     * counts 0 and every string null. Invalid JSON only prints the stack trace. Unlike the
     * RemindMaintenanceInfo parsers, this method does not return null.
     */
    public TheDravingInfo getTheDravingInfoToString(String PageData) {
        theDravingInfo = getTheDravingInfo();
        if (PageData != null && !"".equals(PageData)) {
            JSONArray jsonArray;
            JSONObject jsonObject;

            try {
                jsonArray = new JSONArray(PageData);
                // Only the first array element is read, and any further elements are ignored. An
                // empty array, or a first element that is not an object, leaves every field at its
                // default.
                jsonObject = jsonArray.optJSONObject(0);
                if (jsonObject == null) {
                    return theDravingInfo;
                }
                // optInt turns a missing or non-numeric count into 0, while optString below turns
                // a missing key into "" rather than null. For example,
                // {"TripTimes":3,"Mileage":"12.5"} gives the_draving_num 3 and the_mileage "12.5".
                theDravingInfo.setThe_draving_num(jsonObject.optInt("TripTimes"));
                theDravingInfo.setAlarm_num(jsonObject.optInt("AlarmTimes"));
                theDravingInfo.setThe_mileage(jsonObject.optString("Mileage"));
                // Key names differ from field names: TripMileage fills day_mileage, AVGECON fills
                // the_resule_oil, and TripLong fills the_time. Check this mapping before renaming
                // either side.
                theDravingInfo.setDay_mileage(jsonObject.optString("TripMileage"));
                theDravingInfo.setTotal_mileage(jsonObject.optString("TotalMileage"));
                theDravingInfo.setThe_resule_oil(jsonObject.optString("AVGECON"));
                theDravingInfo.setDay_resule_oil(jsonObject.optString("TripAVGECON"));
                theDravingInfo.setAvg_oil(jsonObject.optString("TotalAVGECON"));
                theDravingInfo.setThe_time(jsonObject.optString("TripLong"));
                theDravingInfo.setDay_draving_time(jsonObject.optString("TripDaliyLong"));
                theDravingInfo.setTotal_draving_time(jsonObject.optString("TotalTripLong"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return theDravingInfo;
    }
}
