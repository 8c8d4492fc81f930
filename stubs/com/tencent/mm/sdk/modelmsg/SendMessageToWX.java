// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served; the served opensdk has other packages): plain, a share request to a chat or to the timeline.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;
        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
