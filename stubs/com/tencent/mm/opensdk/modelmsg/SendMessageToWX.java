// Stand-in for the WeChat Open SDK (WeChat is a host app, not rebuilt): a message sent to WeChat.
package com.tencent.mm.opensdk.modelmsg;

public class SendMessageToWX {

    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;
        public static final int WXSceneFavorite = 2;
        public static final int WXSceneSpecifiedContact = 3;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
