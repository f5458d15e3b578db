/*
 * Gson target for the "GJsonSub" object in the test data, with a getter and setter for each of its
 * three values.
 */
package com.tools.json;

import unnamed.LogUtil;

/**
 * GJsonClient 测试数据中 "GJsonSub" 对象的类型，字段名与 JSON 键 a、b、c 相同。
 */
public class GJsonSub {
    private static final String TAG = GJsonSub.class.getSimpleName();

    /**
     * The field names must stay a, b and c because Gson fills them by name; a missing key leaves
     * null, 0 or false.
     */
    private String  a;
    private int     b;
    private boolean c;

    public GJsonSub() {
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public boolean getC() {
        return c;
    }

    public void setC(boolean c) {
        this.c = c;
    }

    public void print() {
        LogUtil.info(TAG, "--- GJsonSub() start ---");
        LogUtil.info(TAG, "getA():" + getA());
        LogUtil.info(TAG, "getB():" + getB());
        LogUtil.info(TAG, "getC():" + getC());
        LogUtil.info(TAG, "--- GJsonSub() end ---");
    }
}
