/*
 * Hosts the app's web content: a shared WebHelper attaches its web view into contentFrame, while a
 * loading image and an error layout cover it until the page loads or the network returns. EventBus
 * messages from the web side drive native actions: code 1 opens ImageViewActivity with an image
 * url, 105 hides the loading image, and 7 shares a web page to WeChat, or shows CustomAlertDialog
 * when WeChat is absent. The back key exits on pages listed in WebHelper.exitPages and otherwise
 * steps back through web history. A device id is requested once and kept in PrefsUtils.
 */
package com.norvevo.tms.shipper.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvevo.tms.base.ActivityResultHelper;
import com.norvevo.tms.base.EventMessage;
import com.norvevo.tms.base.TmsBaseActivity;
import com.norvevo.tms.base.WebHelper;
import com.norvevo.tms.base.utils.NetworkUtils;
import com.norvevo.tms.base.utils.OaidListener;
import com.norvevo.tms.base.utils.PrefsUtils;
import com.norvevo.tms.base.wx.WxShareHelper;
import com.norvevo.tms.shipper.R;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * web页面
 */
public class MainActivity extends TmsBaseActivity {
    /**
     * Set in initViews. It is used for sharing and as the JS bridge's WeChat checker, and it is
     * unregistered in onDestroy.
     */
    private WxShareHelper wxHelper = null;

    WebHelper webHelper;
    FrameLayout contentFrame;
    EditText urlInput;
    ImageView loadingView;
    private RelativeLayout errorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the intent only brought an existing task to the front, this new instance closes at
        // once and skips all later setup, so onDestroy depends on its null checks for wxHelper and
        // webHelper.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        // Order matters. initViews binds the views and initialises webHelper, and
        // initListeners, showLoading and initWebView all use them.
        initViews();
        initListeners();
        showLoading();

        initWebView();

        // The device id is requested only when none is stored yet. saveDeviceId stores whatever
        // the listener reports.
        if (!PrefsUtils.hasDeviceId(getApplicationContext())) {
            requestDeviceId();
        }
        // This logs whatever id is stored at this moment.
        Log.e("设备唯一id=", PrefsUtils.getDeviceId(getApplicationContext()));
    }

    protected void requestDeviceId() {
        // saveDeviceId is passed as the callback and receives a support flag and the reported id.
        new OaidListener(this::saveDeviceId).requestIds(this);
    }

    /**
     * ids holds the id reported by OaidListener. When isSupport is false, an id from NetworkUtils is
     * stored instead.
     */
    private void saveDeviceId(boolean isSupport, String ids) {
        String uuid = ids;
        if (!isSupport) {
            uuid = NetworkUtils.getDeviceId(getApplicationContext());
        }

        PrefsUtils.setDeviceId(getApplicationContext(), uuid);
    }

    private void initViews() {

        errorLayout = findViewById(R.id.lyt_error);
        loadingView = findViewById(R.id.iv_loading);
        contentFrame = findViewById(R.id.frm_lyt);
        urlInput = findViewById(R.id.tv_url);
        // Both helpers come from getInstance, and SplashActivity also calls WebHelper.getInstance.
        // init(this) then binds the helper to this activity.
        webHelper = WebHelper.getInstance(getApplicationContext());
        webHelper.init(this);
        wxHelper = WxShareHelper.getInstance(this);
    }

    private void initListeners() {
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap only shows a toast; otherwise the current page is
                // reloaded.
                if (!NetworkUtils.isNetworkConnected(MainActivity.this)) {
                    Toast.makeText(MainActivity.this, "网络已断开，请连接网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                webHelper.reload();

            }
        });

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text in urlInput, which initWebView prefills with HOME_URL, is loaded after
                // the lyt panel is hidden.
                String url = urlInput.getText().toString();
                findViewById(R.id.lyt).setVisibility(View.GONE);
                webHelper.loadUrl(url);
            }
        });
    }

    /**
     * The loading image is skipped when webHelper already reports the page as loaded.
     */
    private void showLoading() {
        if (webHelper.isLoaded()) {
            return;
        }

        loadingView.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(R.drawable.loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(loadingView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the app as launched, so on the next start SplashActivity goes straight here
        // instead of showing the guide pages.
        PrefsUtils.setLaunched(getApplicationContext(), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxHelper != null) {
            wxHelper.unregister(this);
        }
        if (webHelper != null) {
            // release is given contentFrame, the same container that initWebView passed to attach.
            webHelper.release(contentFrame);
        }
    }

    private void initWebView() {
        urlInput.setText(WebHelper.HOME_URL);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // helper is not declared in this class, so it is inherited from TmsBaseActivity;
        // onActivityResult forwards results to it.
        helper = new ActivityResultHelper(this);
        webHelper.attach(contentFrame, layoutParams)
                .bindHelper(helper);
        // The JS bridge receives wxHelper as its WeChat checker.
        webHelper.getJsBridge().setWxChecker(wxHelper);
    }

    private void showShareDialog() {
        // Shown when WeChat is not installed. The null confirm listener makes the button only
        // dismiss the dialog, and taps outside it do not close it.
        new CustomAlertDialog(MainActivity.this)
                .build()
                .setOnConfirmClickListener(null)
                .setCancelableOnTouchOutside(false)
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //表示按返回键 时的操作
            // A null current url returns false, which reports the key as unhandled.
            String url = webHelper.getCurrentUrl();
            if (url == null) {
                return false;
            }
            // For a url ending in "#/home", getFragment gives "/home", which is trimmed to "home"
            // before the exitPages lookup.
            Uri uri = Uri.parse(url);
            String requestPath = uri.getFragment();
            if (!TextUtils.isEmpty(requestPath) && requestPath.startsWith("/")) {
                requestPath = requestPath.substring(1);
            }
            // On an exit page the history is cleared and the activity finishes instead of going
            // back.
            if (WebHelper.exitPages.contains(requestPath)) {
                webHelper.clearHistory();
                finish();
                return true;
            }
            if (webHelper.canGoBack()) {
                webHelper.goBack();
                return true;
            }
            // With no web history left, the default back handling applies.
            return super.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (helper == null) {
            return;
        }
        helper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNetworkLost() {
        // When the error layout is already visible, a repeated loss callback changes nothing;
        // otherwise the loading image gives way to the error layout.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNetworkRestored() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            // performClick runs the error layout's listener, which reloads when connected, and
            // only then is the layout hidden.
            errorLayout.performClick();
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jsNativeCallBack(EventMessage event) {
        // Delivered on the main thread. Code 7 breaks out of the switch to reach the share call
        // below, and every other case returns.
        switch (event.getWhat()) {
            case 7:
                break;
            case 1:
                try {
                    Intent intent = new Intent(getApplicationContext(), ImageViewActivity.class);
                    // String.valueOf turns the payload into text, so a null payload becomes the
                    // string "null".
                    intent.putExtra("url", String.valueOf(event.getData()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, "预览图片失败");
                }
                return;
            case 105:
                hideLoading();
                return;
            default:
                return;
        }

        // Since this subscriber already runs on the main thread, runOnUiThread executes the share
        // at once.
        runOnUiThread(() -> shareToWeChat(event));
    }

    private void shareToWeChat(EventMessage event) {
        if (wxHelper == null) {
            return;
        }

        if (!wxHelper.isWxInstalled()) {
            showShareDialog();
            return;
        }

        // The event data, as a string, is passed as the page to share.
        this.wxHelper.shareWebpage(String.valueOf(event.getData()));
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
