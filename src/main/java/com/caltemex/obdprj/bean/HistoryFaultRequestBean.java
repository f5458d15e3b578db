/*
 * Write-only holder for one page of a car's fault codes. The three strings stay null and the two
 * ints stay 0 until set, so a caller sets PageIndex to at least 1.
 */
package com.caltemex.obdprj.bean;

// 历史故障码分页查询请求数据（FunType=GetDTCCode）
public class HistoryFaultRequestBean {

	private String FunType;
	private String ObjectID;
	private String TypeId;// 故障码类型，历史故障为 2
	private int PageIndex;// 页码，从 1 开始
	private int PageSize;// 每页条数

	public void setFunType(String funType) {
		FunType = funType;
	}

	public void setObjectID(String objectID) {
		ObjectID = objectID;
	}

	public void setTypeId(String typeId) {
		TypeId = typeId;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
}
