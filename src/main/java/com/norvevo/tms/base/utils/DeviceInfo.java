/*
 * Reads the display size once into static fields that other code reads directly; the first
 * getInstance call with a Context creates the instance, and each construction, including a direct
 * constructor call, rewrites those same static fields.
 */
package com.norvevo.tms.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * DeviceInfo 设备信息
 *
 */

public class DeviceInfo {

    public static DeviceInfo instance;
    private Context context;
    public static int screenWidth;//屏幕宽度 px
    public static int screenHeight;//屏幕高度 px
    public static  float smallestWidthDp;//屏幕最小宽度(DP)

    public DeviceInfo(Context context) {
        this.context = context;
        initDisplayMetrics();
    }

    /**
     * 获取 DeviceInfo 唯一实例
     *
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    /**
     * 获取 屏幕数据
     */
    private void initDisplayMetrics() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        float density = dm.density;

        // Pixels divided by density give dp; for 1080×1920 at density 3.0 that is 360×640, so
        // smallestWidthDp becomes 360 whatever the orientation.
        float widthDp = dm.widthPixels / density;
        float heightDp = dm.heightPixels / density;
        //保存最小宽度
        if (widthDp < heightDp) {
            smallestWidthDp = widthDp;
        } else {
            smallestWidthDp = heightDp;
        }
    }

   
}
