/*
 * Callback that reports a success flag together with a string result.
 */
package com.zenmeza.ycscreentool.AD;

public interface OnBasicListener {

    void result(boolean success, final String data);
}
