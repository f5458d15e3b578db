// Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk.openapi): a request to WeChat.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    /** Names the request, so that a response can be matched to it. */
    public String transaction;

    public abstract int getType();
}
