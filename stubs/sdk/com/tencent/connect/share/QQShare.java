// Stand-in for the Tencent QQ SDK's QQShare (com.tencent.connect.share). The QQ share service is
// not rebuilt: shareToQQ keeps what it was handed (readable through getLastShare) and answers the
// listener as complete, with those share parameters as the response.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class QQShare {
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_KEY_TYPE = "type";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
    public static final String SHARE_TO_QQ_EXT_INT = "extInt";

    private static Bundle lastShare;

    public QQShare(Context context, QQToken token) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShare = new Bundle(params);
        if (listener != null) {
            listener.onComplete(lastShare);
        }
    }

    /** The parameters of the last share handed to QQ, or null. */
    public static Bundle getLastShare() {
        return lastShare;
    }
}
