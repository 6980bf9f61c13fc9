/*
 * Background service that refreshes the locally stored category list from the server. Each start
 * command broadcasts a show-dialog action, then fetches categories; the result goes to
 * CommBusiness.handleAllCategories, and a dismiss broadcast follows on completion, on error, or
 * straight away when offline. While the service is alive, a receiver registered in onCreate and
 * removed in onDestroy fetches again when the locale changes or connectivity comes back.
 */
package com.rd.choin.clound;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.rd.choin.MyApplication;
import com.rd.choin.controller.CommBusiness;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.utils.NetworkUtils;
import com.rd.choin.utils.WidgetUtil;

/**
 * 数据同步服务
 */
public class DataSyncService extends Service {
    private final static String TAG = "DataSyncService";

    //本地语言变更广播接收器
    private LocaleChangeReceiver localeChangeReceiver;

    /**
     * The receiver is built once per service instance so that onCreate registers, and onDestroy
     * unregisters, the very same object.
     */
    public DataSyncService() {
        localeChangeReceiver = new LocaleChangeReceiver();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //1.注册广播
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        // Also listening for connectivity changes lets a fetch that was skipped while offline run
        // once the network returns.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(localeChangeReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //显示同步数据对话框
        sendBroadcast(true);
        //开始同步数据
        getAllCategories();
        // Every startService call shows the sync dialog and fetches again. When offline,
        // getAllCategories sends the dismiss broadcast and returns at once.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 显示或隐藏同步数据对话框
     */
    private void sendBroadcast(boolean show) {
        // Any screen that shows or hides the sync dialog must listen for these exact action
        // strings.
        String actionName = show ? "action_data_sync_show_dialog" : "action_data_sync_dismiss_dialog";
        Intent intent = new Intent(actionName);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(localeChangeReceiver);
    }

    /**
     * 首先获取所有的类型数据
     */
    public void getAllCategories() {
        // Offline case: nothing is fetched and the dialog is hidden at once, so a dialog shown in
        // onStartCommand does not stay open.
        if (!NetworkUtils.isConnected()) {
            sendBroadcast(false);
            return;
        }

        // No scheduler is set in this chain, so the callbacks run on whatever thread the returned
        // observable emits on.
        HttpHelper.getAllCategories(MyApplication.getSystemL())
                .subscribe(
                        catetoriesBean -> {
                            // Delegates parsing and the delete-then-save of local category data; a
                            // non-200 code there shows a toast and leaves stored data as it was.
                            CommBusiness.handleAllCategories(catetoriesBean, DataSyncService.this);
                        },
                        error -> {
                            // In RxJava, onError and onComplete are exclusive, so the error path
                            // sends the dismiss broadcast itself.
                            WidgetUtil.showToast(error.getMessage(), DataSyncService.this);
                            // Error message goes out as a toast before the dialog is hidden.
                            sendBroadcast(false);
                        },
                        () -> {
                            //隐藏同步数据对话框
                            sendBroadcast(false);
                        });
    }

    public class LocaleChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //1.本地语言变更 -->发送请求获取数据。
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                // Locale changes always trigger a fetch, and getAllCategories checks the network
                // itself. Fetches started here send no show broadcast, but they still send the
                // dismiss broadcast when they finish or when offline.
                getAllCategories();
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && NetworkUtils.isConnected()) {
                //2.网络状态变更 -->发送请求获取数据
                getAllCategories();
            }
        }
    }
}
