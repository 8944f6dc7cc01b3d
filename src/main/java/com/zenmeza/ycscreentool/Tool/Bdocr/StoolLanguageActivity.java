/*
 * Screen for translating recognized text. The source box is prefilled from DataUtil.ocrResult, and
 * the from and to languages come from the choices saved in DataUtil. Tapping start sends the
 * source text to OCRSDK.languange and shows the joined translation, and the two copy buttons put
 * either box's text on the clipboard. Language picks and the swap button are written back through
 * DataUtil, so they are kept for later visits.
 */
package com.zenmeza.ycscreentool.Tool.Bdocr;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.AD.OnBasicListener;
import com.zenmeza.ycscreentool.Activity.BaseActivity;
import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class StoolLanguageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ChoseImgActivity";
    TitleBarView mIdTitleBar;
    TextView mIdFromLan;
    ImageView mIdChange;
    TextView mIdToLan;
    ImageView mCopyRes;
    EditText mTvRes;
    ImageView mCopyResult;
    EditText mTvResult;
    TextView mIdStart;

    /**
     * Current source and target languages: their getValue codes go into the request and their
     * getName labels go into the two text views.
     */
    private LangEnum mFromLan;
    private LangEnum mToLan;
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aa_language);
        initView();
        setTitle();

        mImgPath = getIntent().getStringExtra("imgPath");

        // The box is editable, so the user can correct the recognized text before translating.
        mTvRes.setText(DataUtil.ocrResult);

        mFromLan = DataUtil.getLangFrom(MyApp.getContext());
        mToLan = DataUtil.getLangTo(MyApp.getContext());
        mIdFromLan.setText(mFromLan.getName());
        mIdToLan.setText(mToLan.getName());
    }

    private void setTitle() {
        //初始化标题
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View viewe) {
                StoolLanguageActivity.this.finish();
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
     * Binds the views by id and sends each click on the six controls to onClick.
     */
    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdFromLan = (TextView) findViewById(R.id.id_from_lan);
        mIdChange = (ImageView) findViewById(R.id.id_change);
        mIdToLan = (TextView) findViewById(R.id.id_to_lan);
        mCopyRes = (ImageView) findViewById(R.id.copy_res);
        mTvRes = (EditText) findViewById(R.id.tv_res);
        mCopyResult = (ImageView) findViewById(R.id.copy_result);
        mTvResult = (EditText) findViewById(R.id.tv_result);
        mIdStart = (TextView) findViewById(R.id.id_start);


        mIdFromLan.setOnClickListener(this);
        mIdChange.setOnClickListener(this);
        mIdToLan.setOnClickListener(this);
        mCopyRes.setOnClickListener(this);
        mCopyResult.setOnClickListener(this);
        mIdStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.id_start:

                // The text is sent exactly as typed; TextUtils.isEmpty rejects only null or zero
                // length, so input that is only whitespace passes the check.
                String query = mTvRes.getText().toString();
                if (TextUtils.isEmpty(query)) {
                    YYSDK.toast(YYSDK.YToastEnum.warn,"翻译内容不能为空！");
                    return;
                }
                // Runs when the request completes: on success the result box is filled, on failure
                // the message is shown as an error toast.
                OCRSDK.getInstance().languange(mFromLan.getValue(), mToLan.getValue(), query, new OnBasicListener() {
                    @Override
                    public void result(boolean res, String msg) {
                        if (res) {
                            // Turns each literal "##" in the translated text into a line break
                            // before it is displayed.
                            msg = msg.replaceAll("##", "\n");
                            mTvResult.setText(msg);
                            YYSDK.toast(YYSDK.YToastEnum.success,"翻译成功！");
                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, msg);
                        }
                    }
                });
                break;
            case R.id.copy_res:
                //复制内容
                ClipboardManager cmb1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The text is trimmed first, so leading and trailing whitespace never reaches the
                // clipboard.
                cmb1.setText(mTvRes.getText().toString().trim());
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板！");
                break;
            case R.id.copy_result:
                //复制内容
                ClipboardManager cmb2 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb2.setText(mTvResult.getText().toString().trim());
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板！");
                break;
            case R.id.id_change:
                // The swap goes through storage: the old source is saved as the target and the old
                // target as the source, then both are read back, so the fields and labels show
                // what DataUtil returns. Example: zh to en becomes en to zh.
                DataUtil.setLangTo(this, mFromLan);
                DataUtil.setLangFrom(this, mToLan);


                mFromLan = DataUtil.getLangFrom(MyApp.getContext());
                mToLan = DataUtil.getLangTo(MyApp.getContext());
                mIdFromLan.setText(mFromLan.getName());
                mIdToLan.setText(mToLan.getName());
                break;
            case R.id.id_from_lan:
                // The popup lists getName of every constant in declaration order, so the selected
                // position indexes straight back into langs.
                LangEnum langs[] = LangEnum.values();
                List<String> languages = new ArrayList<>();
                for (LangEnum l : langs) {
                    languages.add(l.getName());
                }
                YYSDK.getInstance().showPopup(this, languages.toArray(new String[languages.size()])
                        , null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mFromLan = langs[position];
                        DataUtil.setLangFrom(StoolLanguageActivity.this, mFromLan);
                        mIdFromLan.setText(mFromLan.getName());
                    }
                });
                break;
            case R.id.id_to_lan:

                // Same picker for the target language; nothing here stops it from matching the
                // source language.
                LangEnum langs1[] = LangEnum.values();
                List<String> languages1 = new ArrayList<>();
                for (LangEnum l : langs1) {
                    languages1.add(l.getName());
                }
                YYSDK.getInstance().showPopup(this, languages1.toArray(new String[languages1.size()])
                        , null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mToLan = langs1[position];
                        DataUtil.setLangTo(StoolLanguageActivity.this, mToLan);
                        mIdToLan.setText(mToLan.getName());
                    }
                });
                break;
        }
    }


}
