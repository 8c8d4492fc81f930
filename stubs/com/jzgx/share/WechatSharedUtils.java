// Stand-in for the maker's com.jzgx.share library: sends images and cards through the WeChat OpenSDK.
package com.jzgx.share;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class WechatSharedUtils {

    /** Shares the image to a chat, or to Moments when timeline is true, with a thumbnail of at most thumbSizeKb KB. */
    public static void shareImg2WX(IWXAPI api, Bitmap bitmap, boolean timeline, int thumbSizeKb) {
        if (bitmap == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumbData(bitmap, thumbSizeKb);
        send(api, "img", msg, timeline);
    }

    static void send(IWXAPI api, String type, WXMediaMessage msg, boolean timeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /** A JPEG thumbnail (at most 150 px a side) made smaller until it fits in maxKb. */
    static byte[] thumbData(Bitmap bitmap, int maxKb) {
        float scale = Math.min(1f, 150f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxKb * 1024 && quality > 10);
        return out.toByteArray();
    }
}
