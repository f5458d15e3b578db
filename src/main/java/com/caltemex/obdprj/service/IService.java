/*
 * Single-method contract that a bound client calls through the binder returned from onBind.
 */
package com.caltemex.obdprj.service;

/**
 * 推送服务绑定接口（PushService.onBind 返回其实现）。
 */
public interface IService {

	void push();
}
