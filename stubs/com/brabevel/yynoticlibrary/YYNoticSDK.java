// Stand-in for the maker's notification library (com.brabevel.yynoticlibrary): creates the app's notification
// channel (CHANNEL_ID, for the app's notifications) and clears the app's notifications on destroy.
package com.brabevel.yynoticlibrary;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class YYNoticSDK {

    public static final String CHANNEL_ID = "yy_notic_channel";
    private static final YYNoticSDK INSTANCE = new YYNoticSDK();
    private Context mContext;

    public static YYNoticSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "工具通知", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    public void destroy() {
        if (mContext != null) {
            ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }
}
