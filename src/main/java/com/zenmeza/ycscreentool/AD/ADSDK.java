/*
 * Decides whether ads may be shown, based on a remote app-info lookup and the build's channel tag,
 * and keeps the ad slot IDs in shared preferences. showAD and freshAD both fetch the app info
 * through YYHttpSDK, store the returned bean in DataUtil.nowNoicBean and write every slot ID into
 * the "DataUtil_1" preferences, where the static getters later read them with the hard-coded
 * fields as fallbacks. showAD then compares the joined update tags with nowCheckVersion, sets the
 * shared static mIsGDT flag and, through admethod, checks the debug build, channel prefix and
 * install age. The answer goes back as a boolean through OnADFinishListener, and callers act on
 * it; nothing is displayed here.
 */
package com.zenmeza.ycscreentool.AD;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.zenmeza.ycscreentool.Util.DataUtil;
import com.zenmeza.ycscreentool.Util.DebugUtli;
import com.zenmeza.ycscreentool.Util.LogUtil;
import com.brabevel.yyhttplibrary.Bean.AppInfoBean;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Eager singleton: one instance is built at class load and returned by getInstance. Most state and
 * all preference helpers are static, so they are shared regardless of the instance.
 */
public class ADSDK {

    private final static String TAG = "ADSDK00";
    public static OnADResultListener mOnADResultListener;

    public interface OnADResultListener {
        void result(boolean isSuccess, String msg);
    }

    /**
     * Receives the final decision: true means the checks passed and an ad may be shown, false
     * means skip it.
     */
    public interface OnADFinishListener {
        void result(boolean isSuccess);
    }

    public static String appFlag = "ycscreentool";

    public static String HOST = "https://www.appvendor.example/download/" + appFlag;

    /**
     * Read once at class load from the manifest meta-data key "CHANNEL", so MyApp.getContext()
     * must already be usable when ADSDK is first touched. If the key is missing or empty the value
     * is "BG".
     */
    public static String nowCheckVersion = getMetaDataValue(MyApp.getContext(), "CHANNEL");//当前渠道，和网络返回的标记比较后再判断是否展示广告

    /**
     * Returns the manifest meta-data string for name, or "BG" when the metadata bundle is absent,
     * the entry is empty, or the lookup throws (the exception is only printed).
     */
    public static String getMetaDataValue(Context context, String name) {
        String value = "BG";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                String msgString = applicationInfo.metaData.getString(name);
                if (!TextUtils.isEmpty(msgString)) {
                    value = msgString;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    // 穿山甲广告位
    public static String T_APPID = "YOUR_T_APPID";
    /**
     * T_ slot defaults; each is used only as the fallback in its getter until a server value has
     * been stored under the matching "set..." key.
     */
    public static String T_SPLASH_ID = "YOUR_T_SPLASH_ID";
    public static String T_REWARD_VIDEO_ID1 = "YOUR_T_REWARD_VIDEO_ID1";
    public static String T_REWARD_VIDEO_ID2 = "YOUR_T_REWARD_VIDEO_ID2";
    public static String T_REWARD_VIDEO_ID3 = "YOUR_T_REWARD_VIDEO_ID3";
    public static String T_REWARD_VIDEO_ID4 = "YOUR_T_REWARD_VIDEO_ID4";
    public static String T_REWARD_VIDEO_HW = "YOUR_T_REWARD_VIDEO_HW";

    // 广点通广告位
    public static String G_APPID = "YOUR_G_APPID";
    /**
     * G_ slot defaults, used the same way as the T_ ones as preference fallbacks.
     */
    public static String G_SPLASH_ID = "YOUR_G_SPLASH_ID";
    public static String G_REWARD_VIDEO_ID1 = "YOUR_G_REWARD_VIDEO_ID";
    public static String G_REWARD_VIDEO_ID2 = "YOUR_G_REWARD_VIDEO_ID";
    public static String G_REWARD_VIDEO_ID3 = "YOUR_G_REWARD_VIDEO_ID";
    public static String G_REWARD_VIDEO_ID4 = "YOUR_G_REWARD_VIDEO_ID";
    public static String G_REWARD_VIDEO_ID5 = "YOUR_G_REWARD_VIDEO_ID";

    /**
     * Values for the stored ad type; getADType falls back to ADTYPE_TT (1) when the server has
     * never supplied one.
     */
    private static final int ADTYPE_GDT = 0;
    private static final int ADTYPE_TT = 1;
    private static final int ADTYPE_TTAndGDT = 2;

    /**
     * Static and shared by every caller; showAD sets it to true only when the server tags contain
     * this build's channel, and init does nothing while it is true.
     */
    public static boolean mIsGDT = false;
    private boolean mHasInitAD;

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * Only flips mHasInitAD to true once, and only while mIsGDT is false; context is not used.
     */
    public void init(Context context) {
        if (!mIsGDT) {
            if (!mHasInitAD) {
                mHasInitAD = true;
            }
        }
    }

    private Intent mIntent;
    /**
     * Last joined update-tag string seen by showAD or freshAD; stays "" until a lookup returns a
     * bean.
     */
    private static String mUploadVersion = "";

    /**
     * Main entry point. Every path ends in a single onADFinishListener answer, except when an
     * exception is caught inside the version check, which is only printed. With isSpash true,
     * MyApp.initAD() is also triggered before the ad checks whenever the channel tag does not
     * block ads.
     */
    public void showAD(final Context context, final boolean isSpash, final OnADFinishListener onADFinishListener) {
        // The check uses the application context, not the context passed in, so it works even when
        // the caller passes a short-lived one.
        if (isNetworkConnected(MyApp.getContext())) {
            YYHttpSDK.getInstance().getAPPInfo(MyApp.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean b, String s, AppInfoBean nowNoicBean) {
                    if (b) {
                        if (nowNoicBean != null) {
                            // Persists the whole remote config before any decision, so later
                            // getters return server IDs even if this call ends up refusing ads.
                            DataUtil.nowNoicBean = nowNoicBean;
                            ADSDK.setADType(MyApp.getContext(), nowNoicBean.getAdtype());
                            ADSDK.setT_APPID(MyApp.getContext(), nowNoicBean.getT_app_id());
                            ADSDK.setT_SPLASH_ID(MyApp.getContext(), nowNoicBean.getT_splash_id());
                            ADSDK.setT_REWARD_VIDEO_ID1(MyApp.getContext(), nowNoicBean.getT_reward_id01());
                            ADSDK.setT_REWARD_VIDEO_ID2(MyApp.getContext(), nowNoicBean.getT_reward_id02());
                            ADSDK.setT_REWARD_VIDEO_ID3(MyApp.getContext(), nowNoicBean.getT_reward_id03());
                            ADSDK.setT_REWARD_VIDEO_ID4(MyApp.getContext(), nowNoicBean.getT_reward_id04());
                            ADSDK.setT_REWARD_VIDEO_ID5(MyApp.getContext(), nowNoicBean.getT_reward_id05());
                            ADSDK.setG_APPID(MyApp.getContext(), nowNoicBean.getG_app_id());
                            ADSDK.setG_SPLASH_ID(MyApp.getContext(), nowNoicBean.getG_splash_id());
                            ADSDK.setG_REWARD_VIDEO_ID1(MyApp.getContext(), nowNoicBean.getG_reward_id01());
                            ADSDK.setG_REWARD_VIDEO_ID2(MyApp.getContext(), nowNoicBean.getG_reward_id02());
                            ADSDK.setG_REWARD_VIDEO_ID3(MyApp.getContext(), nowNoicBean.getG_reward_id03());
                            ADSDK.setG_REWARD_VIDEO_ID4(MyApp.getContext(), nowNoicBean.getG_reward_id04());
                            ADSDK.setG_REWARD_VIDEO_ID5(MyApp.getContext(), nowNoicBean.getG_reward_id05());

                            // Joins the five update tags with no separator, and the channel test
                            // below is a substring match on that joined string. Example: tags
                            // "HW01", "", "VV02", "", "" give "HW01VV02"; a build with channel
                            // "HW01" or "VV02" matches.
                            String version = nowNoicBean.getUpdate_tag_hw() + nowNoicBean.getUpdate_tag_mi() + nowNoicBean.getUpdate_tag_vv() + nowNoicBean.getUpdate_tag_op() + nowNoicBean.getUpdate_tag_tt();
                            LogUtil.d(TAG, "AD版本：" + version);

                            mUploadVersion = version;
                            try {
                                // Empty joined tags mean no channel is held back, so the flow
                                // continues to the normal ad checks just like the non-matching
                                // case.
                                if (TextUtils.isEmpty(version)) {
                                    mIsGDT = false;
                                    if (isSpash) {
                                        MyApp.getInstance().initAD();
                                    }
                                    admethod(context, isSpash, onADFinishListener);
                                } else if (version.contains(nowCheckVersion)) {
                                    mIsGDT = true;
                                    if (onADFinishListener != null) onADFinishListener.result(false);
                                } else {
                                    mIsGDT = false;
                                    if (isSpash) {
                                        MyApp.getInstance().initAD();
                                    }
                                    admethod(context, isSpash, onADFinishListener);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            LogUtil.d(TAG, "应用查找错误：" + s);
                            mIsGDT = false;
                            if (isSpash) {
                                MyApp.getInstance().initAD();
                            }
                            admethod(context, isSpash, onADFinishListener);
                        }
                    } else {
                        LogUtil.d(TAG, "应用查找错误：" + s);
                        mIsGDT = false;
                        if (isSpash) {
                            MyApp.getInstance().initAD();
                        }
                        admethod(context, isSpash, onADFinishListener);
                    }
                }
            });
        } else {
            // Offline: initAD runs whether or not isSpash is set, and onADFinishListener is called
            // directly here, so callers must pass a non-null listener.
            MyApp.getInstance().initAD();
            onADFinishListener.result(false);
        }
    }

    /**
     * Second gate after the channel check. Debug builds always get false. Channels starting with
     * "YY", "OP", "HW" or "VV" must also be at least 5 minutes past first install. Every other
     * channel, including the "BG" fallback, goes straight to adNow.
     */
    private void admethod(final Context context, boolean isSpash, OnADFinishListener onADFinishListener) {
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            LogUtil.d(TAG, "测试结果：调试版本，不展示广告");
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
        } else {
            LogUtil.d(TAG, "开始展示广告：" + isSpash + "：" + ADSDK.getT_APPID(MyApp.getContext()));
            // startsWith on nowCheckVersion: "HW_store" qualifies for the time gate, "xHW" does
            // not.
            if (nowCheckVersion.startsWith("YY") || nowCheckVersion.startsWith("OP") || nowCheckVersion.startsWith("HW") || nowCheckVersion.startsWith("VV")) {
                // Example: installed 3 minutes ago gives getInstallMin 3, so the answer is false;
                // at 5 minutes or more adNow reports true.
                if (getInstallMin(context) >= 5) {
                    adNow(context, isSpash, onADFinishListener);
                } else {
                    LogUtil.d(TAG, "测试结果：时间没到达，不展示广告=" + nowCheckVersion);
                    if (onADFinishListener != null) {
                        onADFinishListener.result(false);
                    }
                }
            } else {
                adNow(context, isSpash, onADFinishListener);
            }
        }
    }

    /**
     * Reports success only; the caller is expected to do the actual display after receiving true.
     */
    private void adNow(Context context, boolean isSpash, OnADFinishListener onADFinishListener) {
        if (onADFinishListener != null) {
            onADFinishListener.result(true);
        }
    }

    //获取自应用安装以来经过的分钟数
    public int getInstallMin(Context context) {
        // Stays 0 if the package lookup fails, which makes the 5-minute gate in admethod refuse
        // ads.
        int min = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = pi.firstInstallTime;// 应用安装时间
            Date date = new Date(firstInstallTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String firstInstallTimeFormat = sdf.format(date);

            long currentTimeMillis = System.currentTimeMillis();
            // Integer minutes since first install, truncated. Example: a 330000 ms gap gives
            // 330000 / 60 / 1000 = 5.
            min = (int) ((currentTimeMillis - firstInstallTime) / 60 / 1000);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return min;
    }

    /**
     * Refreshes the stored slot IDs and mUploadVersion the same way showAD does, but applies no
     * channel, debug or time checks and leaves mIsGDT unchanged. The listener gets true only when
     * a bean arrived and was stored, and false for no network, failure or null bean; a null
     * listener is allowed on every path.
     */
    public void freshAD(final Context context, OnADFinishListener onADFinishListener) {
        if (isNetworkConnected(MyApp.getContext())) {
            YYHttpSDK.getInstance().getAPPInfo(MyApp.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean b, String s, AppInfoBean nowNoicBean) {
                    if (b) {
                        if (nowNoicBean != null) {
                            DataUtil.nowNoicBean = nowNoicBean;
                            ADSDK.setADType(MyApp.getContext(), nowNoicBean.getAdtype());
                            ADSDK.setT_APPID(MyApp.getContext(), nowNoicBean.getT_app_id());
                            ADSDK.setT_SPLASH_ID(MyApp.getContext(), nowNoicBean.getT_splash_id());
                            ADSDK.setT_REWARD_VIDEO_ID1(MyApp.getContext(), nowNoicBean.getT_reward_id01());
                            ADSDK.setT_REWARD_VIDEO_ID2(MyApp.getContext(), nowNoicBean.getT_reward_id02());
                            ADSDK.setT_REWARD_VIDEO_ID3(MyApp.getContext(), nowNoicBean.getT_reward_id03());
                            ADSDK.setT_REWARD_VIDEO_ID4(MyApp.getContext(), nowNoicBean.getT_reward_id04());
                            ADSDK.setT_REWARD_VIDEO_ID5(MyApp.getContext(), nowNoicBean.getT_reward_id05());
                            ADSDK.setG_APPID(MyApp.getContext(), nowNoicBean.getG_app_id());
                            ADSDK.setG_SPLASH_ID(MyApp.getContext(), nowNoicBean.getG_splash_id());
                            ADSDK.setG_REWARD_VIDEO_ID1(MyApp.getContext(), nowNoicBean.getG_reward_id01());
                            ADSDK.setG_REWARD_VIDEO_ID2(MyApp.getContext(), nowNoicBean.getG_reward_id02());
                            ADSDK.setG_REWARD_VIDEO_ID3(MyApp.getContext(), nowNoicBean.getG_reward_id03());
                            ADSDK.setG_REWARD_VIDEO_ID4(MyApp.getContext(), nowNoicBean.getG_reward_id04());
                            ADSDK.setG_REWARD_VIDEO_ID5(MyApp.getContext(), nowNoicBean.getG_reward_id05());


                            String version = nowNoicBean.getUpdate_tag_hw() + nowNoicBean.getUpdate_tag_mi() + nowNoicBean.getUpdate_tag_vv() + nowNoicBean.getUpdate_tag_op() + nowNoicBean.getUpdate_tag_tt();
                            LogUtil.d(TAG, "AD版本：" + version);
                            mUploadVersion = version;
                            if (onADFinishListener != null)
                                onADFinishListener.result(true);

                        } else {
                            if (onADFinishListener != null)
                                onADFinishListener.result(false);
                        }
                    } else {
                        if (onADFinishListener != null)
                            onADFinishListener.result(false);
                    }
                }
            });
        } else {
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
        }
    }

    /**
     * False for a null context or no active network; otherwise reports NetworkInfo.isAvailable()
     * for the active network.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * All preference helpers share the private "DataUtil_1" file and save with commit(), so the
     * write finishes before the call returns. Each key is the setter's own name, and the getter
     * reads that same key.
     */
    public static void setGDTRewardNum(Context context, int num) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putInt("setGDTRewardNum", num)
                .commit();
    }

    /**
     * Defaults to 1 when nothing has been stored.
     */
    public static int getGDTRewardNum(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("setGDTRewardNum", 1);
    }

    public static void setTTRewardNum(Context context, int num) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putInt("setTTRewardNum", num)
                .commit();
    }

    public static int getTTRewardNum(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("setTTRewardNum", 1);
    }

    /**
     * Both show flags default to true until set otherwise.
     */
    public static void setShowGDT(Context context, boolean isShowGDT) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putBoolean("setShowGDT", isShowGDT)
                .commit();
    }

    public static boolean getShowGDT(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setShowGDT", true);
    }

    public static void setShowGDTReword(Context context, boolean isShowGDT) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putBoolean("setShowGDTReword", isShowGDT)
                .commit();
    }

    public static boolean getShowGDTReword(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setShowGDTReword", true);
    }

    /**
     * Storing null through any string setter removes the stored value, so the getter falls back to
     * its field default again.
     */
    public static void setT_APPID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setT_APPID", value)
                .commit();
    }

    /**
     * Returns the server value stored by showAD or freshAD if one exists, else the T_APPID field.
     */
    public static String getT_APPID(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setT_APPID", T_APPID);
    }


    public static void setT_SPLASH_ID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setT_SPLASH_ID", value)
                .commit();
    }

    public static String getT_SPLASH_ID(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setT_SPLASH_ID", T_SPLASH_ID);
    }


    public static void setT_REWARD_VIDEO_ID1(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setT_REWARD_VIDEO_ID1", value)
                .commit();
    }

    public static String getT_REWARD_VIDEO_ID1(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID1", T_REWARD_VIDEO_ID1);
    }


    public static void setT_REWARD_VIDEO_ID2(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setT_REWARD_VIDEO_ID2", value)
                .commit();
    }

    public static String getT_REWARD_VIDEO_ID2(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID2", T_REWARD_VIDEO_ID2);
    }


    public static void setT_REWARD_VIDEO_ID3(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setT_REWARD_VIDEO_ID3", value)
                .commit();
    }

    public static String getT_REWARD_VIDEO_ID3(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID3", T_REWARD_VIDEO_ID3);
    }


    public static void setT_REWARD_VIDEO_ID4(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setT_REWARD_VIDEO_ID4", value)
                .commit();
    }

    public static String getT_REWARD_VIDEO_ID4(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID4", T_REWARD_VIDEO_ID4);
    }


    public static void setT_REWARD_VIDEO_ID5(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setT_REWARD_VIDEO_ID5", value)
                .commit();
    }

    /**
     * There is no T_REWARD_VIDEO_ID5 field; the fallback for this key is T_REWARD_VIDEO_HW.
     */
    public static String getT_REWARD_VIDEO_ID5(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID5", T_REWARD_VIDEO_HW);
    }

    public static void setG_APPID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setG_APPID", value)
                .commit();
    }

    public static String getG_APPID(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setG_APPID", G_APPID);
    }


    public static void setG_SPLASH_ID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setG_SPLASH_ID", value)
                .commit();
    }

    public static String getG_SPLASH_ID(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setG_SPLASH_ID", G_SPLASH_ID);
    }


    public static void setG_REWARD_VIDEO_ID1(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setG_REWARD_VIDEO_ID1", value)
                .commit();
    }

    public static String getG_REWARD_VIDEO_ID1(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID1", G_REWARD_VIDEO_ID1);
    }


    public static void setG_REWARD_VIDEO_ID2(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setG_REWARD_VIDEO_ID2", value)
                .commit();
    }

    public static String getG_REWARD_VIDEO_ID2(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID2", G_REWARD_VIDEO_ID2);
    }


    public static void setG_REWARD_VIDEO_ID3(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setG_REWARD_VIDEO_ID3", value)
                .commit();
    }

    public static String getG_REWARD_VIDEO_ID3(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID3", G_REWARD_VIDEO_ID3);
    }


    public static void setG_REWARD_VIDEO_ID4(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setG_REWARD_VIDEO_ID4", value)
                .commit();
    }

    public static String getG_REWARD_VIDEO_ID4(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID4", G_REWARD_VIDEO_ID4);
    }


    public static void setG_REWARD_VIDEO_ID5(Context context, String value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putString("setG_REWARD_VIDEO_ID5", value)
                .commit();
    }

    public static String getG_REWARD_VIDEO_ID5(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID5", G_REWARD_VIDEO_ID5);
    }


    public static void setADType(Context context, int value) {
        context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit()
                .putInt("setADType", value)
                .commit();
    }

    /**
     * Falls back to ADTYPE_TT (1) before any server response has been stored.
     */
    public static int getADType(Context context) {
        return context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("setADType", ADTYPE_TT);
    }


    /**
     * 读取文件内容为String，文件不存在时返回null
     */
    public static String readFileToString(File filePath) {
        // A missing file returns null; an existing but empty file returns "".
        if (!filePath.exists()) return null;
        InputStream instream = null;
        BufferedReader reader = null;
        // Built by string concatenation, so line breaks are dropped: a file with lines "a" and "b"
        // comes back as "ab". The default charset is used for decoding.
        String content = "";
        try {
            instream = new FileInputStream(filePath);
            reader = new BufferedReader(
                    new InputStreamReader(instream));

            String line = "";
            do {
                //一次读入一行，直到读入null为文件结束
                line = reader.readLine();
                if (line != null) {
                    // If reading throws partway, the lines gathered so far are still returned
                    // after the exception is printed.
                    content += line;
                }
            } while (line != null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // If opening the file failed, reader is still null, and the close call throws into the
            // inner catch, which only prints it.
            try {
                reader.close();
                instream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }
}
