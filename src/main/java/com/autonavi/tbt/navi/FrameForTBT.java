package com.autonavi.tbt.navi;

import android.os.Handler;
import android.os.SystemClock;

import com.autonavi.tbt.DGNaviInfo;
import com.autonavi.tbt.TBT;
import com.caltemex.obdprj.ui.NavigationFUI;

import unnamed.LogUtil;

/**
 * 导航引擎(TBT)与导航界面之间的桥梁：引擎的回调在这里转成 NavigationFUI 的 handler 消息
 * (见 NavigationHandler)，路径请求的结果交给 ReqRouteListener，没有时交给导航界面。
 */
public class FrameForTBT {
	/**
	 * Tag for route-result log lines.
	 */
	private static final String TAG = FrameForTBT.class.getSimpleName();

	/** 语音播报每个字约用的时间(毫秒) */
	private static final long MILLIS_PER_CHAR = 250;

	/** 路径请求状态回调 */
	public interface ReqRouteListener {
		void onRouteStatusListener(int status);
	}

	/**
	 * Null until setNaviFui is called; while it is null, every engine callback that would post a
	 * message is dropped.
	 */
	private NavigationFUI naviFui;
	private ReqRouteListener routeListener;
	/** 0 空闲, 1 正在播报 */
	private int playState = 0;
	/** 上一条播报预计结束的时间 */
	private long speakingUntil = 0;

	/** The frame serves this engine, which calls it back; it keeps no reference to it. */
	public FrameForTBT(TBT tbt) {
	}

	public void setNaviFui(NavigationFUI fui) {
		naviFui = fui;
	}

	public void setOnRouteListener(ReqRouteListener listener) {
		routeListener = listener;
	}

	/** Whether the prompt last handed on came while the one before it was still being spoken. */
	public int getPlayState() {
		return playState;
	}

	/** 车辆位置变化 */
	public void carLocationChange(double lon, double lat) {
		send(65792, "");
	}

	/** 导航信息更新：先交给界面，再通知它刷新 */
	public void updateNaviInfo(DGNaviInfo info) {
		// The field is read once so the check and the use see the same screen object.
		NavigationFUI fui = naviFui;
		if (fui != null) {
			// The info is stored before the refresh message is posted, so the handler reads the
			// new value. With no screen, the info is dropped.
			fui.naviInfo = info;
			send(65793, "");
		}
	}

	/** 语音播报 */
	public synchronized void playNaviSound(String text) {
		long now = SystemClock.uptimeMillis();
		// A prompt that arrives before the estimated end of the last one is marked 1 and does not
		// extend that estimate. For example, 8 characters at 250 ms give a 2000 ms window.
		playState = now < speakingUntil ? 1 : 0;
		if (playState == 0) {
			speakingUntil = now + text.length() * MILLIS_PER_CHAR;
		}
		// The text is posted in both states.
		send(65808, text);
	}

	/** 到达途经点或目的地(0) */
	public void arriveWay(int index) {
		send(65809, String.valueOf(index));
	}

	/** 路径请求结果，1 为成功 */
	public void requestRouteState(int status) {
		LogUtil.error(TAG, "requestRouteState " + status);
		ReqRouteListener listener = routeListener;
		// Route results go to the listener when one is set, and the screen then gets no message
		// for them.
		if (listener != null) {
			listener.onRouteStatusListener(status);
		} else {
			send(69905, String.valueOf(status));
		}
	}

	/** 偏离路线，请求重算 */
	public void offRoute() {
		send(69912, "");
	}

	/**
	 * Drops the message silently when there is no screen or the screen has no handler.
	 */
	private void send(int what, String obj) {
		NavigationFUI fui = naviFui;
		Handler handler = fui == null ? null : NavigationFUI.getHandler(fui);
		if (handler != null) {
			handler.obtainMessage(what, obj).sendToTarget();
		}
	}
}
