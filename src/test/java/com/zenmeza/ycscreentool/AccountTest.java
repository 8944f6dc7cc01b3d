/*
 * Robolectric tests that drive the account screens end to end through AppDriver, tapping views by
 * id name and checking texts, toasts and the state WxSDK stores. They cover phone login and
 * logout, WeChat login fed straight into WXEntryActivity, account deletion, the server ending or
 * disabling a session, and the VIP pay page. openDrawer and phoneLogin are shared setup steps, and
 * each test starts from a new AppDriver, which starts the server the app talks to.
 */
package com.zenmeza.ycscreentool;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenmeza.ycscreentool.AD.StoolFirstActivity;
import com.zenmeza.ycscreentool.Activity.MainActivity;
import com.zenmeza.ycscreentool.Util.DataUtil;
import com.zenmeza.ycscreentool.Util.PhoneUtil;
import com.zenmeza.ycscreentool.wxapi.DelUserActivity;
import com.zenmeza.ycscreentool.wxapi.LoginActivity;
import com.zenmeza.ycscreentool.wxapi.PayVIPActivity;
import com.zenmeza.ycscreentool.wxapi.WXEntryActivity;
import com.zenmeza.ycscreentool.wxapi.WxSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Starts the app as a first run (agreeing to the terms) and opens the drawer of the main screen. */
    static AppDriver openDrawer() {
        AppDriver d = new AppDriver(true);
        MainScreenTest.start(d);
        // The VIP prompt appears only on some starts, so it is dismissed only when its text is on
        // screen.
        if (d.screen().contains("开通会员")) {
            d.tap("tv_cancel"); // the first run's default bindings meet the 5-binding limit
        }
        MainScreenTest.openDrawer(d);
        return d;
    }

    /** From the drawer: the login page, agreement ticked, phone login (it keeps the device id in storage). */
    static void phoneLogin(AppDriver d) {
        d.tap("id_login_layout");
        d.tap("id_checkbox");
        // The permission is granted before the tap, since a refusal only toasts and never posts
        // the login event.
        shadowOf(d.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        d.tap("id_login_phone");
        // The screen dump is the failure message, so a failed login shows what was on screen.
        assertTrue(d.screen(), d.top() instanceof MainActivity);
    }

    @Test
    public void phoneLoginShowsTheDeviceAccountInTheDrawerAndLogoutClearsIt() {
        AppDriver d = openDrawer();
        d.tap("id_vip_help");
        assertTrue(d.screen(), d.screen().contains("非会员最多可绑定5个动作"));
        ((ViewGroup) d.find("id_my_buttomview")).getChildAt(1).performClick();
        d.settle();
        assertFalse(d.screen().contains("会员说明"));

        d.tap("id_login_layout");
        assertTrue(d.top() instanceof LoginActivity);
        d.tap("id_login_phone");
        // With the agreement unticked, phone login is refused with a toast.
        assertEquals("请先勾选并阅读隐私政策后再登录", ShadowToast.getTextOfLatestToast());
        d.tap("id_checkbox");
        assertEquals(PhoneUtil.getIMEI(d.app), PhoneUtil.getIMEI(d.app)); // without storage the device id still stays
        shadowOf(d.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        d.tap("id_login_phone");
        assertEquals("登录本机成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof MainActivity);

        String id = DataUtil.getUserID(d.app);
        // The user name is brand and model joined by a carriage return.
        assertEquals(Build.BRAND + "\r" + Build.MODEL, d.text("id_user_name"));
        assertEquals(id, d.text("id_user_id"));
        // A new device account is not a member, so the not-VIP marker and the VIP entry are shown.
        assertTrue(d.find("id_vip_no").isShown());
        assertTrue(d.find("id_vip_layout").isShown());
        assertFalse(d.top().findViewById(R.id.id_offtime).isShown()); // no end date: not VIP
        d.tap("id_user_id_copy");
        ClipboardManager clipboard = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        d.tap("id_login_out");
        // Logout asks first; confirming clears the session, restores the default name and hides
        // the logout button.
        d.tap("tv_sure");
        assertEquals("登录账号", d.text("id_user_name"));
        assertEquals("", WxSDK.getSessionID(d.app));
        assertFalse(d.top().findViewById(R.id.id_login_out).isShown());
    }

    @Test
    public void weChatLoginNeedsWeChatAndTakesItsAnswer() {
        AppDriver d = openDrawer();
        d.tap("id_login_layout");
        d.tap("id_checkbox");
        d.tap("id_login_wx");
        // No WeChat is installed under Robolectric, so loginWx stops at its install check and no
        // loading text stays.
        assertEquals("请先下载安装微信！", ShadowToast.getTextOfLatestToast());
        assertFalse(d.screen().contains("登录中"));

        // WeChat answers through WXEntryActivity (its SDK checks WeChat's signature on the intent, so it is called here)
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled answer toasts and closes WXEntryActivity, leaving the login page on top for
        // a retry.
        d.launch(WXEntryActivity.class).onResp(cancelled);
        d.settle();
        assertEquals("已取消微信登录", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof LoginActivity);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wxcode01";
        // The code is exchanged through the two HTTP calls; the nickname and id checked below
        // depend on what the server returns.
        d.launch(WXEntryActivity.class).onResp(resp);
        d.settle();
        assertEquals("微信登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof MainActivity);
        // After the success event the app is back on the main screen in WeChat mode, with the
        // stored nickname as the user name.
        assertTrue(WxSDK.getLoginByWx(d.app));
        assertTrue(d.text("id_user_name").startsWith("微信用户"));
        assertEquals(WxSDK.getWxNickName(d.app), d.text("id_user_name"));
        assertTrue(d.text("id_user_id").endsWith("ycscreentool"));
    }

    @Test
    public void deleteAccountAsksForTheBoxThenLogsOut() {
        AppDriver d = openDrawer();
        // Deletion needs a session, so the phone login runs first.
        phoneLogin(d);
        d.tap("id_del_user");
        assertTrue(d.top() instanceof DelUserActivity);
        d.tap("bt_start");
        // Without the agreement box nothing is sent and the session stays.
        assertEquals("请先阅读并同意以上注销内容", ShadowToast.getTextOfLatestToast());
        assertFalse(WxSDK.getSessionID(d.app).isEmpty());

        d.tap("id_checkbox");
        d.tap("bt_start");
        // On success the session is cleared at once and a dialog offers the next steps.
        assertTrue(d.screen(), d.screen().contains("账号已注销，请选择一个操作"));
        assertEquals("", WxSDK.getSessionID(d.app));
        d.tap("tv_cancel"); // 卸载应用: the app's system page
        // AppDriver records intents for other packages; this one opens the app's settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, d.lastOutside().getAction());
        assertTrue(d.top() instanceof MainActivity);
        assertEquals("登录账号", d.text("id_user_name"));

        phoneLogin(d);
        StandInServer.removeUser(DataUtil.getUserID(d.app)); // the server can't find the account: nothing is deleted
        d.tap("id_del_user");
        d.tap("id_checkbox");
        d.tap("bt_start");
        // The generic failure toast is shown, and the dialog for a deleted account never appears.
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertFalse(d.screen().contains("账号已注销"));
        assertFalse(WxSDK.getSessionID(d.app).isEmpty());
    }

    @Test
    public void serverEndsTheSessionOfASecondDeviceAndShutsOutADisabledAccount() {
        AppDriver d = openDrawer();
        phoneLogin(d);
        String id = DataUtil.getUserID(d.app);

        // Another device logging in with the same id ends this device's session at its next start.
        StandInServer.loginOtherDevice(id);
        d.launch(StoolFirstActivity.class); // the app started again
        // The expiry dialog shows with the session id already cleared, before the user answers.
        assertTrue(d.screen(), d.screen().contains("您的登录信息已过期，请重新登录！"));
        assertEquals("", WxSDK.getSessionID(d.app));
        d.tap("tv_sure");
        assertTrue(d.top() instanceof LoginActivity);
        d.tap("id_checkbox");
        d.tap("id_login_phone");
        assertFalse(WxSDK.getSessionID(d.app).isEmpty());

        // Disabling the account on the server makes the next start show the deleted-account dialog
        // and store UserEnable as false.
        StandInServer.setUserEnabled(id, false);
        d.launch(StoolFirstActivity.class);
        assertTrue(d.screen(), d.screen().contains("当前账号已注销，暂时无法使用"));
        assertFalse(WxSDK.getUserEnable(d.app));
    }

    @Test
    public void vipPageShowsTheServerPricesAndPayingIsRefusedUnpaid() {
        AppDriver d = openDrawer();
        phoneLogin(d);
        d.tap("id_vip_layout");
        assertTrue(d.screen(), d.top() instanceof PayVIPActivity);
        // Prices come from the server: 15 for a month and 68 for a year here.
        assertEquals("15", d.text("id_money02"));
        assertEquals("¥68", d.text("id_money")); // the year plan is chosen first
        d.tap("id_pay_month");
        assertEquals("¥15", d.text("id_money"));

        // Each pay method checks that its app is installed before any order is made.
        d.tap("id_wx_layout");
        d.tap("id_bt_pay");
        assertEquals("请先下载安装微信！", ShadowToast.getTextOfLatestToast());
        d.tap("id_zfb_layout");
        d.tap("id_bt_pay");
        assertEquals("请先安装支付宝！", ShadowToast.getTextOfLatestToast());

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // With that package present the pay flow goes on to the server, which reports the order
        // unpaid.
        shadowOf(d.app.getPackageManager()).installPackage(alipay);
        d.tap("id_bt_pay");
        // The answer comes from a background call, so the test waits for the toast before
        // asserting; VIP stays off.
        ToolsTest.await(d, () -> "订单未支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(WxSDK.getVip(d.app));
    }
}
