/*
 * Shows a web page in a WebView. The title bar text and the address come from the starting
 * intent's "title" and "url" extras. A loading dialog stays up until the first page finishes
 * loading.
 */
package com.zenmeza.ycscreentool.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmeza.ycscreentool.R;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    WebView mWebView;

    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_webview);

        initView();

        String title = getIntent().getStringExtra("title");
        // This address is loaded only once, at the end of onCreate.
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(title);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        // Shown before any settings or loading. It is hidden only by onPageFinished, so the dialog
        // stays up until a page completes.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "");


        WebSettings webSettings = mWebView.getSettings();
        //如果访问的页面中有JavaScript，则WebView必须设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);


        mWebView.setWebViewClient(new WebViewClient() {

            // Loading the link here and returning true keeps every followed link inside this
            // WebView. Each new load ends in onPageFinished, which hides the dialog again.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用自己的webview显示
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.hidden();
            }

        });

        mWebView.loadUrl(mUrl);

    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mWebView = (WebView) findViewById(R.id.webView);
    }
}
