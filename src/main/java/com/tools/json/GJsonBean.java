/*
 * Target type for Gson when parsing the GJsonClient test data. Gson matches the private fields to
 * JSON keys by name, so renaming a field changes which key fills it.
 */
package com.tools.json;

import unnamed.LogUtil;

/**
 * GJsonClient 测试数据顶层对象的类型，字段名与 JSON 键相同。
 */
public class GJsonBean {
    private static final String TAG = GJsonBean.class.getSimpleName();

    private GJsonData[] GJsonData;
    private GJsonSub    GJsonSub;
    private String      Msg;
    private int         Count;

    public GJsonBean() {
    }

    public GJsonData[] getGJsonData() {
        return GJsonData;
    }

    /**
     * Logs only the array size and whether the sub-object is present; Count shows 0 when its key
     * was absent.
     */
    public void print() {
        LogUtil.info(TAG, "--- GJsonBean() start ---");
        LogUtil.info(TAG, "getGJsonData():" + (GJsonData == null ? null : GJsonData.length + " items"));
        LogUtil.info(TAG, "GJsonSub:" + (GJsonSub == null ? null : "object"));
        LogUtil.info(TAG, "Msg:" + Msg);
        LogUtil.info(TAG, "Count:" + Count);
        LogUtil.info(TAG, "--- GJsonBean() end ---");
    }
}
