/*
 * Holds a list of network error names and HTTP status texts, filled once by the static block when
 * the class loads; the public list can still be changed by any caller.
 */
package com.norvevo.tms.base.utils;

import java.util.ArrayList;

public class WebErrorCodes {

    public static final ArrayList<String> errorCodes = new ArrayList<>();

    static {
        errorCodes.add("net::ERR_INTERNET_DISCONNECTED");//没有网络
        errorCodes.add("net::ERR_READ_TIMED_OUT");//超时错误
        errorCodes.add("net::ERR_TIMED_OUT");//超时错误
        errorCodes.add("net::ERR_ADDRESS_UNREACHABLE");//地址无法访问
        errorCodes.add("net::ERR_CONNECTION_TIMED_OUT");//连接超时
        errorCodes.add("net::ERR_CONNECTION_ABORTED");//连接中断
        errorCodes.add("net::ERR_ACCESS_DENIED");//访问被拒绝
        errorCodes.add("404");
        errorCodes.add("500");
        errorCodes.add("Error");
    }
}
