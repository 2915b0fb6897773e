/*
 * Carries the result of a WeChat action: an integer type, which action it was (login, pay or
 * share) and any payload object.
 */
package com.norvevo.tms.base.wx;

/**
 * 描述：微信执行结果
 */
public class WxState {
    public enum WxAction {
        LOGIN, PAY, SHARE
    }

    private int type;

    private WxAction action;

    private Object data;

    public void setType(int type) {
        this.type = type;
    }

    public void setAction(WxAction action) {
        this.action = action;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
