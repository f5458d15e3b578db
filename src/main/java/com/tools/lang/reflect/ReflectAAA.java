package com.tools.lang.reflect;

/**
 * 描述： 被测反射类ReflectBBB的父类。
 */
public class ReflectAAA {
}
