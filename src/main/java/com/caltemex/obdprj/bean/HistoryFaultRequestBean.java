package com.caltemex.obdprj.bean;

// 历史故障码分页查询请求数据（FunType=GetDTCCode）
public class HistoryFaultRequestBean {

	private String FunType;
	private String ObjectID;
	private String TypeId;// 故障码类型，历史故障为 2
	private int PageIndex;// 页码，从 1 开始
	private int PageSize;// 每页条数

	public String getFunType() {
		return FunType;
	}

	public void setFunType(String funType) {
		FunType = funType;
	}

	public String getObjectID() {
		return ObjectID;
	}

	public void setObjectID(String objectID) {
		ObjectID = objectID;
	}

	public String getTypeId() {
		return TypeId;
	}

	public void setTypeId(String typeId) {
		TypeId = typeId;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
}
