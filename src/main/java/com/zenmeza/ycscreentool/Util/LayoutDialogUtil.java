/*
 * Builds Android Dialogs from a layout resource and shows them, either centered at wrap-content
 * size, at the bottom at full width, or full screen. It also provides two ready-made flows: a
 * two-button confirm dialog, and an image preview that can save the picture to the gallery or pass
 * it on for sharing. When the context is a MyApp (or isSystem is true), the builders give the
 * window an overlay type, and they call YYPerUtils.openOp() first if YYPerUtils.hasOp() is false.
 * Each builder calls show() before returning, unless an exception occurs, so callers look up views
 * on a dialog that is already shown. The two static fields hold the last confirm dialog and the
 * last image dialog, so opening a new one dismisses the previous one of the same kind.
 */
package com.zenmeza.ycscreentool.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.R;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;

public class LayoutDialogUtil {

    /**
     * Last dialog opened by showSureDialog; the button listeners read this field rather than a
     * local, so they dismiss whichever confirm dialog is current when clicked.
     */
    private static Dialog dialog;

    /**
     * Sets no overlay window type, so it needs a context that can host a dialog window;
     * showSureDialog uses it for any context that is not a MyApp. On any exception the trace is
     * printed and the same Dialog is still returned, possibly not shown.
     */
    public static Dialog createDailog(Context context, int id) {
        Dialog dialog = new Dialog(context);
        try {
            // Must come before setContentView; Android throws if a window feature is requested
            // after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);    // 去掉标题栏
            dialog.setContentView(id);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.ss_dialog_bg);
            WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
            window.setGravity(Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;  // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度
            window.setAttributes(lp);
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }
    /**
     * Always builds an overlay window: openOp is called when hasOp is false, but building goes on
     * regardless, and if anything then throws, the catch calls openOp again and returns the
     * unshown dialog.
     */
    public static Dialog createSysDailog(Context context, int id) {
        Dialog dialog = new Dialog(context);
        if(!YYPerUtils.hasOp()){
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);    // 去掉标题栏
            dialog.setContentView(id);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.ss_dialog_bg);
            WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
            window.setGravity(Gravity.CENTER);
            // From API 26 apps must use TYPE_APPLICATION_OVERLAY for overlay windows; older
            // releases use TYPE_SYSTEM_ALERT.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }else{
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;  // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度
            window.setAttributes(lp);
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
            YYPerUtils.openOp();
        }
        return dialog;
    }
    /**
     * Anchored at the bottom with ActionSheetDialogStyle, full width and wrap-content height; the
     * overlay type is applied only for a MyApp context.
     */
    public static Dialog createBottomDailog(Context context, int id) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        if(context instanceof MyApp){
            if(!YYPerUtils.hasOp()){
                YYPerUtils.openOp();
            }
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);    // 去掉标题栏
            dialog.setContentView(id);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
            window.setGravity(Gravity.BOTTOM);
            if(context instanceof MyApp){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                }else{
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度
            window.setAttributes(lp);
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }
    /**
     * Like createBottomDailog but MATCH_PARENT in both directions, and the overlay choice comes
     * from isSystem instead of the context's class.
     */
    public static Dialog createBottomDailogNew(Context context, int id,boolean isSystem) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        if(isSystem){
            if(!YYPerUtils.hasOp()){
                YYPerUtils.openOp();
            }
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);    // 去掉标题栏
            dialog.setContentView(id);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
            window.setGravity(Gravity.BOTTOM);
            if(isSystem){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                }else{
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  // 宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;  // 高度
            window.setAttributes(lp);
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }
    /**
     * Fills the dd_xy_sure layout and uses createSysDailog for a MyApp context, createDailog
     * otherwise. Each button first dismisses, then reports result(false) for cancel or
     * result(true) for sure; with a null listener it only dismisses. contentIsRed and
     * contentIsCenter only add red text or center gravity on top of the layout's styling.
     * Exceptions, such as a missing view id, are printed and swallowed.
     */
    public static void showSureDialog(final Context context, String title, String contentText, boolean contentIsRed, boolean contentIsCenter, String cancelBtText, String sureBtText, final OnResultClickListener onResultClickListener) {
        try {
            // The field is overwritten next, so the old dialog has to be closed now or it could no
            // longer be reached through this class.
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
            if(context instanceof MyApp){
                dialog = LayoutDialogUtil.createSysDailog(context, R.layout.dd_xy_sure);
            }else {
                dialog = LayoutDialogUtil.createDailog(context, R.layout.dd_xy_sure);
            }
            // Not cancelable, so the back key and outside touches do not close it; the user leaves
            // through the two buttons.
            dialog.setCancelable(false);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView id_content = dialog.findViewById(R.id.id_content);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = dialog.findViewById(R.id.tv_sure);
            tv_title.setText(title);
            id_content.setText(contentText);
            if (contentIsRed) {
                id_content.setTextColor(Color.RED);
            }
            if (contentIsCenter) {
                id_content.setGravity(Gravity.CENTER);
            }

            tv_cancel.setText(cancelBtText);
            tv_sure.setText(sureBtText);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (null != onResultClickListener) {
                        onResultClickListener.result(false);
                    }
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (null != onResultClickListener) {
                        onResultClickListener.result(true);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Full-screen bottom dialog prepared for text input. For a MyApp context without hasOp it
     * shows a warning toast and calls openOp, yet still builds and shows the overlay window.
     */
    public static Dialog createBottomDailogMatchParent(Context context, int id) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        if(context instanceof MyApp){
            if(!YYPerUtils.hasOp()){
                ToastUtil.warning("请先打开悬浮权限！");
                YYPerUtils.openOp();
            }
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);    // 去掉标题栏
            dialog.setContentView(id);
            Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
            window.setGravity(Gravity.BOTTOM);

            if(context instanceof MyApp){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                }else{
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  // 宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;  // 高度
            window.setAttributes(lp);
            dialog.show();
            // Applied after show() on the live window: clearing FLAG_ALT_FOCUSABLE_IM lets its
            // views use the soft keyboard, and ALWAYS_VISIBLE asks for the keyboard when the
            // window gets focus, replacing the UNCHANGED mode set above.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }
    /**
     * Last image preview; reset to null before a new one is built and read by all three button
     * listeners.
     */
    private static Dialog mDialogButtom;
    /**
     * Shows the full-screen dd_show_img preview of imgPath with exit, share and save buttons, each
     * dismissing first. Nothing here catches exceptions, so a missing view id or a path
     * FileProvider cannot map reaches the caller.
     */
    public static void  buttomImgDialog(Context context, String imgPath){
        if(mDialogButtom != null && mDialogButtom.isShowing()){
            mDialogButtom.dismiss();
            mDialogButtom = null;
        }
        mDialogButtom = LayoutDialogUtil.createBottomDailogMatchParent(context, R.layout.dd_show_img);
        PhotoView photo_view = mDialogButtom.findViewById(R.id.id_photo_view);
        Uri uri = Uri.fromFile(new File(imgPath));
        // On API 24+ a content Uri is used; getUriForFile throws unless a provider with authority
        // package name + ".fileprovider" is declared and its paths cover imgPath.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));
        }
        photo_view.setImageURI(uri);

        LinearLayout bt_exit = mDialogButtom.findViewById(R.id.bt_exit);
        LinearLayout bt_share = mDialogButtom.findViewById(R.id.bt_share);

        LinearLayout bt_save = mDialogButtom.findViewById(R.id.bt_save);

        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogButtom.dismiss();
                // The toast appears before noticSystem runs, and noticSystem prints and swallows
                // its own errors, so nothing here depends on its outcome.
                ToastUtil.success("已保存到相册！");
                noticSystem(imgPath);
            }
        });
        bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogButtom.dismiss();
            }
        });
        bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogButtom.dismiss();
                MyApp.getInstance().shareImg00(MyApp.getContext(),imgPath);
            }
        });

    }
    /**
     * Makes an image visible in the gallery in two steps: insertImage adds it as a media store
     * entry, then a media-scanner broadcast is sent for the file itself, using the same Uri rule
     * as buttomImgDialog. The insert has its own try so that its failure still lets the broadcast
     * go out.
     */
    public static void noticSystem(String path){
        try {
            File file = new File(path);
            // 最后通知图库更新
            try {
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            }catch (Exception e){
                e.printStackTrace();
            }
            Uri uri = Uri.fromFile(new File(path));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
            }
            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Like createDailog but with ActionSheetDialogStyle, without the ss_dialog_bg background, and
     * with the overlay type for a MyApp context.
     */
    public static Dialog createCenterDialog(Context context, int id) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        if(context instanceof MyApp){
            if(!YYPerUtils.hasOp()){
                YYPerUtils.openOp();
            }
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);    // 去掉标题栏
            dialog.setContentView(id);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
            window.setGravity(Gravity.CENTER);
            if(context instanceof MyApp){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                }else{
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;  // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度
            window.setAttributes(lp);
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }
    /**
     * b is true for the sure button and false for cancel.
     */
    public interface OnResultClickListener {
        void result(boolean b);
    }

}
