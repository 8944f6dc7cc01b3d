/*
 * VIP purchase screen that shows four membership tiers priced from DataUtil.nowNoicBean, lets the
 * user pick a tier and either Alipay or WeChat, and starts the payment. Tier and method clicks set
 * three shared fields, mLevel, mPayMoneyNum and mIsWx, which the payment methods read later, so
 * the shown total and the charged amount come from the same state. The Alipay path asks
 * HttpUtilXYPro.zfbPay for order info and runs the Alipay PayTask on a worker thread. That thread
 * posts an AliPayResult to the default EventBus, and a main-thread subscriber here reports the
 * outcome. The WeChat path checks that WeChat is installed, then passes the tier, amount and title
 * to HttpUtilXYPro.wxPay.
 */
package com.zenmeza.ycscreentool.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.zenmeza.ycscreentool.AD.ADSDK;
import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.Activity.BaseActivity;
import com.zenmeza.ycscreentool.Activity.WebViewActivity;
import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Util.DataUtil;
import com.zenmeza.ycscreentool.Util.LogUtil;
import com.zenmeza.ycscreentool.Util.PhoneUtil;
import com.zenmeza.ycscreentool.wxapi.Bean.VipSupportBean;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyGridView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.View.YYConerTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayVIPActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PayVIPActivity";

    TitleBarView mIdTitleBar;
    MyGridView mIdGridview;
    TextView mIdMoney01;
    TextView mIdMoney01Old;
    TextView mIdMoney01Name;
    LinearLayout mIdPayDay;
    TextView mIdMoney02;
    TextView mIdMoney02Old;
    TextView mIdMoney02Name;
    LinearLayout mIdPayMonth;
    TextView mIdMoney03;
    TextView mIdMoney03Old;
    TextView mIdMoney03Name;
    LinearLayout mIdPayYear;
    TextView mIdMoney04;
    TextView mIdMoney04Old;
    TextView mIdMoney04Name;
    LinearLayout mIdPayEver;
    ImageView mIdZfbChose;
    LinearLayout mIdZfbLayout;
    ImageView mIdWxChose;
    LinearLayout mIdWxLayout;
    TextView mIdMoney;
    LinearLayout mIdBtPay;

    private YYConerTextView mLeftText;
    /**
     * False until the WeChat row is tapped, so the Alipay route is used by default; tapping the
     * Alipay row sets it back to false.
     */
    private boolean mIsWx;
    /**
     * Price of the selected tier in yuan as read from nowNoicBean; it is multiplied by 100 into
     * fen when paying, so 30 becomes "3000".
     */
    private int mPayMoneyNum;
    /**
     * Selected tier: "day", "month", "year" or "ever". It starts at "year" to match showData,
     * which preloads the yearly price.
     */
    private String mLevel = "year";
    private LinearLayout mBtPayServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_pay);

        initView();

        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });

        // The feature grid is fixed; prices come from showMoney, which may first load data
        // asynchronously.
        showGridView();
        showMoney();
    }

    /**
     * Uses nowNoicBean at once if it is already set; otherwise it refreshes through ADSDK.freshAD
     * and reads the bean in the callback, closing the screen if that request fails.
     */
    private void showMoney() {
        if (null != DataUtil.nowNoicBean) {
            showData();
        } else {
            //获取广告
            ADSDK.getInstance().freshAD(this, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean isSuccess) {
                    if (isSuccess) {
                        showData();
                    } else {
                        ToastUtil.err("数据请求出错，请重新进入或检查网络！");
                        finish();
                    }
                }
            });
        }
    }

    /**
     * A zero daily price is treated as unusable data: the screen shows an error and closes without
     * showing prices. Otherwise each tier gets its price and a struck-through original price, and
     * the yearly price becomes the preselected amount.
     */
    private void showData() {
        if (DataUtil.nowNoicBean.getVip_day() != 0) {
            mIdMoney01.setText("" + DataUtil.nowNoicBean.getVip_day());
            mIdMoney01Old.setText("原价：" + DataUtil.nowNoicBean.getVip_day_old());
            // The strike-through flag is OR-ed into the existing paint flags so the flags already
            // set stay on.
            mIdMoney01Old.setPaintFlags(mIdMoney01Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            mIdMoney02.setText("" + DataUtil.nowNoicBean.getVip_month());
            mIdMoney02Old.setText("原价：" + DataUtil.nowNoicBean.getVip_month_old());
            mIdMoney02Old.setPaintFlags(mIdMoney02Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            mIdMoney03.setText("" + DataUtil.nowNoicBean.getVip_year());
            mIdMoney03Old.setText("原价：" + DataUtil.nowNoicBean.getVip_year_old());
            mIdMoney03Old.setPaintFlags(mIdMoney03Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            mIdMoney04.setText("" + DataUtil.nowNoicBean.getVip_ever());
            mIdMoney04Old.setText("原价：" + DataUtil.nowNoicBean.getVip_ever_old());
            mIdMoney04Old.setPaintFlags(mIdMoney04Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            mPayMoneyNum = DataUtil.nowNoicBean.getVip_year();

            showFinaleMoney();
        } else {
            ToastUtil.err("数据请求出错，请联系管理员！");
            finish();
        }
    }

    /**
     * Shows the selected amount with a ¥ prefix, so 30 is shown as "¥30", in the same format for
     * either payment method.
     */
    private void showFinaleMoney() {
        if (mIsWx) {
            mIdMoney.setText("¥" + mPayMoneyNum);
        } else {
            mIdMoney.setText("¥" + mPayMoneyNum);
        }
    }

    /**
     * Four fixed benefit entries, each a label and a drawable id, drawn in the grid by MyAdapter.
     */
    private void showGridView() {
        List<VipSupportBean> list = new ArrayList<>();
        list.add(new VipSupportBean("解锁所有功能", R.drawable.pay_s_lock));
        list.add(new VipSupportBean("支持本地备份", R.drawable.pay_s_yun));
        list.add(new VipSupportBean("去启动页广告", R.drawable.pay_s_ad));
        list.add(new VipSupportBean("支持更多权益", R.drawable.pay_s_more));

        mIdGridview.setAdapter(new MyAdapter(list));
    }

    private class MyAdapter extends BaseAdapter {
        List<VipSupportBean> mList;

        public MyAdapter(List<VipSupportBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Inflates the cell layout on every call and fills it from entry i: the label text, plus
         * the drawable loaded into the image through Glide.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = View.inflate(PayVIPActivity.this, R.layout.http_item_vip_ad, null);
            ImageView id_img = view.findViewById(R.id.id_img);
            TextView id_name = view.findViewById(R.id.id_name);

            VipSupportBean bean = mList.get(i);
            id_name.setText(bean.getName());
            Glide.with(PayVIPActivity.this)
                    .load(bean.getImg())
                    .into(id_img);

            return view;
        }
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdGridview = (MyGridView) findViewById(R.id.id_gridview);
        mIdMoney01 = (TextView) findViewById(R.id.id_money01);
        mIdMoney01Old = (TextView) findViewById(R.id.id_money01_old);
        mIdMoney01Name = (TextView) findViewById(R.id.id_money01_name);
        mIdPayDay = (LinearLayout) findViewById(R.id.id_pay_day);
        mIdMoney02 = (TextView) findViewById(R.id.id_money02);
        mIdMoney02Old = (TextView) findViewById(R.id.id_money02_old);
        mIdMoney02Name = (TextView) findViewById(R.id.id_money02_name);
        mIdPayMonth = (LinearLayout) findViewById(R.id.id_pay_month);
        mIdMoney03 = (TextView) findViewById(R.id.id_money03);
        mIdMoney03Old = (TextView) findViewById(R.id.id_money03_old);
        mIdMoney03Name = (TextView) findViewById(R.id.id_money03_name);
        mIdPayYear = (LinearLayout) findViewById(R.id.id_pay_year);
        mLeftText = (YYConerTextView) findViewById(R.id.left_text);
        mIdMoney04 = (TextView) findViewById(R.id.id_money04);
        mIdMoney04Old = (TextView) findViewById(R.id.id_money04_old);
        mIdMoney04Name = (TextView) findViewById(R.id.id_money04_name);
        mIdPayEver = (LinearLayout) findViewById(R.id.id_pay_ever);
        mIdZfbChose = (ImageView) findViewById(R.id.id_zfb_chose);
        mIdZfbLayout = (LinearLayout) findViewById(R.id.id_zfb_layout);
        mIdWxChose = (ImageView) findViewById(R.id.id_wx_chose);
        mIdWxLayout = (LinearLayout) findViewById(R.id.id_wx_layout);
        mIdMoney = (TextView) findViewById(R.id.id_money);
        mIdBtPay = (LinearLayout) findViewById(R.id.id_bt_pay);

        mIdPayDay.setOnClickListener(this);
        mIdPayMonth.setOnClickListener(this);
        mIdPayYear.setOnClickListener(this);
        mIdPayEver.setOnClickListener(this);
        mIdZfbLayout.setOnClickListener(this);
        mIdWxLayout.setOnClickListener(this);
        mIdBtPay.setOnClickListener(this);

        mBtPayServer = (LinearLayout) findViewById(R.id.bt_pay_server);
        mBtPayServer.setOnClickListener(this);
    }

    /**
     * A tier row highlights itself, resets the other three rows, copies that tier's price into
     * mPayMoneyNum when nowNoicBean is present, refreshes the total and records the tier in
     * mLevel. A payment row swaps the check marks and sets mIsWx.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_pay_day:
                mIdPayDay.setBackgroundResource(R.drawable.pay_vipbg01_chose);
                mIdPayMonth.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayYear.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayEver.setBackgroundResource(R.drawable.pay_vipbg01);

                if (null != DataUtil.nowNoicBean) {
                    // With no bean the amount keeps its previous value, while mLevel below still
                    // changes to the new tier.
                    mPayMoneyNum = DataUtil.nowNoicBean.getVip_day();
                }
                showFinaleMoney();
                mLevel = "day";
                break;
            case R.id.id_pay_month:
                mIdPayDay.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayMonth.setBackgroundResource(R.drawable.pay_vipbg01_chose);
                mIdPayYear.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayEver.setBackgroundResource(R.drawable.pay_vipbg01);

                if (null != DataUtil.nowNoicBean) {
                    mPayMoneyNum = DataUtil.nowNoicBean.getVip_month();
                }
                showFinaleMoney();
                mLevel = "month";
                break;
            case R.id.id_pay_year:
                mIdPayDay.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayMonth.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayYear.setBackgroundResource(R.drawable.pay_vipbg01_chose);
                mIdPayEver.setBackgroundResource(R.drawable.pay_vipbg01);

                if (null != DataUtil.nowNoicBean) {
                    mPayMoneyNum = DataUtil.nowNoicBean.getVip_year();
                }
                showFinaleMoney();
                mLevel = "year";
                break;
            case R.id.id_pay_ever:
                mIdPayDay.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayMonth.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayYear.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayEver.setBackgroundResource(R.drawable.pay_vipbg01_chose);

                if (null != DataUtil.nowNoicBean) {
                    mPayMoneyNum = DataUtil.nowNoicBean.getVip_ever();
                }
                showFinaleMoney();
                mLevel = "ever";
                break;
            case R.id.id_zfb_layout:
                mIdWxChose.setVisibility(View.GONE);
                mIdZfbChose.setVisibility(View.VISIBLE);
                mIsWx = false;
                showFinaleMoney();
                break;
            case R.id.id_wx_layout:
                mIdWxChose.setVisibility(View.VISIBLE);
                mIdZfbChose.setVisibility(View.GONE);
                mIsWx = true;
                showFinaleMoney();
                break;
            // Each route first checks that its app is installed and stops with a warning if it is
            // not; the route is chosen by mIsWx.
            case R.id.id_bt_pay:
                //支付
                if (mIsWx) {
                    //检测是否安装微信
                    if (!WxSDK.getInstance().getApi().isWXAppInstalled()) {
                        ToastUtil.warning("请先下载安装微信！");
                        return;
                    }
                    startWxPay();
                } else {
                    // Alipay is detected by its package name in the installed-package list,
                    // whereas WeChat is checked through the WxSDK api.
                    boolean isAlipayInstalled = checkPackName(MyApp.getContext(), "com.eg.android.AlipayGphone");
                    if (!isAlipayInstalled) {
                        ToastUtil.warning("请先安装支付宝！");
                        return;
                    }
                    aliPay(PayVIPActivity.this);
                }
                break;
            case R.id.bt_pay_server:
                //打开《会员服务协议》
                Intent mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《会员服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/payserver.html");
                startActivity(mIntent);
                break;
        }
    }

    /**
     * 检查该包名所对应的应用是否存在
     */
    private boolean checkPackName(Context context, String pkgName) {
        // Scans every package returned by getInstalledPackages(0) for an exact name match; a null
        // list or no match gives false.
        List<PackageInfo> packageInfo = context.getPackageManager().getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String packName = packageInfo.get(i).packageName;
                if (packName.equals(pkgName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 支付宝方式支付
     */
    public void aliPay(Context context) {
        // Maps mLevel to a one-letter code, falling back to "D" if no case matches; for example
        // "month" gives "M".
        String level = "D";
        switch (mLevel) {
            case "day":
                level = "D";
                break;
            case "month":
                level = "M";
                break;
            case "year":
                level = "Y";
                break;
            case "ever":
                level = "E";
                break;
        }

        //deviceID_LevelVIP费用  支付标题
        String title = PhoneUtil.getIMEI(context) + "_" + level + "VIP费用";
        int money = mPayMoneyNum * 100;//支付金额为分，这里是元，转换成分

        // zfbPay gets the plain mLevel word, not the letter code. On success tips holds the order
        // string that goes straight to the Alipay SDK, and on failure it is shown as the error.
        HttpUtilXYPro.getInstance().zfbPay(mLevel, money + "", title, new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String tips) {
                if (isSuccess) {
                    payByInfo(tips);
                } else {
                    ToastUtil.err(tips);
                }
            }
        });
    }

    /**
     * 唤起支付宝SDK进行支付
     */
    private void payByInfo(String info) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the
        // result goes back through EventBus instead of touching views from this thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();

                LogUtil.d(TAG, "支付宝付款信息：" + info);

                AliPayResult aliPayResult;
                PayTask aliPay = new PayTask(PayVIPActivity.this);
                // The second argument asks the Alipay SDK to show its own loading indicator.
                Map<String, String> result = aliPay.payV2(info, true);
                Log.i("msp", result.toString());
                aliPayResult = new AliPayResult(result);

                LogUtil.d("PayDemoActivity", "付款结果：" + aliPayResult.getResult() + ":" + aliPayResult.getResultStatus());

                // Delivered to onMessageEvent(AliPayResult) on the main thread, because that
                // subscriber declares ThreadMode.MAIN.
                EventBus.getDefault().post(aliPayResult);
            }
        };
        thread.start();
    }

    /**
     * 支付宝支付SDK结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AliPayResult payResult) {
        LogUtil.d(TAG, "支付宝付款结果：" + payResult.getResult());

        // Only an exact "9000" counts as paid; any other status, a cancel included, is reported as
        // a failure.
        String resultStatus = payResult.getResultStatus();

        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtil.success("支付成功!");

            WxSDK.getInstance().showPayResult(this);
        } else {
            ToastUtil.err("支付失败");
        }
    }

    /**
     * 微信方式支付
     */
    private void startWxPay() {
        // Uses the same tier-letter mapping and title format as aliPay.
        String level = "D";
        switch (mLevel) {
            case "day":
                level = "D";
                break;
            case "month":
                level = "M";
                break;
            case "year":
                level = "Y";
                break;
            case "ever":
                level = "E";
                break;
        }

        //deviceID_LevelVIP费用  支付标题
        String title = PhoneUtil.getIMEI(this) + "_" + level + "VIP费用";
        int money = mPayMoneyNum * 100;//支付金额为分，这里是元，转换成分
        // Unlike zfbPay, no callback is passed, so nothing in this class reacts to the WeChat
        // payment outcome.
        HttpUtilXYPro.getInstance().wxPay(mLevel, money + "", title);
    }
}
