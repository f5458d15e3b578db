// Stand-in for the Tencent QQ SDK's HttpUtils (com.tencent.utils): sends QQ open API requests. The
// QQ service is not rebuilt: a request is answered as complete, with its parameters as the response.
package com.tencent.utils;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;

public class HttpUtils {
    public static void requestAsync(QQToken token, Context context, String graphPath, Bundle params,
            String httpMethod, BaseApi.TempRequestListener listener) {
        // This runs the listener at once on the caller's thread, while the SDK answers later from
        // a background request.
        listener.onComplete(params);
    }
}
