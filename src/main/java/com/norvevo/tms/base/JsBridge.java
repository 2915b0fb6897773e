/*
 * Exposes methods to page script in the WebView through @JavascriptInterface. Most of them do no
 * work themselves: each wraps its argument in an EventMessage with a fixed code (1 to 9, 107 or
 * 108, one per method), posts it on the default EventBus and returns at once. A true result
 * therefore means the request was posted, not that it succeeded. A few methods answer directly
 * from stored values, and setFontZoom and addNetworkErrorMsg act on the spot. shareToWx and
 * callBrowser share one two-second throttle.
 */
package com.norvevo.tms.base;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.norvevo.tms.base.utils.NetworkUtils;
import com.norvevo.tms.base.utils.PrefsUtils;
import com.norvevo.tms.base.utils.WebErrorCodes;
import com.norvevo.tms.shipper.util.FileStorage;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class JsBridge {

    private Context context;
    private WebView webView;

    /**
     * Time of the last call let through by isDuplicateCall, shared by shareToWx and callBrowser;
     * starting at 0 lets the first call pass.
     */
    protected long lastCallTime=0;

    public interface WxChecker {
        boolean isInstalled();
    }


    /**
     * Optional. While it is null, androidIsWxInstalled reports false, yet wxPay, wxLogin and
     * shareToWx still post their events.
     */
    private WxChecker wxChecker;


    public JsBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void setWxChecker(WxChecker wxChecker) {
        this.wxChecker = wxChecker;
    }

    @JavascriptInterface
    public boolean show(String name) {
        EventMessage o = new EventMessage();
        o.setWhat(1);
        o.setData(name);
        EventBus.getDefault().post(o);
        return true;
    }

    @JavascriptInterface
    public void androidOpenNavigation(String data) {
        EventMessage o = new EventMessage();
        o.setWhat(108);
        o.setData(data);
        EventBus.getDefault().post(o);
    }

    @JavascriptInterface
    public String getDeviceId() {
        return PrefsUtils.getDeviceId(context);
    }

    @JavascriptInterface
    public boolean androidIsWxInstalled() {
        if (wxChecker != null) {
            return wxChecker.isInstalled();
        }

        return false;
    }

    @JavascriptInterface
    public boolean wxPay(String msg) {
        // A missing checker counts as installed here; only a checker that reports false makes the
        // call return false without posting.
        if (wxChecker == null || wxChecker.isInstalled()) {
            EventMessage o = new EventMessage();
            o.setData(msg);
            o.setWhat(2);

            EventBus.getDefault().post(o);

            return true;
        }

        return false;
    }

    @JavascriptInterface
    public boolean androidGetGeolocation() {
        EventMessage o = new EventMessage();
        o.setWhat(9);
        EventBus.getDefault().post(o);

        return true;
    }

    @JavascriptInterface
    public boolean scanReq() {
        EventMessage msg = new EventMessage();
        msg.setWhat(6);
        EventBus.getDefault().post(msg);

        return true;
    }

    @JavascriptInterface
    public boolean login(String accountJson) {
        // The account is saved and the event posted before the JSON is parsed, so a string that is
        // not a JSON object throws below after both have already happened.
        FileStorage.saveDriver(accountJson);

        EventMessage o = new EventMessage();
        o.setWhat(4);
        o.setData(accountJson);

        EventBus.getDefault().post(o);
        JsonElement accountId = JsonParser.parseString(accountJson).getAsJsonObject().get("id");
        // With no id field the analytics sign-in is skipped, but the method still returns true.
        if (accountId != null) {
            MobclickAgent.onProfileSignIn(accountId.getAsString());
        }

        return true;
    }

    @JavascriptInterface
    public boolean logout() {
        FileStorage.clearDriver(context);

        EventMessage o = new EventMessage();
        o.setWhat(5);

        EventBus.getDefault().post(o);
        MobclickAgent.onProfileSignOff();

        return true;
    }

    @JavascriptInterface
    public boolean quickPay(String msg) {
        EventMessage o = new EventMessage();
        o.setData(msg);
        o.setWhat(3);

        EventBus.getDefault().post(o);

        return true;
    }

    @JavascriptInterface
    public boolean setFontZoom(int zoomRatio) {
        // The page's number goes to setTextZoom unchanged, with no range check.
        webView.getSettings().setTextZoom(zoomRatio);

        return true;
    }

    @JavascriptInterface
    public boolean wxLogin() {
        if (wxChecker == null || wxChecker.isInstalled()) {
            EventMessage o = new EventMessage();
            o.setWhat(8);
            EventBus.getDefault().post(o);
            return true;
        }

        return false;
    }

    @JavascriptInterface
    public boolean addNetworkErrorMsg(String msg) {
        // Appends on every call, so repeated messages add duplicate entries; TmsBaseActivity
        // treats an exact match to any entry as a lost network.
        WebErrorCodes.errorCodes.add(msg);
        return true;
    }

    @JavascriptInterface
    public String getAppVersion() {
        return NetworkUtils.getVersionName(context);
    }

    @JavascriptInterface
    public boolean shareToWx(String jsonMsg) {
        // A throttled call returns true, the same as a posted one, so the page cannot tell them
        // apart.
        if(isDuplicateCall()){
            return true;
        }

        if (wxChecker == null || wxChecker.isInstalled()) {
            EventMessage o = new EventMessage();
            o.setWhat(7);
            o.setData(jsonMsg);

            EventBus.getDefault().post(o);

            return true;
        }

        return false;
    }

    //防止重复调用,必须间隔2秒
    private boolean isDuplicateCall(){
        // The window is measured from the last call let through. With lastCallTime 1000, a call at
        // 2500 is dropped and leaves it unchanged, so a call at 3000 passes and resets it to 3000.
        if(System.currentTimeMillis()-lastCallTime<2000){
            return true;
        }
        lastCallTime=System.currentTimeMillis();

        return false;
    }

    @JavascriptInterface
    public boolean callBrowser(String url) {
        if(isDuplicateCall()){
            return true;
        }

        EventMessage o = new EventMessage();
        o.setWhat(107);
        o.setData(url);

        EventBus.getDefault().post(o);

        return true;
    }
}
