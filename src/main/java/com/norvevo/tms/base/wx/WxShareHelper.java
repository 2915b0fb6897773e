/*
 * Shares a web page to WeChat through the open SDK and tells JsBridge whether WeChat is installed.
 * The constructor creates and registers the IWXAPI and registers a receiver that registers the app
 * again on the SDK's refresh broadcast; the caller must later pass the same activity to
 * unregister. shareWebpage turns a JSON string into ShareInfo, builds a message with a 150×150 PNG
 * thumbnail and sends it to the scene named by its type.
 */
package com.norvevo.tms.base.wx;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.norvevo.tms.base.JsBridge;
import com.norvevo.tms.base.utils.BitmapUtils;
import com.norvevo.tms.shipper.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareHelper implements JsBridge.WxChecker {

    /**
     * The activity passed to getInstance is kept until it finishes; a later activity then gets a
     * new helper.
     */
    private static WxShareHelper instance;

    private IWXAPI api;

    private Activity activity;

    private WxRefreshReceiver receiver = null;

    public WxShareHelper(Activity activity) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(this.activity, null);
        api.registerApp("YOUR_WX_APP_ID");
        receiver = new WxRefreshReceiver();
        activity.registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public static WxShareHelper getInstance(Activity activity) {
        // A new helper, with its own IWXAPI and receiver, replaces the cached one when none exists
        // or the cached activity is finishing.
        if (instance == null || instance.activity.isFinishing()) {
            instance = new WxShareHelper(activity);
        }
        return instance;
    }

    /**
     * Any exception from unregisterReceiver, such as for a receiver never registered on this
     * activity, is ignored.
     */
    public void unregister(Activity activity) {
        try {
            if (receiver != null) {
                activity.unregisterReceiver(receiver);
            }
        } catch (Exception ignored) {
        }
    }

    public boolean shareWebpage(String data) {
        Gson gson = new Gson();
        // The JSON must match the fields of ShareInfo; its url, title, description and type fill
        // the request.
        ShareInfo shareInfo = gson.fromJson(data, ShareInfo.class);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getUrl();
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = shareInfo.getTitle();
        msg.description = shareInfo.getDescription();
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_wxshare);
        // The drawable is scaled to 150×150 for the thumbnail; the original is recycled right away
        // and bitmapToPngBytes recycles the scaled copy after encoding it.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = BitmapUtils.bitmapToPngBytes(thumbBmp, true);
        msg.mediaObject = webpage;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" plus the current time in milliseconds, so requests sent
        // in different milliseconds get different tags.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        String type = shareInfo.getType();
        // 分享场景：session 会话，timeline 朋友圈，favorite 收藏，contact 指定联系人，其余默认会话
        if ("session".equals(type)) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if ("timeline".equals(type)) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if ("favorite".equals(type)) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        } else if ("contact".equals(type)) {
            req.scene = SendMessageToWX.Req.WXSceneSpecifiedContact;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        return api.sendReq(req);
    }

  
    public boolean isWxInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * Lets JsBridge ask whether WeChat is installed through its WxChecker interface.
     */
    @Override
    public boolean isInstalled() {
        return isWxInstalled();
    }

    /**
     * 为每个请求生成一个唯一的字符串标志
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private class WxRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the same app id as the constructor, so this registration matches the one made
            // when the helper was created.
            api.registerApp("YOUR_WX_APP_ID");
        }
    }

}
