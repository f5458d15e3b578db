package com.tools.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库字段的注解类，用于引出该注解的字段将是以下描述的数据库的字段。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

	/**
	 * 数组库字段名称
	 * 
	 * @return 名称
	 */
	String name() default "";

	/**
	 * Defaults to 0 for every field that does not set it, so several columns may share the same
	 * index.
	 */
	int index() default 0;

	/**
	 * 是否为该表的键
	 * 
	 * @return 是返回true
	 */
	boolean key() default false;

	/**
	 * 是否自动增长字段
	 * 
	 * @return 是返回true
	 */
	boolean auto() default false;

	/**
	 * 约束
	 */

	/**
	 * 不允许为空
	 * 
	 * @return 是返回 true
	 */
	boolean notNull() default false;

	/**
	 * 不区分大小写
	 * 
	 * @return 是返回 true
	 */
	boolean nocase() default false;

	/**
	 * 总是以大写方式存储
	 * 
	 * @return 是返回 true
	 */
	boolean upper() default false;

	/**
	 * 总是以小写方式存储
	 * 
	 * @return 是返回 true
	 */
	boolean lower() default false;

	/**
	 * 是否不允许重复
	 * 
	 * @return 是返回 true
	 */
	boolean no() default false;

}
