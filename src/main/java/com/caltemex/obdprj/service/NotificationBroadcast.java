/*
 * Receives the broadcast that VideoService registers and updates its status-bar notification
 * according to the index extra. INDEX_STATUSBAR shows the notification through VideoServiceHelper
 * or cancels VideoService's notification by its id. INDEX_CHANGE_ICON switches the shared static
 * icon between the playing and paused drawables, then reposts the notification when the stored
 * video settings ask for a durable status bar.
 */
package com.caltemex.obdprj.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;

import unnamed.LogUtil;
import unnamed.VideoServiceHelper;
import unnamed.VideoSettingDao;

public class NotificationBroadcast extends BroadcastReceiver {

	final VideoService videoService;
	public NotificationBroadcast(VideoService videoService){
		super();
		this.videoService = videoService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		LogUtil.info(VideoService.TAG, "NotificationBroadcast onReceive----");

		// A missing index defaults to 0, which matches neither branch, so the broadcast is
		// ignored.
		int index = intent.getIntExtra("index", 0);
		LogUtil.info(VideoService.TAG, "index----" + index);
		if(index==VideoService.INDEX_STATUSBAR){
			boolean isStatusBar = intent.getBooleanExtra("isStatusBar", true);
			LogUtil.info(VideoService.TAG, "isStatusBar--->" + isStatusBar);
			if(isStatusBar){
				VideoServiceHelper.startNotification2(context);
			}else{
				videoService.notification.cancel(videoService.notifID);
			}
		}
		if(index==VideoService.INDEX_CHANGE_ICON)
		{
			boolean isRecored = intent.getBooleanExtra("record", false);
			if(isRecored){
				VideoService.icon = R.drawable.record_playing;
			}else{
				VideoService.icon = R.drawable.record_pause;
			}
			VideoSetInfo info = VideoSettingDao.getVideoSetInfo();
			LogUtil.info(VideoService.TAG, "info--->" + info);
			if(info!=null)
			{
				if(info.isDurableStatusBar()){
					LogUtil.info(VideoService.TAG, "info.isDurableStatusBar()--->" + info.isDurableStatusBar());
					VideoServiceHelper.startNotification2(context);
				}
			}
		}
	}
}
