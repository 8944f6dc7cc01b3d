/*
 * Application class that loads the OpenCV native library as soon as the class loads, keeps a
 * static instance and application context, and listens for EventBus events. Third-party setup is
 * split so that init() runs only after the splash screen's agreement step, while initAD() is
 * separate. It builds a floating ball whose position is saved through DataUtil on every move.
 * Tapping the ball opens a bottom dialog grid of the tools the user has chosen, and picking one
 * dismisses the dialog and passes the tool to ToolSDK. It also shares image files through a
 * chooser, tracks activities for exit(), refreshes user data and starts MainActivity in response
 * to events.
 */
package com.zenmeza.ycscreentool.AD;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.yyfloatviewlibrary.YYFloatView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zenmeza.ycscreentool.Activity.MainActivity;
import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Tool.Bdocr.OCRSDK;
import com.zenmeza.ycscreentool.Tool.ToolEnum;
import com.zenmeza.ycscreentool.Tool.ToolSDK;
import com.zenmeza.ycscreentool.Util.DataUtil;
import com.zenmeza.ycscreentool.Util.LayoutDialogUtil;
import com.zenmeza.ycscreentool.Util.LogUtil;
import com.zenmeza.ycscreentool.Util.PhoneUtil;
import com.zenmeza.ycscreentool.wxapi.Bean.ReshUserBean;
import com.zenmeza.ycscreentool.wxapi.HttpUtilXYPro;
import com.zenmeza.ycscreentool.wxapi.WxSDK;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.brabevel.yynoticlibrary.YYNoticSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyscreencutlibrary.ShowMainActivity;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {
    private static final String TAG = "MyApp";
    /**
     * Set in onCreate, so getInstance() returns null before the application object has been
     * created.
     */
    private static MyApp instance;
    /**
     * Holds every activity passed to addActivity so that exit() can finish them.
     */
    private List<Activity> activityList = new LinkedList<>();
    private static Context mContext;
    private long exitTime = 0;
    private static final String mOpenCvLibrary = "opencv_java3";      //初始化openCV库
    /**
     * The menu dialog currently shown by showMenu. It is replaced on each call and dismissed by
     * the cancel button or by a tool click.
     */
    private Dialog mBottomDailog;
    /**
     * Guards the three SDK inits in init() so that repeated calls run them once. The steps inside
     * the try block run on every call.
     */
    private boolean mHasSet;
    private Intent mIntent;

    static {
        // Runs when the class is first loaded, before onCreate. If the library is missing,
        // System.loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary(mOpenCvLibrary);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //各种初始化...
        instance = this;
        mContext = getApplicationContext();
        // Registration lets the two @Subscribe methods below receive events posted from anywhere
        // in the process.
        EventBus.getDefault().register(this);
    }

    public void init(){
        if(!mHasSet){
            mHasSet=true;
            YYNoticSDK.getInstance().init(getContext());
            YYSDK.getInstance().init(MyApp.this);
            YYPerUtils.initContext(this);
        }
        // All steps share one try block. If one throws, for example OCR setup, then ZXing, HTTP
        // and WeChat setup are skipped and the exception is only printed.
        try {
            reslovePorvideFile();
            setWidthAndHeight();
            OCRSDK.getInstance().init();
            ZXingLibrary.initDisplayOpinion(this);
            // The HTTP SDK is given the check version from ADSDK and the device IMEI from
            // PhoneUtil.
            YYHttpSDK.getInstance().init(getContext(),ADSDK.nowCheckVersion,PhoneUtil.getIMEI(getContext()));
            WxSDK.getInstance().init(getContext());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initAD(){
        try {
            ADSDK.getInstance().init(getContext());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void reslovePorvideFile() {
        // Installs a StrictMode VM policy built from an empty builder, replacing any policy set
        // earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    public static Context getContext(){
        // Null until onCreate has run.
        return  mContext;
    }

    /**
     * Filled by setWidthAndHeight during init(), so both stay 0 until init() has run.
     */
    public static int mWidth;
    public static int mHeight;
    private void setWidthAndHeight(){
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();

        LogUtil.d(TAG,"width:"+mWidth);
        LogUtil.d(TAG,"height:"+mHeight);
    }

    public static MyApp getInstance() {
        return instance;
    }

    //添加Activity 方法
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    //遍历所有Activity 并finish

    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            YYNoticSDK.getInstance().destroy();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMenu(){
        LogUtil.d(TAG,"showMenu");
        // Dismisses and drops any earlier menu first, so two menus never stack.
        if (mBottomDailog!=null){
            if (mBottomDailog.isShowing()){
                mBottomDailog.dismiss();
            }
            mBottomDailog =null;
        }
        mBottomDailog = LayoutDialogUtil.createBottomDailog(getContext(),R.layout.dd_menu);
        GridView gridView =mBottomDailog.findViewById(R.id.id_gridview);
        TextView cancel = mBottomDailog.findViewById(R.id.id_cancel);
        ToolEnum[] toolEnums =ToolEnum.values();
        List<ToolEnum> toolEnumList = new ArrayList<>();
        // Keeps only the tools that DataUtil marks as chosen, in ToolEnum declaration order. If
        // none are chosen, the grid is empty and only cancel works.
        for (ToolEnum tool:toolEnums) {
            if (DataUtil.getHasChose( getContext(),tool.toString())){
                toolEnumList.add(tool);
            }
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomDailog.dismiss();
            }
        });
        gridView.setAdapter(new MenuAdapter(toolEnumList));
    }


    public void showFloatView() {
        try {
            // Any previous ball with this tag is removed first. The rebuild runs in finally, so it
            // still happens if destroy throws.
            YYFloatViewSDK.getInstance().destroy("locationMove");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            int startX = DataUtil.getlocation(getContext(), "X");
            int startY = DataUtil.getlocation(getContext(), "Y");
            int size = DataUtil.getSize(MyApp.getContext());
            int alpha = DataUtil.getAlpha(MyApp.getContext());
            ImageView iw = new ImageView(getContext());
            iw.setImageResource(R.drawable.ii_floaticon);
            iw.setAlpha(alpha);
            YYFloatView.FloatType floatType = YYFloatView.FloatType.Move;
            // Stored ball type 0 maps to Move, 1 to Stop and 2 to Slid. Any other value keeps the
            // Move default.
            switch (DataUtil.getBallType(MyApp.getContext())) {
                case 0:
                    floatType = YYFloatView.FloatType.Move;
                    break;
                case 1:
                    floatType = YYFloatView.FloatType.Stop;
                    break;
                case 2:
                    floatType = YYFloatView.FloatType.Slid;
                    break;
            }
            // The first-run flag overrides the stored type and forces Stop.
            if (DataUtil.getFisrtData(getContext())) {
                floatType = YYFloatView.FloatType.Stop;
            }
            // Size is used for both width and height, so the ball is square. The move listener
            // saves x and y, so the next showFloatView restores the last position. A click opens
            // the tool menu.
            YYFloatViewSDK.getInstance().getBulider(MyApp.getContext()).setTag("locationMove")
                    .setStartX(startX)
                    .setStartY(startY)
                    .setWidth(size)
                    .setHeight(size)
                    .setFloatType(floatType)
                    .setView(iw)
                    .setShowDuration(-1)
                    .setOnMoveListener(new YYFloatView.OnMoveListener() {
                        @Override
                        public void onMove(int x, int y) {
                            DataUtil.setlocation(MyApp.getContext(), x, "X");
                            DataUtil.setlocation(MyApp.getContext(), y, "Y");
                        }
                    })
                    .setOnViewClickListener(new YYFloatView.OnViewClickListener() {
                        @Override
                        public void onClick(String tag, View view) {
                            showMenu();
                        }
                    }).build();
        }
    }

    /**
     * 分享文件
     */
    public void shareImg00(Context context, String filename) {
        try {
            // A null or empty path only shows an error toast, and nothing is started.
            if (TextUtils.isEmpty(filename)) {
                ToastUtil.err("分享失败！");
            } else {
                Uri fromFile = Uri.fromFile(new File(filename));
                // On API 24 and above, passing a file: URI to another app throws
                // FileUriExposedException. So a content URI is built through FileProvider with the
                // authority "<package name>.fileprovider".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //内容提供者 auth
                    fromFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filename));
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, fromFile);
                intent.setType("image/*");
                // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
                // An Activity context does not get the flag.
                if (context instanceof MyApp) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                Intent chooser = Intent.createChooser(intent, "分享到");
                if (context instanceof MyApp) {
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(chooser);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, so the Handler is bound to the main looper. After 2000 ms it asks
     * HttpUtilXYPro to reload the user, and the callback ignores the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReshUserBean data) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HttpUtilXYPro.getInstance().findUserBean(new com.zenmeza.ycscreentool.wxapi.OnBasicListener() {
                    @Override
                    public void result(boolean success, String data) {

                    }
                },null);
            }
        },2000);
    }

    /**
     * Starts MainActivity from the application context, which is why NEW_TASK is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowMainActivity data) {
        try {
            mIntent = new Intent(getContext(), MainActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Supplies one grid cell per chosen tool. getView inflates a new cell each time rather than
     * reusing the given view.
     */
    private class MenuAdapter extends BaseAdapter{
        private List<ToolEnum>  mList;

        public MenuAdapter(List<ToolEnum> list) {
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

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = View.inflate(getContext(), R.layout.tool_item_menu02,null);
            ImageView imageView =view.findViewById(R.id.id_icon);
            TextView name = view.findViewById(R.id.id_name);
            final ToolEnum toolEnum =mList.get(i);
            // Glide loads the tool's icon asynchronously into the cell.
            Glide.with(getContext()).load(toolEnum.getImg()).into(imageView);
            name.setText(toolEnum.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The menu is dismissed before ToolSDK handles the tool, so the tool's own UI
                    // is not covered by the dialog.
                    mBottomDailog.dismiss();
                    ToolSDK.getInstance().resloveType(getContext(),toolEnum);
                }
            });
            return view;
        }
    }
}
