/*
 * Eagerly created singleton whose init must run before FileStorage or ToastUtil are used. It
 * points FileStorage's static prefs at the private app-prefs SharedPreferences and hands ToastUtil
 * the Application.
 */
package com.norvevo.tms.core;

import android.app.Application;
import android.content.Context;

import com.norvevo.tms.shipper.util.FileStorage;
import com.norvevo.tms.shipper.util.ToastUtil;

/**
 * 描述：应用启动时初始化各工具类
 */
public class AppInitializer {

    private static final AppInitializer instance = new AppInitializer();

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        FileStorage.prefs = context.getSharedPreferences("app-prefs", Context.MODE_PRIVATE);
        ToastUtil.init((Application) context.getApplicationContext());
    }
}
