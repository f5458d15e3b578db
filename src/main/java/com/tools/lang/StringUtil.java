/*
 * Loose conversions from any object to text, an int or a boolean, plus checks for empty strings
 * and web addresses; each method returns a default instead of throwing.
 */
package com.tools.lang;

/**
 * 字符串工具：对象转换为字符串、整数、布尔值，以及空串和网址的判断。
 */
public class StringUtil {

    private static final String TAG = StringUtil.class.getSimpleName();

    /**
     * null和长度为0的字符串为空。
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    /**
     * 以http://或https://开头（不分大小写）的是完整的网址。
     */
    public static boolean isHttpUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * @return 对象的文本，null时返回null。
     */
    public static String Object2String(Object obj) {
        return obj == null ? null : obj.toString();
    }

    /**
     * 数字取其整数值，其他对象按文本解析（如数据库读出的"12"）；null或不是整数时返回0。
     */
    public static int Object2Integer(Object obj) {
        if (obj == null) {
            return 0;
        }
        if (obj instanceof Number) {
            // Fractions are cut, not rounded, so 3.9 gives 3.
            return ((Number) obj).intValue();
        }
        try {
            // Text such as "12.5" or "abc" is not an integer and gives 0.
            return Integer.parseInt(obj.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Boolean取其值；数字非0为true；文本"true"（不分大小写）或非0整数为true；其他（含null）为false。
     */
    public static boolean Object2Boolean(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Boolean) {
            return ((Boolean) obj).booleanValue();
        }
        if (obj instanceof Number) {
            // The int value is tested, so 0.5 gives false.
            return ((Number) obj).intValue() != 0;
        }
        String text = obj.toString().trim();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        // Other text counts as true only when it is a non-zero integer: " 2 " gives true and "yes"
        // gives false.
        return Object2Integer(text) != 0;
    }
}
