/*
 * Turns each ToolEnum choice into a screen action. resloveType splits on isNeedCut: entries that
 * need no cut either open another app directly after an install check, take a full-screen capture,
 * or start a camera scan. The other entries first show an optional tip, let the user cut a screen
 * region and save it as a PNG under the app's files directory, then hand that path to QR decoding,
 * OCR, a dialog or a share intent. OCR text reaches the next screen either through the static
 * DataUtil.ocrResult, which is set before the activity starts, or encoded into a search URL. Every
 * startActivity here adds FLAG_ACTIVITY_NEW_TASK, and the single shared instance keeps the last
 * intent built by the launch helpers in mIntent.
 */
package com.zenmeza.ycscreentool.Tool;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.Tool.Bdocr.OCRSDK;
import com.zenmeza.ycscreentool.Tool.Bdocr.StoolLanguageActivity;
import com.zenmeza.ycscreentool.Tool.Bdocr.StoolOCRResultActivity;
import com.zenmeza.ycscreentool.Tool.MosPng.ProMosaicViewActivity;
import com.zenmeza.ycscreentool.Activity.WebViewActivity;
import com.zenmeza.ycscreentool.Util.DataUtil;
import com.zenmeza.ycscreentool.Util.ImgUtil;
import com.zenmeza.ycscreentool.Util.LayoutDialogUtil;
import com.zenmeza.ycscreentool.Util.TimeUtils;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.opencv.scan.SDK.YYScanSDK;

/**
 *
 * 工具SDK类
 */
public class ToolSDK {

    /**
     * 单列模式 sdk实例
     */
    private static final ToolSDK ourInstance = new ToolSDK();

    /**
     * 获取 sdk实例方法
     * @return  ToolSDK 实例
     */
    public static ToolSDK getInstance() {
        return ourInstance;
    }

    /**
     * The constructor is private, so the eagerly created ourInstance is the only instance. All
     * callers share it, including the mIntent field.
     */
    private ToolSDK() {
    }


    /**
     * 识别类型
     * @param context               上下文
     * @param toolEnum              识别类型
     */
    public void resloveType(Context context, final ToolEnum toolEnum){
        // isNeedCut picks the branch. False runs the direct actions in the first switch. True
        // first asks the user to cut a screen region and then dispatches on the saved image. Enum
        // values with no case in the chosen switch do nothing.
        boolean isCut=toolEnum.isNeedCut();
        if(!isCut){
            switch (toolEnum){
                case WxPay:
                    // Each direct case checks installation with hasPackName, which walks the full
                    // installed-package list. A missing app gets a toast, and the method returns
                    // before any intent is built.
                    if(!hasPackName(MyApp.getContext(),"com.tencent.mm")){
                        ToastUtil.err("请先安装微信！");
                        return;
                    }
                    try {
                        // Builds a shortcut-dispatch action intent limited to one package, with a
                        // launch-type extra. If the launch is refused, startActivity throws, and
                        // the catch shows the same not-installed toast.
                        mIntent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                        mIntent.setPackage("com.tencent.mm");
                        mIntent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_offline_wallet");
                        // NEW_TASK lets startActivity run from MyApp.getContext() rather than from
                        // an Activity.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(mIntent);
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtil.err("请先安装微信！");
                    }
                    break;
                case JDZxing:
                    if(!hasPackName(MyApp.getContext(),"com.jingdong.app.mall")){
                        ToastUtil.err("请先安装京东！");
                        return;
                    }
                    // Same pattern as the next six cases: an install check, then a VIEW intent on
                    // a fixed URI through openUrlScheme. The boolean that openUrlScheme returns is
                    // not checked here.
                    openUrlScheme(MyApp.getContext(),"openapp.jdmobile://virtual?params={\"category\":\"jump\",\"des\":\"saoasao\"}");
                    break;
                case MtZxing:
                    if(!hasPackName(MyApp.getContext(),"com.sankuai.meituan")){
                        ToastUtil.err("请先安装美团！");
                        return;
                    }
                    openUrlScheme(MyApp.getContext(),"imeituan://www.meituan.com/scanQRCode");
                    break;
                case TbZxing:
                    if(!hasPackName(MyApp.getContext(),"com.taobao.taobao")){
                        ToastUtil.err("请先安装淘宝！");
                        return;
                    }
                    openUrlScheme(MyApp.getContext(),"taobao://tb.cn/n/scancode");
                    break;
                case BBZxing:
                    if(!hasPackName(MyApp.getContext(),"v.danmaku.bili")){
                        ToastUtil.err("请先安装哔哩哔哩！");
                        return;
                    }
                    openUrlScheme(MyApp.getContext(),"bilibili://qrcode");
                    break;
                case FSZxing:
                    if(!hasPackName(MyApp.getContext(),"com.ss.android.lark")){
                        ToastUtil.err("请先安装飞书！");
                        return;
                    }
                    openUrlScheme(MyApp.getContext(),"feishu://applink.feishu.cn/client/qrcode/main");
                    break;
                case YsfZxing:
                    if(!hasPackName(MyApp.getContext(),"com.unionpay")){
                        ToastUtil.err("请先安装云闪付！");
                        return;
                    }
                    openUrlScheme(MyApp.getContext(),"upwallet://native/scanCode");
                    break;
                case ZfbZxing:
                    if(!hasPackName(MyApp.getContext(),"com.eg.android.AlipayGphone")){
                        ToastUtil.err("请先安装支付宝！");
                        return;
                    }
                    // Unlike the plain scheme cases, this case and the next one go through
                    // dedicated helpers that catch their own launch failures and show a toast.
                    zfbZxing(MyApp.getContext());
                    break;
                case WxZxing:
                    if(!hasPackName(MyApp.getContext(),"com.tencent.mm")){
                        ToastUtil.err("请先安装微信！");
                        return;
                    }
                    wxZxing(MyApp.getContext());
                    break;
                case Matool:
                    // Captures the whole screen. On success, the bitmap is written to a new PNG,
                    // and its path goes to the mosaic editor activity as the imgPath extra. A
                    // failed capture returns without any message.
                    YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                        @Override
                        public void result(boolean result, Bitmap bitmap) {
                            if (!result) {
                                return;
                            }
                            try {
                                String localImgPath;
                                // The file name is TimeUtils.createID() plus .png, inside the
                                // app's private getFilesDir() directory.
                                File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                                // Creates the parent directory and an empty file first so
                                // saveBitmpToFile has a target. An exception here drops into the
                                // catch, where it is only logged, and no screen opens.
                                if (!file.exists()) {
                                    File filePath = new File(file.getParent());
                                    filePath.mkdirs();
                                    file.createNewFile();
                                }
                                localImgPath = ImgUtil.saveBitmpToFile(bitmap, file);
                                Intent intent = new Intent(MyApp.getContext(), ProMosaicViewActivity.class);
                                intent.putExtra("imgPath", localImgPath);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case Scan:
                    // This is the only use of the context parameter. Camera permission is
                    // requested with a rationale text. The scan camera opens only when permission
                    // is granted, and only a successful scan's bitmap list reaches
                    // resloveBitmapList.
                    YYPerUtils.cameraThree(context, "相机权限申请目的：\n用于拍照获取图片、扫描文档、打开闪光灯等", new OnPerListener() {
                        @Override
                        public void result(boolean isSuccess, String permissionMessage) {
                            if(isSuccess){
                                YYScanSDK.getInstance().cameraScan(MyApp.getContext(), new YYScanSDK.OnBitmapListResultListener() {
                                    @Override
                                    public void result(boolean result, List<Bitmap> bitmapList) {
                                        if(result){
                                            resloveBitmapList(bitmapList);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    break;
                case ShortCutFull:
                    // Same capture-and-save steps as Matool, but the saved image is shown in the
                    // bottom image dialog instead of opening an editor activity.
                    YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                        @Override
                        public void result(boolean result, Bitmap bitmap) {
                            if (!result) {
                                return;
                            }
                            try {
                                String localImgPath;
                                File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                                if (!file.exists()) {
                                    File filePath = new File(file.getParent());
                                    filePath.mkdirs();
                                    file.createNewFile();
                                }
                                localImgPath = ImgUtil.saveBitmpToFile(bitmap, file);
                                LayoutDialogUtil.buttomImgDialog(MyApp.getContext(), localImgPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        }else{
            // A null or empty tip skips the warning toast. Otherwise the warning is shown before
            // the region cutter opens.
            String tip = toolEnum.getTip();
            if(!TextUtils.isEmpty(tip)){
                YYSDK.toast(YYSDK.YToastEnum.warn, tip);
            }
            // cutRect gets null as its second argument. Its listener saves the cut region to a PNG
            // the same way as the full-screen cases, then switches on toolEnum again to decide
            // what to do with the path.
            YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                @Override
                public void result(boolean result, Bitmap bitmap) {
                    if (!result) {
                        return;
                    }
                    try {
                        String localImgPath;
                        File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                        if (!file.exists()) {
                            File filePath = new File(file.getParent());
                            filePath.mkdirs();
                            file.createNewFile();
                        }
                        localImgPath = ImgUtil.saveBitmpToFile(bitmap, file);
                        // toolEnum is declared final so this anonymous listener can read it. A
                        // value with no case here leaves the saved file unused.
                        switch (toolEnum) {
                            case Zxing:
                            case Zxing_line:
                                // Zxing and Zxing_line share one handler, and resloveZxingImg does
                                // not branch on the type it receives.
                                resloveZxingImg(toolEnum, localImgPath);
                                break;
                            case OCR:
                                // The recognized text reaches the result screen through the static
                                // DataUtil.ocrResult, not an Intent extra. That is why it is
                                // assigned inside the callback before startActivity, and why a
                                // later run overwrites it.
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), localImgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String result) {
                                        DataUtil.ocrResult = result;
                                        Intent intent = new Intent(MyApp.getInstance(), StoolOCRResultActivity.class);
                                        intent.putExtra("imgPath", localImgPath);
                                        // showJiao is true for OCR results here and false for QR
                                        // results in resloveZxingImg. Both share the same result
                                        // activity.
                                        intent.putExtra("showJiao", true);
                                        // CLEAR_TOP removes any activities above an existing
                                        // instance of the target in its task, so repeated runs do
                                        // not keep stacking result screens.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case Language:
                                // Same handoff as the OCR case, but to the language screen and
                                // without the showJiao extra.
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), localImgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String result) {
                                        DataUtil.ocrResult = result;
                                        Intent intent = new Intent(MyApp.getInstance(), StoolLanguageActivity.class);
                                        intent.putExtra("imgPath", localImgPath);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case ShortCut:
                                LayoutDialogUtil.buttomImgDialog(MyApp.getContext(), localImgPath);
                                break;
                            case Copy:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), localImgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String result) {
                                        try {
                                            // The clipboard write runs inside the OCR callback.
                                            // Any exception, including a null service, is only
                                            // logged, so the success toast appears only after
                                            // setText returns.
                                            ClipboardManager clipboardManager = (ClipboardManager)MyApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboardManager.setText(result);
                                            ToastUtil.success("已复制到剪切板！");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                break;
                            case Baike:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), localImgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String result) {
                                        Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                        intent.putExtra("title","搜索结果");
                                        // Uri.encode percent-escapes the recognized text so it
                                        // stays inside the word parameter. For example, "a b&c"
                                        // becomes a%20b%26c, and non-ASCII text becomes UTF-8
                                        // escapes.
                                        intent.putExtra("url", "https://baike.baidu.com/search/none?word=" + Uri.encode(result));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case Baidu:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), localImgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String result) {
                                        Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                        intent.putExtra("title","搜索结果");
                                        // Same WebView handoff with the title extra. The search
                                        // cases differ only in the URL prefix built around the
                                        // encoded text.
                                        intent.putExtra("url", "https://www.baidu.com/s?wd=" + Uri.encode(result));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case Taobao:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), localImgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String result) {
                                        // checkPackName returns true when the app is missing,
                                        // after showing its toast. So a missing app falls back to
                                        // the in-app web search, and an installed one is sent the
                                        // scheme link with the same encoded query.
                                        if(checkPackName("com.taobao.taobao","请先安装淘宝APP！")){
                                            Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                            intent.putExtra("title","搜索结果");
                                            intent.putExtra("url", "https://s.taobao.com/search?q=" + Uri.encode(result));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            MyApp.getContext().startActivity(intent);
                                        }else{
                                            openUrlScheme(MyApp.getContext(),"taobao://s.taobao.com/search?q=" + Uri.encode(result));
                                        }
                                    }
                                });
                                break;
                            case JingDong:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), localImgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String result) {
                                        Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                        intent.putExtra("title","搜索结果");
                                        // The encoded keyword is followed by a fixed enc=utf-8
                                        // parameter, which matches the UTF-8 escaping that
                                        // Uri.encode produces.
                                        intent.putExtra("url", "https://search.jd.com/Search?keyword=" + Uri.encode(result)+"&enc=utf-8");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case APP:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), localImgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String result) {
                                        // Unlike the other search cases, this one leaves the app:
                                        // an implicit VIEW on a market: URI lets whichever
                                        // installed app handles that scheme show the results.
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("market://search?q=" + Uri.encode(result)));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case ZhiHu:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), localImgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String result) {
                                        Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                        intent.putExtra("title","搜索结果");
                                        intent.putExtra("url","https://www.zhihu.com/search?type=content&q="+Uri.encode(result));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case DouBan:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), localImgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String result) {
                                        Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                        intent.putExtra("title","搜索结果");
                                        intent.putExtra("url","https://m.douban.com/search/?query="+Uri.encode(result));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case JingDonBuy:
                                // A true result from checkPackName means the app is missing, so
                                // the case returns after the toast. Otherwise the saved image is
                                // shared straight to one named activity in that package.
                                if(checkPackName("com.jingdong.app.mall","请先安装京东APP！")){
                                    return;
                                }
                                shareByApp(localImgPath,"com.jingdong.app.mall","com.jingdong.app.mall.open.PhotoBuyActivity");
                                break;
                            case TaoBaoBuy:
                                if(checkPackName("com.taobao.taobao","请先安装淘宝APP！")){
                                    return;
                                }
                                shareByApp(localImgPath,"com.taobao.taobao","com.etao.feimagesearch.IrpActivity");
                                break;
                            case WxCut:
                                if(checkPackName("com.tencent.mm","请先安装微信APP！")){
                                   return;
                                }
                                // WxCut and WxSend target the same package and differ only in the
                                // activity class named in the share intent.
                                shareByApp(localImgPath,"com.tencent.mm","com.tencent.mm.ui.tools.AddFavoriteUI");
                                break;
                            case WxSend:
                                if(checkPackName("com.tencent.mm","请先安装微信APP！")){
                                    return;
                                }
                                shareByApp(localImgPath,"com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI");
                                break;
                        }
                    } catch (IOException e) {
                        // createNewFile can throw IOException. It is logged here, and no action
                        // runs for that cut.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 识别二维码图片
     * @param te              工具类型
     * @param localImgPath    图片路径
     */
    private void resloveZxingImg(final ToolEnum te,final String localImgPath){
        // Decodes a QR code from the saved image file. On success, the text goes into
        // DataUtil.ocrResult before the result activity starts with showJiao false. On failure,
        // only an error toast appears.
        try{
            CodeUtils.analyzeBitmap(localImgPath, new CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                    YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                    DataUtil.ocrResult = result;
                    Intent intent = new Intent(MyApp.getInstance(), StoolOCRResultActivity.class);
                    intent.putExtra("imgPath", localImgPath);
                    intent.putExtra("showJiao", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(intent);
                }

                @Override
                public void onAnalyzeFailed() {
                    YYSDK.toast(YYSDK.YToastEnum.err, "解析失败！");
                }
            });
        }catch (Exception e){
            // Only exceptions thrown directly by analyzeBitmap land here, and they are just
            // logged.
            e.printStackTrace();
        }
    }

    /**
     * 检测是否安装相关APP，未安装时提示
     * @param packageName           包名
     * @param tipMsg                未安装提示语
     * @return                      未安装时返回 true
     */
    public static boolean checkPackName(String packageName,String tipMsg){
        // The return value is inverted relative to hasPackName: true means not installed, with the
        // error toast already shown, so callers return on true.
        if(!hasPackName(MyApp.getContext(),packageName)){
            YYSDK.toast(YYSDK.YToastEnum.err, tipMsg);
            return true;
        }
        return false;
    }



    /**
     * 检测是否安装APP
     * @param context               上下文
     * @param packageName           包名
     * @return                      是否安装
     */
    public static boolean hasPackName(Context context,String packageName) {
        // Scans every installed package for an exact, case-sensitive name match and stops at the
        // first hit. A null list, or no match, returns false.
        PackageManager manager = context.getPackageManager();
        boolean hasPackAge=false;
        // The suppression covers the literal 0 passed as the flags argument, which asks for plain
        // PackageInfo entries with no optional fields.
        @SuppressLint("WrongConstant")
        List<PackageInfo> infoList = manager.getInstalledPackages(0);
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                String name = infoList.get(i).packageName;
                if (name.equals(packageName)) {
                    hasPackAge=true;
                    break;
                }
            }
        }
        return hasPackAge;
    }

    /**
     * Each launch helper overwrites this field and reads it only within the same call, so no value
     * carries from one call to the next.
     */
    private Intent mIntent;

    /**
     * 打开urlscheme
     * @param context
     * @param scheme
     * @return
     */
    public boolean openUrlScheme(Context context, String scheme) {
        // Returns true once startActivity accepts the VIEW intent. It returns false when parsing
        // or launching throws, for example ActivityNotFoundException when no installed app handles
        // the scheme.
        try {
            Uri uri = Uri.parse(scheme);
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
            return true;
        }catch (Exception err){
            return false;
        }
    }


    /**
     * 分享到其他APP
     * @param imgPath               图片路径
     * @param packageName           包名
     * @param activityName          类名
     */
    private void shareByApp(String imgPath,String packageName,String activityName){
        try {
            Uri uri;
            // A null or empty path stops here with a toast, before any URI or intent is built.
            if (TextUtils.isEmpty(imgPath)) {
                ToastUtil.err("分享失败！");
                return;
            }
            uri = Uri.fromFile(new File(imgPath));
            //兼容android7.0 使用共享文件的形式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                // The authority is the package name plus .fileprovider. The provider declared
                // under that authority must cover the file's directory, or getUriForFile throws
                // IllegalArgumentException, which the catch turns into the unsupported toast.
                uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName()+".fileprovider", new File(imgPath));
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            // setComponent makes the share explicit to one activity in the target package. The
            // chooser wraps that intent, and both carry NEW_TASK because they start from
            // MyApp.getContext().
            shareIntent.setComponent(new ComponentName(packageName,activityName));
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooser = Intent.createChooser(shareIntent, "分享到");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(chooser);
        }catch (Exception e){
            e.printStackTrace();
            // Any failure here, such as the named activity not existing, ends in the same
            // unsupported-device toast.
            ToastUtil.err("此手机不支持！");
        }
    }

    /**
     * ZXING 微信识别加载方法
     * @param context               上下文
     */
    public void wxZxing(Context context){
        try {
            // getLaunchIntentForPackage returns null for a package with no launcher entry, so
            // putExtra then throws and the catch shows the install toast. An installed app gets
            // its launcher intent plus a boolean extra.
            mIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        }catch (Exception err){
            ToastUtil.err("请先安装微信！");
        }
    }

    /**
     * Opens a fixed scheme URI with a VIEW intent. Any exception from parsing or launching, such
     * as no handler for the scheme, becomes the install toast.
     */
    public void zfbZxing(Context context){
        try {
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        }catch (Exception err){
            ToastUtil.err("请先安装支付宝！");
        }
    }

    /**
     * 图片列表转化
     * @param bitmapListSrc     图片
     */
    private void resloveBitmapList(final List<Bitmap> bitmapListSrc){
        //只有1张图片时处理后弹窗显示，否则批量保存到相册
        if(bitmapListSrc.size()==1){
            // A single scanned bitmap is first saved with the fixed name argument temp, and that
            // path is passed to filterImage. Only the first filtered bitmap is then saved under a
            // new ID, announced to the system, and shown in the bottom dialog.
            String tempPath=ImgUtil.saveBitmpToAPPFile(bitmapListSrc.get(0),"temp");
            YYScanSDK.getInstance().filterImage(MyApp.getContext(), tempPath, new YYScanSDK.OnBitmapListResultListener() {
                @Override
                public void result(boolean result, List<Bitmap> bitmapList) {
                    if (result) {
                        String localImgPath = ImgUtil.saveBitmpToAPPFile(bitmapList.get(0), TimeUtils.createID());
                        ImgUtil.noticSystem(localImgPath);
                        LayoutDialogUtil.buttomImgDialog(MyApp.getContext(), localImgPath);
                    }
                }
            });
        }else{
            // Lists of two or more bitmaps, and empty lists, take this branch. A loading dialog
            // shows while a background thread saves each bitmap. An empty list saves nothing but
            // still hides the dialog and shows the saved toast.
            LoadingDialog.show(MyApp.getContext(), LoadingDialog.DialogType.CENTER, false, "保存中……");
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < bitmapListSrc.size(); i++) {
                        // Each name is the ID plus an index suffix, for example ID_0 and ID_1 for
                        // a two-page scan. Names in one batch therefore differ even if createID
                        // repeats within the loop.
                        String localImgPath = ImgUtil.saveBitmpToAPPFile(bitmapListSrc.get(i), TimeUtils.createID()+"_"+i);
                        ImgUtil.noticSystem(localImgPath);
                    }
                    // The dialog is hidden and the toast shown only after the loop has finished
                    // saving and announcing every bitmap, on the same background runnable.
                    LoadingDialog.hidden();
                    ToastUtil.success("已保存到相册");
                }
            });
        }
    }
}
