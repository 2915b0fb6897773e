// Stand-in for the X5 (TBS) browser engine's WebView (a renderer, not rebuilt): the system WebView,
// which X5 itself falls back to.
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Extends the system WebView, whereas X5's WebView is a FrameLayout wrapping its renderer.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }
}
