/*
 * Static helpers shared by screens and the sync service: starting activities, starting and
 * stopping DataSyncService, handling login results, replacing locally stored categories and logos
 * with server data, building storage paths, and a single app-wide progress dialog. Server
 * responses are checked for code 200 before anything is stored, and the dialog helpers share one
 * static reference, so show and dismiss calls act on the most recently created dialog.
 */
package com.rd.choin.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rd.choin.MainActivity;
import com.rd.choin.R;
import com.rd.choin.beans.CategoriesBean;
import com.rd.choin.beans.CategoryItemBean;
import com.rd.choin.beans.LoginResultBean;
import com.rd.choin.beans.LogoBean;
import com.rd.choin.beans.LogoResultBean;
import com.rd.choin.clound.DataSyncService;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.helper.DBHelper;
import com.rd.choin.ui.CustomProgressDialog;
import com.rd.choin.utils.FileUtil;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.UIUtils;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.util.TLog;

import java.io.File;
import java.util.List;

public class CommBusiness {
    public final static String TAG = "CommonBusiness";

    /**
     * Static and shared by every caller, it holds only the last dialog created by showMPdDialog,
     * and it keeps that Activity-bound dialog referenced after it is dismissed.
     */
    private static CustomProgressDialog mPdDialog;

    /**
     * 默认跳转
     */
    public static void startActivity(Context context, Class<?> cls) {
        // Starts the target with no extras or flags.
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * 开启同步数据后台服务
     */
    public static void startSyncService(Context context) {
        Intent intent = new Intent(context, DataSyncService.class);
        // Each call runs DataSyncService.onStartCommand again, so the sync dialog is shown and
        // categories are fetched again even when the service is already running.
        context.startService(intent);
    }

    /**
     * 关闭同步数据服务
     */
    public static void stopSyncService(Context context) {
        Intent intent = new Intent(context, DataSyncService.class);
        // Stopping runs the service's onDestroy, which unregisters its locale and connectivity
        // receiver.
        context.stopService(intent);
    }

    /**
     * 1.处理登录返回的结果
     */
    public static void handleLoginResult(LoginResultBean bean, Activity activity, int action) {
        // A null response is dropped silently: no toast and no navigation.
        if (null == bean) return;

        int code = bean.getCode();
        String msg = bean.getMsg();

        // Any code other than 200 shows the server's message and stops here, so the token is not
        // stored and the user stays on the current screen.
        if (code != 200) {
            WidgetUtil.showToast(msg, activity);
            return;
        }
        LoginResultBean.DataBean data = bean.getData();
        data.getUserName();
        String token = data.getToken();
        String roleName = data.getRoleName();
        // Token and role are kept in CacheDataHelper before the main screen starts, so they are
        // already stored when it opens.
        CacheDataHelper.getInstance().setToken(token);
        CacheDataHelper.getInstance().setRoleName(roleName);
        //弹出登录成功
        WidgetUtil.showToast(action, activity);
        //开启后台数据同步服务
        startSyncService(activity);
        //跳转到图文打印主界面
        startActivity(activity, MainActivity.class);
        // Finishing after starting MainActivity takes the login screen off the back stack.
        activity.finish();
    }

    /**
     * 退出登录
     */
    public static void handleLogoutResult(Activity activity) {
        //关闭后台同步数据服务
        stopSyncService(activity);
        //清除保存的登录状态
        PreferenceUtil.saveToken(null);
        //返回到登录界面
        activity.finish();
    }

    /**
     * 3.获取所有类型数据成功后，处理网络数据
     */
    public static void handleAllCategories(CategoriesBean bean, Context context) {
        if (null == bean) return;
        int code = bean.getCode();
        CategoriesBean.DataBean categoriesBeanData = bean.getData();
        String msg = bean.getMsg();

        // Checking the code before deleting means a failed response leaves the existing local
        // categories untouched.
        if (code != 200) {
            WidgetUtil.showToast(msg, context);
            return;
        }
        //1.保存到本地
        //删除本地类型数据
        DBHelper.getInstance().delete(CategoryItemBean.class);
        //保存本地类型数据
        List<CategoryItemBean> list = categoriesBeanData.getCategories();
        // Logged at error level whatever the outcome, for tracing what the server sent.
        TLog.e("handleAllCategories", "categoryItems = " + list);
        // Delete comes first, so a 200 response with a null or empty list leaves the local
        // category table empty, and a list of 3 items leaves exactly those 3.
        if (null != list && !list.isEmpty()) {
            DBHelper.getInstance().addAll(list);
        }
    }

    /**
     * 4.处理Logo数据
     */
    public static void handleLogos(LogoResultBean bean, Context context) {
        if (null == bean) return;
        int code = bean.getCode();
        LogoResultBean.DataBean data = bean.getData();
        String msg = bean.getMsg();

        // Same rule as categories: local logos are replaced only on code 200.
        if (code != 200) {
            WidgetUtil.showToast(msg, context);
            return;
        }
        //1.保存到本地
        //删除本地Logo数据
        DBHelper.getInstance().delete(LogoBean.class);
        //保存本地Logo数据
        List<LogoBean> list = data.getLogos();
        // A 200 response with no logos leaves the local logo table empty after the delete above.
        if (null != list && !list.isEmpty()) {
            DBHelper.getInstance().addAll(list);
        }
    }


    /**
     * 获取字体存放的跟路径
     */
    public static String getFontPath() {
        // Root storage directory plus a trailing separator, for example '<root>/' when the root is
        // '<root>'.
        String path = FileUtil.getRootFileDir() + File.separator;
        return path;
    }

    /**
     * 获取APP存放的跟路径
     */
    public static String getAPPPath() {
        // Root plus an 'apk' subfolder with a trailing separator, for example '<root>/apk/'.
        String path = FileUtil.getRootFileDir() + File.separator + "apk" + File.separator;
        return path;
    }

    /**
     * 显示圆圈进度条对话框，使用默认显示信息
     */
    public static void showMPdDialog(Activity context) {
        // Uses the default message string resource and defers to the String overload.
        String message = UIUtils.getString(R.string.nurse_connect_progress_message);
        showMPdDialog(message, context);
    }

    /**
     * 显示圆圈进度条对话框，并自定义显示信息
     */
    public static void showMPdDialog(int messageId, Activity context) {
        // Resolves the string resource id first, then defers to the String overload.
        String message = UIUtils.getString(messageId);
        showMPdDialog(message, context);
    }

    /**
     * 显示圆圈进度条对话框，并自定义显示信息
     */
    public static void showMPdDialog(String content, Activity context) {
        // A new dialog is created on every call and replaces the stored reference, so a dialog
        // shown earlier is no longer reachable through mPdDialog.
        mPdDialog = CustomProgressDialog.createDialog(context);
        if (!mPdDialog.isShowing()) {
            mPdDialog.setMessage(content);
            mPdDialog.show();
        } else {
            mPdDialog.setMessage(content);
        }
    }

    /**
     * 判断对话框是否在显示
     */
    public static boolean isDialogShowing() {
        // False before any dialog has been created, which keeps dismissMPdDialog from
        // dereferencing null.
        return null != mPdDialog && mPdDialog.isShowing();
    }

    /**
     * 取消圆圈进度条对话框之前 一定要显示后才能取消
     */
    public static void dismissMPdDialog() {
        // Does nothing if no dialog was shown or if it is already hidden.
        if (isDialogShowing()) {
            mPdDialog.dismiss();
        }
    }

}
