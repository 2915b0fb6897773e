/*
 * Shows a titled page in a WebView. The "title" extra fills the title bar and, when it equals one
 * of two fixed agreement titles, the matching policy page is loaded. The back label calls
 * onBackPressed. initWebSettings configures the view and then installs its client through
 * initWebViewClient.
 */
package com.norvevo.tms.shipper.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvevo.tms.shipper.R;

/**
 * 协议web
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        WebView webView = findViewById(R.id.web_view);
        TextView backView = findViewById(R.id.tv_back);
        TextView titleView = findViewById(R.id.tv_title);

        initWebSettings(webView);

        Bundle extras = getIntent().getExtras();
        // With no extras, the title stays as the layout sets it and nothing is loaded; a title
        // matching neither text also leaves the view empty.
        if (extras != null) {
            String title = extras.getString("title");
            titleView.setText(title);
            if(title.equals("示例科技用户协议")){
                webView.loadUrl("https://www.freight.example/policy/protocol.html");
            }
            if(title.equals("示例科技隐私政策")){
                webView.loadUrl("https://www.freight.example/policy/secret.html");
            }
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    private void initWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Long.MAX_VALUE puts no size cap on the app cache through this setting.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Fixes page text at 100 percent.
        webSettings.setTextZoom(100);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Appends ":Android" to the WebView's default user agent, so the string ends in
        // "...:Android".
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ":Android");
        // KitKat and later render the view on a hardware layer, and older releases on a software
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Third-party cookies are accepted for this view only on Lollipop and later, where the
        // CookieManager call is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        initWebViewClient(webView);
    }

    private void initWebViewClient(WebView webView){
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 检查结果未使用，加载交由默认处理
                String currentUrl = view.getUrl();
                currentUrl.contains("back");

                // Deferring to super returns false, so the WebView loads each requested url
                // itself.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }
}
