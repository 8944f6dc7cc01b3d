/*
 * Keeps the app's account state in one SharedPreferences file, WxSDK_1, and drives login, logout
 * and the VIP prompts built on it. A singleton holds the WeChat IWXAPI made by init; loginWx and
 * WXEntryActivity both depend on it, so init must run first. Being logged in means a non-empty
 * session id: checkLogin opens LoginActivity otherwise, and checkVIP runs checkLogin before it
 * opens PayVIPActivity. Every setter writes synchronously with commit, and loginOut resets the
 * session, VIP, end date, login type and WeChat profile keys.
 */
package com.zenmeza.ycscreentool.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.Util.LayoutDialogUtil;
import com.zenmeza.ycscreentool.Util.RandomUtil;
import com.zenmeza.ycscreentool.wxapi.Bean.LoginDevSuccessBean;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 账号：登录状态、会员状态（保存在 SharedPreferences），微信登录，登录/会员提示框
 */
public class WxSDK {
    // 微信开放平台的应用 APPID（微信支付下单时传的同一个）和 AppSecret
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * WXEntryActivity sends both as query parameters of the access_token request; APP_ID also
     * registers the app in init.
     */
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * Created eagerly; the private constructor makes getInstance the only way to reach it.
     */
    private static final WxSDK ourInstance = new WxSDK();
    /**
     * Null until init runs; loginWx and WXEntryActivity treat null as WeChat being unavailable.
     */
    private IWXAPI mApi;

    public interface OnResultClickListener {
        void result(boolean isSure);
    }

    public static WxSDK getInstance() {
        return ourInstance;
    }

    private WxSDK() {
    }

    public void init(Context context) {
        // The true flag asks the SDK to check WeChat's signature; registerApp must follow so that
        // WeChat accepts requests under this app id.
        mApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        mApi.registerApp(APP_ID);
    }

    public IWXAPI getApi() {
        return mApi;
    }

    /**
     * 未登录时打开登录页
     *
     * @return true：未登录（已打开登录页）
     */
    public boolean checkLogin(Context context) {
        // Only the stored value is tested: any non-empty session id counts as logged in, with no
        // server check here.
        if (!TextUtils.isEmpty(getSessionID(context))) {
            return false;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Android needs NEW_TASK to start an activity from a non-Activity context such as the
        // application.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * 非会员时提示 msg，可以去开通会员
     *
     * @return true：不是会员（已提示）
     */
    public static boolean checkVIP(final Context context, String msg) {
        if (getVip(context)) {
            return false;
        }
        // The sure button opens PayVIPActivity only for a logged-in user; otherwise checkLogin
        // opens the login page and the pay page is skipped.
        LayoutDialogUtil.showSureDialog(context, "温馨提示", msg, true, true, "取消", "开通会员", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isOK) {
                if (isOK && !getInstance().checkLogin(context)) {
                    Intent intent = new Intent(context, PayVIPActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        });
        return true;
    }

    /**
     * 本机登录：本机账号标识保存在本地存储里，先申请存储权限，再交给登录页注册
     */
    public void loginByPhone(Activity activity) {
        // Success only means the storage permission was granted; the posted event is the sole
        // signal to go on, and a refusal toasts and posts nothing.
        YYPerUtils.sdThree(activity, "本地存储权限申请目的：\n保存本机账号标识，用于本机登录", new OnPerListener() {
            @Override
            public void result(boolean success, String permission) {
                if (success) {
                    EventBus.getDefault().post(new LoginDevSuccessBean());
                } else {
                    ToastUtil.err("本机登录需要存储权限哦！");
                }
            }
        });
    }

    /**
     * 微信登录：微信授权结果由 WXEntryActivity 接收
     */
    public void loginWx() {
        // Without an API or an installed WeChat no request is sent, and the caller's loading
        // dialog is hidden so it does not stay on screen.
        if (mApi == null || !mApi.isWXAppInstalled()) {
            LoadingDialog.hidden();
            ToastUtil.warning("请先下载安装微信！");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the scope that lets the later sns/userinfo call return nickname and
        // avatar.
        req.scope = "snsapi_userinfo";
        req.state = "ycscreentool_login";
        // false means WeChat was not opened; on true the result comes later to
        // WXEntryActivity.onResp.
        if (!mApi.sendReq(req)) {
            LoadingDialog.hidden();
            ToastUtil.err("微信登录失败，请重试！");
        }
    }

    public void loginOut() {
        // Uses the application context, so no activity is needed; UserHasRegist and UserEnable
        // keep their values.
        Context context = MyApp.getContext();
        setSessionID(context, "");
        setVip(context, false);
        setOffTime(context, "");
        setLoginByWx(context, false);
        setWxID(context, "");
        setWxNickName(context, "");
        setWxImg(context, "");
    }

    /**
     * 付款后向服务器查询会员状态并提示结果
     */
    public void showPayResult(final Activity activity) {
        LoadingDialog.show(activity, LoadingDialog.DialogType.CENTER, false, "查询会员状态……");
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String tips) {
                LoadingDialog.hidden();
                // isSuccess is not read: the message depends only on the VIP flag stored in
                // preferences once the query has answered.
                String msg = getVip(activity) ? "会员已开通，感谢您的支持！" : "暂未查到会员开通记录，请稍后重新打开APP查看";
                showSureDialog(activity, false, "支付结果", msg, false, true, "取消", "确定", new OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        // Either button closes the calling activity.
                        activity.finish();
                    }
                });
            }
        }, null);
    }

    /**
     * @param isSystem 是否为系统悬浮弹框（在应用外显示）
     */
    public void showSureDialog(Context context, boolean isSystem, String title, String contentText, boolean contentIsRed,
                               boolean contentIsCenter, String cancelBtText, String sureBtText, final OnResultClickListener onResultClickListener) {
        // A system dialog shows outside the app, so it is built on the application context instead
        // of the one passed in.
        LayoutDialogUtil.showSureDialog(isSystem ? MyApp.getContext() : context, title, contentText, contentIsRed, contentIsCenter,
                cancelBtText, sureBtText, new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean b) {
                        // The listener is optional; with null the dialog just closes.
                        if (onResultClickListener != null) {
                            onResultClickListener.result(b);
                        }
                    }
                });
    }

    public static String createWxPayID() {
        // Built as "wx", the local time as 14 digits in yyyyMMddHHmmss, then RandomUtil's number
        // for the given bounds; two ids made in the same second differ only in that last part.
        return "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + RandomUtil.getRandomNum(1000, 9999);
    }

    // 登录会话ID（为空表示未登录）
    public static void setSessionID(Context context, String value) {
        // Every key lives in the WxSDK_1 file; commit writes synchronously, so a get right after
        // sees the value.
        context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).edit().putString("setSessionID", value).commit();
    }

    public static String getSessionID(Context context) {
        // The empty default makes a fresh install read as logged out.
        return context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).getString("setSessionID", "");
    }

    // 本设备是否已在服务器注册
    public static void setUserHasRegist(Context context, boolean isF) {
        context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).edit().putBoolean("setUserHasRegist", isF).commit();
    }

    public static boolean getUserHasRegist(Context context) {
        return context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).getBoolean("setUserHasRegist", false);
    }

    // 账号是否可用（被拉黑为 false）
    public static void setUserEnable(Context context, boolean isF) {
        context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).edit().putBoolean("setUserEnable", isF).commit();
    }

    public static boolean getUserEnable(Context context) {
        // Defaults to true: an account counts as enabled until false is stored.
        return context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).getBoolean("setUserEnable", true);
    }

    // 是否为会员（只由服务器查询结果设置）
    public static void setVip(Context context, boolean isF) {
        context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).edit().putBoolean("setVip", isF).commit();
    }

    public static boolean getVip(Context context) {
        return context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).getBoolean("setVip", false);
    }

    // 会员到期时间
    public static void setOffTime(Context context, String value) {
        // Stored as given; an empty string means no end date.
        context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).edit().putString("setOffTime", value).commit();
    }

    public static String getOffTime(Context context) {
        return context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).getString("setOffTime", "");
    }

    // 是否为微信登录
    public static void setLoginByWx(Context context, boolean isF) {
        context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).edit().putBoolean("setLoginByWx", isF).commit();
    }

    public static boolean getLoginByWx(Context context) {
        return context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).getBoolean("setLoginByWx", false);
    }

    // 微信用户 openid、昵称、头像
    public static void setWxID(Context context, String value) {
        context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).edit().putString("setWxID", value).commit();
    }

    public static String getWxID(Context context) {
        return context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).getString("setWxID", "");
    }

    public static void setWxNickName(Context context, String value) {
        context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).edit().putString("setWxNickName", value).commit();
    }

    public static String getWxNickName(Context context) {
        return context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).getString("setWxNickName", "");
    }

    public static void setWxImg(Context context, String value) {
        context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).edit().putString("setWxImg", value).commit();
    }

    public static String getWxImg(Context context) {
        return context.getSharedPreferences("WxSDK_1", Context.MODE_PRIVATE).getString("setWxImg", "");
    }
}
