/*
 * Looks up fields and methods by class name and calls methods through reflection. Each lookup
 * loads the class with Class.forName and walks from it up through every superclass. Private and
 * inherited members are found this way, but interfaces are not searched. Failures are logged and
 * turned into false or null, so callers check the result instead of catching exceptions.
 */
package com.tools.lang.reflect;

import java.lang.reflect.Method;

import unnamed.LogUtil;

/**
 * 反射工具：按类名查找字段和方法，并调用方法。
 * 找不到类、字段或方法时返回false或null，调用失败时返回null，不抛出异常，
 * 以便在缺少该方法的系统版本上照常运行。
 */
public class ReflectTool {

    private static final String TAG = ReflectTool.class.getSimpleName();

    /**
     * 按类名加载类，找不到时返回null。
     */
    private static Class<?> loadClass(String className) {
        try {
            // The one-argument Class.forName initializes the class, so its static initializer runs
            // on the first lookup.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogUtil.error(TAG, "loadClass():not found:" + className);
            return null;
        }
    }

    /**
     * 类（含父类）是否有该名称的字段。
     */
    public static boolean isFieldExists(String className, String fieldName) {
        Class<?> clazz = loadClass(className);
        if (clazz == null || fieldName == null) {
            return false;
        }
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                c.getDeclaredField(fieldName);
                return true;
            } catch (NoSuchFieldException e) {
                // 继续查父类
            }
        }
        return false;
    }

    /**
     * 类（含父类）是否有该名称的方法，不论参数。
     */
    public static boolean isMethodExists(String className, String methodName) {
        Class<?> clazz = loadClass(className);
        if (clazz == null || methodName == null) {
            return false;
        }
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Only the name is matched, so any overload counts, and a match in a superclass
                // also returns true.
                if (methodName.equals(method.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 按名称和参数类型查找方法（含父类及非公开方法），找到的方法已设置为可访问。
     * @return 方法，找不到时返回null。
     */
    public static Method getMethod(String className, String methodName, Class<?>... parameterTypes) {
        Class<?> clazz = loadClass(className);
        if (clazz == null || methodName == null) {
            return null;
        }
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                // Parameter types must match exactly. The nearest class that declares the method
                // wins, so a subclass override is chosen over its parent's version.
                Method method = c.getDeclaredMethod(methodName, parameterTypes);
                // Lets private and protected methods be invoked later without an access error.
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // 继续查父类
            }
        }
        LogUtil.error(TAG, "getMethod():not found:" + className + "." + methodName);
        return null;
    }

    /**
     * 调用对象的方法。
     * @return 方法的返回值；method为null或调用失败时返回null。
     */
    public static Object invokeMethod(Object receiver, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            // Exceptions thrown inside the invoked method also land in the catch, so null can mean
            // a failure, a null result or a void method.
            return method.invoke(receiver, args);
        } catch (Exception e) {
            LogUtil.error(TAG, "invokeMethod():" + method.getName() + ":" + e);
            return null;
        }
    }

    /**
     * 调用静态方法。
     * @return 方法的返回值；method为null或调用失败时返回null。
     */
    public static Object invokeStaticMethod(Method method, Object... args) {
        return invokeMethod(null, method, args);
    }
}
