/*
 * Turns a JSON array of maintenance-reminder records into RemindMaintenanceInfo objects, either
 * the last record alone or a list of all records. Each record's keys are copied into the string
 * fields, and Isalready is parsed into an int. Both parse methods take fresh instances from
 * getMaintenanceInfo and a fresh list from getRemindMaintenanceInfos. The receiver's own fields
 * are left untouched, so any instance can act as the parser.
 */
package com.caltemex.obdprj.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemindMaintenanceInfo {
    private String mileage;
    private String lastMainTenTime;
    private String lastMainTenMileage;
    private String nextMainTenMileage;
    private String remainMileage;
    private String ObjectId;
    private String ProcNum;
    /**
     * The only int field. It is read from the Isalready text by Integer.parseInt and stays 0 until
     * a parse sets it.
     */
    private int isalready;
    private String ProcItemID;
    private String VehicleNum;
    private String ProcItemNam;

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getLastMainTenTime() {
        return lastMainTenTime;
    }

    public void setLastMainTenTime(String lastMainTenTime) {
        this.lastMainTenTime = lastMainTenTime;
    }

    public String getLastMainTenMileage() {
        return lastMainTenMileage;
    }

    public void setLastMainTenMileage(String lastMainTenMileage) {
        this.lastMainTenMileage = lastMainTenMileage;
    }

    public String getNextMainTenMileage() {
        return nextMainTenMileage;
    }

    public void setNextMainTenMileage(String nextMainTenMileage) {
        this.nextMainTenMileage = nextMainTenMileage;
    }

    public String getRemainMileage() {
        return remainMileage;
    }

    public void setRemainMileage(String remainMileage) {
        this.remainMileage = remainMileage;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getProcNum() {
        return ProcNum;
    }

    public void setProcNum(String procNum) {
        ProcNum = procNum;
    }

    public String getProcItemID() {
        return ProcItemID;
    }

    public void setProcItemID(String procItemID) {
        ProcItemID = procItemID;
    }

    public String getVehicleNum() {
        return VehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        VehicleNum = vehicleNum;
    }

    public String getProcItemNam() {
        return ProcItemNam;
    }

    public void setProcItemNam(String procItemNam) {
        ProcItemNam = procItemNam;
    }

    public int getIsalready() {
        return isalready;
    }

    public void setIsalready(int isalready) {
        this.isalready = isalready;
    }

    private RemindMaintenanceInfo maintenanceInfo = null;
    private List remindMaintenanceInfos;

    /**
     * Returns a new, empty instance on every call. The parse loops call it once per array element
     * so each record gets its own object.
     */
    public RemindMaintenanceInfo getMaintenanceInfo() {
        return new RemindMaintenanceInfo();
    }

    public void setMaintenanceInfo(RemindMaintenanceInfo maintenanceInfo) {
        this.maintenanceInfo = maintenanceInfo;
    }

    /**
     * Parses PageData as a JSON array and builds a record from each element, but each pass
     * replaces info, so only the last element survives; an array of three records yields the
     * third. Returns null when PageData is exactly one space or the array is empty. Also returns
     * null when the text is not a valid array, because the JSONException is only printed. PageData
     * must not be null, since equals is called on it.
     */
    public RemindMaintenanceInfo getMaintenanceInfoToString(String  PageData) {
        RemindMaintenanceInfo info = null;
        if (!PageData.equals(" ")){
            JSONArray jsonArray;
            JSONObject jsonObject;
            try {
                jsonArray = new JSONArray(PageData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // opt returns the raw element, so a non-object element makes this cast throw
                    // ClassCastException, which the JSONException handler does not catch.
                    jsonObject = (JSONObject) jsonArray.opt(i);
                    info = getMaintenanceInfo();
                    // optString yields "" for a missing key, so absent fields become empty
                    // strings, not null.
                    info.setMileage(jsonObject.optString("Mileage"));
                    info.setLastMainTenTime(jsonObject.optString("LastProtectionTime"));
                    info.setNextMainTenMileage(jsonObject.optString("NextProtectionMileage"));
                    info.setLastMainTenMileage(jsonObject.optString("LastProtectionMileage"));
                    info.setRemainMileage(jsonObject.optString("RemainMileage"));
                    info.setObjectId(jsonObject.optString("ObjectId"));
                    info.setProcNum(jsonObject.optString("ProcNum"));
                    info.setProcItemID(jsonObject.optString("ProcItemID"));
                    info.setVehicleNum(jsonObject.optString("VehicleNum"));
                    info.setProcItemNam(jsonObject.optString("ProcItemName"));
                    // A missing Isalready arrives as "", and parseInt throws NumberFormatException
                    // on it, as on any non-numeric text; that exception escapes to the caller. For
                    // example, "1" stores 1.
                    info.setIsalready(Integer.parseInt(jsonObject.optString("Isalready")));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * Returns a new empty ArrayList on every call, so each list parse fills its own list.
     */
    public List getRemindMaintenanceInfos() {
        return new ArrayList();
    }

    public void setRemindMaintenanceInfos(List remindMaintenanceInfos) {
        this.remindMaintenanceInfos = remindMaintenanceInfos;
    }

    /**
     * Uses the same field mapping as getMaintenanceInfoToString, but keeps every element in array
     * order, so a three-element array gives a three-item list. A single-space PageData, an empty
     * array or invalid JSON gives an empty list rather than null; invalid JSON also prints the
     * stack trace.
     */
    public List getMaintenanceInfosToString(String PageData) {
        List remindMaintenanceInfos = getRemindMaintenanceInfos();
        if (!PageData.equals(" ")) {
            JSONArray jsonArray;
            JSONObject jsonObject;

            try {
                jsonArray = new JSONArray(PageData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = (JSONObject) jsonArray.opt(i);
                    RemindMaintenanceInfo maintenanceInfo = getMaintenanceInfo();

                    maintenanceInfo.setMileage(jsonObject.optString("Mileage"));
                    maintenanceInfo.setLastMainTenTime(jsonObject.optString("LastProtectionTime"));
                    maintenanceInfo.setNextMainTenMileage(jsonObject.optString("NextProtectionMileage"));
                    maintenanceInfo.setLastMainTenMileage(jsonObject.optString("LastProtectionMileage"));
                    maintenanceInfo.setRemainMileage(jsonObject.optString("RemainMileage"));
                    maintenanceInfo.setObjectId(jsonObject.optString("ObjectId"));
                    maintenanceInfo.setProcNum(jsonObject.optString("ProcNum"));
                    maintenanceInfo.setProcItemID(jsonObject.optString("ProcItemID"));
                    maintenanceInfo.setVehicleNum(jsonObject.optString("VehicleNum"));
                    maintenanceInfo.setProcItemNam(jsonObject.optString("ProcItemName"));
                    maintenanceInfo.setIsalready(Integer.parseInt(jsonObject.optString("Isalready")));
                    remindMaintenanceInfos.add(maintenanceInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return remindMaintenanceInfos;
    }
}
