/*
 * Shows a shared, centred custom toast, plays sounds when the sysconfig selectSound preference
 * allows, converts between dp and px, and creates SelectDialog popups. The showDialog overloads
 * fill in default button texts and cancelability, and each ends in one of three SelectDialog
 * constructors. The dialog they create is kept in a static field, so dismissDialog, isShowing and
 * setTimeTask act on the most recently created one. The toast is likewise one static instance
 * reused across calls.
 */
package com.rd.choin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.choin.R;
import com.rd.choin.ui.SelectDialog;

/**
 * UI相关的工具类
 */
public class WidgetUtil {
    /**
     获取手机屏幕尺寸信息; 从而进行部分动态代码的设置;  参照activity进行数据采集
     **/
    public static DisplayMetrics getMetric(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills the metrics from the activity's default display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * Created on the first call that has a non-null context and then reused, so each new message
     * replaces the view of the previous one; it keeps the context it was created with.
     */
    private static Toast mToast;        //全局变量

    /**
     显示toast的信息内容 -- int
     **/
    public static void showToast(int stringID, Context context) {
        // A resource id of 0 is treated as no message.
        if (context == null || stringID == 0)
            return;
        showToast(context.getResources().getString(stringID), context);

    }

    /**
     显示toast的信息内容 -- string
     **/
    public static void showToast(String str, Context context) {
        if (context == null) return;
        if (mToast == null) {

            mToast = new Toast(context);
        }

        // A fresh view is inflated on each call and set on the shared toast.
        View v = LayoutInflater.from(context).inflate(
                R.layout.view_common_custom_content, null);
        TextView textView = (TextView) v
                .findViewById(R.id.custom_toast_content_tv);
        // A null text leaves the layout's default text in place.
        if (str != null) {
            textView.setText(str);
        }
        // 将自定义的这个显示toast的View封装到Toast里面
        mToast.setView(v);
        // 设置显示toast的时间:short / long
        mToast.setDuration(Toast.LENGTH_SHORT);
        // 设置toast在屏幕上的位置
        mToast.setGravity(Gravity.CENTER, 0, 0);

        mToast.show();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer; for
        // example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse; for example, 5 px at density 1.5 gives 3.33 + 0.5 = 3.83,
        // which is cast to 3.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     播放音频文件
     **/
    public static void playAudio(final Context context, MediaPlayer mp, int rawId) {
        SharedPreferences preferences=context.getSharedPreferences(PreferenceUtil.SYSCONFIG_PREFERENCES,Context.MODE_PRIVATE);
        // Sound stays on unless selectSound has been saved as false.
        boolean selectStatus=preferences.getBoolean("selectSound",true);
        //如果用户设置了开启声音再执行
        if(selectStatus){
            // Only a null player is created and started here; a player passed in by the caller is
            // not started by this method.
            if (null == mp) {
                // The new player is assigned to the local parameter only, so the caller's
                // reference is not updated.
                mp=MediaPlayer.create(context,rawId);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // A player created here is released once playback finishes.
                        player.release();
                    }
                });
                mp.start();
            }
            // This listener is attached both to a player created above and to one passed in.
            mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener(){
                @Override
                public void onSeekComplete(MediaPlayer mp) {

                    // The player is also released when a seek completes.
                    mp.release();
                }
            });
        }


    }
    /**
     * 带一个参数的showDialog
     */
    public static void showDialog(Context context, String desc) {
        // The one-argument form can be cancelled by touching outside the dialog.
        showDialog(context, desc, true);
    }

    public static void showDialog(Context context, int resId) {
        showDialog(context, context.getResources().getString(resId), true);
    }

    /**
     * Holds the most recently created dialog; each showDialog call replaces it without dismissing
     * the one shown before.
     */
    private static SelectDialog selectDialog;

    public static void showDialog(Context context, String desc, boolean isCancelable) {
        // Uses the text-only SelectDialog constructor, which takes no listener.
        selectDialog = new SelectDialog(context, desc);
        selectDialog.setCanceledOnTouchOutside(isCancelable);
        selectDialog.show();
    }

    public static void showDialog(Context context, SelectDialog.OnSureClickListener onSureClickListener, String desc) {
        // The confirm button text defaults to R.string.btn_sure and the dialog is cancellable by
        // touching outside.
        showDialog(context, onSureClickListener, desc, context.getResources().getString(R.string.btn_sure), true
        );
    }

    public static void showDialog(Context context, SelectDialog.OnSureClickListener onSureClickListener, String desc, String sure) {

        showDialog(context, onSureClickListener, desc, sure, true
        );
    }

    public static void showDialog(Context context, SelectDialog.OnSureClickListener onSureClickListener, String desc, boolean isCancelable) {
        showDialog(context, onSureClickListener, desc, context.getResources().getString(R.string.btn_sure), isCancelable
        );
    }

    public static void showDialog(Context context, SelectDialog.OnSureClickListener onSureClickListener, String desc, String sure, boolean isCancelable) {

        // Uses the constructor with one confirm button; every OnSureClickListener overload ends
        // here.
        selectDialog = new SelectDialog(context, onSureClickListener,
                desc, sure);
        selectDialog.setCanceledOnTouchOutside(isCancelable);
        selectDialog.show();

    }

    /**
     * 隐藏弹出dialog
     */

    public static void dismissDialog() {
        // Does nothing when no dialog has been created yet.
        if (selectDialog == null) return;
        if (selectDialog.isShowing()) {
            selectDialog.dismiss();
        }
    }

    public static void showDialog(Context context, SelectDialog.OnSelectClickListener onSelectClickListener, String desc, boolean isCancelable) {
        // Defaults the button texts to R.string.btn_sure and R.string.btn_cancel.
        showDialog(context, onSelectClickListener, desc, context.getResources().getString(R.string.btn_sure),
                context.getResources().getString(R.string.btn_cancel), isCancelable
        );
    }

    public static void showDialog(Context context, SelectDialog.OnSelectClickListener onSelectClickListener, String desc) {
        showDialog(context, onSelectClickListener, desc, context.getResources().getString(R.string.btn_sure),
                context.getResources().getString(R.string.btn_cancel), true
        );
    }

    public static void showDialog(Context context, SelectDialog.OnSelectClickListener onSelectClickListener, String desc, String sure, String cancel) {
        showDialog(context, onSelectClickListener, desc, sure, cancel, true);


    }

    public static void showDialog(Context context, SelectDialog.OnSelectClickListener onSelectClickListener, String desc, String sure, String cancel, String other) {
        showDialog(context, onSelectClickListener, desc, sure, cancel, other, true
        );

    }

    public static void showDialog(Context context, SelectDialog.OnSelectClickListener onSelectClickListener, String desc,
                                  String sure, String cancel, boolean isCancelable) {
        // Passes null for the third button text when no extra label is given.
        showDialog(context, onSelectClickListener, desc, sure, cancel, null, isCancelable
        );

    }

    public static void showDialog(Context context, SelectDialog.OnSelectClickListener onSelectClickListener, String desc,
                                  String sure, String cancel, String other, boolean isCancelable) {

        // Uses the constructor with up to three buttons; every OnSelectClickListener overload ends
        // here.
        selectDialog = new SelectDialog(context, onSelectClickListener,
                desc, sure, cancel, other);
        selectDialog.setCanceledOnTouchOutside(isCancelable);
        selectDialog.show();

    }

    /**
     * 判断selectDialog 是否显示
     */
    public static boolean isShowing() {
        // Returns false before any dialog has been created.
        if (null != selectDialog)
            return selectDialog.isShowing();
        else return false;
    }


    /**
     * 开始设置计时任务
     * @param present   Button 需要定时的Txt
     * @param second     定时多少秒
     * @param onTimeFinishListener 定时监听器
     */
    public static void setTimeTask(String present, int second, SelectDialog.OnTimeFinishListener onTimeFinishListener) {
        // Does nothing if no dialog has been created yet; otherwise the call goes to the most
        // recent dialog.
        if (selectDialog==null) return;
        selectDialog.setTimeTask(present,second,onTimeFinishListener);

    }




}
