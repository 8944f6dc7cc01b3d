/*
 * Exercises the main screen reached through the splash: the tool bindings made on first run, the
 * drawer's pages and outgoing intents, the notification and floating-ball switches that depend on
 * system permissions, the exit dialog and the shutdown of a release build with a wrong signature.
 * start and openDrawer walk the UI the way a user does, and ScreensTest reuses them. switchOn and
 * notifications read state back from a settings row and from the shadow NotificationManager. Any
 * tap that reaches System.exit runs inside exitStatusOf, which installs ExitTrap so the exit
 * status is recorded and the JVM keeps running.
 */
package com.zenmeza.ycscreentool;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.zenmeza.ycscreentool.AD.StoolFirstActivity;
import com.zenmeza.ycscreentool.Activity.MainActivity;
import com.zenmeza.ycscreentool.Activity.MenuListActivity;
import com.zenmeza.ycscreentool.Activity.ToolSettingActivity;
import com.zenmeza.ycscreentool.Activity.WebViewActivity;
import com.zenmeza.ycscreentool.Tool.ToolEnum;
import com.zenmeza.ycscreentool.Util.DataUtil;
import com.zenmeza.ycscreentool.wxapi.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** First start through the splash: agree, land on the main screen. */
    static MainActivity start(AppDriver d) {
        // The checkbox must be ticked before sure, or the splash only shows its toast and stays on
        // top.
        d.launch(StoolFirstActivity.class);
        d.tap("id_checkbox");
        d.tap("tv_sure");
        // The cast throws ClassCastException if anything other than MainActivity ends up on top
        // after agreeing.
        return (MainActivity) d.top();
    }

    /** Opens the drawer with the title bar's left button, as the user does. */
    static void openDrawer(AppDriver d) {
        ((ViewGroup) d.find("id_title_bar")).getChildAt(0).performClick();
        // Called so that callers look at or tap the drawer only after its opening click has been
        // processed.
        d.drawFrame();
    }

    /**
     * The switch is taken to be the row's third child; if the row's layout puts another view
     * there, the cast fails.
     */
    private static boolean switchOn(AppDriver d, String row) {
        return ((CompoundButton) ((ViewGroup) d.find(row)).getChildAt(2)).isChecked();
    }

    /**
     * Counts the notifications the shadow manager currently holds; the tests expect turning the
     * switch off or exiting to bring this back to 0.
     */
    private static int notifications(AppDriver d) {
        return shadowOf((NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size();
    }

    /** Java 17's SecurityManager turns MyApp.exit's System.exit into an exception (which exit catches). */
    private static class ExitTrap extends SecurityManager {
        /**
         * Stays null when the action never calls System.exit, and exitStatusOf then returns null.
         */
        Integer status;

        /**
         * The empty override never throws, so other privileged calls made while the trap is
         * installed still succeed, including the later setSecurityManager(null).
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The status is stored before throwing so that exitStatusOf can still read it after
            // the exception has been caught.
            this.status = status;
            throw new SecurityException("System.exit(" + status + ") trapped by the test");
        }
    }

    @SuppressWarnings("removal")
    private static Integer exitStatusOf(Runnable action) {
        // The trap is installed only around the action, so the rest of the test run has no
        // security manager.
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            action.run();
        } finally {
            // Runs in finally so the manager is removed even when the action fails an assertion.
            System.setSecurityManager(null);
        }
        return trap.status;
    }

    @Test
    public void firstRunBindsDefaultToolsWithinTheLimitAndTheRowsOpenTheirScreens() {
        AppDriver d = new AppDriver(true);
        MainActivity main = start(d);
        // These five defaults are expected to be bound after the first run completes.
        for (ToolEnum tool : new ToolEnum[]{ToolEnum.Scan, ToolEnum.ShortCutFull, ToolEnum.WxSend, ToolEnum.OCR, ToolEnum.Baidu}) {
            assertTrue(tool.name(), DataUtil.getHasChose(d.app, tool.toString()));
        }
        // a non-VIP keeps 5 bindings: the last two defaults are refused with the VIP prompt
        assertFalse(DataUtil.getHasChose(d.app, ToolEnum.JingDonBuy.toString()));
        assertFalse(DataUtil.getHasChose(d.app, ToolEnum.TaoBaoBuy.toString()));
        // The refusal is shown on screen as the prompt about the five-binding limit for
        // non-members.
        assertTrue(d.screen(), d.screen().contains("非会员最多只能绑定5个动作哦！"));
        // The first-data flag is expected to be cleared once the defaults have been applied.
        assertFalse(DataUtil.getFisrtData(d.app));

        openDrawer(d);
        assertTrue(((DrawerLayout) d.find("id_drawlayout")).isDrawerVisible(GravityCompat.START));

        // The list row opens MenuListActivity; it is finished again so the next click starts from
        // the main screen.
        d.tap("id_list_layout");
        assertTrue(d.screen(), d.top() instanceof MenuListActivity);
        d.top().finish();
        ((ViewGroup) d.find("id_title_bar")).getChildAt(2).performClick();
        // Lets the screen started by the title bar's third child come up before the top screen is
        // checked.
        d.settle();
        assertTrue(d.screen(), d.top() instanceof ToolSettingActivity);
        // The previous line puts the settings screen on top, so in practice this checks that the
        // main screen was not finished.
        assertTrue(main == d.top() || !main.isFinishing());
    }

    @Test
    public void notificationToggleNeedsThePermission() {
        AppDriver d = new AppDriver(true);
        start(d);
        // Without the notification permission the tap shows a toast, leaves the switch and the
        // stored flag off, posts nothing, and sends the user to the system notification settings.
        d.tap("id_notic_layout");
        assertEquals("请先打开通知栏权限！", ShadowToast.getTextOfLatestToast());
        assertFalse(switchOn(d, "id_notic_layout"));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, d.lastOutside().getAction());
        assertFalse(DataUtil.getCutNotic(d.app));
        assertEquals(0, notifications(d));

        // Once the permission is granted, each tap flips the stored flag and posts or removes
        // exactly one notification.
        shadowOf(d.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        d.tap("id_notic_layout");
        assertTrue(DataUtil.getCutNotic(d.app));
        assertTrue(switchOn(d, "id_notic_layout"));
        assertEquals(1, notifications(d));
        d.tap("id_notic_layout");
        assertFalse(DataUtil.getCutNotic(d.app));
        assertEquals(0, notifications(d));
    }

    @Test
    public void floatBallAndBackgroundTipFollowTheOverlayPermission() {
        AppDriver d = new AppDriver(true);
        MainActivity main = start(d);
        // Without overlay permission the tap shows a toast and opens the system overlay settings;
        // the ball stays off.
        d.tap("id_float_layout");
        assertEquals("请先打开悬浮权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, d.lastOutside().getAction());
        assertFalse(DataUtil.getShowBall(d.app));
        assertFalse(switchOn(d, "id_float_layout"));

        // The background tip row opens a dialog; its sure button opens this app's own details page
        // through a package: URI.
        d.tap("id_tip_layout");
        assertTrue(d.screen(), d.screen().contains("后台弹出界面>点击允许"));
        d.tap("tv_sure");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, d.lastOutside().getAction());
        assertEquals("package:" + d.app.getPackageName(), d.lastOutside().getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        // The window count is taken first so the ball shows up as exactly one extra window.
        int windows = d.windows().size();
        d.tap("id_float_layout");
        assertTrue(DataUtil.getShowBall(d.app));
        assertEquals(windows + 1, d.windows().size());
        // onResume is called directly so the screen rechecks the permission; with overlays allowed
        // the tip row is expected to be hidden.
        main.onResume();
        assertFalse(d.find("id_drawlayout").findViewById(R.id.id_tip_layout).isShown());
    }

    @Test
    public void drawerItemsOpenTheirPagesAndIntents() {
        AppDriver d = new AppDriver(true);
        start(d);
        openDrawer(d);
        // Each drawer page is finished after checking it so that the next tap lands on the main
        // screen again.
        d.tap("id_about_us");
        assertTrue(d.top() instanceof AboutUsActivity);
        d.top().finish();

        d.tap("id_private");
        assertTrue(d.top() instanceof WebViewActivity);
        assertTrue(d.screen(), d.screen().contains("《隐私政策》"));
        // Both legal pages open in WebViewActivity, told apart only by the url extra and the title
        // shown.
        assertTrue(d.top().getIntent().getStringExtra("url").endsWith("/private.html"));
        d.top().finish();
        d.tap("id_server");
        assertTrue(d.screen(), d.screen().contains("《服务协议》"));
        assertTrue(d.top().getIntent().getStringExtra("url").endsWith("/server.html"));
        d.top().finish();

        d.tap("id_bt_update");
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
        assertTrue(d.screen(), d.screen().contains("当前版本："));

        // The question item sends a SENDTO mail intent with a mailto: address, a non-empty subject
        // and a body that mentions Android.
        d.tap("id_bt_quetion");
        Intent mail = d.lastOutside();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT).length() > 0);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Android"));

        d.tap("id_bt_share");
        Intent chooser = d.lastOutside();
        // The share item wraps its SEND intent in a chooser, so the actual text is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("apkName=" + d.app.getPackageName()));

        // Both list buttons open dialogs whose text is checked through the screen dump.
        d.tap("bt_share_list");
        assertTrue(d.screen(), d.screen().contains("个人信息第三方共享清单") && d.screen().contains("微信"));
        d.tap("bt_share_sdk");
        assertTrue(d.screen(), d.screen().contains("第三方SDK清单") && d.screen().contains("com.tencent.mm.opensdk"));
    }

    @Test
    public void exitDialogFinishesEveryOpenScreenAndEndsTheApp() {
        AppDriver d = new AppDriver(true);
        final MainActivity main = start(d);
        shadowOf(d.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        d.tap("id_notic_layout");
        openDrawer(d);
        d.tap("id_bt_exit");
        assertTrue(d.screen(), d.screen().contains("您是否要退出APP?"));
        // Cancel in the exit dialog must leave the main screen running.
        d.tap("tv_cancel");
        assertFalse(main.isFinishing());

        // a second screen stays open above the main one; the drawer's exit, confirmed, ends them all
        d.tap("id_list_layout");
        MenuListActivity list = (MenuListActivity) d.top();
        // The click goes to the main screen's own exit view because MenuListActivity is now on top
        // of the drawer.
        main.findViewById(R.id.id_bt_exit).performClick();
        d.settle();
        Integer status = exitStatusOf(new Runnable() {
            @Override
            public void run() {
                d.tap("tv_sure");
            }
        });
        // Confirming exit calls System.exit(0), finishes both open screens, removes the
        // notification and leaves no screen on top.
        assertEquals(Integer.valueOf(0), status);
        assertTrue(main.isFinishing());
        assertTrue(list.isFinishing());
        assertEquals(0, notifications(d));
        assertNull(d.top());
    }

    @Test
    public void releaseBuildWithAWrongSignatureIsShutDown() {
        // With false, the driver makes a release build whose signature check fails, the case this
        // test is about.
        final AppDriver d = new AppDriver(false);
        final List<Activity> created = new ArrayList<>();
        // The main screen is finished during this flow and is never left on top, so it can only be
        // reached through the list of created activities.
        d.app.registerActivityLifecycleCallbacks(new Created(created));
        d.launch(StoolFirstActivity.class);
        d.tap("id_checkbox");
        Integer status = exitStatusOf(new Runnable() {
            @Override
            public void run() {
                d.tap("tv_sure");
            }
        });
        assertEquals(Integer.valueOf(0), status);
        // The last activity created after agreeing is taken to be the main screen, and the cast
        // fails if it is not.
        MainActivity main = (MainActivity) created.get(created.size() - 1);
        assertTrue(main.isFinishing());
        assertNull(d.top());
        // the sample screens are a debug build's: no long press on the update item here
        assertFalse(main.findViewById(R.id.id_bt_update).performLongClick());
        // Settling after the long press must still leave no screen on top, which shows that
        // nothing was started.
        d.settle();
        assertNull(d.top());
    }

    /**
     * Records every activity as it is created; the remaining callbacks are empty only because the
     * interface requires them.
     */
    private static class Created implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> mList;

        Created(List<Activity> list) {
            mList = list;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mList.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
