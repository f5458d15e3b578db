/*
 * Plain data holder for one ID/Title pair, with getters, setters and a print method that logs both
 * values between start and end markers.
 */
package com.tools.json;

import unnamed.LogUtil;

public class GJsonData {
    private static final String TAG         = GJsonData.class.getSimpleName();

    /**
     * Field names match the ID and Title keys of the GJsonData entries in the client's fixture,
     * including case.
     */
    private int    ID;
    private String Title;

    public GJsonData(){

    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String t) {
        Title = t;
    }

    public void print(){
        LogUtil.info(TAG, "--- GJsonData() start ---");
        LogUtil.info(TAG, "getID():"+getID());
        LogUtil.info(TAG, "getTitle():"+getTitle());
        LogUtil.info(TAG, "--- GJsonData() end ---");
    }
}
