/*
 * Login screen that offers WeChat login or login as this device, plus links that open the service
 * agreement and privacy policy in WebViewActivity. Both login routes are blocked until the consent
 * checkbox is ticked, and a tap then starts the login through WxSDK. The screen listens on the
 * default EventBus, from onCreate to onDestroy, for a LoginWxSuccessBean or LoginDevSuccessBean.
 * Each event stores the chosen method with WxSDK.setLoginByWx, calls HttpUtilXYPro.regist with
 * "wx" or "phone", and closes the screen once OnBasicListener reports success.
 */
package com.zenmeza.ycscreentool.wxapi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeza.ycscreentool.AD.ADSDK;
import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.Activity.BaseActivity;
import com.zenmeza.ycscreentool.Activity.WebViewActivity;
import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Util.StateBarUtil;
import com.zenmeza.ycscreentool.wxapi.Bean.LoginDevSuccessBean;
import com.zenmeza.ycscreentool.wxapi.Bean.LoginWxSuccessBean;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    /**
     * Reused by both agreement links; each click replaces it with a fresh intent before starting
     * WebViewActivity.
     */
    private Intent mIntent;

    LinearLayout mIdRemain;
    ImageView mIdBack;
    LinearLayout mIdLoginWx, mIdLoginPhone, mIdCheckboxLayout;
    CheckBox mIdCheckbox;
    TextView mDServer, mDPrivate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_login);

        initView();

        StateBarUtil.immersive(this);//状态栏工具类设置着色
        StateBarUtil.setPadding(this, mIdRemain);//Title padding

        // From API 23 the light-status-bar flag draws dark status icons, and the layout-fullscreen
        // flag lets content extend under the status bar, behind the title row padded just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }

        // Stays registered while the screen exists so login events reach the two onMessageEvent
        // methods; onDestroy unregisters it so the bus drops its reference to the finished
        // activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread when a LoginWxSuccessBean is posted. The WeChat flag is stored
     * before the server call, and on failure a fixed message is shown while tips is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginWxSuccessBean bean) {
        //微信登录
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "登录中……");

        WxSDK.setLoginByWx(MyApp.getContext(), true);

        HttpUtilXYPro.getInstance().regist("wx", new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String tips) {

                LoadingDialog.hidden();

                if (isSuccess) {
                    finish();
                    ToastUtil.success("微信登录成功！");
                } else {
                    ToastUtil.err("登录失败，请检查手机网络或重启一次APP！");
                }
            }
        });
    }

    /**
     * Counterpart for LoginDevSuccessBean: stores false as the WeChat flag, registers with
     * "phone", and on failure shows the tips text from the callback rather than a fixed message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginDevSuccessBean bean) {
        //本机登录
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "登录中，请稍候……");

        WxSDK.setLoginByWx(MyApp.getContext(), false);

        HttpUtilXYPro.getInstance().regist("phone", new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String tips) {
                LoadingDialog.hidden();

                if (isSuccess) {
                    ToastUtil.success("登录本机成功！");
                    finish();
                } else {
                    ToastUtil.err(tips);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mIdRemain = (LinearLayout) findViewById(R.id.id_remain);
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mIdLoginWx = (LinearLayout) findViewById(R.id.id_login_wx);
        mIdLoginPhone = (LinearLayout) findViewById(R.id.id_login_phone);
        mIdCheckbox = (CheckBox) findViewById(R.id.id_checkbox);
        mDServer = (TextView) findViewById(R.id.d_server);
        mDPrivate = (TextView) findViewById(R.id.d_private);
        mIdCheckboxLayout = (LinearLayout) findViewById(R.id.id_checkbox_layout);

        mIdBack.setOnClickListener(this);
        mIdLoginWx.setOnClickListener(this);
        mIdLoginPhone.setOnClickListener(this);
        mIdCheckbox.setOnClickListener(this);
        mDServer.setOnClickListener(this);
        mDPrivate.setOnClickListener(this);
        mIdCheckboxLayout.setOnClickListener(this);
    }

    /**
     * The CheckBox itself has no case here because its own click handling already toggles it; the
     * surrounding row flips it by hand so that a tap anywhere on the row counts.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_login_wx:
                if (!mIdCheckbox.isChecked()) {
                    ToastUtil.err("请先勾选并阅读隐私政策后再登录");
                    return;
                }

                //微信登录
                LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "登录中，请稍候……");

                // Unlike the device route, this route shows a loading dialog before handing off to
                // WxSDK.
                WxSDK.getInstance().loginWx();

                break;
            case R.id.id_login_phone:
                if (!mIdCheckbox.isChecked()) {
                    ToastUtil.err("请先勾选并阅读隐私政策后再登录");
                    return;
                }

                //本机登录
                WxSDK.getInstance().loginByPhone(this);

                break;
            case R.id.d_server:
                //服务协议
                mIntent = new Intent(this, WebViewActivity.class);
                // Both agreement pages open WebViewActivity with a title extra and a url built on
                // ADSDK.HOST, for example HOST followed by "/server.html".
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_checkbox_layout:
                if (mIdCheckbox.isChecked()) {
                    mIdCheckbox.setChecked(false);
                } else {
                    mIdCheckbox.setChecked(true);
                }
                break;
            case R.id.d_private:
                //隐私政策
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
        }
    }
}
