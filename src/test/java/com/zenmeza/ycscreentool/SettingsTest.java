/*
 * Covers the tool settings screen and the two ways of opening the tool menu from outside the app.
 * openSettings reaches ToolSettingActivity through ToolMenuTest's helpers. answer completes the
 * last runtime permission request by handing the activity the result the system permission screen
 * would return, and filled makes solid-colour bitmaps for the wallpaper checks. The tests cover
 * the ball's size and transparency sliders and its type, the chain behind the double-tap toggle
 * (overlay permission, tip, storage permission, live wallpaper picker and restore), and opening
 * the menu from the notification and from a double tap on the wallpaper.
 */
package com.zenmeza.ycscreentool;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;

import com.brabevel.yynoticlibrary.YYNoticSDK;
import com.example.yyfloatviewlibrary.YYFloatView;
import com.zenmeza.ycscreentool.Activity.ToolSettingActivity;
import com.zenmeza.ycscreentool.App.DoubleUtils;
import com.zenmeza.ycscreentool.App.DoubleWallpaperService;
import com.zenmeza.ycscreentool.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static AppDriver openSettings() {
        AppDriver d = ToolMenuTest.startMain();
        ToolMenuTest.menuButton(d);
        assertTrue(d.screen(), d.top() instanceof ToolSettingActivity);
        return d;
    }

    private static boolean toggleOn(AppDriver d) {
        // The row's third child is taken to be its Switch.
        return ((Switch) ((ViewGroup) d.find("id_save")).getChildAt(2)).isChecked();
    }

    /** Answers the app's last runtime permission request as the system's permission screen does. */
    private static void answer(AppDriver d, boolean grant) {
        Activity top = d.top();
        // Throws if the top screen has made no permission request.
        String[] asked = shadowOf(top).getLastRequestedPermission().requestedPermissions;
        if (grant) {
            // Permissions are granted before the result is delivered, so a permission check made
            // by the app while handling the result sees them granted.
            shadowOf(d.app).grantPermissions(asked);
        }
        int[] results = new int[asked.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Activity unpacks these two extras into the names and results it passes to
        // onRequestPermissionsResult.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // receiveResult pairs the result with the request intent, which is the last intent sent
        // outside the app.
        shadowOf(top).receiveResult(d.lastOutside(), Activity.RESULT_OK, data);
        d.settle();
    }

    private static Bitmap filled(int color) {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void slidersAndBallTypeRedrawTheBall() {
        ShadowSettings.setCanDrawOverlays(true);
        AppDriver d = ToolMenuTest.startMain();
        d.tap("id_float_layout");
        ToolMenuTest.menuButton(d);
        SeekBar width = (SeekBar) d.find("id_ball_seekbar_width");
        // The width slider works in tens of pixels: the progress is the stored size divided by 10,
        // and progress 20 gives a window width of 200.
        assertEquals(DataUtil.getSize(d.app) / 10, width.getProgress());
        width.setProgress(20);
        ((SeekBar) d.find("id_ball_seekbar_alpha")).setProgress(5);
        d.settle();
        YYFloatView ball = ToolMenuTest.ball();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertEquals(200, lp.width);
        // The alpha slider also works in tens: progress 5 gives an image alpha of 50.
        assertEquals(50, ((ImageView) ball.getChildAt(0)).getImageAlpha());

        d.tap("id_bt_stop");
        // id_bt_stop stores ball type 1 and rebuilds the ball, so the ball is looked up again; its
        // width of 200 is kept.
        assertEquals(1, DataUtil.getBallType(d.app));
        ball = ToolMenuTest.ball();
        lp = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertEquals(200, lp.width);
        ToolMenuTest.drag(ball, 100, 50);
        assertEquals(300, lp.x);
        // After the drag, the stored X location must equal the window's new x.
        assertEquals(300, DataUtil.getlocation(d.app, "X"));
    }

    @Test
    public void doubleTapToggleWalksItsChainKeepsThePictureAndGivesItBack() throws Exception {
        AppDriver d = openSettings();
        WallpaperManager wm = WallpaperManager.getInstance(d.app);
        // A red wallpaper is set first so that restoring it can be checked at the end.
        wm.setBitmap(filled(Color.RED));

        // Without overlay permission the toggle only opens the overlay settings and stays off.
        d.tap("id_save");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, d.lastOutside().getAction());
        assertFalse(toggleOn(d));

        ShadowSettings.setCanDrawOverlays(true);
        d.tap("id_save");
        // The tip dialog comes next; cancel leaves the toggle off, and sure marks the tip as shown
        // before storage permission is requested.
        assertTrue(d.screen(), d.screen().contains("双击桌面空白处即可打开工具菜单"));
        d.tap("tv_cancel");
        assertFalse(toggleOn(d));
        d.tap("id_save");
        d.tap("tv_sure");
        assertTrue(DoubleUtils.getShowTip(d.app));
        answer(d, false);
        assertFalse(toggleOn(d));
        // A denied storage permission leaves the toggle off and shows a toast.
        assertEquals("软件需要申请存储权限才可以正常运行哦！'", ShadowToast.getTextOfLatestToast());

        d.tap("id_save");
        // The tip is not shown again once marked, so this tap goes straight to the permission
        // request.
        assertFalse(d.screen().contains("双击桌面空白处即可打开工具菜单"));
        answer(d, true);
        Intent pick = d.lastOutside();
        // With storage granted, the app opens the live wallpaper picker for DoubleWallpaperService
        // and first saves the current wallpaper to a file.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, pick.getAction());
        ComponentName service = pick.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(d.app, DoubleWallpaperService.class), service);
        String kept = DoubleUtils.getSaveBitmap(d.app);
        assertEquals(Color.RED, BitmapFactory.decodeFile(kept).getPixel(5, 5));

        // the user confirms in the system's wallpaper picker
        shadowOf(d.app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // Sets the live wallpaper by reflection, as the system picker would; onResume then
        // rechecks it, and the toggle turns on.
        ReflectionHelpers.callInstanceMethod(wm, "setWallpaperComponent",
                ReflectionHelpers.ClassParameter.from(ComponentName.class, service));
        ((ToolSettingActivity) d.top()).onResume();
        assertTrue(toggleOn(d));

        // Turning the toggle off clears the saved path, removes the live wallpaper, puts the red
        // bitmap back and deletes the saved file.
        d.tap("id_save");
        assertEquals("", DoubleUtils.getSaveBitmap(d.app));
        assertNull(wm.getWallpaperInfo());
        assertEquals(Color.RED, shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(5, 5));
        assertFalse(new File(kept).exists());
    }

    @Test
    public void notificationTapAndWallpaperDoubleTapOpenTheToolMenu() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        AppDriver d = ToolMenuTest.startMain();
        shadowOf(d.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        d.tap("id_notic_layout");
        List<Notification> posted = shadowOf((NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(YYNoticSDK.CHANNEL_ID, posted.get(0).getChannelId());
        // Sending the notification's content intent stands in for the user's tap, which is
        // expected to open the tool menu.
        posted.get(0).contentIntent.send();
        d.settle();
        assertTrue(d.screen(), d.screen().contains("#id_gridview"));
        d.tap("id_cancel");
        assertFalse(d.screen().contains("#id_gridview"));

        File kept = new File(d.app.getFilesDir(), "kept.png");
        FileOutputStream out = new FileOutputStream(kept);
        filled(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The wallpaper engine draws the picture at the saved path, here a green bitmap.
        DoubleUtils.setSaveBitmap(d.app, kept.getPath());
        final Bitmap home = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
        // The proxy SurfaceHolder hands out a canvas on home from lockCanvas, so whatever the
        // engine draws can be read back from that bitmap.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(home) : null);
        WallpaperService.Engine engine = Robolectric.setupService(DoubleWallpaperService.class).onCreateEngine();
        engine.onCreate(holder);
        // A 20×40 surface matches home, and its centre pixel must be green.
        engine.onSurfaceChanged(holder, 0, 20, 40);
        assertEquals(Color.GREEN, home.getPixel(10, 20));

        // Two taps whose events are 60 ms apart make a double tap, which is expected to open the
        // tool menu.
        long t = 5000;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            engine.onTouchEvent(MotionEvent.obtain(t + i * 60, t + i * 60, actions[i], 50, 50, 0));
        }
        d.settle();
        assertTrue(d.screen(), d.screen().contains("#id_gridview"));
    }
}
