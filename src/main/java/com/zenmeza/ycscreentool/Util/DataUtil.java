/*
 * Central store for app settings and runtime state, used only through static methods. Persistent
 * values go to one private SharedPreferences file named DataUtil_1. Each setter writes a single
 * key with commit(), which writes synchronously on the calling thread. Each getter reads the same
 * key and returns a hard-coded default until that setter runs. Several pairs append a
 * caller-supplied suffix to a fixed prefix, giving one stored value per suffix. Other state (OCR
 * text, auto lists, location, an ID) lives only in static fields, is shared process-wide and
 * resets when the process restarts.
 */
package com.zenmeza.ycscreentool.Util;

import android.content.Context;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.google.gson.Gson;
import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.Tool.Bdocr.LangEnum;
import com.zenmeza.ycscreentool.Tool.ToolEnum;
import com.zenmeza.ycscreentool.wxapi.WxSDK;
import com.brabevel.yyhttplibrary.Bean.AppInfoBean;

import java.util.HashMap;
import java.util.Map;

public class DataUtil {

    /**
     * Plain static field, not persisted; any code can overwrite it, and its value is lost when the
     * process ends.
     */
    public static String ocrResult;

    /**
     * Starts null and is never assigned in this class; other code reads and writes it directly.
     */
    public static AppInfoBean nowNoicBean;

    public static final String NoteType_TEXT = "text";

    public static final String NoteType_IMG = "img";


    /**
     * Stores under key setFisrtData. The key string, not the method name, ties each setter to its
     * getter, so changing either string orphans values that were already saved.
     */
    public static void setFisrtData(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFisrtData", isF).commit();
    }

    public static boolean getFisrtData(Context context) {
        // Defaults to true, so it reads true until setFisrtData stores false. Most flags in this
        // class default to false instead.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFisrtData", true);
    }


    public static void setRecent(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setRecent", isF).commit();
    }

    public static boolean getRecent(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setRecent", true);
    }

    public static void setNoticOCR(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setNoticOCR", isF).commit();
    }

    public static boolean getNoticOCR(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setNoticOCR", false);
    }

    public static void setDoubleHome(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setDoubleHome", isF).commit();
    }

    public static boolean getDoubleHome(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setDoubleHome", false);
    }

    public static void setShowFlow(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowFlow", isF).commit();
    }

    public static boolean getShowFlow(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowFlow", false);
    }

    public static void setShakeOCR(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShakeOCR", isF).commit();
    }

    public static boolean getShakeOCR(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShakeOCR", false);
    }

    public static void setFisrtUseTwo(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFisrtUseTwo", isF).commit();
    }

    public static boolean getFisrtUseTwo(Context context) {
        // Like getFisrtData, this defaults to true until a false value is committed.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFisrtUseTwo", true);
    }

    public static void setShowSearch(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowSearch", isF).commit();
    }

    public static boolean getShowSearch(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowSearch", false);
    }

    public static void setShowSearchNote(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowSearchNote", isF).commit();
    }

    public static boolean getShowSearchNote(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowSearchNote", false);
    }

    public static void setHideGroup(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setHideGroup", isF).commit();
    }

    public static boolean getHideGroup(Context context) {
        // getHideGroup defaults to true, unlike most flags here.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setHideGroup", true);
    }

    public static void setCheckSPlashActivity(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setCheckSPlashActivity", isF).commit();
    }

    public static boolean getCheckSPlashActivity(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setCheckSPlashActivity", false);
    }

    public static void setKnowRecord(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setKnowRecord", isF).commit();
    }

    public static boolean getKnowRecord(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setKnowRecord", false);
    }

    public static String getSign(Context context) {
        // No setter in this class writes key getSign, so unless other code writes it this returns
        // the built-in default. toLowerCase runs on the literal on every call, returning its
        // lowercase form.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("getSign", "231985E37CF25FD00266F409D089F87E".toLowerCase());
    }


    public static void setGDT(Context context, boolean isF) {
        // This group (GDT, LocalPay, Locked, LockOCR, SupportHuaWerOCR) accepts a null context:
        // the setter does nothing and the getter returns false. Methods without this guard throw
        // NullPointerException when getSharedPreferences is called on null.
        if (context == null) return;
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setGDT", isF).commit();
    }

    public static boolean getGDT(Context context) {
        if (context == null) return false;
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setGDT", false);
    }

    public static void setLocalPay(Context context, boolean isF) {
        if (context == null) return;
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setLocalPay", isF).commit();
    }

    public static boolean getLocalPay(Context context) {
        if (context == null) return false;
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLocalPay", false);
    }

    public static void setLocked(Context context, boolean isF) {
        if (context == null) return;
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setLocked", isF).commit();
    }

    public static boolean getLocked(Context context) {
        if (context == null) return false;
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLocked", false);
    }

    public static void setLockOCR(Context context, boolean isF) {
        if (context == null) return;
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setLockOCR", isF).commit();
    }

    public static boolean getLockOCR(Context context) {
        if (context == null) return false;
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLockOCR", false);
    }

    public static void setSupportHuaWerOCR(Context context, boolean isF) {
        if (context == null) return;
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setSupportHuaWerOCR", isF).commit();
    }

    public static boolean getSupportHuaWerOCR(Context context) {
        if (context == null) return false;
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setSupportHuaWerOCR", false);
    }

    // 悬浮框是否开启自动模式
    public static void setFloat(Context context, boolean isF) {
        // The key is AutoFloat, not setFloat, and the getter defaults to true, so this reads as on
        // until false is stored.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("AutoFloat", isF).commit();
    }

    public static boolean getFloat(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("AutoFloat", true);
    }

    // 设置昵称
    public static void setNickName(Context context, String isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setNickName", isF).commit();
    }

    public static String getNickName(Context context) {
        // A null context returns an empty string. If the key is missing, the result falls back to
        // PhoneUtil.getBrand(), which Java evaluates on every call, even when a nickname is
        // stored, because arguments are evaluated before getString runs.
        if (context == null) return "";
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setNickName", PhoneUtil.getBrand());
    }

    // 最近一次备份的文件的地址
    public static void setRecentBackFile(Context context, String isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setRecentBackFile", isF).commit();
    }

    public static String getRecentBackFile(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setRecentBackFile", "");
    }


    public static void setFre(Context context, String isF) {
        // Stored under voice_fre. Like the other voice settings below, this numeric value is kept
        // as a string (default 50), so readers get text rather than an int.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_fre", isF).commit();
    }

    public static String getFre(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_fre", "50");
    }

    public static void setAPPID(Context context, String isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setAPPID", isF).commit();
    }

    public static String getAPPID(Context context) {
        // Until setAPPID runs, this returns its default literal; getSpsID behaves the same way
        // with its own default.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setAPPID", "YOUR_APP_ID");
    }

    public static void setSpsID(Context context, String isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setSpsID", isF).commit();
    }

    public static String getSpsID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setSpsID", "YOUR_SPS_ID");
    }

    // 设置拨打的号码
    public static void setCallNum(Context context, String isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setCallNum", isF).commit();
    }

    public static String getCallNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setCallNum", "");
    }


    // 设置语速
    public static void setSpeed(Context context, String isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_speed", isF).commit();
    }

    public  static String getSpeed(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_speed", "50");
    }

    // 设置语音声音
    public static void setVoice(Context context, String isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_voice", isF).commit();
    }

    public static String getVoice(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_voice", "50");
    }

    // 设置语言
    public static void setLanguage(Context context, String isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_language", isF).commit();
    }

    public static String getLanguage(Context context) {
        // Defaults to the text mandarin when no language has been stored.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_language", "mandarin");
    }


    // 设置安静时间
    public static void setQuietTime(Context context, String isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_quiet_time", isF).commit();
    }

    public static String getQuietTime(Context context) {
        // Quiet time and stop time both default to the string 3000; only the text is stored, and
        // no unit is fixed here.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_quiet_time", "3000");
    }

    // 设置播报停顿时间
    public static void setStopTime(Context context, String isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_stop_time", isF).commit();
    }

    public static String getStopTime(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_stop_time", "3000");
    }

    /**
     * Builds a composite key from prefix setDirectData plus the date argument, with no separator.
     * For example, date abc gives key setDirectDataabc, and a null date gives setDirectDatanull.
     * Each distinct suffix is a separate stored entry.
     */
    public static void setDirectData(Context context, String date, String context1) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setDirectData" + date, context1).commit();
    }

    public static String getDirectData(Context context, String date) {
        // Returns null, not an empty string, when nothing was stored for that suffix.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setDirectData" + date, null);
    }

    public static void setFloatData(Context context, String date, String context1) {
        // Uses the same suffix scheme under prefix FloatData, so these entries stay separate from
        // setDirectData's even for the same date string.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("FloatData" + date, context1).commit();
    }

    public static String getFloatData(Context context, String date) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("FloatData" + date, null);
    }

    // 设置悬浮框颜色
    public static void setFloatColor(Context context, int type) {
        // The int is stored under key getFloatColor despite the setter's name; the getter defaults
        // to 1.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("getFloatColor", type).commit();
    }

    public static int getFloatColor(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("getFloatColor", 1);
    }

    // 设置悬浮框位置（X）
    public static void setFloatX(Context context, int type) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setFloatX", type).commit();
    }

    public static int getFloatX(Context context) {
        // X and Y each default to 300 until a position has been saved.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setFloatX", 300);
    }

    // 设置悬浮框位置（Y）
    public static void setFloatY(Context context, int type) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setFloatY", type).commit();
    }

    public static int getFloatY(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setFloatY", 300);
    }

    // 设置免费使用OCR的次数
    public static void setFreeOCRNum(Context context, String date, int type) {
        // Keeps one counter per date suffix, so each new suffix starts at the getter's default of
        // 200. Decrementing is the caller's job: for example, read 200 for a date, then store 199
        // under that same date.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setFreeOCRNum" + date, type).commit();
    }

    public static int getFreeOCRNum(Context context, String date) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setFreeOCRNum" + date, 200);
    }

    /**
     * Held only in memory; getAutoID returns null until setAutoID is called in this process.
     */
    private static String autoID01;

    // 设置自动的ID
    public static void setAutoID(String type) {
        autoID01 = type;
    }

    public static String getAutoID() {
        return autoID01;
    }

    // 设置phone号码
    public static void setPhoneNum(Context context, String context1) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setPhoneNum", context1).commit();

    }

    public static String getPhoneNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setPhoneNum", null);
    }

    /**
     * In-memory map from package name to that package's latest text. A second add for the same
     * package replaces the first, and the map empties when the process restarts. HashMap is
     * unsynchronized, so calls from several threads need outside coordination.
     */
    private static Map<String, String> autoNoticText = new HashMap<>();

    public static void addNoticTextAutoList(String packname, String text) {
        // A null package or null text is ignored, so null never enters the map as a key or value.
        if (packname == null || text == null) return;

        // Logs the map as JSON before the put, so this line shows the previous contents and the
        // next line shows the incoming pair. Serializing the whole map costs more as it grows.
        LogUtil.d("DataUtil", "通知栏详情11：" + new Gson().toJson(autoNoticText));
        LogUtil.d("DataUtil", "通知栏详情22：" + packname + ":" + text);
        autoNoticText.put(packname, text);
    }

    // 删除
    public static void removeNoticTextAutoList(String packname) {
        if (packname == null) return;

        // Removing a package that is not present leaves the map unchanged.
        autoNoticText.remove(packname);
    }

    public static Map<String, String> getNoticTextAutoList() {
        // Returns the live map, not a copy, so caller changes alter the shared state and later
        // adds appear in it.
        return autoNoticText;
    }

    /**
     * Separate in-memory map from package name to class name, with the same null-skip and
     * replace-on-duplicate rules as the notification map.
     */
    private static Map<String, String> autoScreenText = new HashMap<>();


    public static void addScreenTextAutoList(String packname, String classname) {
        if (packname == null || classname == null) return;

        autoScreenText.put(packname, classname);
    }

    public static void removeScreenTextAutoList(String packname) {
        if (packname == null) return;

        autoScreenText.remove(packname);
    }


    public static Map<String, String> getScreenTextAutoList() {
        // Also returns the live map, so callers see and can change the shared contents.
        return autoScreenText;
    }


    // 设置GPS经度
    private static double longitude01;

    /**
     * Coordinates start at 0.0 and stay there until a setter runs. Nothing is persisted, so they
     * reset with the process.
     */
    public static void SetLongtitude(double longitude) {
        longitude01 = longitude;
    }

    public static double GetLongtitude() {
        return longitude01;
    }


    private static double latitude01;

    // 设置GPS纬度
    public static void setLatitude(double latitude) {
        latitude01 = latitude;
    }

    public static double GetLatitude() {
        return latitude01;
    }

    /**
     * Location name and detail start as empty strings rather than null and are kept only in
     * memory.
     */
    private static String city01 = "";

    // 设置地址名称
    public static void SetLocationName(String locationName) {
        city01 = locationName;
    }

    public static String GetLocationName() {
        return city01;
    }

    private static String locationDetail01 = "";

    // 设置具体地址
    public static void SetLocationDetail(String locationDetail) {
        locationDetail01 = locationDetail;
    }

    public static String GetLocationDetail() {
        return locationDetail01;
    }

    public static void setPermission(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setPermission", isF).commit();
    }

    public static boolean getPermission(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setPermission", false);
    }

    public static void setFisrtTip(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFisrtTip", isF).commit();
    }

    public static boolean getFisrtTip(Context context) {
        // Defaults to true until setFisrtTip stores false.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFisrtTip", true);
    }


    public static void setUserID(Context context, String size) {
        // Stored under key getUserID, and the getter returns an empty string when unset. The NoSD
        // variant below keeps a separate value under setUserIDNoSD.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("getUserID", size).commit();
    }

    public static String getUserID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("getUserID", "");
    }

    public static void setUserIDNoSD(Context context, String size) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setUserIDNoSD", size).commit();
    }

    public static String getUserIDNoSD(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setUserIDNoSD", "");
    }


    public static void setLangFrom(Context context, LangEnum size) {
        // Stores size.toString(), so a null size throws NullPointerException. getLangFrom converts
        // the text back with LangEnum.valueOf, which throws IllegalArgumentException unless the
        // text exactly matches a constant name.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setLangFrom", size.toString()).commit();
    }

    public static LangEnum getLangFrom(Context context) {
        // The default comes from LangEnum.zh.getValue(); valueOf succeeds on it only if that value
        // matches a constant name.
        return LangEnum.valueOf(context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setLangFrom", LangEnum.zh.getValue()));
    }

    public static void setLangTo(Context context, LangEnum size) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setLangTo", size.toString()).commit();
    }

    public static LangEnum getLangTo(Context context) {
        // Same round trip for the target language, with the default taken from LangEnum.en's
        // value.
        return LangEnum.valueOf(context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setLangTo", LangEnum.en.getValue()));
    }

    public static void setShakePower(Context context, boolean size) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShakePower", size).commit();
    }

    public static boolean getShakePower(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShakePower", false);
    }

    public static void setShakeShowNotic(Context context, boolean size) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShakeShowNotic", size).commit();
    }

    public static boolean getShakeShowNotic(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShakeShowNotic", false);
    }




    public static void setShakeNum(Context context, int isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setShakeNum", isF).commit();
    }

    public static int getShakeNum(Context context) {
        // The default of 18 applies until setShakeNum stores a number.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setShakeNum", 18);
    }

    public static void setShakeVoice(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShakeVoice", isF).commit();
    }

    public static boolean getShakeVoice(Context context) {
        // Defaults to true, unlike the other shake flags above.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShakeVoice", true);
    }


    // 该通知是否已经被阅读
    public static void setHasReadNoticID(Context context, String date, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setHasReadNoticID" + date, isF).commit();
    }

    public static boolean getHasReadNoticID(Context context, String date) {
        // Stores read state per notification ID suffix; any ID never marked reads false.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setHasReadNoticID" + date, false);
    }

    // 广告类型
    public static void setADType(Context context, int isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setADType", isF).commit();
    }

    public static int getADType(Context context) {
        // The ad type defaults to 1 when nothing is stored.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setADType", 1);
    }

    // 广告天数
    public static void setADDayNum(Context context, String date, int type) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setADDayNum" + date, type).commit();
    }

    public static int getADDayNum(Context context, String date) {
        // Keeps one count per date suffix, defaulting to 1 for any date not yet stored.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setADDayNum" + date, 1);
    }

    // 该动作是否已被绑定，非会员最多绑定5个
    public static void setHasChose(Context context, String date, boolean isF) {

        // The limit check runs only for non-VIP users. It uses MyApp's context for both the VIP
        // lookup and the counting, not the context argument.
        if (!WxSDK.getVip(MyApp.getContext())) {

            int nowNum = 0;
            // Counts how many ToolEnum entries currently read true, using item.toString() as the
            // suffix. Suffixes that are not ToolEnum values do not count toward the limit.
            for (ToolEnum item : ToolEnum.values()) {
                if (getHasChose(MyApp.getContext(), item.toString())) {
                    nowNum++;
                }
            }

            // Blocks only enabling. With 5 already bound, setting a sixth to true calls checkVIP
            // with the message and returns without saving, while setting false always goes
            // through. Setting true on an entry that is already true is also refused at 5, though
            // its stored value stays true.
            if (isF && nowNum >= 5) {
                WxSDK.checkVIP(context, "非会员最多只能绑定5个动作哦！");
                return;
            }
        }


        // This null check comes after the limit check, so a null context at the limit still
        // reaches checkVIP; otherwise a null context just skips the write.
        if (context == null) return;
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setHasChose" + date, isF).commit();
    }

    public static boolean getHasChose(Context context, String date) {
        if (context == null) return false;
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setHasChose" + date, false);
    }


    public static void setAccountingNum(Context context, String date, int isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setAccountingNum" + date, isF).commit();
    }

    public static int getAccountingNum(Context context, String date) {
        // Defaults to 0 for any date suffix not yet stored.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setAccountingNum" + date, 0);
    }


    // 是否截取通知栏
    public static void setCutNotic(Context context, boolean isF) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setCutNotic", isF).commit();
    }

    public static boolean getCutNotic(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setCutNotic", false);
    }

    // 设置是否显示悬浮球
    public static void setShowBall(Context context, boolean isF) {
        // The flag is committed before the view is shown or destroyed, so it stays saved even if
        // the later view calls throw.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowBall", isF).commit();

        if (isF) {

            // Showing calls MyApp's showFloatView first, then asks the SDK to show the view tagged
            // locationMove; hiding only destroys that tag.
            MyApp.getInstance().showFloatView();

            YYFloatViewSDK.getInstance().show("locationMove");
        } else {
            YYFloatViewSDK.getInstance().destroy("locationMove");
        }
    }

    public static boolean getShowBall(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowBall", false);
    }

    // 设置当前的位置
    public static void setlocation(Context context, int isF, String key) {
        // The caller's key is used as-is in the same DataUtil_1 file, so it shares one namespace
        // with every key here. Passing a key such as setFloatX would read and overwrite that
        // setting.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt(key, isF).commit();
    }

    public static int getlocation(Context context, String key) {
        // Any key not yet stored reads as 300.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt(key, 300);
    }


    // 设置悬浮球大小
    public static void setSize(Context context, int size) {
        // Ball size is stored under key setIntData, default 150.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setIntData", size).commit();
    }

    public static int getSize(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setIntData", 150);
    }

    // 设置悬浮球透明度
    public static void setAlpha(Context context, int size) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setAlpha", size).commit();
    }

    public static int getAlpha(Context context) {
        // Alpha defaults to 1000, and no range is enforced on stored values.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setAlpha", 1000);
    }

    // 设置悬浮球种类
    public static void setBallType(Context context, int size) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setBallType", size).commit();
    }

    public static int getBallType(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setBallType", 0);
    }

    // 设置悬浮球马克颜色
    public static void setMaColor(Context context, String size) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setMaColor", size).commit();
    }

    public static String getMaColor(Context context) {
        // The colour is kept as a string with no format check, default FF0000.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setMaColor", "FF0000");
    }


    // 出过了颜色提醒弹窗没
    public static void setColorTip(Context context, boolean size) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setColorTip", size).commit();
    }

    public static boolean getColorTip(Context context) {
        // Defaults to false until setColorTip stores true.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setColorTip", false);
    }

}
