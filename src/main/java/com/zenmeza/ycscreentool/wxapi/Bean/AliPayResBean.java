/*
 * Read-only response holder for an error code, a message and a data string. Fields stay at 0 or
 * null unless filled from outside the class.
 */
package com.zenmeza.ycscreentool.wxapi.Bean;

public class AliPayResBean {
    private int errcode;
    private String errmsg;
    private String data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getData() {
        return data;
    }
}
