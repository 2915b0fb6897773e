/*
 * Static helpers that check connectivity, read the telephony device id and the app's version name,
 * and open the dialer. getNetworkType reports Wi-Fi or mobile on releases before Lollipop and only
 * online or offline from Lollipop on, the latter through isNetworkConnected.
 */
package com.norvevo.tms.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.norvevo.tms.base.NetworkState;

public class NetworkUtils {
    /**
     * 是否连接到网络
     *
     * @param context
     * @return true,已经连接到网络
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false when no ConnectivityManager is available, and true as soon as any network
        // reported by getAllNetworkInfo is in the CONNECTED state.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }

        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null && info.length > 0) {
            for (int index = 0; index < info.length; index++) {
                if (info[index].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public final static String getDeviceId(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();

        if (TextUtils.isEmpty(deviceId)) {
            // When the telephony id is empty, the hours since the epoch are written twice in a
            // row: 480000 hours gives "480000480000", so this fallback changes every hour.
            String id = Long.toString(System.currentTimeMillis() / 3600000);
            deviceId = id + id;
        }
        return deviceId;
    }

   

    /**
     * 拨号启动界面
     *
     * @param phoneNumber 电话号码
     */
    public static void callPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; ACTION_DIAL only opens the dialer with the number filled in and
        // does not place the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }


    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersionName(Context context) {
        // Stays empty when the package lookup throws NameNotFoundException.
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取当前网络的连接状态
     */
    public static NetworkState getNetworkType(Context context) {
        // Only this branch can tell Wi-Fi from mobile; on Lollipop and later the caller gets
        // ONLINE or OFFLINE, never a link type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo netInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device without Wi-Fi or without a mobile radio has no NetworkInfo for that type.
            boolean wifi = wifiInfo != null && wifiInfo.isConnected();
            boolean mobile = netInfo != null && netInfo.isConnected();
            // With both links connected, Wi-Fi is reported.
            if (wifi && mobile) {
                return NetworkState.TYPE_WIFI;
            } else if (wifi && !mobile) {
                return NetworkState.TYPE_WIFI;
            } else if (!wifi && mobile) {
                return NetworkState.TYPE_MOBILE;
            } else {
                return NetworkState.TYPE_UN_NETWORK;
            }
        } else return isNetworkConnected(context)
                ? NetworkState.ONLINE : NetworkState.OFFLINE;
    }
}
