/*
 * Outcome callback: a success flag plus a message, or the Alipay order info when zfbPay succeeds.
 */
package com.zenmeza.ycscreentool.wxapi;

public interface OnBasicListener {
    void result(boolean isSuccess, String tips);
}
