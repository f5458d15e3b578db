// Stand-in for the Tencent QQ SDK's BaseApi (com.tencent.connect.common): the base of the QQ open
// API calls (the app's com.tencent.qzone.Blog and Shuoshuo).
package com.tencent.connect.common;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class BaseApi {
    protected QQToken mToken;
    protected Context mContext;

    public BaseApi(Context context, QQAuth qqAuth, QQToken token) {
        this(context, token);
    }

    public BaseApi(Context context, QQToken token) {
        mContext = context;
        mToken = token;
    }

    /** The parameters every call carries: the reply format and the app's id. */
    protected Bundle composeCGIParams() {
        Bundle params = new Bundle();
        params.putString("format", "json");
        params.putString("appid", mToken.getAppId());
        return params;
    }

    /** Hands a request's outcome on to the caller's listener. */
    public static class TempRequestListener {
        private final IUiListener listener;

        public TempRequestListener(BaseApi api, IUiListener listener) {
            this.listener = listener;
        }

        public void onComplete(Object response) {
            if (listener != null) {
                listener.onComplete(response);
            }
        }
    }
}
