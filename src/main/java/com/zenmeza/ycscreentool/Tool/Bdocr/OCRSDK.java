/*
 * Runs text recognition on an image file and translation of text, and reports each outcome through
 * a callback. It also keeps a per-day count of recognition calls that limits use by non-members.
 * init fetches the OCR access token; startOCR checks the daily count when ADSDK.mIsGDT is false
 * and then passes the file to resloveMethod, which joins the recognized word lines. The count is
 * kept in SharedPreferences under a day-suffixed key and, when YYPerUtils.hasSD() is true, also in
 * a JSON file on external storage, which getAccountingNum reads first. languange signs a form POST
 * with an MD5 sign and joins the returned translation segments.
 */
package com.zenmeza.ycscreentool.Tool.Bdocr;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.google.gson.Gson;
import com.zenmeza.ycscreentool.AD.ADSDK;
import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.AD.OnBasicListener;
import com.zenmeza.ycscreentool.Util.LogUtil;
import com.zenmeza.ycscreentool.Util.TimeUtils;
import com.zenmeza.ycscreentool.wxapi.WxSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.List;

import okhttp3.Call;

public class OCRSDK {

    private static final String TAG = "OCRSDK";
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach the
     * shared instance.
     */
    private static final OCRSDK ourInstance = new OCRSDK();

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    private OCRSDK() {
    }

    /**
     * Requests the token asynchronously with the application context. Success and failure are only
     * logged, so nothing here holds back a recognition call made before the token arrives.
     */
    public void init() {
        OCR.getInstance(MyApp.getContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                LogUtil.d(TAG, "获取token成功");
            }

            @Override
            public void onError(OCRError error) {
                LogUtil.d(TAG, "获取token失败");
            }
        }, MyApp.getContext());
    }

    /**
     * When ADSDK.mIsGDT is set there is no limit. Otherwise today's stored count is read and then
     * saved back plus one before the check, so a refused call still counts. Example: after 5 calls
     * today, accountingNum is 5 and 6 is saved; a non-member then gets the membership prompt and
     * no result callback.
     */
    public void startOCR(Context context, String filePath, OnORCResultListener mOnORCResultListener) {
        if (ADSDK.mIsGDT) {
            // 不限次数，直接识别
            resloveMethod(context, filePath, mOnORCResultListener);
        } else {
            int accountingNum = getAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay());
            setAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay(), accountingNum + 1);
            LogUtil.d(TAG, "当前次数：" + accountingNum);
            //为VIP 时，直接走OCR 就可以了
            if (WxSDK.getVip(MyApp.getContext())) {//为会员
                // Members have their count treated as zero, so the limit check below cannot stop
                // them.
                accountingNum = 0;
            }
            //检查OCR次数，大于5次，需要VIP
            if (accountingNum >= 5) {
                if (!WxSDK.getVip(MyApp.getContext())) {
                    WxSDK.checkVIP(context, "此功能需要会员才可以支持哦！");
                    return;
                }
            }
            resloveMethod(context, filePath, mOnORCResultListener);

        }

    }

    /**
     * Sends the file to the general basic recognition service with direction detection on. The
     * listener gets the recognized lines, each followed by a newline, or the error message on
     * failure, or a prefixed exception message if the setup throws.
     */
    private void resloveMethod(Context context, String filePath, OnORCResultListener mOnORCResultListener) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }

            // Filled only inside the asynchronous callback; it is final so the anonymous listener
            // can capture it.
            final StringBuffer sb = new StringBuffer();
            // 通用文字识别参数设置
            GeneralBasicParams param = new GeneralBasicParams();
            param.setDetectDirection(true);
            param.setImageFile(file);
            // 调用通用文字识别服务器
            OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    // 调用成功，返回GeneralResult对象
                    for (WordSimple wordSimple : result.getWordList()) {
                        sb.append(wordSimple.getWords());
                        sb.append("\n");
                    }
                    String s = sb.toString();
                    if (mOnORCResultListener != null) {
                        mOnORCResultListener.result(s);
                    }
                }

                @Override
                public void onError(OCRError error) {
                    // 调用失败，返回OCRError对象
                    LogUtil.d(TAG, "onResult: 文字识别失败：" + error.getMessage());

                    if (mOnORCResultListener != null) {
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of passing null.
                        mOnORCResultListener.result(error.getMessage() + "");
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            if (mOnORCResultListener != null) {
                mOnORCResultListener.result("识别错误：" + e.getMessage());
            }
        }
    }

    /**
     * With storage available, reads the JSON file and uses its num only when its day equals today;
     * a missing file or an older day gives 0, and the day argument is not consulted on this path.
     * Without storage, reads the day-suffixed preference and falls back to 0.
     */
    public static int getAccountingNum(Context context,String day) {
        if (YYPerUtils.hasSD()){
            File file = new File(Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag + "ocr.jar");
            int result = 0;
            if (file.exists()) {
                String json = getFileString(file);
                //解析
                NumBean numBean = new Gson().fromJson(json, NumBean.class);
                //和今天比较
                if (numBean.getDay().equals(TimeUtils.getAlarmTimeDay())) {
                    //是今天
                    result = numBean.getNum();
                } else {
                    result = 0;
                }
                LogUtil.d(TAG, "num0000:" + result);
            }
            return result;
        }else {
            int accountingNum = 0;
            // Same preference file and key pattern that setAccountingNum writes, namely
            // "setAccountingNum" followed by the day string.
            SharedPreferences mSettings = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            accountingNum = mSettings.getInt("setAccountingNum" + day, 0);
            return accountingNum;
        }
    }


    /**
     * Always writes the preference for the given day. When storage is available it also writes the
     * count to the file under today's date, replacing any record for an earlier day.
     */
    public static void setAccountingNum(Context context,String day, int num) {
        SharedPreferences mSettings = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        mSettings.edit().putInt("setAccountingNum" + day, num).commit();

        if (YYPerUtils.hasSD()){
            saveOCRNum(TimeUtils.getAlarmTimeDay(), num);
        }
    }

    /**
     * 保存OCR 次数
     */
    public static void saveOCRNum(String day, int num) {
        // Serializes a NumBean to JSON and writes the whole file. Any exception is printed and
        // swallowed, so the caller cannot tell that the write failed.
        try {
            NumBean numBean = new NumBean(day, num);

            String json = new Gson().toJson(numBean);

            File dir = new File(
                    Environment.getExternalStorageDirectory() + "/AndroidData");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(
                    Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag + "ocr.jar");

            if (!file.exists()) {// 如果文件不存在
                File dir1 = new File(file.getParent());
                dir1.mkdirs();
                file.createNewFile();// 创建文件
            }
            // FileOutputStream truncates the file, so only the latest day and count remain in it.
            FileOutputStream outStream = new FileOutputStream(file);
            outStream.write(json.getBytes());
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 作用是通过一个文件获得其文件内容的字符串
     */
    public static String getFileString(File file) {
        // Returns null when the file does not exist; otherwise returns the lines joined with their
        // line breaks removed. A read error returns whatever was read before it.
        String res = null;
        if (file.exists()) {
            res = "";
            InputStream inputStream = null;
            BufferedReader reader = null;
            try {
                inputStream = new FileInputStream(file);

                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    // Dropping newlines does not matter for the single-line JSON that saveOCRNum
                    // writes.
                    res += line;
                }
            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    /**
     * The salt is the current time in milliseconds. The sign is the lowercase hex MD5 of appid +
     * query + salt + key and is computed over the same query string that is sent as q. The system
     * property ycscreentool.translate.url can override the endpoint.
     */
    public void languange(String from, String to, String query, OnBasicListener listener) {
        String salt = System.currentTimeMillis() + "";
        String appid = "YOUR_BAIDU_APP_ID";
        String url = System.getProperty("ycscreentool.translate.url", "https://fanyi-api.baidu.com/api/trans/vip/translate");
        String sign = strToMD5(appid + query + salt + "YOUR_BAIDU_SECRET_KEY").toLowerCase();

        LogUtil.d(TAG, "翻译：" + url);
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addParams("q", query)
                .addParams("from", from)
                .addParams("to", to)
                .addParams("appid", appid)
                .addParams("salt", salt)
                .addParams("sign", sign)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            // Transport failures are reported as false with a fixed network-error
                            // message.
                            listener.result(false, "网络错误！");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, "翻译结果：" + response);
                        try {
                            // The dst of each trans_result entry is appended with a trailing
                            // newline. If a response has no such list, Gson leaves it null, the
                            // loop throws, and the catch reports a parse error.
                            LanguageBeanRes languageBeanRes = new Gson().fromJson(response, LanguageBeanRes.class);
                            if (languageBeanRes != null) {
                                if (listener != null) {
                                    List<LanguageBeanRes.TransResultBean> trans_result = languageBeanRes.getTrans_result();
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (LanguageBeanRes.TransResultBean transResultBean : trans_result) {
                                        stringBuffer.append(transResultBean.getDst());
                                        stringBuffer.append("\n");
                                    }

                                    listener.result(true, stringBuffer.toString());
                                }
                            } else {
                                if (listener != null) {
                                    listener.result(false, "解析错误！");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.result(false, "解析错误！");
                            }
                        }
                    }
                });
    }

    /**
     * MD5 加密
     */
    public static String strToMD5(String paramStr) {
        // Hex-encodes the MD5 digest of the string's bytes in the default charset, two lowercase
        // digits per byte; if anything fails, it returns an empty string.
        String returnStr = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(paramStr.getBytes());
            byte[] b = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so -1 is shifted to 255 before it is formatted.
                if (i < 0)
                    i += 256;
                // Pads values below 16, so 10 becomes "0a" and 16 bytes always give 32 characters.
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            returnStr = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnStr;
    }

    /**
     * Receives recognized text, an error message or an exception message through the same method,
     * so callers cannot tell them apart by type.
     */
    public interface OnORCResultListener {

        void result(String result);
    }
}
