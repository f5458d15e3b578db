/*
 * Requests a car's status by launching a CarStatesHttpTask with this object, the stored context
 * and the car ID; destoryTask cancels absTaskHttp only when that field has been set.
 */
package com.caltemex.obdprj.task;

import android.content.Context;

import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.bean.CarStatusScanResponseBean;

import unnamed.CarStatesHttpTask;
import unnamed.LogUtil;

public class CarStatesTask {
	public String TAG = CarStatesTask.class.getSimpleName();

	AbsTaskHttp absTaskHttp = null;
	CarStatusScanResponseBean carBean = null;
	private Context context;

	/**
	 * Returns a new instance on every call rather than a shared one.
	 */
	public static CarStatesTask getInstance(Context context) {
		return new CarStatesTask(context);
	}

	public CarStatesTask(Context context) {
		this.context = context;
	}

	public void requestCarStatus(int carID) {
		LogUtil.debug(TAG, "requestCarStatus:carID:" + carID);
		if("".equals(carID)){
			return;
		}

		new CarStatesHttpTask(this, context, carID).execute(new String[] {""});
	}

	public void destoryTask() {
		if (absTaskHttp != null) {
			absTaskHttp.cancel(true);
		}
	}

}
