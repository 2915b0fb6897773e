// Stand-in for the MSA device-id SDK (the phone vendor's id service: a device, not rebuilt): this
// device has no vendor id service, so the listener hears that ids are not supported.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    private static final int NOT_SUPPORTED = 1;

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        listener.OnSupport(false, null);
        return NOT_SUPPORTED;
    }
}
