// Stand-in for the WeChat SDK's WXMediaMessage (com.tencent.mm.sdk.openapi): a message carrying a
// web page.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
    public final WXWebpageObject mediaObject;
    public String title;
    public String description;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
