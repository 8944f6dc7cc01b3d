/*
 * Drives the app's main settings screen and its side drawer: it binds views, wires switches and
 * menu rows, and keeps the account panel in step with the stored login session. onCreate runs
 * initView, then setClick, then first-run seeding, then starts the floating view and notification
 * when their saved preferences and permissions allow, and finally checks whether the stored
 * session has expired or the account has been disabled. onResume re-reads the saved switch states
 * and either shows the ad-mode layout or refreshes the account panel through getUserData, which
 * calls findUserBean only when a network is up and a session ID exists. freshView is the one place
 * that derives the account panel from WxSDK state, and it runs both before and after each server
 * lookup.
 */
package com.zenmeza.ycscreentool.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.zenmeza.ycscreentool.AD.ADSDK;
import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.App.NoticEnum;
import com.zenmeza.ycscreentool.App.NoticManager;
import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Tool.ToolEnum;
import com.zenmeza.ycscreentool.Util.ActivityUtil;
import com.zenmeza.ycscreentool.Util.DataUtil;
import com.zenmeza.ycscreentool.Util.DebugUtli;
import com.zenmeza.ycscreentool.Util.LayoutDialogUtil;
import com.zenmeza.ycscreentool.Util.PhoneUtil;
import com.zenmeza.ycscreentool.wxapi.AboutUsActivity;
import com.zenmeza.ycscreentool.wxapi.DelUserActivity;
import com.zenmeza.ycscreentool.wxapi.HttpUtilXYPro;
import com.zenmeza.ycscreentool.wxapi.LoginActivity;
import com.zenmeza.ycscreentool.wxapi.OnBasicListener;
import com.zenmeza.ycscreentool.wxapi.PayVIPActivity;
import com.zenmeza.ycscreentool.wxapi.WxSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.SignEnum;
import com.brabevel.yyviewsdklibrary.View.MyButtomView;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * Activity handles its own plain view clicks through onClick; the custom row views
 * (MyNameDetailView, TitleBarView) get anonymous listeners in setClick instead.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by the service-agreement and privacy-policy rows, which each overwrite it with a new
     * WebViewActivity intent before starting it.
     */
    private Intent mIntent;
    private RoundedImageView mBg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, and initView must run before setClick, because
        // setClick dereferences the view fields that initView fills in; calling them in another
        // order would throw a NullPointerException.
        setContentView(R.layout.aa_main_new);
        initView();
        setClick();
        // Seeds the default tool choices on first launch only; see initFirstData.
        initFirstData();
        // Release builds with a wrong signature are shut down
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSign(SignEnum.alijia2021)) {
            MyApp.getInstance().exit();
        }
        // The floating view is only shown when the overlay permission is granted and the user has
        // left the floating-ball switch on; both conditions come from stored state, so this also
        // restores the view after a restart.
        if (YYPerUtils.hasOp() && DataUtil.getShowBall(MyApp.getContext())) {
            MyApp.getInstance().showFloatView();
            YYFloatViewSDK.getInstance().show("locationMove");
        }
        // Restores the persistent notification if the user enabled it earlier; the switch in
        // setClick stores the same preference.
        if (DataUtil.getCutNotic(MyApp.getContext())) {
            NoticManager.getInstance().show(NoticEnum.CutNotic);
        }

        // Runs after the screen is built because its callbacks show dialogs on this activity.
        checkOffLine();
        // In debug builds only, a long press on the version row opens two internal screens one
        // after the other; returning true consumes the long press so the normal click on that row
        // does not also fire.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdBtUpdate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, ycscreenYYUserActivity001.class);
                    ActivityUtil.skipActivity(MainActivity.this, ycscreentoolMenuActivity001.class);
                    return true;
                }
            });
        }
    }

    /**
     * Checks the stored session against the server, but only for a user who has registered and
     * still holds a non-empty session ID; otherwise it does nothing.
     */
    private void checkOffLine() {
        if (WxSDK.getUserHasRegist(MyApp.getContext())) {
            if (!TextUtils.isEmpty(WxSDK.getSessionID(MyApp.getContext()))) {//请求接口判断是否过期
                // The first listener runs on a lookup result and checks the account-enabled flag
                // whether or not the lookup succeeded; the second reports whether the session has
                // expired.
                HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
                    @Override
                    public void result(boolean isSucess, String msg) {
                        // A disabled account gets a dialog that cannot be cancelled and whose only
                        // button exits the app, so the user cannot keep using the screen.
                        if (!WxSDK.getUserEnable(MainActivity.this)) { //弹出提示
                            showPayDialog("当前账号已注销，暂时无法使用，继续注册请联系管理员。\n" + "联系邮箱：support@mail.example");
                        }
                    }
                }
                        , new HttpUtilXYPro.OnOffLine() {
                            @Override
                            public void result(boolean isOffline) {
                                // An expired session gets a confirm dialog: confirming opens
                                // LoginActivity, anything else exits the app.
                                if (isOffline) {
                                    LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new LayoutDialogUtil.OnResultClickListener() {
                                        @Override
                                        public void result(boolean isOK) {
                                            if (isOK) {
                                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                                // The intent is started from the application context
                                                // rather than an activity, and Android requires
                                                // FLAG_ACTIVITY_NEW_TASK to start an activity from a
                                                // non-activity context.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                MyApp.getContext().startActivity(intent);
                                            } else {
                                                MyApp.getInstance().exit();
                                            }
                                        }
                                    });
                                }
                            }
                        });
            }
        }
    }

    /**
     * Builds a non-cancelable alert with a single exit button; setCancelable(false) blocks the
     * back key and outside taps, so exiting is the only way out of it.
     */
    private void showPayDialog(String msg) {
        new AlertDialog.Builder(MainActivity.this).setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("退出应用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyApp.getInstance().exit();
                    }
                })
                .create().show();
    }


    /**
     * Attaches listeners to the custom rows and the title bar; the plain views are instead routed
     * to onClick from initView.
     */
    private void setClick() {

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                // The title bar's back button is reused to open the side drawer from the start
                // edge.
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onMenuClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, ToolSettingActivity.class);
            }
        });
        // Shows the installed app version on the update row; tapping the row only shows a toast
        // that the version is current, with no network check.
        mIdBtUpdate.setDetail("当前版本：" + PhoneUtil.getAPPVersion());

        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isCheck) {

            }

            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, DelUserActivity.class);
            }
        });

        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isCheck) {

            }

            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, AboutUsActivity.class);
            }
        });


        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isCheck) {

            }

            @Override
            public void onItemClick(View view) {
                // Logging out clears the session through WxSDK and then calls freshView, which
                // switches the panel to its logged-out state because the session ID is now empty.
                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isOK) {
                        if (isOK) {
                            WxSDK.getInstance().loginOut();
                            freshView();
                        }
                    }
                });
            }
        });
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isCheck) {
            }

            @Override
            public void onItemClick(View view) {

                // Both agreement rows load a page from ADSDK.HOST in WebViewActivity, passing the
                // page title and URL as the extras "title" and "url".
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }
        });

        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isCheck) {
            }

            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }
        });

        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isCheck) {

            }

            @Override
            public void onItemClick(View view) {
                ToastUtil.info("已经是最新版本！");
            }
        });

        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isCheck) {

            }

            @Override
            public void onItemClick(View view) {
                sendMail();
            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isCheck) {

            }

            @Override
            public void onItemClick(View view) {
                ShareApk();
            }
        });

        mIdNoticLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isCheck) {
                // Without notification permission the switch is forced back off and the permission
                // settings are opened, and the method returns before the preference is saved;
                // onResume later re-reads the preference, so the switch shows the stored value
                // when the user comes back.
                if (!YYPerUtils.hasNotic()) {
                    ToastUtil.warning("请先打开通知栏权限！");
                    YYPerUtils.openNotic();
                    mIdNoticLayout.setChecked(false);
                    return;
                } else {
                    // With permission granted, the choice is stored first and then the
                    // notification is shown or hidden to match, so the stored flag and the visible
                    // notification stay in step.
                    DataUtil.setCutNotic(MyApp.getContext(), isCheck);
                }
                if (isCheck) {
                    NoticManager.getInstance().show(NoticEnum.CutNotic);
                } else {
                    NoticManager.getInstance().hide(NoticEnum.CutNotic);
                }
            }

            @Override
            public void onItemClick(View view) {

            }
        });

        mIdFloatLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isCheck) {
                // Same pattern as the notification switch: without overlay permission the switch
                // is reset to off, the permission settings are opened and nothing is stored.
                if (!YYPerUtils.hasOp()) {
                    ToastUtil.warning("请先打开悬浮权限！");
                    mIdFloatLayout.setChecked(false);
                    YYPerUtils.openOp();
                    return;
                } else {
                    // This handler itself only stores the choice; onCreate reads it back to decide
                    // whether to show the floating view.
                    DataUtil.setShowBall(MyApp.getContext(), isCheck);
                }

            }

            @Override
            public void onItemClick(View view) {

            }
        });
        mIdListLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isCheck) {

            }

            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, MenuListActivity.class);
            }
        });
    }

    /**
     * Runs on every return to the screen, including after the user comes back from a permission
     * settings page, so all switch and tip states are refreshed here rather than once in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        // When ADSDK.mIsGDT is set, the ad layout replaces the login panel and the VIP help icon,
        // and no account lookup is made; otherwise the panel is shown and refreshed.
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdVipHelp.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdVipHelp.setVisibility(View.VISIBLE);
            getUserData();
        }
        // Switches are set from the saved preferences, not from live permission state.
        mIdNoticLayout.setChecked(DataUtil.getCutNotic(MyApp.getContext()));
        mIdFloatLayout.setChecked(DataUtil.getShowBall(MyApp.getContext()));
        checkMethod();
    }

    /**
     * DataUtil.getFisrtData acts as a first-run flag: while it is true, seven tools are marked as
     * chosen and the flag is then cleared, so later launches skip this block.
     */
    private void initFirstData() {
        Context context = MyApp.getContext();
        if (DataUtil.getFisrtData(context)) {
            DataUtil.setHasChose(context, ToolEnum.Scan.toString(), true);
            DataUtil.setHasChose(context, ToolEnum.ShortCutFull.toString(), true);
            DataUtil.setHasChose(context, ToolEnum.WxSend.toString(), true);
            DataUtil.setHasChose(context, ToolEnum.OCR.toString(), true);
            DataUtil.setHasChose(context, ToolEnum.Baidu.toString(), true);
            DataUtil.setHasChose(context, ToolEnum.JingDonBuy.toString(), true);
            DataUtil.setHasChose(context, ToolEnum.TaoBaoBuy.toString(), true);
            DataUtil.setFisrtData(context, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Opens a mail app with device details prefilled; ACTION_SENDTO with a mailto URI limits the
     * chooser to apps that handle mail addresses.
     */
    private void sendMail() {
        try {
            Intent service = new Intent(Intent.ACTION_SENDTO);
            // The body is built from labelled lines: phone brand, model, Android version and the
            // ID from PhoneUtil.getIMEI, followed by a closing resource string.
            String data = getString(R.string.pbb) + PhoneUtil.getBrand()
                    + "\n" + getString(R.string.pdn) + PhoneUtil.getModel()
                    + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion()
                    + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext())
                    + "\n" + getString(R.string.qsn);
            service.setData(Uri.parse("mailto:support@mail.example"));
            service.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersion());
            service.putExtra(Intent.EXTRA_TEXT, data);
            startActivity(service);
        } catch (Exception e) {
            // If no app can take the intent, startActivity throws, and the user gets a warning
            // toast instead of a crash.
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * The tip row is shown only while YYPerUtils.hasBgOp() is false; tapping it opens a dialog
     * with steps and a shortcut to this app's settings page.
     */
    public void checkMethod() {
        if (YYPerUtils.hasBgOp()) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * View references below are all filled in initView and stay valid for the activity's lifetime.
     */
    private DrawerLayout mIdDrawlayout;


    private TitleBarView mIdTitleBar;
    private MyNameDetailView mIdNoticLayout;
    private MyNameDetailView mIdFloatLayout;
    private MyNameDetailView mIdListLayout;
    private LinearLayout mIdTipLayout;
    private LinearLayout mIdGdtLayout;
    private RoundedImageView mImgUserLogo;
    private LinearLayout mIdLeft;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private LinearLayout mIdUserLayout;
    private ImageView mIdVipHelp;
    private ImageView mIdVipYes;
    private ImageView mIdVipNo;
    private LinearLayout mIdLoginLayout;
    private RelativeLayout mIdVipLayout;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdLoginOut;
    private ScrollView mIdScrollvewi;

    /**
     * Looks up every view used by the screen and registers this activity as click listener for the
     * plain views handled in onClick; it has to run before setClick and freshView, which assume
     * these fields are set.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdTipMsg = findViewById(R.id.id_tip_msg);
        mIdTipLayout = findViewById(R.id.id_tip_layout);
        mIdNoticLayout = findViewById(R.id.id_notic_layout);
        mIdFloatLayout = findViewById(R.id.id_float_layout);
        mIdListLayout = findViewById(R.id.id_list_layout);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mIdGdtLayout = findViewById(R.id.id_gdt_layout);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdUserLayout = findViewById(R.id.id_user_layout);
        mIdVipHelp = findViewById(R.id.id_vip_help);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdVipNo = findViewById(R.id.id_vip_no);
        mIdLoginLayout = findViewById(R.id.id_login_layout);
        mIdVipLayout = findViewById(R.id.id_vip_layout);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdScrollvewi = findViewById(R.id.id_scrollvewi);
        mIdTipLayout.setOnClickListener(this);
        mIdUserIdCopy.setOnClickListener(this);
        mIdVipHelp.setOnClickListener(this);
        mIdLoginLayout.setOnClickListener(this);
        mIdVipLayout.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        // The bottom two rows, like the plain views above, use this activity as listener, so their
        // clicks go through the switch in onClick.
        mBg = findViewById(R.id.id_bg);
        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);
    }

    private TextView mIdTipMsg;
    private TextView mIdBtExit;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;

    /**
     * Dispatches clicks by view ID; each case ends with break, and the VIP row may return early
     * when login is required.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tip_layout:
                LayoutDialogUtil.showSureDialog(this, "操作步骤", "请按以下步骤开启:\n\n" +
                        "应用详情>权限管理>后台弹出界面>点击允许\n\n", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isOK) {
                        if (isOK) {
                            // Confirming opens the system settings page for this package, where
                            // the dialog's steps tell the user to allow background pop-ups.
                            YYPerUtils.gotoSettingByPackName(MainActivity.this, getPackageName());
                        }
                    }
                });

                break;
            case R.id.id_user_id_copy:
                // Copies the same ID that freshView shows in the user ID field.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
                break;
            case R.id.id_vip_help:
                // The help sheet hides its own section in ad mode, matching onResume, which hides
                // the help icon there too; both its buttons just dismiss it.
                final Dialog dialog = LayoutDialogUtil.createBottomDailog(this, R.layout.http_dialog_buttom_vip_help);
                MyButtomView buttomView = dialog.findViewById(R.id.id_my_buttomview);
                LinearLayout hideVipHelp = dialog.findViewById(R.id.id_hide_vip_help);
                if (ADSDK.mIsGDT) {
                    hideVipHelp.setVisibility(View.GONE);
                } else {
                    hideVipHelp.setVisibility(View.VISIBLE);
                }
                buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSureClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.id_login_layout:
                // The result of checkLogin is not used here, unlike the VIP row below.
                WxSDK.getInstance().checkLogin(MyApp.getContext());
                break;
            case R.id.id_vip_layout:
                // When checkLogin returns true the handler returns without opening the payment
                // screen; only a false result leads to PayVIPActivity.
                if (WxSDK.getInstance().checkLogin(MainActivity.this)) {
                    return;
                }
                ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);
                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            case R.id.id_bt_exit:
                // Exit is confirmed first; only the confirm button calls
                // MyApp.getInstance().exit().
                LayoutDialogUtil.showSureDialog(this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isOK) {
                        if (isOK) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
        }
    }


    /**
     * Chooses between a local refresh and a server lookup: with no network or an empty session ID,
     * freshView alone draws the panel from stored values; otherwise findUserBean also asks the
     * server.
     */
    private void getUserData() {
        Log.d("SettingFragment", "getUserData001");

        if (!isNetworkConnected(MyApp.getContext()) || TextUtils.isEmpty(WxSDK.getSessionID(MyApp.getContext()))) {
            Log.d("SettingFragment", "getUserData002");
            freshView();
        } else {
            findUserBean();
        }
    }

    /**
     * Draws the panel from stored values straight away so it is not blank while the request runs,
     * then redraws it when the result arrives.
     */
    void findUserBean() {
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
                    @Override
                    public void result(boolean isSucess, String msg) {
                        Log.d("SettingFragment", "getUserData003");
                        // The panel is redrawn whether or not the lookup succeeded, so a failed
                        // request still leaves the locally stored state on screen.
                        freshView();

                    }
                }
                , new HttpUtilXYPro.OnOffLine() {
                    @Override
                    public void result(boolean isOffline) {
                        if (isOffline) {
                            // An expired session redraws the panel before the dialog, then offers
                            // the same re-login or exit choice as checkOffLine.
                            freshView();
                            LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您的登录信息已过期，请重新登录！",
                                    true, true, "退出系统", "重新登录", new LayoutDialogUtil.OnResultClickListener() {
                                        @Override
                                        public void result(boolean isOK) {
                                            if (isOK) {
                                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                MyApp.getContext().startActivity(intent);
                                            } else {
                                                MyApp.getInstance().exit();
                                            }
                                        }
                                    });

                        }
                    }
                });


    }

    /**
     * 刷新界面
     */
    private void freshView() {
        // The session ID decides between the logged-in panel and the logged-in prompt; inside the
        // logged-in branch, the login type decides the name and avatar and the VIP flag decides
        // the membership views.
        Log.d("SettingFragment", "getUserData001:freshView");
        try {
            if (!TextUtils.isEmpty(WxSDK.getSessionID(MyApp.getContext()))) {

                mIdVipHelp.setVisibility(View.GONE);
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                // Logging in through WxSDK shows the stored nickname and avatar URL; any other
                // login shows the phone brand and model with the app icon.
                if (WxSDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(WxSDK.getWxNickName(MyApp.getContext()));
                    Glide.with(MyApp.getContext()).load(WxSDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(MyApp.getContext()).load(R.drawable.icon).into(mImgUserLogo);
                }

                // VIP users see the expiry line (hidden in ad mode), the VIP badge, and no upgrade
                // row; non-VIP users get the non-VIP badge and the upgrade row that leads to
                // PayVIPActivity.
                if (WxSDK.getVip(MyApp.getContext())) {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }
                    String time = WxSDK.getOffTime(MyApp.getContext());
                    // An expiry string starting with "21" is shown with the permanent-member label
                    // instead of the date; any other value is printed as stored.
                    if (time.startsWith("21")) {
                        mIdOfftime.setText("会员有效至：永久会员！");
                    } else {
                        mIdOfftime.setText("会员有效至：" + time);
                    }
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipNo.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    mIdOfftime.setVisibility(View.GONE);
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipNo.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // With no session the panel shows the login prompt and hides the ID, badges,
                // upgrade row, logout and account-deletion rows, so those actions are only
                // reachable while logged in.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdVipHelp.setVisibility(View.VISIBLE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(this).load(R.drawable.pay_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipNo.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 分享APK
     */
    private void ShareApk() {
        // Shares a plain-text app store link built from this app's package name through the system
        // chooser, so the user picks the target app.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise the result is
     * whether the active network reports itself available.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 复制到剪切板
     *
     * @param context 上下文
     * @param text    复制的文本
     */
    public void setCopyText(Context context, String text) {
        // Any failure while reaching the clipboard is only printed; the caller in onClick shows
        // its success toast regardless.
        try {
            // 得到剪贴板管理器
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", text);
            // 将ClipData内容放到系统剪贴板里。
            cmb.setPrimaryClip(mClipData);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
