// Stand-in for the MSA device-id SDK (the phone vendor's id service: a device, not rebuilt).
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
