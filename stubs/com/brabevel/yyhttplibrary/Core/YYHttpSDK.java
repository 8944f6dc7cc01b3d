// Stand-in for the maker's http library (com.brabevel.yyhttplibrary): fetches the app's record (ad settings and
// VIP prices) from the app-info server. Its address is the setting "yyhttp.api.url" (the local stand-in server,
// standin.StandInServer, sets it); the network failing answers result(false, msg, null).
package com.brabevel.yyhttplibrary.Core;

import android.content.Context;

import com.brabevel.yyhttplibrary.Bean.AppInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class YYHttpSDK {
    private static final YYHttpSDK ourInstance = new YYHttpSDK();

    private String mCheckVersion;
    private String mImei;

    public interface OnAppInfoBeanListener {
        void result(boolean isSuccess, String msg, AppInfoBean appInfoBean);
    }

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    private YYHttpSDK() {
    }

    /** checkVersion: the app's channel; imei: the device's user id. Both go with each request. */
    public void init(Context context, String checkVersion, String imei) {
        mCheckVersion = checkVersion;
        mImei = imei;
    }

    public void getAPPInfo(String packName, final OnAppInfoBeanListener listener) {
        String url = System.getProperty("yyhttp.api.url", "https://www.api-server.example/");
        OkHttpUtils.get()
                .url(url + "yyhttp/api/app/info")
                .addParams("pack_name", packName)
                .addParams("channel", mCheckVersion)
                .addParams("dev_id", mImei)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.result(false, "网络连接失败：" + e.getMessage(), null);
                    }

                    @Override
                    public void onResponse(String json) {
                        try {
                            JsonObject res = new Gson().fromJson(json, JsonObject.class);
                            if (res.get("errcode").getAsInt() == 1) {
                                listener.result(true, "", new Gson().fromJson(res.get("data"), AppInfoBean.class));
                            } else {
                                listener.result(false, res.get("errmsg").getAsString(), null);
                            }
                        } catch (Exception e) {
                            listener.result(false, "数据解析失败：" + e.getMessage(), null);
                        }
                    }
                });
    }
}
