/*
 * Process-wide setup that runs when the application starts, plus static accessors and a lookup
 * from locale to language name. onCreate stores the instance, a main-thread Handler and the main
 * thread id in static fields for other code to read. It then initialises the HTTP clients, the
 * Realm database, crash capture, the sync service and the Bluetooth print SDK. The static block
 * sets the default refresh header and footer for every SmartRefreshLayout, and getSystemL maps the
 * system locale onto one of the language-name constants.
 */
package com.rd.choin;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;

import com.rd.choin.controller.CommBusiness;
import com.rd.choin.manager.CrashCatManager;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.utils.FileUtil;
import com.rd.choin.utils.LogUtil;
import com.rd.printsdk.BluetoothSdkManager;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Locale;

public class MyApplication extends Application {

    private static MyApplication mInstance;
    private static Handler mainHandler;
    private static int mMainThreadId;
    public static String APP_ROOT;
    private static final String TAG = "MyApplication";

    public static MyApplication getInstance() {
        return mInstance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * The id comes from Process.myTid in onCreate, which runs on the main thread; it stays 0 until
     * onCreate has run.
     */
    public static long getMainThreadId() {
        return mMainThreadId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        APP_ROOT = FileUtil.getRootFileDir();
        LogUtil.v(TAG, "onCreate() -- APP_ROOT: " + APP_ROOT);
        // Created on the main thread inside onCreate, so it posts to the main looper.
        mainHandler = new Handler();
        mMainThreadId = android.os.Process.myTid();
        HttpHelper.init(this);
        OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder();
        OkHttpFinal.getInstance().init(builder.build());
        // Realm.init must run before the configuration is built and set as the default. With
        // deleteRealmIfMigrationNeeded, a schema change wipes label_printer.realm instead of
        // migrating it.
        Realm.init(this);
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("label_printer.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(configuration);
        CrashCatManager.getInstance(this).start();
        CommBusiness.startSyncService(this);
        BluetoothSdkManager.INSTANCE.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    static {
        // Runs when the class is loaded, before onCreate, so every refresh layout created later
        // gets a BezierCircleHeader in light blue and white and a BallPulseFooter.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置主题颜色
            layout.setPrimaryColorsId(R.color.common_light_blue, android.R.color.white);
            return new BezierCircleHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new BallPulseFooter(context);
        });
    }

    public static final  String ENGLISH  = "english" ;
    public static final String CHINESE  = "chinese" ;
    public static final String DEYU = "german";
    public static final String XILA = "greek";
    public static final String XIBANYA = "spanish";
    public static final String FAYU = "french";
    public static final String YIDALI = "italian";
    public static final String RIYU = "japanese";
    public static final String HANYU = "korea";
    public static final String ELUOSI = "russian";
    public static final String FANTI = "traditional";
    public static final String ALABO = "arabic";

    public static String getSystemL() {
        Locale locale;
        // From Android N onward, the first entry of the user's locale list is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale =  LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        String HK = locale.getCountry();

        String target ;
        if ("en".equals(language)) {
            target =  ENGLISH;
        } else if ("ar".equals(language)) {
            target = ALABO;
        } else if ("de".equals(language)) {
            target = DEYU;
        } else if ("el".equals(language)) {
            target = XILA;
        }else if ("es".equals(language)) {
            target = XIBANYA;
        }else if ("fr".equals(language)) {
            target = FAYU;
        }else if ("it".equals(language)) {
            target = YIDALI;
        }else if ("ja".equals(language)) {
            target = RIYU;
        }else if ("ko".equals(language)) {
            target = HANYU;
        }else if ("ru".equals(language)) {
            target = ELUOSI;
        }else if(HK.equals("HK") || HK.equals("TW")) {
            target = FANTI;
        }
        else {
            target = CHINESE;
        }
        return target;
    }

}
