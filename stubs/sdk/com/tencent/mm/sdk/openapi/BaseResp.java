// Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk.openapi): WeChat's answer to a request.
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        /**
         * The WeChat SDK gives ERR_USER_CANCEL as -2 and ERR_AUTH_DENIED as -4, not these values.
         */
        int ERR_USER_CANCEL = 1;
        int ERR_AUTH_DENIED = 2;
    }
}
