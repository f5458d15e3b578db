/*
 * Publishes to QZone through two asynchronous POST endpoints: sendShuoShuo posts a plain text
 * status and addShare shares a link. Both start from the shared CGI parameter bundle, add their
 * own fields, and pass HttpUtils.requestAsync a TempRequestListener that wraps the caller's
 * listener, so results arrive later through that listener.
 */
package com.tencent.qzone;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.tauth.IUiListener;
import com.tencent.utils.HttpUtils;

/**
 * 发表说说接口
 */
public class Shuoshuo extends BaseApi {
	public Shuoshuo(Context context, QQAuth qqAuth, QQToken token) {
		super(context, qqAuth, token);
	}

	public Shuoshuo(Context context, QQToken token) {
		super(context, token);
	}

	/**
	 * 发表一条说说
	 * 
	 * @param content  发表的文字的内容
	 * @param listener 请求结果回调
	 */
	public void sendShuoShuo(String content, IUiListener listener) {
		Bundle params = composeCGIParams();
		// Unlike the fields in addShare, content is stored as given, so a null content stays null
		// in the bundle instead of becoming an empty string.
		params.putString("con", content);
		TempRequestListener tempRequestListener = new TempRequestListener(this,
				listener);
		HttpUtils.requestAsync(mToken, mContext, "shuoshuo/add_topic", params,
				"POST", tempRequestListener);
	}
	
	/**
	 * 分享一个链接到QZone，为null的参数以空字符串发送
	 * 下面参数说明： 
		title: 分享的标题 
		url: 分享链接 
		comment: 分享理由 
		summary: 分享摘要 
		images: 缩略图 
		playurl: 视频或FLASH播放源
	 */
	public void addShare(String title, String url, String comment, String summary, String images,String playurl, IUiListener listener){
		Bundle params = composeCGIParams();
		params.putString("title", title != null ? title : "");
		params.putString("url", url != null ? url : "");
		params.putString("comment", comment != null?comment: "");
		params.putString("summary", summary!=null?summary: "");
		params.putString("images", images != null?images: "");
		params.putString("playurl", playurl!=null?playurl: "");
		// The share type is fixed, and every addShare call sends the same value.
		params.putString("type", "5");
		TempRequestListener tempRequestListener = new TempRequestListener(this,listener);
		HttpUtils.requestAsync(mToken, mContext, "share/add_share", params,"POST", tempRequestListener);
	}
}
