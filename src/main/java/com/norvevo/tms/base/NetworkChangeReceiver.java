/*
 * On every broadcast it receives, whatever the intent's action, it posts
 * NetworkUtils.getNetworkType for the current context to the default EventBus.
 */
package com.norvevo.tms.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvevo.tms.base.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：网络变化时发送当前网络状态
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(NetworkUtils.getNetworkType(context));
    }
}
