/*
 * Offers two string helpers for request traffic. set3DesString and get3DesString turn text into
 * Base64-wrapped Triple-DES ciphertext and back, using a 24-byte key that build3DesKey derives
 * from a fixed key string. getSign builds a two-round MD5 hex signature from a command number, a
 * nonce, a timestamp and a fixed sign key. Errors are swallowed rather than thrown: the cipher
 * helpers return null, and the public methods return an empty string.
 */
package com.zenmeza.ycscreentool.wxapi;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加密算法
 */
public class AesUtilHttp {
    /**
     * Cipher.getInstance receives only the algorithm name, so the provider's default mode and
     * padding apply, and the decrypting side must use the same defaults.
     */
    private final static String Algorithm = "DESede";
    private static final String AesKey = "YOUR_3DES_KEY";
    private static final String signKey = "YOUR_SIGN_KEY";

    /**
     * 3DES加密
     *
     */
    public static String set3DesString(String text) {

        try {
            if (!TextUtils.isEmpty(text)) {
                // A null returned by encryptMode makes the Base64 call throw, and the catch block
                // below turns that into an empty string.
                byte[] readn = AesUtilHttp.encryptMode(AesKey, text.getBytes("UTF-8"));
                // Base64.DEFAULT wraps the output at 76 characters and ends it with a newline, and
                // get3DesString decodes with the same flag.
                return Base64.encodeToString(readn, Base64.DEFAULT);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 3DES解密
     *
     */

    public static String get3DesString(String text) {
        try {

            String info = "";
            if (!TextUtils.isEmpty(text)) {
                // A wrong key or corrupted data makes decryptMode return null, and a bad Base64
                // string makes decode throw; either way the catch block returns an empty string.
                byte[] bt = AesUtilHttp.decryptMode(AesKey, Base64.decode(text, Base64.DEFAULT));
                info = new String(bt, "UTF-8");
                return info;
            } else {
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    /**
     * Builds a fresh Cipher on every call, so no cipher state is shared between calls. Any failure
     * prints the stack trace and returns null instead of throwing.
     */
    private static byte[] encryptMode(String key, byte[] src) {
        try {
            SecretKeySpec deskey = new SecretKeySpec(build3DesKey(key), Algorithm);
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.ENCRYPT_MODE, deskey);
            return c1.doFinal(src);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * 对字节数组解密
     *
     */
    private static byte[] decryptMode(String key, byte[] src) {
        try {
            SecretKeySpec deskey = new SecretKeySpec(build3DesKey(key), Algorithm);
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.DECRYPT_MODE, deskey);// 初始化为解密模式
            return c1.doFinal(src);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * 根据字符串生成密钥字节数组
     *
     */
    private static byte[] build3DesKey(String keyStr) throws UnsupportedEncodingException {
        byte[] key = new byte[24];// 声明一个24位的字节数组，默认里面都是0
        byte[] temp = keyStr.getBytes("UTF-8");// 将字符串转成字节数组
        int len = temp.length;
        if (key.length > temp.length) {
            // 如果temp不够24位，则拷贝temp数组整个长度的内容到key数组中
            System.arraycopy(temp, 0, key, 0, len);
        } else {
            // 如果temp大于24位，则拷贝temp数组24个长度的内容到key数组中
            System.arraycopy(temp, 0, key, 0, key.length);
        }
        // The key is always exactly 24 bytes long, the size DESede expects, which is three 8-byte
        // DES keys. For example, a 10-byte key string fills bytes 0 to 9 and leaves bytes 10 to 23
        // at zero.
        return key;
    }
    /**
     * The fields are joined in a fixed order, with cmd written in decimal. For example, cmd 5,
     * nonce "ab" and timestamp "123" hash "5ab123". That hex digest plus signKey is then hashed
     * again, so the receiving side must repeat the same order to check the signature.
     */
    public static String getSign(int cmd, String nonceStr, String timeStamp) {
        String md5_one = strToMD5(cmd+nonceStr+timeStamp);
        String md5_two = strToMD5(md5_one+signKey);
        return md5_two;
    }
    public static String strToMD5(String str) {
        String result = new String();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android, and that
            // decides the bytes hashed for non-ASCII input.
            messageDigest.update(str.getBytes());
            byte[] b = messageDigest.digest();
            int i;
            StringBuffer stringBuffer = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {

                i = b[offset];

                // Java bytes are signed, so adding 256 maps them to 0 to 255. For example, byte
                // 0xF0 is read as -16 and becomes 240, which prints as "f0".
                if (i < 0) {

                    i += 256;
                }
                // Values below 16 get a leading zero so that every byte gives two characters; for
                // example, 10 becomes "0a". A 16-byte MD5 digest therefore gives 32 lowercase hex
                // characters.
                if (i < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(i));
            }

            result = stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If MessageDigest fails, this is still the empty string set at the start.
        return result;
    }
}
