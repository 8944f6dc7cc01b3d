/*
 * Formats the current time with SimpleDateFormat in several patterns to build IDs and time
 * strings, in the default time zone and locale, with a new formatter on every call. getTimer02
 * builds an unpadded text from Calendar, and stringToDate parses the "yyyy-MM-dd HH:mm:ss" form
 * back into a Date.
 */
package com.zenmeza.ycscreentool.Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * "localsession" followed by createID(): 12 + 18 = 30 characters.
     */
    public static String createSessionID(){
        return "localsession" + createID();
    }
    /**
     * "zfb", 14 time digits and a number from 1000 to 9999: 21 characters.
     */
    public static String createZfbPayID(){
        return "zfb" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + RandomUtil.getRandomNum(1000, 9999);
    }
    public static String getCurrentTime(){
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if (null == time) {
            time = getTimer02();
            if (null == time) {
                time = "";
            }
        }
        return time;
    }
    public static String createAutoID(){
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        if (null == time) {
            time = getTimer02();
            if (null == time) {
                time = "";
            }
        }
        return time;
    }
    public static String getPayTime(){
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if (null == time) {
            time = getTimer02();
            if (null == time) {
                time = "";
            }
        }
        return time;
    }
    public static String getAlarmTime(){
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if (null == time) {
            time = getTimer02();
            if (null == time) {
                time = "";
            }
        }
        return time;
    }
    public static  String getAlarmTimeDay(){
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        if (null == time) {
            time = getTimer02();
            if (null == time) {
                time = "";
            }
        }
        return time;
    }
    /**
     * 14 digits of yyyyMMddHHmmss plus a number from 1000 to 9999, giving 18 digits; two IDs made
     * in the same second differ only in the last 4.
     */
    public static  String createID(){
        String ID = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        if (null == ID) {
            String time = getTimer02();
            if (null == time) {
                return "";
            }
            return time + RandomUtil.getRandomNum(1000, 9999);
        } else {
            return ID + RandomUtil.getRandomNum(1000, 9999);
        }
    }
    public static String getDay() {
        String time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if (null == time) {
            time = getTimer02();
            if (null == time) {
                time = "";
            }
        }
        return time;
    }

    /**
     * Values are not zero-padded, and Calendar.MONTH counts from zero, hence the +1: month index 2
     * is written as 3.
     */
    public static String getTimer02() {
        Calendar cal = Calendar.getInstance();
        return "" + cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日" + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);
    }
    /**
     * Accepts the getCurrentTime/getPayTime pattern and returns null instead of throwing when
     * parsing fails.
     */
    public static Date stringToDate(String dateStr) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
