/*
 * Holds a single WebView for the whole process behind a lazily created singleton. The view is
 * built on a MutableContextWrapper so it can move between activities: init points the wrapper at
 * the current activity, prepare builds the view once, attach moves it into a container, and
 * release takes it out again. prepare enables JavaScript and DOM storage and registers a JsBridge
 * under BRIDGE_NAME. It also turns page events into default EventBus posts: an EventMessage when a
 * page finishes, the error description on a load error, and the title at full progress, while file
 * chooser requests go to the bound ActivityHelper. Navigation methods such as load and goBack need
 * prepare or attach to have run, since webView is null until then.
 */
package com.norvevo.tms.base;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 描述：承载 web 应用的 WebView，全应用共用一个，开屏页预加载，主页面展示
 */
public class WebHelper {

    /**
     * web 应用首页地址
     */
    public static final String HOME_URL = "https://app.freight.example";

    /**
     * 页面通过 window.android 调用 JsBridge
     */
    public static final String BRIDGE_NAME = "android";

    /**
     * web 应用的顶级路由（地址中 #/ 之后的部分），在这些页面按返回键退出应用
     */
    public static final List<String> exitPages = Arrays.asList("home", "login");

    /**
     * Created by the first getInstance call; nothing in this class clears it, so the tests null it
     * by reflection before each run.
     */
    private static WebHelper instance;

    /**
     * Its base context is what init swaps. Because the WebView holds this wrapper rather than an
     * activity, it follows whichever activity currently shows it.
     */
    private final MutableContextWrapper context;
    private WebView webView;
    private JsBridge jsBridge;
    private ActivityHelper activityHelper;
    /**
     * Set by the first finished page and never cleared here, so it stays true across later reloads
     * and errors.
     */
    private boolean loaded = false;

    private WebHelper(Context context) {
        this.context = new MutableContextWrapper(context);
    }

    /**
     * The context passed on later calls is ignored; only the first call's context becomes the
     * wrapper's initial base.
     */
    public static WebHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WebHelper(context);
        }
        return instance;
    }

    /**
     * 当前展示页面的 activity，WebView 的 context 随之切换
     */
    public void init(Activity activity) {
        // Swapping the base also affects a WebView that already exists, since the view keeps the
        // wrapper itself.
        context.setBaseContext(activity);
    }

    public WebHelper prepare() {
        // A second call keeps the existing view, bridge and clients, so prepare and attach can be
        // called repeatedly.
        if (webView != null) {
            return this;
        }
        webView = new WebView(context);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // The bridge is given the application context rather than the swappable wrapper.
        jsBridge = new JsBridge(context.getApplicationContext(), webView);
        webView.addJavascriptInterface(jsBridge, BRIDGE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                loaded = true;
                // Every finished load, reloads included, posts a new EventMessage with what set to
                // 105.
                EventMessage o = new EventMessage();
                o.setWhat(105);
                EventBus.getDefault().post(o);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                // The error is posted as a plain String, the same event type as the title posted
                // at full progress.
                EventBus.getDefault().post(description);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                // Posts only at 100 percent and only when the page has a title.
                if (newProgress == 100 && view.getTitle() != null) {
                    EventBus.getDefault().post(view.getTitle());
                }
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Without a bound helper this returns false, which tells the WebView the callback
                // will not be used and leaves it to its default handling.
                return activityHelper != null && activityHelper.openFileChooser(filePathCallback);
            }
        });
        return this;
    }

    public WebHelper attach(FrameLayout container, FrameLayout.LayoutParams layoutParams) {
        // Builds the view if needed, then detaches it from its previous parent, because addView
        // throws IllegalStateException for a view that still has a parent.
        prepare();
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        container.addView(webView, layoutParams);
        return this;
    }

    public void load() {
        // Throws NullPointerException if neither prepare nor attach has run yet.
        webView.loadUrl(HOME_URL);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    public String getCurrentUrl() {
        return webView.getUrl();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void clearHistory() {
        webView.clearHistory();
    }

    /**
     * True once any page has finished loading; see loaded.
     */
    public boolean isLoaded() {
        return loaded;
    }

    public JsBridge getJsBridge() {
        return jsBridge;
    }

    /**
     * 从容器中移除 WebView，WebView 本身继续保留
     */
    public void release(FrameLayout container) {
        // If the WebView sits in some other container, removeView leaves it there.
        container.removeView(webView);
    }

    /**
     * 页面选择文件经由该 helper 打开
     */
    public void bindHelper(ActivityHelper helper) {
        // Replaces any earlier helper. Passing null makes later chooser requests return false.
        activityHelper = helper;
    }
}
