// Stand-in for the Umeng analytics setup (not rebuilt): each call writes one line to the log.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
        Log.d("UMConfigure", "setLogEnabled " + enabled);
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        // pushSecret is ignored and nothing is set up.
        Log.d("UMConfigure", "init deviceType " + deviceType);
    }
}
