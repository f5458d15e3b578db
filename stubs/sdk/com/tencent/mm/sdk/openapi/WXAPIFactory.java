// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi). The WeChat share service
// is not rebuilt: the link it makes accepts the app id and keeps each request it is handed
// (readable through getLastReq); nothing answers.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    private static BaseReq lastReq;

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastReq = req;
                return true;
            }
        };
    }

    /** The last request handed to WeChat, or null. */
    public static BaseReq getLastReq() {
        return lastReq;
    }
}
