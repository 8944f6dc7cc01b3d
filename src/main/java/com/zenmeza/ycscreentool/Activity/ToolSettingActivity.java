/*
 * Settings screen for the floating ball and for a toggle backed by DoubleUtils. The size and
 * transparency sliders read their starting positions from DataUtil. Every slider move or ball-type
 * tap writes the new value back to DataUtil and then calls MyApp's showFloatView so the ball picks
 * up the change. The toggle first checks the overlay permission, then a one-time tip, then two
 * runtime permission prompts, and only starts DoubleUtils if all of them succeed. Any refusal
 * along that chain switches the toggle back off.
 */
package com.zenmeza.ycscreentool.Activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.App.DoubleUtils;
import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Util.DataUtil;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * Description: 基本设置
 */
public class ToolSettingActivity extends BaseActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    /**
     * Toggle whose checked state is re-read from DoubleUtils.isRunning on every resume. setClick's
     * listener flips it back to false whenever the start flow is refused.
     */
    MyNameDetailView mIdSave;

    /**
     * Each of these three buttons stands for one stored ball type: move is 0, stop is 1 and slide
     * is 2. onClick writes that number and onResume reads it back.
     */
    RadioButton mIdBtMove;
    RadioButton mIdBtStop;
    RadioButton mIdBtSlide;

    /**
     * Both sliders work in steps of ten: the position shown is the stored value divided by 10, and
     * a new position is stored multiplied by 10.
     */
    SeekBar mIdBallSeekbarAlpha;
    SeekBar mIdBallSeekbarWidth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_base_setting);
        // initView has to run first, because setClick and init use the view fields it fills and
        // would hit null otherwise.
        initView();
        setClick();
        init();
    }

    /**
     * Sets up the title bar actions and the two sliders. Each slider's position is set before its
     * listener is attached, so filling in the stored value does not write it straight back.
     */
    private void init() {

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

                // From API 33 on, image access uses READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE. Both branches use request code 1001.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(ToolSettingActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1001);
                } else {
                    ActivityCompat.requestPermissions(ToolSettingActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
                }
            }
        });

        //悬浮球
        final int size = DataUtil.getSize(this);
        // Integer division drops any remainder below ten. A stored size of 250 or of 255 both show
        // as position 25.
        mIdBallSeekbarWidth.setProgress(size / 10);
        mIdBallSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // A position of 30 becomes a stored size of 300. Every change is saved right away
                // and the ball is redrawn, with no wait for the drag to end.
                int di = i * 10;
                Log.d("ToolSettingActivity", "悬浮球大小i是:" + di);
                DataUtil.setSize(ToolSettingActivity.this, di);
                MyApp.getInstance().showFloatView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //透明度
        final int alpha = DataUtil.getAlpha(this);
        // Set before the listener is attached, for the same reason as the size slider. A stored
        // alpha of 70 shows as position 7.
        mIdBallSeekbarAlpha.setProgress(alpha / 10);
        mIdBallSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d("ToolSettingActivity", "透明度i是:" + i);
                // Position 7 is stored as 70, and the ball is redrawn with it.
                DataUtil.setAlpha(ToolSettingActivity.this, i * 10);
                MyApp.getInstance().showFloatView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

        // This is re-read on each resume, so the toggle shows what DoubleUtils reports rather than
        // what was last tapped.
        mIdSave.setChecked(DoubleUtils.getInstance().isRunning(this, getPackageName()));

        // Checks the radio button for the stored ball type. Any value other than 0, 1 or 2 leaves
        // all three buttons as they were.
        switch (DataUtil.getBallType(MyApp.getContext())) {
            case 0:
                mIdBtMove.setChecked(true);
                break;
            case 1:
                mIdBtStop.setChecked(true);
                break;
            case 2:
                mIdBtSlide.setChecked(true);
                break;
            default:
                break;
        }

    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdSave = (MyNameDetailView) findViewById(R.id.id_save);

        mIdBtMove = (RadioButton) findViewById(R.id.id_bt_move);
        mIdBtStop = (RadioButton) findViewById(R.id.id_bt_stop);
        mIdBtSlide = (RadioButton) findViewById(R.id.id_bt_slide);

        mIdBallSeekbarAlpha = (SeekBar) findViewById(R.id.id_ball_seekbar_alpha);
        mIdBallSeekbarWidth = (SeekBar) findViewById(R.id.id_ball_seekbar_width);


        // All three buttons share the activity as listener, and onClick tells them apart by view
        // id.
        mIdBtMove.setOnClickListener(this);
        mIdBtStop.setOnClickListener(this);
        mIdBtSlide.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Saves the ball type for the tapped button. The value goes through the application
        // context, so it outlives this screen.
        switch (view.getId()) {
            case R.id.id_bt_move:
                DataUtil.setBallType(MyApp.getContext(), 0);
                break;
            case R.id.id_bt_stop:
                DataUtil.setBallType(MyApp.getContext(), 1);
                break;
            case R.id.id_bt_slide:
                DataUtil.setBallType(MyApp.getContext(), 2);
                break;
            default:
                break;
        }

        // Runs after every click, including ids that fall to default, so the ball is redrawn even
        // when nothing was saved.
        MyApp.getInstance().showFloatView();
    }

    private void setClick() {

        mIdSave.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

                // Switched on without the overlay permission, this opens its request, unchecks the
                // toggle and stops. The user has to turn the toggle on again after granting it.
                if (isChecked && !(YYPerUtils.hasOp())) {
                    YYPerUtils.openOp();
                    mIdSave.setChecked(false);
                    return;
                }

                if (isChecked) {

                    // Once the tip has been accepted, its flag skips the dialog and goes straight
                    // to the permission chain.
                    if (DoubleUtils.getShowTip(MyApp.getContext())) {
                        openWall();
                    } else {
                        //弹窗提示 通过回调来执行接下来的流程
                        DoubleUtils.shwoTip(ToolSettingActivity.this, new DoubleUtils.OnResultClickListener() {
                            @Override
                            public void result(boolean isCheck) {
                                if (isCheck) {
                                    // The flag is saved before openWall, so later switch-ons no
                                    // longer show the tip even if a permission is then refused.
                                    DoubleUtils.setShowTip(MyApp.getContext(), true);

                                    openWall();
                                } else {
                                    mIdSave.setChecked(false);
                                }
                            }
                        });
                    }
                } else {

                    //清空保存路径
                    DoubleUtils.setSaveBitmap(MyApp.getContext(), "");

                    // Stops DoubleUtils after the stored bitmap path has been cleared.
                    DoubleUtils.getInstance().stop();
                }
            }

            @Override
            public void onItemClick(View view) {

            }
        });

    }


    /**
     * Asks for image permission first and, only if that is granted, for storage permission.
     * DoubleUtils.open runs only when both succeed. A refusal at either step unchecks the toggle
     * and shows a warning toast.
     */
    private void openWall() {
        YYPerUtils.image(ToolSettingActivity.this, "设置壁纸需要申请读取壁纸共享图片权限哦", new OnPerListener() {
            @Override
            public void result(boolean success, String permission) {

                if (success) {

                    YYPerUtils.sdThree(ToolSettingActivity.this, "本地存储权限申请目的：\n读取本地壁纸文件、重新设置壁纸", new OnPerListener() {
                        @Override
                        public void result(boolean success, String permission) {

                            if (success) {
                                DoubleUtils.getInstance().open(ToolSettingActivity.this);
                            } else {
                                mIdSave.setChecked(false);
                                ToastUtil.warning("缺少必要权限！'");
                            }
                        }
                    });
                } else {
                    mIdSave.setChecked(false);
                    ToastUtil.warning("软件需要申请存储权限才可以正常运行哦！'");
                }
            }
        });
    }

}
