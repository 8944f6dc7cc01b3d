/*
 * Keeps an ongoing notification whose tap sends a broadcast with action "<package>.NOTIC_MENU"
 * limited to this package. A receiver registered at runtime on the first show turns that broadcast
 * into MyApp.showMenu(). The receiver stays registered for the process lifetime, and hide only
 * cancels the notification. On API 26 and later, the channel has to exist before show is called,
 * or nothing appears.
 */
package com.zenmeza.ycscreentool.App;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.Util.LogUtil;
import com.brabevel.yynoticlibrary.YYNoticSDK;

/**
 * 通知栏常驻通知：显示在 YYNoticSDK 创建的渠道上，点击后打开工具菜单（和悬浮球打开的是同一个菜单）
 */
public class NoticManager {

    private static final String TAG = "NoticManager";
    private static final NoticManager ourInstance = new NoticManager();

    /**
     * This is null until the first show, and afterwards the same receiver is reused.
     */
    private BroadcastReceiver mReceiver;

    public static NoticManager getInstance() {
        return ourInstance;
    }

    private NoticManager() {
    }

    /**
     * 显示常驻通知
     */
    public void show(NoticEnum noticEnum) {
        try {
            Context context = MyApp.getContext();
            // The receiver is registered before the PendingIntent is built, so a tap always has a
            // listener in this process.
            registerReceiver(context);
            Intent intent = new Intent(getAction(context));
            // Naming the package makes the broadcast reach only this app's receivers.
            intent.setPackage(context.getPackageName());
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Marking the intent immutable works here because nobody needs to fill it in, and
                // Android 12 and later require an explicit mutability flag.
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            // Using the notification id as the request code gives each enum value its own
            // PendingIntent, and FLAG_UPDATE_CURRENT refreshes an existing one in place.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, noticEnum.getId(), intent, flags);
            // The app's launcher icon is reused as the small icon. setOngoing keeps the
            // notification from being swiped away, so only hide removes it.
            Notification notification = new NotificationCompat.Builder(context, YYNoticSDK.CHANNEL_ID)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(noticEnum.getTitle())
                    .setContentText(noticEnum.getContent())
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .build();
            // Reusing the same id replaces an earlier notification instead of adding a second one.
            NotificationManagerCompat.from(context).notify(noticEnum.getId(), notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除通知
     */
    public void hide(NoticEnum noticEnum) {
        NotificationManagerCompat.from(MyApp.getContext()).cancel(noticEnum.getId());
    }

    private static String getAction(Context context) {
        return context.getPackageName() + ".NOTIC_MENU";
    }

    /**
     * 通知的点击由运行时注册的广播接收，打开工具菜单
     */
    private void registerReceiver(Context context) {
        // Registration happens at most once per process because the manager is a singleton.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.d(TAG, "onReceive");
                // A receiver registered without a handler runs on the main thread, so showMenu is
                // called there.
                MyApp.getInstance().showMenu();
            }
        };
        IntentFilter filter = new IntentFilter(getAction(context));
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps from delivering this
        // action. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }
    }
}
