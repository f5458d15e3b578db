// Stand-in for the Tencent QQ SDK's QQToken (com.tencent.connect.auth): the app's QQ credentials
// (only its app id: the stand-in signs nobody in).
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
