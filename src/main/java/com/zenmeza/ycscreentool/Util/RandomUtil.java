/*
 * Draws random strings and integers from one shared SecureRandom.
 */
package com.zenmeza.ycscreentool.Util;

import java.security.SecureRandom;
import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new SecureRandom();

    /**
     * Each character is picked uniformly from the 62 letters and digits.
     */
    public static String getRandomString(int length) {
        String ss = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = RANDOM.nextInt(62);//0~61
            sb.append(ss.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 返回 min 到 max 之间的随机数（max 不小于 min）。
     */
    public static int getRandomNum(int min, int max) {
        // Inclusive at both ends: (1, 999) gives nextInt(999) plus 1, so 1 to 999.
        return RANDOM.nextInt(max - min + 1) + min;
    }
}
