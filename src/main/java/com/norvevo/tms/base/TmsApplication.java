/*
 * Starts third-party SDKs and shared singletons once per process. attachBaseContext runs before
 * onCreate, so JLibrary.InitEntry is called first. onCreate then starts X5 setup, creates the
 * FileStorage and DeviceInfo instances, installs the logger and runs AppInitializer. Last, it
 * configures Umeng with debug logging and automatic page collection.
 */
package com.norvevo.tms.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.norvevo.tms.base.utils.DeviceInfo;
import com.norvevo.tms.core.AppInitializer;
import com.norvevo.tms.shipper.util.FileStorage;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class TmsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean loaded) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + loaded);
            }
        };
        // The outcome comes back through cb and is only logged; the steps below do not wait for
        // it.
        QbSdk.initX5Environment(getApplicationContext(), cb);

        FileStorage.getInstance(this);

        DeviceInfo.getInstance(this);

        // run the log
        initLogger();

        AppInitializer.getInstance().init(getApplicationContext());
        // 打开调试日志
        UMConfigure.setLogEnabled(true);
        // 初始化友盟组件化基础库，设备类型为手机
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 页面自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /*
        初始化日志
     */
    private void initLogger() {
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Accepting every priority means all log output is printed in every build.
                return true;// every log entry is loggable
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super.attachBaseContext so the Application already has its base context
        // when the library receives it.
        JLibrary.InitEntry(this);
    }
}
