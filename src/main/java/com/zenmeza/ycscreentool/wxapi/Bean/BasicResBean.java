/*
 * Holds a server reply: an error code, its message and an untyped payload, read through getters.
 */
package com.zenmeza.ycscreentool.wxapi.Bean;

public class BasicResBean {
    private int errcode;
    private String errmsg;
    private Object data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Object getData() {
        return data;
    }
}
