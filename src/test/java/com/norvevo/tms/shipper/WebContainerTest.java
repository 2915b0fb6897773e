/*
 * Tests the shared WebView's handoff and its behaviour in MainActivity. The splash preloads the
 * home url, and MainActivity then shows that same view. A finished page hides the loading image,
 * and a load error shows the error view, whose tap reloads. The back key goes back inside the page
 * but exits on top-level routes, and the file chooser hands the page either the pick or null.
 */
package com.norvevo.tms.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norvevo.tms.base.utils.PrefsUtils;
import com.norvevo.tms.shipper.ui.MainActivity;
import com.norvevo.tms.shipper.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

public class WebContainerTest extends AppTestBase {

    @Test
    public void splashPreloadsHomeAndMainShowsTheSameWebView() {
        // The user is marked as returning, so the splash preloads the web app instead of showing
        // the intro.
        PrefsUtils.setLaunched(app, true);
        SplashActivity splash = launch().get();
        WebView preloaded = (WebView) ((ViewGroup) splash.findViewById(R.id.lyt_web)).getChildAt(0);
        assertEquals("https://app.freight.example", shadowOf(preloaded).getLastLoadedUrl());

        MainActivity main = afterSplash(splash).get();

        // assertSame proves the view was moved rather than rebuilt, and the splash's lyt_web must
        // now be empty.
        assertSame(preloaded, webViewOf(main));
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.lyt_web)).getChildCount());
    }

    @Test
    public void finishedPageHidesLoadingImage() {
        MainActivity main = startMain().get();
        View loading = main.findViewById(R.id.iv_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());

        WebView webView = webViewOf(main);
        // Robolectric loads no page, so the client callback is invoked directly, as a finished
        // load would invoke it.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://app.freight.example");

        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void loadErrorShowsErrorViewAndTapReloads() {
        MainActivity main = startMain().get();
        WebView webView = webViewOf(main);
        View error = main.findViewById(R.id.lyt_error);

        // The error callback is invoked directly; WebHelper posts on only the description string.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_INTERNET_DISCONNECTED",
                "https://app.freight.example");
        assertEquals(View.VISIBLE, error.getVisibility());

        error.performClick();
        // Exactly one reload must follow the tap, on the same WebView.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void backKeyLeavesOnExitPageAndGoesBackElsewhere() {
        MainActivity main = startMain().get();
        WebView webView = webViewOf(main);
        ShadowWebView shadowWebView = shadowOf(webView);

        // The route orders is not in WebHelper.exitPages, so with history available back calls
        // goBack and the key is consumed.
        webView.loadUrl("https://app.freight.example/#/orders");
        shadowWebView.setCanGoBack(true);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(main.isFinishing());

        // #/home matches exitPages, so back finishes MainActivity even though canGoBack is still
        // true.
        webView.loadUrl("https://app.freight.example/#/home");
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(main.isFinishing());
    }

    @Test
    public void chosenFileReachesThePageAndCancelGivesNull() {
        MainActivity main = startMain().get();
        WebView webView = webViewOf(main);
        ShadowActivity shadowMain = shadowOf(main);
        List<Uri[]> answers = new ArrayList<>();
        Uri chosen = Uri.parse("content://media/external/images/1");

        // answers::add plays the page's ValueCallback, and true means the request was handed to
        // the bound helper.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null));
        Intent chooser = shadowMain.getNextStartedActivityForResult().intent;
        // receiveResult goes through MainActivity's onActivityResult, which must forward it to the
        // helper for the callback to fire.
        shadowMain.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(chosen));

        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        // A cancel with null data must still answer the second callback, with null.
        shadowMain.receiveResult(shadowMain.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        // The first answer is a one-element array holding the chosen uri; the second is null.
        assertEquals(2, answers.size());
        assertEquals(chosen, answers.get(0)[0]);
        assertNull(answers.get(1));
    }
}
