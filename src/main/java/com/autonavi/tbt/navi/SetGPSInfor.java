/*
 * Hands each non-null location fix to the engine given at construction, longitude first and then
 * latitude; null fixes are dropped.
 */
package com.autonavi.tbt.navi;

import com.amap.api.location.AMapLocation;
import com.autonavi.tbt.TBT;

/**
 * 把定位结果交给导航引擎(TBT)，引擎据此沿路线移动车辆并通过 FrameForTBT 报告导航信息。
 */
public class SetGPSInfor {

	private final TBT tbt;

	public SetGPSInfor(TBT tbt) {
		this.tbt = tbt;
	}

	public void setGPSWork(AMapLocation location) {
		if (location != null) {
			tbt.setGPSInfo(location.getLongitude(), location.getLatitude());
		}
	}
}
