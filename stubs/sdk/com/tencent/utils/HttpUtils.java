// Stand-in for the Tencent QQ SDK's HttpUtils (com.tencent.utils): sends QQ open API requests. The
// QQ service is not rebuilt: a request is kept (readable through getLastRequest, with its path in
// "graphPath" and method in "httpMethod") and answered as complete, with its parameters as the
// response.
package com.tencent.utils;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;

public class HttpUtils {
    private static Bundle lastRequest;

    public static void requestAsync(QQToken token, Context context, String graphPath, Bundle params,
            String httpMethod, BaseApi.TempRequestListener listener) {
        Bundle request = new Bundle(params);
        request.putString("graphPath", graphPath);
        request.putString("httpMethod", httpMethod);
        lastRequest = request;
        listener.onComplete(params);
    }

    /** The last request handed to QQ, or null. */
    public static Bundle getLastRequest() {
        return lastRequest;
    }
}
