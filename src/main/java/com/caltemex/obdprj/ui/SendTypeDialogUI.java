/*
 * Share dialog offering QQ, WeChat and SMS buttons for a location that launch() passes in as the
 * LatLonPoint extra. initMember reads that point, registers the WeChat API, creates the QQ auth
 * and share objects and builds a SendTypeShareTask. Each of the four buttons gets its own
 * SendTypeClickListener. The static helpers work on a given dialog instance and read its private
 * API handles, so initMember must have run before the WeChat or QQ helper is called.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import com.amap.api.search.core.LatLonPoint;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tools.app.AbsUI;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;

import unnamed.LogUtil;
import unnamed.SendTypeClickListener;
import unnamed.SendTypeQqListener;
import unnamed.SendTypeShareTask;

public class SendTypeDialogUI extends AbsUI {
	
	public final static String TAG = SendTypeDialogUI.class.getSimpleName();
	
	private IWXAPI wxApi;
	private QQAuth qqAuth;
	/**
	 * Stays null when the launching intent has no parcelable under the extra key.
	 */
	private LatLonPoint addressPoint;
	
	public AbsTaskHttpWait shareTask;
	
	protected Button qqButton, wcButton, smsButton;
	private Button cancelButton = null;
	
	private QQShare qqShare = null;
	
	/**
	 * Sent as the QQ extra flag. shareFlag and shareType are private and keep these initial values
	 * within this class.
	 */
	private int shareFlag = 0;
	private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
	
	// ***** Activity Creation *****
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_send_style);
		super.onCreate(savedInstanceState);
	}
	// ***** Control Initialization *****
	@Override
	protected void initControl() {
		qqButton    = (Button) ui.findViewById(R.id.btn_qq_send);
		wcButton    = (Button) ui.findViewById(R.id.btn_wc_send);
		smsButton   = (Button) ui.findViewById(R.id.btn_sms_send);
		cancelButton= (Button) ui.findViewById(R.id.btn_send_cancel);
	}
	// ***** Control Events Initialization *****
	@Override
	protected void initControlEvent() {
		qqButton    .setOnClickListener(new SendTypeClickListener(this));
		wcButton    .setOnClickListener(new SendTypeClickListener(this));
		smsButton   .setOnClickListener(new SendTypeClickListener(this));
		cancelButton.setOnClickListener(new SendTypeClickListener(this));
	}
	// ***** Member Initialization *****
	@Override
	protected void initMember() {
		Intent i = getIntent();
		// Each step of the chain is checked, so a missing intent, missing extras or missing point
		// leaves addressPoint null instead of throwing.
		if(i!=null && i.getExtras()!=null && i.getExtras().getParcelable("extra")!=null){
			addressPoint = (LatLonPoint) i.getExtras().getParcelable("extra");
			if(addressPoint != null){
				LogUtil.error(TAG, " get addressPoint " + addressPoint.toString());
			}
		}
		wxApi = WXAPIFactory.createWXAPI(ui, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		
		qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", ui);
		
		qqShare = new QQShare(ui, qqAuth.getQQToken());
		shareTask = new SendTypeShareTask(this, ui);
	}
	
	public static void shareWebpageToWx(SendTypeDialogUI sendDialog, String webUrl) {
		// 初始化WX对象
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = webUrl;
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = "位置信息";
		msg.description = "车生活导航位置";
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id joins a fixed prefix with the current time in milliseconds, so
		// requests made in different milliseconds get different ids.
		req.transaction = (String)("webpage" + System.currentTimeMillis());
		req.message = msg;
		// WXSceneSession sends the page to a chat session rather than to the timeline.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		sendDialog.wxApi.sendReq(req);
	}
	
	public static void shareWebpageToQQ(SendTypeDialogUI sendDialog, String webUrl) {
        // The target URL comes from webUrl and the type and extra flag from the dialog's fields;
        // the title, summary, image and app name are fixed.
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, sendDialog.shareType);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "title");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, webUrl);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "测试");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "车生活");
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, sendDialog.shareFlag);
        
        sendDialog.qqShare.shareToQQ(sendDialog.ui, params, new SendTypeQqListener(sendDialog));
	}
	
	// Launch *****
	public static void launch(Context c, LatLonPoint latLonPoint) {
		// Does nothing when either argument is null, so the dialog is never started without a
		// location.
		if(c!=null && latLonPoint!=null){
			Intent intent = new Intent();
			intent.setClass(c, SendTypeDialogUI.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("extra", latLonPoint);
			c.startActivity(intent);
		}
	}
	
	public static void sendSms(SendTypeDialogUI sendDialog, String addr) {
		// An smsto: URI with no recipient opens the messaging app with sms_body prefilled and lets
		// the user choose the recipient. startActivity throws ActivityNotFoundException when no
		// app handles it.
		Uri uri = Uri.parse("smsto:");
		Intent i = new Intent(Intent.ACTION_SENDTO, uri);
		i.putExtra("sms_body", addr);
		sendDialog.startActivity(i);
	}
	
}
