/*
 * Hosts a full-screen editor where the user paints grid mosaic, blur or solid colour over the
 * image named by the "imgPath" intent extra, then saves the result and hands it to the media
 * store. onCreate binds the views through initView, sets GRID mode and effect, and loads the
 * image. onClick then changes the MosaicView's erase flag and effect, and for each tool choice
 * shows one indicator line and hides the other three. The paint colour is kept by DataUtil as a
 * hex string without '#' and is read back each time it is applied.
 */
package com.zenmeza.ycscreentool.Tool.MosPng;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.Activity.BaseActivity;
import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Util.DataUtil;
import com.zenmeza.ycscreentool.Util.LayoutDialogUtil;
import com.zenmeza.ycscreentool.Util.TimeUtils;
import com.brabevel.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;

public class ProMosaicViewActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "ProMosaicViewActivity";

    ImageView mIdBack;
    ImageView mIdSave;
    MosaicView mIdMosaicView;
    
    LinearLayout mBtClear;
    LinearLayout mBtCha;
    private LinearLayout mBtFull;
    LinearLayout mBtMo;

    /**
     * Indicator lines under the tool buttons; setColor and the tool cases in onClick each make one
     * visible and hide the rest.
     */
    ImageView mLineCha;
    ImageView mLineMa;
    ImageView mLineMo;

    /**
     * Swatch tinted with the saved paint colour, so the current choice is visible on the colour
     * button.
     */
    ImageView mMaColor;
    LinearLayout mBtColor;
    ImageView mLineColor;

    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.aa_mosaic_view);
        initView();

        Intent intent = getIntent();
        // Read after initView, which must already have bound mIdMosaicView before setSrcPath below
        // uses it.
        mImgPath = intent.getStringExtra("imgPath");

        //Default settings
        mIdMosaicView.setMode(MosaicView.Mode.GRID);
        mIdMosaicView.setEffect(MosaicView.Effect.GRID);
        // The stored value has no '#', so it is added back here; Color.parseColor throws
        // IllegalArgumentException if the stored string is not a valid colour.
        int maColor = Color.parseColor("#" + DataUtil.getMaColor(MyApp.getContext()));
        mMaColor.setColorFilter(maColor);
        //set image
        mIdMosaicView.setSrcPath(mImgPath);

        mBtColor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int defaultColor = Color.RED;
                boolean isDark = true;
                // A long press opens the picker with red and a dark theme; a short press goes
                // through onClick instead.
                YYColorPickerSDK.getInstance().choseColor(ProMosaicViewActivity.this, defaultColor, isDark, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int newcolor, String colornum) {
                        // Stripping '#' keeps the stored form the same as the one every reader
                        // expects, e.g. "#FF0000" is stored as "FF0000" and parsed back as
                        // "#FF0000".
                        colornum = colornum.replaceAll("#","");
                        DataUtil.setMaColor(MyApp.getContext(),colornum);
                        int maColor = Color.parseColor("#" + DataUtil.getMaColor(MyApp.getContext()));
                        mMaColor.setColorFilter(maColor);

                        mIdMosaicView.setErase(false);
                        mIdMosaicView.setEffect(MosaicView.Effect.GRID);

                        setColor();
                    }
                });
                return true;
            }
        });
    }

    /**
     * Re-reads the stored colour rather than taking a parameter, so it always paints with the
     * latest saved value; it turns erase off, switches to COLOR and highlights only the colour
     * indicator.
     */
    private void setColor() {
        int maColor = Color.parseColor("#" + DataUtil.getMaColor(MyApp.getContext()));
        mIdMosaicView.setErase(false);
        mIdMosaicView.setMosaicColor(maColor);
        mIdMosaicView.setEffect(MosaicView.Effect.COLOR);

        mLineCha.setVisibility(View.INVISIBLE);
        mLineMa.setVisibility(View.INVISIBLE);
        mLineMo.setVisibility(View.INVISIBLE);

        mLineColor.setVisibility(View.VISIBLE);
    }


    /**
     * Inserts the image into the MediaStore, then broadcasts a scan request for the same file; the
     * inner catch lets the broadcast still go out if the insert fails.
     */
    public void noticSystem(String imgpath) {
        try {
            File file = new File(imgpath);
            try {
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Uri u = Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                u = FileProvider.getUriForFile(MyApp.getContext(),MyApp.getContext().getPackageName()+".fileprovider",file);
            }
            Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, u);
            MyApp.getContext().sendBroadcast(i);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Binds every view and routes their clicks to onClick; the colour button's long press is set
     * separately in onCreate.
     */
    private void initView(){
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mIdSave = (ImageView) findViewById(R.id.id_save);
        mIdMosaicView = (MosaicView) findViewById(R.id.id_mosaic_view);
        mBtClear = (LinearLayout) findViewById(R.id.bt_clear);
        mBtCha = (LinearLayout) findViewById(R.id.bt_cha);
        mBtFull = (LinearLayout) findViewById(R.id.bt_full);
        mBtMo = (LinearLayout) findViewById(R.id.bt_mo);
        mMaColor = (ImageView) findViewById(R.id.ma_color);
        mBtColor = (LinearLayout) findViewById(R.id.bt_color);

        mLineCha = (ImageView) findViewById(R.id.line_cha);
        mLineMa = (ImageView) findViewById(R.id.line_ma);
        mLineMo = (ImageView) findViewById(R.id.line_mo);
        mLineColor = (ImageView) findViewById(R.id.line_color);

        mIdBack.setOnClickListener(this);
        mIdSave.setOnClickListener(this);
        mBtClear.setOnClickListener(this);
        mBtCha.setOnClickListener(this);
        mBtFull.setOnClickListener(this);
        mBtMo.setOnClickListener(this);
        mBtColor.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_back:
                finish();
                break;
            case R.id.id_save:
                try {
                    // Output goes to the app's private files directory, named by
                    // TimeUtils.createID with a .png suffix.
                    File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID()+".png");
                    if (!file.exists()) {
                        // Creates the parent directory and an empty file before MosaicView writes
                        // to this path.
                        new File(file.getParent()).mkdirs();
                        file.createNewFile();
                    }
                    mIdMosaicView.setOutPath(file.getAbsolutePath());
                    // On a false result the activity stays open, so the user can change the
                    // painted area and try again.
                    boolean ret = mIdMosaicView.save();
                    if (ret){
                        ToastUtil.success("已保存到相册！");
                        // The media store is told only after a successful save, and the editor
                        // closes only in that case.
                        noticSystem(file.getAbsolutePath());
                        finish();
                    }else {
                        ToastUtil.err("保存失败,请重新选择打码区域！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("保存失败,请重新选择打码区域！");
                }
                break;
            case R.id.bt_clear:
                // Erase is turned off after clearing, so the next stroke paints again; the
                // indicators are left as they were.
                mIdMosaicView.clear();
                mIdMosaicView.setErase(false);
                break;
            case R.id.bt_cha:
                // Erase mode keeps the current effect; only the indicator changes to the eraser.
                mIdMosaicView.setErase(true);

                mLineCha.setVisibility(View.VISIBLE);
                mLineMa.setVisibility(View.INVISIBLE);
                mLineMo.setVisibility(View.INVISIBLE);

                mLineColor.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_full:
                mIdMosaicView.setErase(false);
                mIdMosaicView.setEffect(MosaicView.Effect.GRID);

                mLineCha.setVisibility(View.INVISIBLE);
                mLineMa.setVisibility(View.VISIBLE);
                mLineMo.setVisibility(View.INVISIBLE);

                mLineColor.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_mo:
                mIdMosaicView.setErase(false);
                mIdMosaicView.setEffect(MosaicView.Effect.BLUR);

                mLineCha.setVisibility(View.INVISIBLE);
                mLineMa.setVisibility(View.INVISIBLE);
                mLineMo.setVisibility(View.VISIBLE);

                mLineColor.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_color:
                // On the first taps the tip dialog is shown and the colour is applied only on
                // confirm; cancelling leaves the tool unchanged and the tip shows again next time.
                boolean colorTipShown = DataUtil.getColorTip(MyApp.getContext());
                if (!colorTipShown){
                    //显示提示窗口
                    LayoutDialogUtil.showSureDialog(this, "温馨提示","长按此按钮可以设置涂抹颜色！", true, true, "取消", "我已了解", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isSure) {
                            if (isSure){
                                DataUtil.setColorTip(MyApp.getContext(),true);
                                setColor();
                            }
                        }
                    });
                }else {
                    setColor();
                }

                break;
            default:
                break;
        }
    }
}
