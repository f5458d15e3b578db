package com.tools.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于数据库表的注解类
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {

	/**
	 * 表名称
	 * 
	 * @return 名称
	 */
	public String name();

	/**
	 * 表别名
	 * 
	 * @return 别名
	 */
	public String as() default "";

	/**
	 * 是否为临时表
	 */
	public boolean temporary() default false;

	/**
	 * 是否为临时表
	 */
	public boolean temp() default false;

}
