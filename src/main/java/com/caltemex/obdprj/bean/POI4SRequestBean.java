/*
 * Carries a search request as seven strings, keyword, function type, page index and size, brand
 * id, province and city, through accessors that store values unchecked.
 */
package com.caltemex.obdprj.bean;

/**
 * POI查询4S店时用户信息封装类
 */
public class POI4SRequestBean
{
	private String KeyWorld;
	private String FunType;
	/**
	 * Page index and size are strings, not ints, so callers format the numbers themselves. Nothing
	 * here checks that they parse or are positive.
	 */
	private String PageIndex;
	private String PageSize;
	private String BrandID;
	private String ProvinceName;
	private String CityName;

	public String getKeyWorld()
	{
		return KeyWorld;
	}

	public void setKeyWorld(String keyWorld)
	{
		this.KeyWorld = keyWorld;
	}

	public String getFunType()
	{
		return FunType;
	}

	public void setFunType(String funType)
	{
		this.FunType = funType;
	}

	public String getPageIndex()
	{
		return PageIndex;
	}

	public void setPageIndex(String pageIndex)
	{
		this.PageIndex = pageIndex;
	}

	public String getPageSize()
	{
		return PageSize;
	}

	public void setPageSize(String pageSize)
	{
		this.PageSize = pageSize;
	}

	public String getBrandID()
	{
		return BrandID;
	}

	public void setBrandID(String brandID)
	{
		this.BrandID = brandID;
	}

	public String getProvinceName()
	{
		return ProvinceName;
	}

	public void setProvinceName(String provinceName)
	{
		this.ProvinceName = provinceName;
	}

	public String getCityName()
	{
		return CityName;
	}

	public void setCityName(String cityName)
	{
		this.CityName = cityName;
	}

}
