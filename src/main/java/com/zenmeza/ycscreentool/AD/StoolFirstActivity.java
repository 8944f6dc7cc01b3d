/*
 * Full-screen, untitled splash activity that gates startup on the user agreement. On the first
 * launch, per a DataUtil flag, it shows a non-cancelable dialog whose links open the service
 * agreement and privacy policy pages in WebViewActivity. Only when the checkbox is ticked and
 * confirm is pressed does it clear the flag, run MyApp.init() and continue. On later launches it
 * calls init() directly. Both paths then show an ad through ADSDK and open MainActivity once the
 * ad finishes.
 */
package com.zenmeza.ycscreentool.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmeza.ycscreentool.Activity.MainActivity;
import com.zenmeza.ycscreentool.Activity.WebViewActivity;
import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Util.DataUtil;
import com.zenmeza.ycscreentool.Util.LayoutDialogUtil;

public class StoolFirstActivity extends Activity {
    private static final String TAG = "SplashActivity00";
    private Dialog mDialog;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.aa_splash);
        showTip();
    }

    private void showTip(){
        // True means the agreement has not yet been accepted.
        if (DataUtil.getFisrtTip(StoolFirstActivity.this)) {
            // Closes any dialog still showing so that a repeated call does not stack two of them.
            if (mDialog!=null&&mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog =  LayoutDialogUtil.createDailog(this, R.layout.dd_xy_agreement);
            // Back and outside touches cannot dismiss the dialog, so the user must choose cancel
            // or confirm.
            mDialog.setCancelable(false);
            TextView content = mDialog.findViewById(R.id.id_content);
            TextView server = mDialog.findViewById(R.id.tv_server);
            TextView pri = mDialog.findViewById(R.id.tv_private);
            TextView cancel = mDialog.findViewById(R.id.tv_cancel);
            TextView sure = mDialog.findViewById(R.id.tv_sure);
            final CheckBox cb =mDialog.findViewById(R.id.id_checkbox);
            content.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(StoolFirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《服务协议》");
                    // The page URL is ADSDK.HOST followed by "/server.html". The privacy link
                    // below uses "/private.html" in the same way.
                    mIntent.putExtra("url", ADSDK.HOST+"/server.html");
                    startActivity(mIntent);
                }
            });
            pri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(StoolFirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《隐私政策》");
                    mIntent.putExtra("url", ADSDK.HOST+"/private.html");
                    startActivity(mIntent);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the app screen without calling init(), so no SDK is set up.
                    mDialog.dismiss();
                    finish();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving the box unticked only shows a toast and keeps the dialog open.
                    if (!cb.isChecked()) {
                        Toast.makeText(StoolFirstActivity.this,"请先勾选同意按钮才可继续！",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The flag is cleared before init(), so the next launch skips the dialog.
                    DataUtil.setFisrtTip(StoolFirstActivity.this, false);
                    MyApp.getInstance().init();
                    mDialog.dismiss();
                    first00();
                }
            });
        }else {//不是第一次启动App
            MyApp.getInstance().init();
            first00();
        }
    }

    private void first00() {
        // The callback ignores success, so MainActivity opens whether or not the ad showed.
        ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean success) {
                jumMain();
            }
        });
    }

    private void jumMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back in MainActivity does not
        // return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so the splash cannot be left while the dialog or ad
        // is showing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
