// Stand-in for the app's logging library (not served on Maven Central): writes to android.util.Log.
package com.log.core;

import android.util.Log;

public final class Logger {

    public static void error(Throwable throwable, String message) {
        Log.e("Logger", message, throwable);
    }
}
