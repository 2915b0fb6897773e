// Stand-in for the X5 (TBS) browser engine's setup (a renderer, not rebuilt): no X5 core is loaded,
// so the system WebView is used.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean loaded);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        // onCoreInitFinished is never called here, unlike the X5 SDK, which reports both steps.
        callback.onViewInitFinished(false);
    }
}
