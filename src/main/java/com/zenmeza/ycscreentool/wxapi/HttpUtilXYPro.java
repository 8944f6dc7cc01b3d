/*
 * A singleton client that drives device registration, account lookup, profile edits and payment
 * orders against the backend at URL. Every request follows the same path: the payload bean is
 * wrapped by getRealPostBean, serialized with Gson, passed through AesUtilHttp.set3DesString and
 * posted as JSON through OkHttpUtils. Every reply is parsed as BasicResBean, where errcode 1 is
 * the only success value. regist stores a fresh local session ID and writes it to the server as
 * last_dev through editUser, and findUserBean later compares the server's last_dev with the local
 * session ID to set VIP state or force the user offline. zfbPay and wxPay call registAgain before
 * posting an order, and results reach callers asynchronously through OnBasicListener or the WeChat
 * SDK.
 */
package com.zenmeza.ycscreentool.wxapi;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zenmeza.ycscreentool.AD.ADSDK;
import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Util.LogUtil;
import com.zenmeza.ycscreentool.Util.PhoneUtil;
import com.zenmeza.ycscreentool.Util.RandomUtil;
import com.zenmeza.ycscreentool.Util.TimeUtils;
import com.zenmeza.ycscreentool.wxapi.Bean.AliPayResBean;
import com.zenmeza.ycscreentool.wxapi.Bean.BasicPostBean;
import com.zenmeza.ycscreentool.wxapi.Bean.BasicResBean;
import com.zenmeza.ycscreentool.wxapi.Bean.FindUserBean;
import com.zenmeza.ycscreentool.wxapi.Bean.PayBean;
import com.zenmeza.ycscreentool.wxapi.Bean.PayResBean;
import com.zenmeza.ycscreentool.wxapi.Bean.RegistBean;
import com.zenmeza.ycscreentool.wxapi.Bean.SetWxIDBean;
import com.zenmeza.ycscreentool.wxapi.Bean.UserBean;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class HttpUtilXYPro {

    private static final String TAG = "HttpUtilXYPro";
    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();
    /**
     * Read once at class load from the system property, with the default used when it is unset;
     * endpoint paths are appended directly, so the value must end with a slash.
     */
    public static final String URL=System.getProperty("ycscreentool.api.url", "https://www.api-server.example/");

    /**
     * findUserBean calls this with true when the server's last_dev differs from the local session
     * ID; false is never passed anywhere here.
     */
    public interface OnOffLine {
        public void result(boolean isOffline);
    }

    /**
     * The instance is created eagerly when the class loads, and the private constructor prevents
     * any other instance.
     */
    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    private HttpUtilXYPro() {
    }

    /**
     * 用户注册接口
     */
    public void regist(String regist_type, final OnBasicListener onBasicListener) {

        // The device is keyed by dev_id, which is the IMEI; findUserBean and editUser use the same
        // value to find and change this record.
        RegistBean registBean = new RegistBean();

        registBean.setDev_id(PhoneUtil.getIMEI(MyApp.getContext()));
        // The caller's argument goes into dev_type, while the regist_type field is always sent as
        // the fixed string "app".
        registBean.setDev_type(regist_type);
        registBean.setDev_brand(PhoneUtil.getBrand());
        registBean.setDev_model(PhoneUtil.getModel());
        registBean.setDev_os(PhoneUtil.getSystemVersion());
        // Sent as width*height, for example 1080*2340 when mWidth is 1080 and mHeight is 2340.
        registBean.setDev_size(MyApp.mWidth + "*" + MyApp.mHeight);
        registBean.setRegist_type("app");
        registBean.setBind_app_name(MyApp.getContext().getString(R.string.app_name));
        registBean.setBind_pack_name(MyApp.getContext().getPackageName());
        registBean.setBind_app_version(PhoneUtil.getAPPVersion());
        registBean.setBind_app_store("");
        registBean.setBind_admin_id("");
        registBean.setBind_admin_name("");
        registBean.setBind_phone("");

        // Concatenating with "" turns a null WeChat ID into the literal string "null", so the
        // server gets that text rather than an empty value; the same applies to the head image on
        // the next lines.
        String wxID = "" + WxSDK.getWxID(MyApp.getContext());
        registBean.setBind_wx_id(wxID);

        registBean.setBind_email("");
        registBean.setUser_name(PhoneUtil.getModel());
        registBean.setUser_password("");
        String wx_headimg="" + WxSDK.getWxImg(MyApp.getContext());
        registBean.setUser_img_url(wx_headimg);
        BasicPostBean basicPostBean= getRealPostBean(registBean);
        String postJson = new Gson().toJson(basicPostBean);
        LogUtil.d(TAG, "开始注册：" + PhoneUtil.getIMEI(MyApp.getContext()));
        LogUtil.d(TAG, "开始注册：" + postJson);
        // The call is asynchronous, so regist returns at once and all outcomes arrive through the
        // callback below.
        OkHttpUtils.postString()
                .url(URL + "xypro/api/user/regist")
                .content(AesUtilHttp.set3DesString(postJson))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG, "注册失败：" + e.getMessage());
                        if (onBasicListener != null){
                            onBasicListener.result(false,"网络连接失败！");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String json) {
                        LogUtil.d(TAG, "注册结果：" + json);
                        // An empty body is reported to the caller as a failure, with its own
                        // message, separately from a network error.
                        if (TextUtils.isEmpty(json)){
                            LogUtil.d(TAG, "注册结果33：" + json);
                            if (onBasicListener != null){
                                onBasicListener.result(false,"返回数据为空！");
                            }
                        }else {
                            // Any errcode other than 1 is treated as a rejection, and the server's
                            // errmsg is passed on unchanged.
                            BasicResBean basicResBean = new Gson().fromJson(json,BasicResBean.class);
                            if (basicResBean.getErrcode() == 1){
                                LogUtil.d(TAG, "注册结果11：" + json);
                                // On success the device is marked as registered and a new session
                                // ID replaces the stored one. That ID is then pushed to the server
                                // as last_dev, so a later findUserBean on any other device holding
                                // an older ID will see a mismatch and go offline.
                                WxSDK.setUserHasRegist(MyApp.getContext(),true);
                                String sessionID = TimeUtils.createSessionID();
                                WxSDK.setSessionID(MyApp.getContext(),sessionID);
                                Log.d(TAG,"sessionID=="+sessionID);
                                editUser("last_dev", WxSDK.getSessionID(MyApp.getContext()),
                                        new OnBasicListener() {
                                            @Override
                                            public void result(boolean succ, String errMsg) {
                                                // The caller receives true whatever the edit
                                                // returned. Because editUser calls back only on
                                                // success or a network error, this callback, and so
                                                // the caller's, never fires when the server rejects
                                                // the edit or returns an empty body.
                                                if (onBasicListener != null){
                                                    onBasicListener.result(true,"");
                                                }
                                            }
                                        });
                            }else {
                                LogUtil.d(TAG, "注册结果22：" + json);
                                if (onBasicListener != null){
                                    onBasicListener.result(false,basicResBean.getErrmsg());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 查询是否有账户
     */
    public void findUserBean(final OnBasicListener onBasicListener, final OnOffLine onOffLine) {
        // The lookup asks for the record whose dev_id field equals this device's IMEI.
        FindUserBean findUserBean = new FindUserBean();
        findUserBean.setFlagName("dev_id");
        findUserBean.setFlagValue(PhoneUtil.getIMEI(MyApp.getContext()));
        BasicPostBean basicPostBean= getRealPostBean(findUserBean);
        String postJson = new Gson().toJson(basicPostBean);
        LogUtil.d(TAG, "开始查询：" + postJson);
        OkHttpUtils
                .postString()
                .url(URL + "xypro/api/user/searchone")
                .content(AesUtilHttp.set3DesString(postJson))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG, "查询失败：" + e.getMessage());
                        if (onBasicListener != null){
                            onBasicListener.result(false,"网络连接失败！");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String json) {
                        LogUtil.d(TAG, "用户查询结果：" + json);
                        if (TextUtils.isEmpty(json)){
                            if (onBasicListener != null){
                                onBasicListener.result(false,"请求失败");
                            }
                        }else {
                            BasicResBean bean = new Gson().fromJson(json,BasicResBean.class);
                            if (bean.getErrcode() == 1){
                                // The data part of the reply is extracted into a UserBean;
                                // getRealResBean returns null when that parsing throws.
                                UserBean userBean = getRealResBean(json,UserBean.class);
                                String sessionID= userBean.getLast_dev();
                                Log.d(TAG,"sessionID=0000="+sessionID);
                                try {
                                    // Three cases by is_vip: 1 means the server lists a VIP, -1
                                    // means blocked, and any other value is treated as an ordinary
                                    // user.
                                    int isVip=userBean.getIs_vip();
                                    String model= ""+userBean.getDev_model();
                                    // VIP status is kept only when the server's last_dev equals
                                    // the local session ID. When there is no WeChat ID, or the
                                    // user did not log in through WeChat, the server's dev_model
                                    // must also equal the local model. For example, with no WeChat
                                    // login, a matching model, last_dev "S1" and a local session
                                    // of "S2", the user loses VIP, is logged out and onOffLine
                                    // gets true.
                                    if (isVip == 1){//后台认为该用户是vip用户；需要进一步进行判断
                                        WxSDK.setUserEnable(MyApp.getContext(),true);
                                        if (WxSDK.getLoginByWx(MyApp.getContext())){
                                            String wxID = WxSDK.getWxID(MyApp.getContext());
                                            if (!TextUtils.isEmpty(wxID)) {
                                                String lastDevice = userBean.getLast_dev();
                                                // An empty last_dev clears VIP without logging out,
                                                // because no other session can be shown to hold the
                                                // account.
                                                if (!TextUtils.isEmpty(lastDevice)) {
                                                    if (lastDevice.equals(WxSDK.getSessionID(MyApp.getContext()))) {
                                                        WxSDK.setVip(MyApp.getContext(), true);
                                                    } else {
                                                        WxSDK.setVip(MyApp.getContext(), false);
                                                        WxSDK.getInstance().loginOut();
                                                        if (onOffLine != null) {
                                                            onOffLine.result(true);
                                                        }
                                                    }
                                                } else {
                                                    WxSDK.setVip(MyApp.getContext(), false);
                                                }
                                                // The VIP end time is stored only on paths where the
                                                // WeChat ID or model check passed, whatever the
                                                // session comparison decided.
                                                WxSDK.setOffTime(MyApp.getInstance(),userBean.getVip_end_time());
                                            }else {
                                                if (model.equals(PhoneUtil.getModel())){
                                                    String lastDevice = userBean.getLast_dev();
                                                    if (!TextUtils.isEmpty(lastDevice)) {
                                                        if (lastDevice.equals(WxSDK.getSessionID(MyApp.getContext()))) {
                                                            WxSDK.setVip(MyApp.getContext(), true);
                                                        } else {
                                                            WxSDK.setVip(MyApp.getContext(), false);
                                                            WxSDK.getInstance().loginOut();
                                                            if (onOffLine != null) {
                                                                onOffLine.result(true);
                                                            }
                                                        }
                                                    } else {
                                                        WxSDK.setVip(MyApp.getContext(), false);
                                                    }
                                                    WxSDK.setOffTime(MyApp.getInstance(),userBean.getVip_end_time());
                                                }else {
                                                    // A model mismatch clears VIP without a logout, and
                                                    // the stored end time is left as it was.
                                                    WxSDK.setVip(MyApp.getContext(), false);
                                                }
                                            }
                                        }else {
                                            if (model.equals(PhoneUtil.getModel())){
                                                String lastDevice = userBean.getLast_dev();

                                                if (!TextUtils.isEmpty(lastDevice)) {
                                                    if (lastDevice.equals(WxSDK.getSessionID(MyApp.getContext()))) {
                                                        WxSDK.setVip(MyApp.getContext(), true);
                                                    } else {
                                                        WxSDK.setVip(MyApp.getContext(), false);
                                                        WxSDK.getInstance().loginOut();
                                                        if (onOffLine != null) {
                                                            onOffLine.result(true);
                                                        }
                                                    }
                                                } else {
                                                    WxSDK.setVip(MyApp.getContext(), false);
                                                }
                                                WxSDK.setOffTime(MyApp.getInstance(),userBean.getVip_end_time());
                                            }else {
                                                WxSDK.setVip(MyApp.getContext(),false);
                                            }
                                        }
                                    }else if (isVip == -1){//后台认为该用户被拉黑；禁止使用该APP
                                        // A blocked user loses VIP and is marked unusable, but no
                                        // offline callback or logout happens here.
                                        WxSDK.setVip(MyApp.getContext(),false);
                                        WxSDK.setUserEnable(MyApp.getContext(),false);
                                    }else {
                                        //非vip用户：只需判断sessionID是否一致，不一致则下线
                                        WxSDK.setVip(MyApp.getContext(),false);
                                        // Ordinary users stay enabled and are only checked for a
                                        // session mismatch.
                                        WxSDK.setUserEnable(MyApp.getContext(),true);//设置用户可以用正常使用该APP
                                        String lastdevname = userBean.getLast_dev();
                                        if (!TextUtils.isEmpty(lastdevname)){
                                            if (!lastdevname.equals(WxSDK.getSessionID(MyApp.getContext()))){
                                                // The logout runs only when an OnOffLine callback
                                                // was supplied; with null the mismatch is ignored.
                                                if (onOffLine != null) {
                                                    WxSDK.getInstance().loginOut();
                                                    onOffLine.result(true);
                                                }
                                            }
                                        }
                                    }
                                    // Success is reported after any of the branches above. If
                                    // anything inside the try throws, only the stack trace is
                                    // printed and the caller is never called back.
                                    if (onBasicListener != null){
                                        onBasicListener.result(true,"");
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else {
                                if (onBasicListener != null){
                                    onBasicListener.result(false,"请求失败");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 修改用户信息
     */
    public void editUser(String flagName, String flagValue, final OnBasicListener onBasicListener) {
        // Changes the single field named by flagName to flagValue on the record found by this
        // device's dev_id; regist uses it with "last_dev".
        SetWxIDBean setWxIDBeans = new SetWxIDBean();
        setWxIDBeans.setDev_id(PhoneUtil.getIMEI(MyApp.getContext()));
        setWxIDBeans.setFlagName(flagName);
        setWxIDBeans.setFlagValue(flagValue);
        BasicPostBean basicPostBean= getRealPostBean(setWxIDBeans);
        String postJson = new Gson().toJson(basicPostBean);
        LogUtil.d(TAG, "修改用户信息：" + postJson);

        OkHttpUtils
                .postString()
                .url(URL + "xypro/api/user/edit")
                .content(AesUtilHttp.set3DesString(postJson))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG, "修改失败：" + e.getMessage());
                        if (onBasicListener != null){
                            onBasicListener.result(false,"网络请求失败！");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String json) {
                        LogUtil.d(TAG, "修改结果：" + json);
                        // The listener is called only when errcode is 1. An empty body or a
                        // rejection only logs, so callers must not wait on a failure callback for
                        // these cases.
                        if (!TextUtils.isEmpty(json)) {
                            BasicResBean basicResBean = new Gson().fromJson(json, BasicResBean.class);
                            if (basicResBean.getErrcode() == 1) {
                                if (onBasicListener != null){
                                    onBasicListener.result(true,"");
                                }
                            } else {
                                LogUtil.d(TAG, "修改失败：" + basicResBean.getErrmsg());
                            }
                        }
                    }
                });
    }

    /**
     * Masks a user name for display. Every match of ADSDK.appFlag is removed first; replaceAll
     * treats it as a regular expression. Only the last four characters are kept and "***" is put
     * in front: "abc123456" becomes "***3456", while "ab" becomes "***ab".
     */
    public String getUserName(String userName){
        String name = userName.replaceAll(ADSDK.appFlag, "");
        int len = name.length();
        if (len>4){
            name = name.substring(name.length()-4,name.length());
        }
        name = "***"+name;
        return name;
    }

    /**
     * 支付宝支付
     * @param payLevel
     * @param payMoney
     * @param payRemark
     * @param onBasicListener
     */
    public void zfbPay(final String payLevel, final String payMoney, final String payRemark, final OnBasicListener onBasicListener){
        // The order is posted only after re-registration, which also rotates the session ID
        // locally and on the server.
        registAgain(new OnBasicListener() {
            @Override
            public void result(boolean succ, String errMsg) {
                String order_id = TimeUtils.createZfbPayID();
                // payRemark fills two positions, "zfb" selects the payment channel, and payLevel
                // is sent both raw and as a label with a text prefix.
                PayBean payBean = new PayBean(
                        order_id,
                        payRemark,
                        payRemark,
                        "zfb",
                        PhoneUtil.getIMEI(MyApp.getContext()),
                        MyApp.getContext().getString(R.string.app_name),
                        MyApp.getContext().getPackageName(),
                        payMoney,
                        payLevel,
                        "会员等级"+payLevel,
                        TimeUtils.getCurrentTime(),
                        "zenmeza",
                        "YOUR_ALIPAY_APP_ID"
                );
                BasicPostBean basicPostBean= getRealPostBean(payBean);
                String postJson = new Gson().toJson(basicPostBean);
                LogUtil.d(TAG, "支付宝付款：" + postJson);
                OkHttpUtils.postString()
                        .url(URL + "xypro/api/order/pay")
                        .content(AesUtilHttp.set3DesString(postJson))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                LogUtil.d(TAG, "支付宝付款失败：" + e.getMessage());
                                // A network error shows a toast but does not call the listener.
                                ToastUtil.err("支付宝付款失败："+e.getMessage());
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(String json) {
                                // An empty body produces neither a toast nor a callback.
                                if (!TextUtils.isEmpty(json)){
                                    LogUtil.d(TAG, "本地付款成功：" + json);
                                    AliPayResBean aliPayResBean = new Gson().fromJson(json,AliPayResBean.class);
                                    if (aliPayResBean.getErrcode() == 1){
                                        // On success the server's data string reaches the caller
                                        // through the listener's message argument, not through an
                                        // error text.
                                        String data = aliPayResBean.getData();
                                        if (onBasicListener != null){
                                            onBasicListener.result(true,data);
                                        }
                                    }else {
                                        ToastUtil.err("支付失败："+aliPayResBean.getErrmsg());
                                        if (onBasicListener != null){
                                            onBasicListener.result(false,aliPayResBean.getErrmsg());
                                        }
                                    }
                                }
                            }
                        });

            }
        });
    }

    /**
     * There is no listener; the result of a successful order is a PayReq handed to the WeChat SDK,
     * and failures only log and show a toast.
     */
    public void wxPay(final String payLevel, final String payMoney, final String payRemark){
        registAgain(new OnBasicListener() {
            @Override
            public void result(boolean succ, String errMsg) {

                // The order ID comes from WxSDK rather than from TimeUtils as in zfbPay.
                String order_id = WxSDK.createWxPayID();
                PayBean payBean = new PayBean(
                        order_id,
                        payRemark,
                        payRemark,
                        "wx",
                        PhoneUtil.getIMEI(MyApp.getContext()),
                        MyApp.getContext().getString(R.string.app_name),
                        MyApp.getContext().getPackageName(),
                        payMoney,
                        payLevel,
                        "会员等级"+payLevel,
                        TimeUtils.getCurrentTime(),
                        "zenmeza",//微信时传yichuang
                        "YOUR_WX_APP_ID"//微信时传当前应用的APPID
                );
                BasicPostBean basicPostBean= getRealPostBean(payBean);
                String postJson = new Gson().toJson(basicPostBean);
                LogUtil.d(TAG, "微信付款：" + postJson);
                OkHttpUtils.postString()
                        .url(URL + "xypro/api/order/pay")
                        .content(AesUtilHttp.set3DesString(postJson))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                LogUtil.d(TAG, "微信付款失败：" + e.getMessage());
                                ToastUtil.err("微信付款失败："+e.getMessage());
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(String json) {
                                if (!TextUtils.isEmpty(json)){
                                    BasicResBean basicResBean = new Gson().fromJson(json,BasicResBean.class);
                                    if (basicResBean.getErrcode() == 1){
                                        // Only the data part of the reply holds the signed prepay
                                        // fields used below.
                                        PayResBean payResBean = getRealResBean(json,PayResBean.class);
                                        LogUtil.d(TAG, "本地付款微信签名成功：" + payResBean.getSign());

                                        // Every field except packageValue is copied unchanged from
                                        // the server reply, because the server's sign covers those
                                        // exact values; "Sign=WXPay" is the fixed package value
                                        // the WeChat Open SDK expects for app payments.
                                        PayReq req = new PayReq();
                                        req.appId = payResBean.getApp_id();
                                        req.partnerId = payResBean.getParent_id();
                                        req.prepayId = payResBean.getPrepay_id();
                                        req.packageValue = "Sign=WXPay";
                                        req.nonceStr = payResBean.getNonce_str();
                                        req.timeStamp = payResBean.getTime_stamp();
                                        req.sign = payResBean.getSign();
                                        // sendReq hands the request to WeChat, and this method
                                        // reports nothing more after that.
                                        WxSDK.getInstance().getApi().sendReq(req);
                                    }else {
                                        LogUtil.d(TAG, "微信付款失败：" + basicResBean.getErrmsg());
                                        ToastUtil.err(basicResBean.getErrmsg());
                                    }
                                }
                            }
                        });
            }
        });

    }

    /**
     * Registers again with dev_type "wx" or "phone", depending on how the user logged in. Whenever
     * regist calls back, the caller gets true whatever succ was. When regist's own callback never
     * fires, as after a rejected last_dev edit, the caller's listener is never called and a
     * pending payment does not start.
     */
    public void registAgain(final OnBasicListener onBasicListener){
        if (WxSDK.getLoginByWx(MyApp.getContext())){
            getInstance().regist("wx", new OnBasicListener() {
                @Override
                public void result(boolean succ, String errMsg) {
                    if (onBasicListener != null){
                        onBasicListener.result(true,"");
                    }
                }
            });
        }else {
            getInstance().regist("phone", new OnBasicListener() {
                @Override
                public void result(boolean succ, String errMsg) {
                    if (onBasicListener != null){
                        onBasicListener.result(true,"");
                    }
                }
            });
        }
    }

    public void registOther(){

    }

    /**
     * Maps a reply to the listener: errcode 1 gives true and any other value gives false, with the
     * server's errmsg in both cases; an empty body gives no callback.
     */
    private void resloveBasicRes(String json,OnBasicListener onBasicListener){
        if (!TextUtils.isEmpty(json)) {
            BasicResBean basicResBean = new Gson().fromJson(json, BasicResBean.class);
            if (basicResBean.getErrcode() == 1) {
                if (onBasicListener != null){
                    onBasicListener.result(true,basicResBean.getErrmsg());
                }
            }else {
                if (onBasicListener != null){
                    onBasicListener.result(false,basicResBean.getErrmsg());
                }
            }
        }
    }

    /**
     * Wraps any payload in the head and body envelope that each request in this class sends.
     */
    private BasicPostBean getRealPostBean(Object resBean){
        BasicPostBean basicPostBean = new BasicPostBean();

        BasicPostBean.HeadBean headBean = new BasicPostBean.HeadBean();
        // A new 32-character nonce and a millisecond timestamp make each request's head, and
        // therefore its sign, differ from the last.
        String nonceStr = RandomUtil.getRandomString(32);//32位随机数
        String timeStamp = "" + System.currentTimeMillis();//当前时间戳
        int cmd = 1001;//指令
        headBean.setCmd(cmd);
        // The sign is computed from the command, nonce and timestamp in this order, and those same
        // three values are sent beside it so the two can be checked against each other.
        String sign = AesUtilHttp.getSign(cmd, nonceStr, timeStamp);
        headBean.setNoncestr(nonceStr);
        headBean.setTimestamp(timeStamp);
        headBean.setSign(sign);
        basicPostBean.setHead(headBean);

        BasicPostBean.BodyBean bodyBean = new BasicPostBean.BodyBean();
        // Requests reuse the reply layout, so the body carries errcode 1 and an empty errmsg next
        // to the real data.
        bodyBean.setErrcode(1);
        bodyBean.setErrmsg("");
        bodyBean.setData(resBean);
        basicPostBean.setBody(bodyBean);
        return basicPostBean;
    }

    /**
     * Reads a reply's data field as clazz by serializing it back to JSON and parsing that text
     * again; any exception is printed and null is returned.
     */
    public static<T> T getRealResBean(String json,Class<T> clazz){
        T t = null;
        try {
            BasicResBean basicResBean = new Gson().fromJson(json,BasicResBean.class);
            String dataJson = new Gson().toJson(basicResBean.getData());
            t = new Gson().fromJson(dataJson,clazz);
        }catch (Exception e){
            e.printStackTrace();
        }
        return t;
    }
}
