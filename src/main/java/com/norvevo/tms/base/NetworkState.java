/*
 * States posted on EventBus; TmsBaseActivity.networkChange maps each one to lost or restored.
 */
package com.norvevo.tms.base;

public enum NetworkState {
    OFFLINE,
    ONLINE,
    TYPE_WIFI,
    TYPE_MOBILE,
    TYPE_UN_NETWORK
}
