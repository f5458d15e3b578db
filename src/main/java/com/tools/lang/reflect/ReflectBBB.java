/*
 * A reflection test subject that subclasses ReflectAAA and declares static and instance fields,
 * constructors and methods at public, protected and private access, so that reflective lookups can
 * be tried for each access level and signature. The constructors and most methods only log their
 * name and arguments through LogUtil under TAG. The only instance state is private_int_A, which
 * changes only through its setter.
 */
package com.tools.lang.reflect;

import unnamed.LogUtil;

/**
 * 描述： 被测反射类
 */
public class ReflectBBB extends ReflectAAA {
    /**
     * Log tag shared by the constructors and every logging method.
     */
    private static final String TAG = ReflectBBB.class.getSimpleName();

    /********************** 公开域-成员变量 **/
    public static final int public_static_final_int_F = 23;
    public static int public_static_int_E = 47;
    public static final Integer public_static_final_Integer_G = 52;
    public static final String public_static_final_String = "string....";

    /********************** protected域-成员变量 **/
    protected static final int protected_static_final_int_C = 56;
    protected static int protected_static_int_D = 95;

    /********************** private域-成员变量 **/
    private static final int private_static_final_int_B = 90;
    private static int private_static_int_A = 28;
    private int private_int_A = 0;

    public void set___private_int_A(int value) {
        this.private_int_A = value;
    }

    /********************** 方法 **/
    public ReflectBBB(){
        LogUtil.d(TAG, "public ReflectBBB(无参数)");
    }
    /**
     * Because this constructor is protected, it is listed by getDeclaredConstructors but not by
     * getConstructors.
     */
    protected ReflectBBB(int a){
        LogUtil.d(TAG, String.format("protected ReflectBBB:%d", a));
    }
    public ReflectBBB(int a, String b){
        LogUtil.d(TAG, String.format("public ReflectBBB:%d,%s", a, b));
    }
    public void public_printA() {
        LogUtil.d(TAG, "public_printA");
    }

    private void private_print(){
        LogUtil.d(TAG, "private_print");
    }
    private static void private_static_print(){
        LogUtil.d(TAG, "private_static_print");
    }

    protected void protected_print(int a, String b){
        LogUtil.d(TAG, "protected_print");
    }
    protected static void protected_static_print(int a, String b){
        LogUtil.d(TAG, String.format("protected_static_print:%d,%s", a, b));
    }

    public String public_print(int a, String b){
        LogUtil.d(TAG, String.format("public_print:%d,%s", a, b));
        return null;
    }
    public static String public_static_print(int a, String b){
        LogUtil.d(TAG, String.format("public_static_print:%d,%s", a, b));
        return null;
    }

    /**
     * With 5 and 9, 5 < 9 is true, so 9 is returned.
     */
    public static int max(int a, int b){
        return a < b ? b: a;
    }

    /**
     * Mixes primitive, boxed, array and object parameter types, and always returns null.
     */
    public String[] long_Parame(int a, long b, String c, Integer[] d, Double e){
        return null;
    }
}
