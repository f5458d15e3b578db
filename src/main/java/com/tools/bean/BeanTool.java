/*
 * Builds a URL query string from an object's own fields by reflection, encoding both names and
 * values with the given charset.
 */
package com.tools.bean;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;

import unnamed.LogUtil;

/**
 * Bean 工具：把 bean 的字段转成 URL 查询参数。
 */
public class BeanTool {
	private static final String TAG = BeanTool.class.getSimpleName();

	/**
	 * 字段值的处理方式：NONE 原样，TRIM 去掉首尾空白。
	 */
	public enum Mode {
		NONE, TRIM
	}

	public static String toURLEncoder(Object bean, String charset) {
		return toURLEncoder(bean, charset, Mode.NONE);
	}

	/**
	 * 把 bean 的字段按声明顺序转成 name=value，值用 charset 做 URL 编码，以 &amp; 连接，
	 * 例如 "Type=login&amp;LoginName=abc"。值为 null 的字段不输出，静态字段不输出。
	 *
	 * @return 查询参数串，bean 为 null 时为 ""
	 */
	public static String toURLEncoder(Object bean, String charset, Mode mode) {
		StringBuilder sb = new StringBuilder();
		if (bean == null) {
			return "";
		}
		try {
			// getDeclaredFields returns only this class's fields, so fields inherited from a
			// superclass are not sent.
			for (Field field : bean.getClass().getDeclaredFields()) {
				// Synthetic fields, such as an inner class's link to its outer instance, are not
				// declared in source and are not parameters.
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				field.setAccessible(true);
				Object value = field.get(bean);
				if (value == null) {
					continue;
				}
				String text = String.valueOf(value);
				if (mode == Mode.TRIM) {
					// With TRIM, a value of "  abc " becomes "abc"; a value made only of spaces
					// still gives "name=".
					text = text.trim();
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(field.getName(), charset));
				sb.append('=');
				sb.append(URLEncoder.encode(text, charset));
			}
		} catch (IllegalAccessException e) {
			LogUtil.printException(e);
		} catch (UnsupportedEncodingException e) {
			LogUtil.printException(e);
		}
		return sb.toString();
	}
}
