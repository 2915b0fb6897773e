/*
 * Carries an int code and an untyped payload through EventBus; JsBridge leaves the payload null
 * for codes that need no argument.
 */
package com.norvevo.tms.base;

/**
 * 消息体，配合EventBus发送消息
 */
public class EventMessage {

    /**
     * 消息标识
     **/
    private int what;
    /**
     * 消息体
     **/
    private Object data;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
