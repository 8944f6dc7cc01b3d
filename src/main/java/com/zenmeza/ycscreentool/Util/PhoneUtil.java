/*
 * Produces a per-user identifier and device details. getIMEI chooses between a WxSDK-based ID (16
 * hex characters of the MD5 of WxSDK.getWxID, plus ADSDK.appFlag) and getOldID. getOldID uses the
 * ID cached by DataUtil, or else one kept in a file under ZData on external storage, or else a
 * newly generated one, and caches whatever it picks so later calls return it directly. The other
 * members return model, brand, OS and app version strings, an MD5 of the signing certificate, and
 * hex MD5 helpers.
 */
package com.zenmeza.ycscreentool.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.zenmeza.ycscreentool.AD.ADSDK;
import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.wxapi.WxSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;

public class PhoneUtil {
    /**
     * Returns an app-level user ID rather than a hardware value; whichever way the session-ID
     * check goes, the result depends only on getLoginByWx.
     */
    public static String getIMEI(Context context) {
        if(TextUtils.isEmpty(WxSDK.getSessionID(MyApp.getContext()))){
            if(WxSDK.getLoginByWx(MyApp.getContext())){
                return strToMD5_16(WxSDK.getWxID(MyApp.getContext())) + ADSDK.appFlag;
            }else {
                return getOldID(context);
            }
        }
        if(WxSDK.getLoginByWx(MyApp.getContext())){
            return strToMD5_16(WxSDK.getWxID(MyApp.getContext())) + ADSDK.appFlag;
        }else {
            return getOldID(context);
        }
    }
    /**
     * A new ID is createID() (18 digits) plus a number from 1 to 999 plus appFlag, so 19 to 21
     * characters before appFlag; for example, a random 7 gives 19. When hasSD is true the file is
     * created empty if it is missing, and an empty file gets the new ID written to it.
     */
    private static String getOldID(Context context){
        String userID = DataUtil.getUserID(context);
        if (TextUtils.isEmpty(userID)) {
            if (YYPerUtils.hasSD()) {
                try {
                    File file = new File(Environment.getExternalStorageDirectory() + "/ZData");
                    if (!file.exists()) {
                        file.mkdirs();// 新建文件夹
                    }
                    File fileios = new File(Environment.getExternalStorageDirectory() + "/ZData", ADSDK.appFlag + ".jar");
                    if (!fileios.exists()) {
                        fileios.createNewFile();
                    }
                    String temp = readFileToString(fileios);
                    if (TextUtils.isEmpty(temp)) {
                        String newID = TimeUtils.createID() + RandomUtil.getRandomNum(1, 999) + ADSDK.appFlag;
                        saveIDFile(newID);
                        DataUtil.setUserID(context, newID);
                        return newID;
                    }else {
                        if (TextUtils.isEmpty(temp)) {
                            temp = TimeUtils.createID() + RandomUtil.getRandomNum(1, 999);
                        }
                        // A non-empty file's content, with its lines joined, becomes the cached
                        // ID, so an ID written earlier is reused once the DataUtil cache is empty.
                        DataUtil.setUserID(context, temp);
                        return temp;
                    }
                } catch (Exception e) {
                    // This fallback ID has no appFlag suffix and is cached only in DataUtil, not
                    // written to the file.
                    e.printStackTrace();
                    if (TextUtils.isEmpty(userID)) {
                        userID = TimeUtils.createID() + RandomUtil.getRandomNum(1, 999);
                    }
                    DataUtil.setUserID(context, userID);
                    return userID;
                }
            }
            // Without hasSD the new ID keeps appFlag but lives only in the DataUtil cache.
            userID = TimeUtils.createID() + RandomUtil.getRandomNum(1, 999) + ADSDK.appFlag;
            DataUtil.setUserID(context, userID);
        }
        return userID;
    }
    public static String getModel() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getBrand() {
        try {
            return Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getSystemVersion() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAPPVersion() {
        try {
            return MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Replaces the file's content with text encoded in the default charset, creating the folders
     * first; errors are only printed.
     */
    public static void saveIDFile(String text) {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/ZData");
            if (!file.exists()) {
                file.mkdirs();// 新建文件夹
            }
            File fileios = new File(Environment.getExternalStorageDirectory() + "/ZData", ADSDK.appFlag + ".jar");
            if (!fileios.exists()) {
                new File(fileios.getParent()).mkdirs();
                fileios.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream( fileios);
            fos.write(text.getBytes());
            fos.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static String getSignature(Context context) {
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES; only the first signature is hashed, and ""
            // is returned if none can be read.
            @SuppressLint("WrongConstant") Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            return encryptionMD5(signatures[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Produces 32 lower-case hex characters: each byte is masked with 255 to make it unsigned and
     * padded to two digits, e.g. 0x0A becomes "0a". If MD5 is unavailable the result is "".
     */
    public static String encryptionMD5(byte[] signature) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(signature);
            byte[] resultByte = messageDigest.digest();
            for (int i = 0; i < resultByte.length; i++) {
                if (Integer.toHexString(resultByte[i] & 255).length() == 1) {
                    sb.append("0").append(Integer.toHexString(resultByte[i] & 255));
                } else {
                    sb.append(Integer.toHexString(resultByte[i] & 255));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
    /**
     * Returns null for a missing file; otherwise the lines joined with line breaks dropped
     * ("ab\ncd" gives "abcd"), read in the default charset, or the text read so far if a read
     * fails.
     */
    public static String readFileToString(File file) {
        if (file.exists()) {
            String text = "";
            InputStream input = null;
            BufferedReader bufferedReader = null;
            try {
                input = new FileInputStream(file);
                bufferedReader = new BufferedReader(new InputStreamReader(input));
                while (true) {
                    String temp = bufferedReader.readLine();
                    if (temp == null) {
                        break;
                    }
                    text += temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable t) {
                // 其他错误也忽略，返回已读到的内容
            } finally {
                try {
                    bufferedReader.close();
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                }
            }
            return text;
        }
        return null;
    }
    /**
     * MD5加密算法
     */
    public static String strToMD5_32(String strValue) {
        // Same hex form as encryptionMD5, computed over strValue's default-charset bytes; a
        // negative byte gets 256 added, e.g. -1 becomes 255 and is written as "ff". Any exception,
        // null input included, yields "".
        String strResult = new String();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(strValue.getBytes());
            byte b[] = md5.digest();

            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0) {
                    i += 256;
                }

                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            // 32位加密
            strResult = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResult;
    }
    /**
     * Takes characters 8 to 23 of the 32-character hex, 16 in total; substring throws if
     * strToMD5_32 returned "".
     */
    private static String strToMD5_16(String strValue) {
        // 16位加密，取第9位到第24位
        return strToMD5_32(strValue).substring(8, 24);
    }
}
