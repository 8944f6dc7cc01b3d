/*
 * Shows the recognition result from DataUtil.ocrResult in an editable box next to a zoomable view
 * of the image at the imgPath extra. The screen offers copy, share and show or hide of the image.
 * Both the image and the text are loaded again in onResume, so they refresh whenever the screen
 * comes back. The showJiao extra, which defaults to true, decides whether the show/hide button and
 * its divider appear.
 */
package com.zenmeza.ycscreentool.Tool.Bdocr;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.zenmeza.ycscreentool.Activity.BaseActivity;
import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.UUID;

public class StoolOCRResultActivity extends BaseActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    EditText mIdResult;
    ScrollView mIdResultLayout;
    View mIdLine;
    PhotoView mIdImg;
    TextView mIdCopy;
    TextView mIdCheck;
    View mIdCheckLine;
    TextView mIdShare;
    LinearLayout mIdLayout02;

    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aa_ocr_result);
        initView();
        setTitle();
        mImgPath = getIntent().getStringExtra("imgPath");


        // A caller that omits the extra still gets the show/hide button, because the default is
        // true.
        if (getIntent().getBooleanExtra("showJiao", true)) {
            mIdCheck.setVisibility(View.VISIBLE);
            mIdCheckLine.setVisibility(View.VISIBLE);
        } else {
            mIdCheck.setVisibility(View.GONE);
            mIdCheckLine.setVisibility(View.GONE);
        }
    }

    private void setTitle() {
        //初始化标题
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View viewe) {
                StoolOCRResultActivity.this.finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View viewe) {

            }

        });
    }


    /**
     * 分享
     */
    private void shareText(String content) {

        Intent textIntent = new Intent();
        textIntent.setAction(android.content.Intent.ACTION_SEND);
        textIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        textIntent.setType("text/plain");
        startActivity(Intent.createChooser(textIntent, getString(R.string.share_to)));
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new random signature on each load makes Glide skip its cached copy, so an image
        // rewritten at the same path shows its current content.
        Glide.with(this)
                .load(mImgPath)
                .apply(
                        new RequestOptions().signature(
                                new ObjectKey(UUID.randomUUID().toString())
                        ))
                .into(mIdImg);

        // Resets the box to DataUtil.ocrResult on every resume, which discards edits the user made
        // before leaving the screen.
        mIdResult.setText(DataUtil.ocrResult);

    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdResult = (EditText) findViewById(R.id.id_result);
        mIdResultLayout = (ScrollView) findViewById(R.id.id_result_layout);
        mIdLine = (View) findViewById(R.id.id_line);
        mIdImg = (PhotoView) findViewById(R.id.id_img);
        mIdCopy = (TextView) findViewById(R.id.id_copy);
        mIdCheck = (TextView) findViewById(R.id.id_check);
        mIdCheckLine = (View) findViewById(R.id.id_check_line);
        mIdShare = (TextView) findViewById(R.id.id_share);
        mIdLayout02 = (LinearLayout) findViewById(R.id.id_layout02);


        mIdCopy.setOnClickListener(this);
        mIdCheck.setOnClickListener(this);
        mIdShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_copy:
                //复制内容
                ClipboardManager cmb1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb1.setText(mIdResult.getText().toString().trim());
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板！");
                break;
            case R.id.id_check:
                // Hides or shows the image and its divider line together, based on whether the
                // image is currently visible.
                if (mIdImg.getVisibility() == View.VISIBLE) {
                    mIdImg.setVisibility(View.GONE);
                    mIdLine.setVisibility(View.GONE);
                } else {
                    mIdImg.setVisibility(View.VISIBLE);
                    mIdLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_share:
                // Shares the edited, trimmed box content, not the stored result.
                shareText(mIdResult.getText().toString().trim());
                break;

        }
    }

}
