// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): its entry point - toasts, a popup list,
// the information-sharing and third-party SDK lists, and the signing-certificate check.
package com.brabevel.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.security.MessageDigest;

public class YYSDK {

    private static final YYSDK INSTANCE = new YYSDK();
    private Context mContext;

    public enum YToastEnum {
        success, warn, err
    }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        ToastUtil.init(mContext);
    }

    public static void toast(YToastEnum type, String msg) {
        switch (type) {
            case success:
                ToastUtil.success(msg);
                break;
            case warn:
                ToastUtil.warning(msg);
                break;
            default:
                ToastUtil.err(msg);
        }
    }

    /**
     * A popup list under the anchor; icons (drawable ids, may be null) stand left of the items.
     */
    public void showPopup(Activity activity, final String[] items, final int[] icons, View anchor,
                          final OnSelectListener listener) {
        final ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (icons != null && position < icons.length) {
                    view.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
                }
                return view;
            }
        });
        popup.setAnchorView(anchor);
        popup.setWidth(Math.max(anchor.getWidth(), (int) (160 * activity.getResources().getDisplayMetrics().density)));
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                if (listener != null) {
                    listener.onSelect(position, items[position]);
                }
            }
        });
        popup.show();
    }

    /**
     * The list of personal information shared with third parties.
     */
    public void jumpShareList(Activity activity) {
        showList(activity, "个人信息第三方共享清单", new String[]{
                "微信（深圳市腾讯计算机系统有限公司）\n用途：微信登录、微信支付\n共享信息：设备信息、微信授权信息",
                "支付宝（支付宝（中国）网络技术有限公司）\n用途：支付宝支付\n共享信息：设备信息、网络信息",
                "百度文字识别（北京百度网讯科技有限公司）\n用途：图片文字识别\n共享信息：待识别的图片"});
    }

    /**
     * The list of third-party SDKs in the app.
     */
    public void jumpShareSDK(Activity activity) {
        showList(activity, "第三方SDK清单", new String[]{
                "微信开放平台SDK（com.tencent.mm.opensdk）\n用途：微信登录、微信支付",
                "支付宝SDK（com.alipay.sdk）\n用途：支付宝支付",
                "百度OCR SDK（com.baidu.ocr.sdk）\n用途：图片文字识别",
                "ZXing（com.google.zxing）\n用途：二维码、条码识别"});
    }

    private void showList(Activity activity, String title, String[] items) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, null)
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * True only when the app's signing certificate (MD5 of the first signature, as PhoneUtil.getSignature computes
     * it) matches the fingerprint the enum names; no context, no signature or any failure gives false.
     */
    public boolean isRightSign(SignEnum signEnum) {
        if (mContext == null) {
            return false;
        }
        try {
            Signature[] signatures = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return false;
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest(signatures[0].toByteArray())) {
                sb.append(String.format("%02x", b & 255));
            }
            return sb.toString().equals(signEnum.getMd5());
        } catch (Exception e) {
            return false;
        }
    }
}
