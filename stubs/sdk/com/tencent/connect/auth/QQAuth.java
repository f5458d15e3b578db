// Stand-in for the Tencent QQ SDK's QQAuth (com.tencent.connect.auth): holds the app's QQ token.
// The QQ sign-in service is not rebuilt.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    private final QQToken token;

    private QQAuth(String appId) {
        token = new QQToken(appId);
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
