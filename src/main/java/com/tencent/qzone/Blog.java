/*
 * Posts a blog entry to QZone: sendBlog builds the shared CGI parameter bundle, adds the title and
 * content, and sends an asynchronous POST whose result reaches the caller's listener through a
 * TempRequestListener wrapper.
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
 * 发表日志接口
 */
public class Blog extends BaseApi {
	public Blog(Context context, QQAuth qqAuth, QQToken token) {
		super(context, qqAuth, token);
	}

	public Blog(Context context, QQToken token) {
		super(context, token);
	}

	/**
	 * 发表一条日志
	 * @param title 日志标题，为null时发送空字符串
	 * @param content 日志内容，为null时发送空字符串
	 * @param listener 请求结果回调
	 */
	public void sendBlog(String title,String content, IUiListener listener) {
		Bundle params = composeCGIParams();
		params.putString("title", title != null? title : "");
		params.putString("content", content != null? content : "");
		TempRequestListener tempRequestListener = new TempRequestListener(this, listener);
		// This returns at once, and the outcome arrives later on the wrapped listener, so the post
		// is not finished when sendBlog returns.
		HttpUtils.requestAsync(mToken, mContext, "blog/add_one_blog", params, "POST", tempRequestListener);
	}

}
