/*
 * Parcels a coupon as an int followed by three strings, so the creator must read them back in that
 * order. Any other state inherited from NewsList2Bean does not cross the parcel.
 */
package com.caltemex.obdprj.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CouponListParcelCreator;

/**
 * 优惠券列表的一项（NewsHandler GetNewsData&Type=1 的 PageData）。
 * <br>字段与资讯列表相同，列表与资讯共用适配器，所以继承 NewsList2Bean。
 * <br>串行化只写 NewsID、Title、ImgPath、DateTime，与 CouponListParcelCreator 的读取顺序一致。
 */
public class CouponList2Bean extends NewsList2Bean {

	/** 创建对象，用于反串行化 */
	public static final Parcelable.Creator CREATOR = new CouponListParcelCreator();

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(NewsID);
		out.writeString(Title);
		out.writeString(ImgPath);
		out.writeString(DateTime);
	}
}
