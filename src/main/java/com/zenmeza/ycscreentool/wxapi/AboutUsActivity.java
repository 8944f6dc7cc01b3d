/*
 * Shows an about screen with a title bar and two text links. Tapping either link opens
 * WebViewActivity with a display title and a page URL built from ADSDK.HOST. The title bar's back
 * button closes the screen. onCreate has to call initView before attaching the title bar listener,
 * because mIdTitleBar stays null until initView binds it.
 */
package com.zenmeza.ycscreentool.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zenmeza.ycscreentool.AD.ADSDK;
import com.zenmeza.ycscreentool.Activity.WebViewActivity;
import com.zenmeza.ycscreentool.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    TextView mIdPrivate;
    TextView mIdServer;
    /**
     * Each tap replaces this with a fresh Intent, and it is only read inside the same onClick
     * branch that built it.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_about_us);
        initView();
        // Only the back button has behaviour, and it closes the screen; menu and title taps are
        // ignored.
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
        mIdTitleBar = (TitleBarView)findViewById(R.id.id_title_bar);
        mIdPrivate = findViewById(R.id.id_private);
        mIdServer = findViewById(R.id.id_server);
        // The activity itself is the click listener for both links, so onClick has to tell them
        // apart by view id.
        mIdPrivate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Only the two link ids have cases, so clicks from any other view fall through and do
        // nothing.
        switch (v.getId()){
            case R.id.id_private:{
                mIntent = new Intent(AboutUsActivity.this, WebViewActivity.class);
                // WebViewActivity receives two string extras: a title for display and the full
                // page address.
                mIntent.putExtra("title","《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST+"/private.html");
                startActivity(mIntent);
            }
            break;
            case R.id.id_server:{
                mIntent = new Intent(AboutUsActivity.this, WebViewActivity.class);
                mIntent.putExtra("title","《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST+"/server.html");
                startActivity(mIntent);
            }
            break;
        }
    }
}
