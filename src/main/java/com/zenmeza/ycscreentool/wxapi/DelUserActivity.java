/*
 * Runs the account-cancellation screen. The start button only goes ahead once the agreement
 * checkbox is ticked; it then shows a blocking loading dialog and calls
 * HttpUtilXYPro.findUserBean. On failure the server message is shown as a toast. On success the
 * user is logged out through WxSDK and a two-button dialog is shown: one choice exits the app, the
 * other closes this screen and opens this package's system settings page.
 */
package com.zenmeza.ycscreentool.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.R;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class DelUserActivity extends AppCompatActivity implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    CheckBox mIdCheckbox;
    TextView mBtStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_del_user);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
               finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdCheckbox = findViewById(R.id.id_checkbox);
        mBtStart = findViewById(R.id.bt_start);
        mBtStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // If the box is unticked, an error toast is shown and no request is sent.
            case R.id.bt_start:{
                //注销
                if(!mIdCheckbox.isChecked()){
                    ToastUtil.err("请先阅读并同意以上注销内容");
                    return;
                }
                LoadingDialog.show(this, LoadingDialog.DialogType.CENTER,false,"注销中……");
                HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        // The dialog is hidden before the outcome is checked, so it closes on both
                        // success and failure.
                        LoadingDialog.hidden();
                        if (!success) {
                            ToastUtil.err(msg);
                            return;
                        }
                        ToastUtil.success("账号已注销,请卸载APP即可！");
                        // Logout runs before the choice dialog, so the local session is cleared
                        // whichever button the user later presses.
                        WxSDK.getInstance().loginOut();
                        WxSDK.getInstance().showSureDialog(DelUserActivity.this, false, "温馨提示", "账号已注销，请选择一个操作",true,true,
                                "卸载应用", "退出APP", new WxSDK.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isSure) {
                                        // A true result calls MyApp exit; false closes this screen
                                        // and opens this package's settings page.
                                        if(isSure){
                                            //退出app
                                            MyApp.getInstance().exit();
                                        }else{
                                            //卸载应用
                                            finish();
                                            // finish() only schedules teardown, so
                                            // DelUserActivity.this is still a usable context for
                                            // opening settings on the next line.
                                            YYPerUtils.gotoSettingByPackName(DelUserActivity.this,getPackageName());
                                        }
                                    }
                                });
                    }
                }, new HttpUtilXYPro.OnOffLine() {
                    @Override
                    public void result(boolean isSure) {

                    }
                });
            }
            break;
        }
    }
}
