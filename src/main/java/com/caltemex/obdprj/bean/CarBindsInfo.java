/*
 * Plain holder of three ids, each 0 until set. Brand and series ids can be read back; the model id
 * has only a setter.
 */
package com.caltemex.obdprj.bean;

/**
 * 车辆绑定过程中选中的品牌、车系、车型（由 CarBindsInfoHolder 共享）。
 */
public class CarBindsInfo {
	private int brandId; // 品牌Id
	private int carsId; // 车系Id
	private int carsTypeId; // 车型Id

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public int getCarsId() {
		return carsId;
	}

	public void setCarsId(int carsId) {
		this.carsId = carsId;
	}

	public void setCarsTypeId(int carsTypeId) {
		this.carsTypeId = carsTypeId;
	}
}
