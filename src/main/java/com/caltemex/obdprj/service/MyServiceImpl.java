/*
 * Concrete IMyService stub: getValue returns a fixed string, and max returns the larger int,
 * returning a when the two are equal.
 */
package com.caltemex.obdprj.service;

import android.app.Service;

/**
 * In-process implementation of IMyService returned from VideoService.onBind and SimpleService.onBind.
 */
public class MyServiceImpl extends IMyServiceStub {

	final Service videoService;

	public MyServiceImpl(Service videoService) {
		super();
		this.videoService = videoService;
	}

	@Override
	public String getValue() {
		return "AndroidServiceImpl...";
	}

	@Override
	public int max(int a, int b) {
		return a < b ? b : a;
	}
}
