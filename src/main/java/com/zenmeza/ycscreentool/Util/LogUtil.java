/*
 * Forwards a message to Log.d only when DebugUtli.isDebugVersion(MyApp.getContext()) returns true.
 */
package com.zenmeza.ycscreentool.Util;

import android.util.Log;

import com.zenmeza.ycscreentool.AD.MyApp;

public final class LogUtil {

    public static void d(String tag, String msg) {
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            Log.d(tag, msg);
        }
    }

}
