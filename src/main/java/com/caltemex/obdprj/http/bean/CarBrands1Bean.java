package com.caltemex.obdprj.http.bean;

/**
 * 车辆品牌查询：type=GetBrand，BrandID 为 0 时取全部品牌。
 */
public class CarBrands1Bean {
	String type; // 功能名称 GetBrand
	/**
	 * A string, so the 0 that asks for all brands is passed as text.
	 */
	String BrandID; // 品牌Id

	public void setType(String type) {
		this.type = type;
	}

	public void setBrandID(String brandID) {
		BrandID = brandID;
	}
}
