// Stand-in for the WeChat SDK's SendMessageToWX (com.tencent.mm.sdk.openapi): sending a message to
// a WeChat chat.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        /** Scene: a chat with a friend. */
        public static final int WXSceneSession = 0;
        /** The request type of a message send. */
        static final int TYPE = 1;

        public WXMediaMessage message;
        public int scene;

        public Req() {
        }

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
