/*
 * Receives the WeChat SDK's answer to a login authorization and turns a granted code into stored
 * user details. Each intent, at creation or on reuse, goes to the IWXAPI held by WxSDK, which
 * calls back onReq or onResp on this activity. A successful SENDAUTH answer starts two chained
 * HTTP GETs: the code is exchanged for an access_token and openid, and those then fetch the user
 * info. On success the openid, nickname and avatar URL are saved through WxSDK and a
 * LoginWxSuccessBean event is posted; every other outcome goes through fail, which hides the
 * loading dialog, toasts and finishes.
 */
package com.zenmeza.ycscreentool.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.Util.LogUtil;
import com.zenmeza.ycscreentool.wxapi.Bean.LoginWxSuccessBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * 接收微信授权登录结果：用 code 换取 access_token，再取微信用户信息
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * The base URL can be replaced through a JVM system property; without it the public WeChat API
     * host is used.
     */
    private static final String WX_API_URL = System.getProperty("ycscreentool.wx.api.url", "https://api.weixin.qq.com/");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when this activity is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        IWXAPI api = WxSDK.getInstance().getApi();
        // With no API, because WxSDK.init has not run, or with an intent the SDK refuses, no
        // callback will come, so the activity closes at once.
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) baseResp).code);
        } else {
            // A user cancel gets its own message; every other non-OK code shares the generic
            // failure text.
            fail(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "微信授权失败！");
        }
    }

    private void getAccessToken(String code) {
        OkHttpUtils.get()
                .url(WX_API_URL + "sns/oauth2/access_token")
                .addParams("appid", WxSDK.APP_ID)
                .addParams("secret", WxSDK.APP_SECRET)
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        fail("网络连接失败！");
                    }

                    @Override
                    public void onResponse(String json) {
                        LogUtil.d(TAG, "access_token：" + json);
                        JsonObject res = parse(json);
                        // Both token and openid are needed for the second call; for a body that
                        // isn't JSON or a WeChat error object, the toast shows errmsg if present,
                        // else the raw body.
                        if (res != null && res.has("access_token") && res.has("openid")) {
                            getUserInfo(res.get("access_token").getAsString(), res.get("openid").getAsString());
                        } else {
                            fail("微信授权失败：" + (res != null && res.has("errmsg") ? res.get("errmsg").getAsString() : json));
                        }
                    }
                });
    }

    private void getUserInfo(String accessToken, String openid) {
        OkHttpUtils.get()
                .url(WX_API_URL + "sns/userinfo")
                .addParams("access_token", accessToken)
                .addParams("openid", openid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        fail("网络连接失败！");
                    }

                    @Override
                    public void onResponse(String json) {
                        LogUtil.d(TAG, "userinfo：" + json);
                        JsonObject res = parse(json);
                        // openid alone decides success; a missing nickname or headimgurl is stored
                        // as an empty string. The values are written before the event is posted,
                        // so subscribers read the new data.
                        if (res != null && res.has("openid")) {
                            WxSDK.setWxID(MyApp.getContext(), res.get("openid").getAsString());
                            WxSDK.setWxNickName(MyApp.getContext(), res.has("nickname") ? res.get("nickname").getAsString() : "");
                            WxSDK.setWxImg(MyApp.getContext(), res.has("headimgurl") ? res.get("headimgurl").getAsString() : "");
                            EventBus.getDefault().post(new LoginWxSuccessBean());
                            finish();
                        } else {
                            fail("获取微信用户信息失败：" + (res != null && res.has("errmsg") ? res.get("errmsg").getAsString() : json));
                        }
                    }
                });
    }

    private JsonObject parse(String json) {
        try {
            // Any parse exception becomes null, which both callbacks treat as a failed answer.
            return new Gson().fromJson(json, JsonObject.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shared ending of each failure path: it hides any loading dialog, shows the message as an
     * error toast and closes the activity.
     */
    private void fail(String msg) {
        LoadingDialog.hidden();
        ToastUtil.err(msg);
        finish();
    }
}
