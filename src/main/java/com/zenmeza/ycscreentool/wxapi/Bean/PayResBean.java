/*
 * Holds the fields of a payment order answer: app id, parent id, prepay id, nonce string, time
 * stamp and signature. It has getters only, so the fields stay null unless filled reflectively.
 */
package com.zenmeza.ycscreentool.wxapi.Bean;

public class PayResBean {
    private String app_id;
    private String parent_id;
    private String prepay_id;
    private String nonce_str;
    private String time_stamp;
    private String sign;

    public String getApp_id() {
        return app_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public String getSign() {
        return sign;
    }
}
