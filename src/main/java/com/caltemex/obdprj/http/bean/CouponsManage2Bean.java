/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.caltemex.obdprj.http.bean;

public class CouponsManage2Bean {

}
