/*
 * Holds the request type and the app, partner, prepay and nonce values used to start a WeChat
 * payment, each set through its own setter; the class keeps no other state.
 */
package com.norvevo.tms.base.wx;

/**
 * 描述：调起微信支付请求参数
 */
public class WxRequestParams {
    private int requestType;

    private String appId;

    private String partnerId;

    private String prepayId;

    private String nonceStr;

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }
}
