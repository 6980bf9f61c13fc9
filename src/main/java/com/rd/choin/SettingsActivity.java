/*
 * Builds the settings list and handles taps on it: most rows open another screen, one clears the
 * cache after a confirmation, and one checks for, downloads and installs a newer app build. The
 * update path runs from onItemClick to the version query and handleQueryResult, which uses
 * compareVersions against the installed versionName. From there it goes to showAlterDialog, a file
 * download, and finally installAPK. installAPK hands the file to the system installer only when
 * isSignedLikeThisApp finds the same package name and the same signature set as the installed app.
 * On Android 8.0 and later the query is not started while the app may not request package
 * installs; the system permission screen opens instead.
 */
package com.rd.choin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.rd.choin.adapter.RecyclerViewAdapter;
import com.rd.choin.beans.AdapterBean;
import com.rd.choin.beans.AppVersionBean;
import com.rd.choin.beans.AppVersionResultBean;
import com.rd.choin.controller.CommBusiness;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.manager.DataCleanManager;
import com.rd.choin.ui.SelectDialog;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.util.TLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SettingsActivity extends SuperActivity implements RecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.activity_settings_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Kept as a field so the cache row can be rebound after the cache is cleared.
     */
    private RecyclerViewAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initDatas() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Row order is tied to onItemClick, which switches on the position: index 2 must stay the
        // cache row and index 3 the version row. Reordering this list needs matching case values
        // there.
        List<AdapterBean> list = new ArrayList<>();
        list.add(new AdapterBean(R.drawable.actvitity_settings_fonts_icon, R.string.activity_settings_ztgl, new Intent(this, FontsActivity.class)));
        list.add(new AdapterBean(R.drawable.actvitity_settings_privacy_icon, R.string.activity_settings_ysxy, new Intent(this, PrivacyActivity.class)));
        // The cache row carries no Intent, so it relies on case 2 and must never fall into the
        // default branch.
        list.add(new AdapterBean(R.drawable.actvitity_settings_cache_icon, R.string.activity_settings_cache, 1));
        // The version row has a null Intent, and its text "V1.0" is a fixed literal, not read from
        // the installed package.
        list.add(new AdapterBean(R.drawable.actvitity_settings_version_icon, R.string.activity_settings_version, null, "V1.0", 2));
        list.add(new AdapterBean(R.drawable.fragment_me_wdsb_icon, R.string.activity_settings_printer, new Intent(this, PrinterSetActivity.class)));
        mAdapter = new RecyclerViewAdapter(this, list, R.layout.adapter_recyclerview);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterBean bean, int position) {

        switch (position) {
            case 2: {
                // Clearing happens only on the sure button. notifyItemChanged then rebinds the
                // cache row so it is redrawn after the clear; cancel does nothing.
                WidgetUtil.showDialog(this, new SelectDialog.OnSelectClickListener() {
                    @Override
                    public void sureClickListener() {
                        DataCleanManager.clearAllCache(getSelf());
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void cancelClickListener() {

                    }
                }, getString(R.string.setting_clear_cache));
                break;
            }
            case 3: {

                // On API 26+ the install permission is checked before any network work. Without it
                // the settings screen opens and the method returns, so the user must tap this row
                // again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = getPackageManager().canRequestPackageInstalls();
                    if (!b) {
                        // 打开设置页，让用户手动允许安装
                        startInstallPermissionSettingActivity();
                        return;
                    }
                }

                // A success result goes to handleQueryResult, an error shows its message as a
                // toast, and completion dismisses the progress dialog.
                HttpHelper.getAppVersion("0", "100").subscribe(result -> {
                    handleQueryResult(result);
                }, error -> {
                    WidgetUtil.showToast(error.getMessage(), getSelf());
                }, () -> {
                    dismissMPdDialog();
                });
                // This toast appears as soon as the request is subscribed, before any reply has
                // arrived.
                WidgetUtil.showToast(R.string.download_options, this);
                break;
            }
            default:
                // Rows 0, 1 and 4 open their Intent. Any exception from startActivity, such as a
                // missing activity, is printed and the tap is ignored.
                try {
                    startActivity(bean.getIntent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    private void handleQueryResult(AppVersionResultBean bean) {

        // A code other than 200 shows a failure toast and no dialog.
        if (bean.getCode() != 200) {
            WidgetUtil.showToast(R.string.fail_text, this);
            return;
        }

        List<AppVersionBean> apps = bean.getData().getApps();
        boolean hasNew = false;
        AppVersionBean mAppVersionBean = null;
        // A null or empty app list leaves hasNew false, so the "no new version" dialog is shown.
        if (apps != null && apps.size() > 0) {
            for (AppVersionBean ab : apps) {
                String version = ab.getVersion();
                // An entry with a null or empty version ends the whole method, so no dialog
                // appears even if an earlier entry was newer.
                if (version == null || "".equals(version)) {
                    return;
                }
                // Every 'V' and 'v' is removed, so "V1.2.3" becomes "1.2.3" before the comparison.
                if (version.contains("V")) {
                    version = version.replace("V", "");
                }
                if (version.contains("v")) {
                    version = version.replace("v", "");
                }
                // Numeric comparison of the dot-separated version parts; a part that is not a
                // number is compared as upper-cased text.
                if (compareVersions(version, getLocalVersion(this)) > 0) {
                    // Every newer entry overwrites the previous one, so the last newer entry in
                    // list order is kept, not necessarily the highest.
                    hasNew = true;
                    mAppVersionBean = ab;
                }
            }
        }

        if (hasNew) {
            showAlterDialog(mAppVersionBean, hasNew);
        } else {
            //提示
            showAlterDialog(null, hasNew);
        }
    }


    /**
     * Returns a negative, zero or positive value, like Comparable, for a compared with b.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // Runs over the longer array, and a missing part counts as "0": "1.2" against "1.2.0"
        // compares 0 with 0 and returns 0. For "1.10" against "1.9", the second part gives 10 > 9,
        // so the result is positive, where plain text order would rank "1.9" higher.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                // If either part is not a number, both are compared as upper-cased text: "2b"
                // against "2A" becomes "2B" against "2A", which is positive.
                c = x.toUpperCase().compareTo(y.toUpperCase());
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }


    /**
     * Returns null if the package lookup fails; getLocalVersionName below returns "" in that case
     * instead.
     */
    public static String getLocalVersion(Context ctx) {
        String versionName = null;
        try {
            versionName = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getLocalVersionName(Context ctx) {
        String versionName = "";
        try {
            versionName = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    private void showAlterDialog(final AppVersionBean versionBean, final boolean hasNew) {

        // The dialog is created before the button listeners so they can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
        View layout = getLayoutInflater().inflate(R.layout.app_version_option_dialog, null);

        TextView mAppOption = (TextView) layout.findViewById(R.id.app_option);
        TextView mAppNewVersion = (TextView) layout.findViewById(R.id.app_version);
        final LinearLayout mDownloadParent = (LinearLayout) layout.findViewById(R.id.download_parent);
        final ProgressBar mDownloadProgressBar = (ProgressBar) layout.findViewById(R.id.download_progressBar);
        final TextView mDownloadText = (TextView) layout.findViewById(R.id.download_text);
        final TextView mBTNText = (TextView) layout.findViewById(R.id.app_btn);
        // With hasNew false, versionBean may be null; this branch never reads it.
        if (!hasNew) {
            mAppOption.setText(R.string.app_no_version);
            mAppNewVersion.setVisibility(View.GONE);
            mBTNText.setText(R.string.btn_sure);
            mBTNText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            mAppOption.setText(R.string.app_find_new_version);
            mAppNewVersion.setText("" + versionBean.getVersion());
            mBTNText.setText(R.string.app_download_new_version);
            mBTNText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDownloadParent.setVisibility(View.VISIBLE);
                    // The button is disabled once the download starts, so a second tap cannot
                    // start a second download into the same file.
                    mBTNText.setEnabled(false);
                    // The file name joins name, version and ".apk": name "app" with version "V2.0"
                    // gives "appV2.0.apk" under CommBusiness.getAPPPath().
                    final File saveFile = new File(CommBusiness.getAPPPath(), versionBean.getName() + versionBean.getVersion() + ".apk");
                    TLog.e("SuperActivity", "saveFile = " + saveFile.getPath());
                    HttpRequest.download(versionBean.getPath(), saveFile, new FileDownloadCallback() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }


                        @Override
                        public void onProgress(int progress, long networkSpeed) {
                            super.onProgress(progress, networkSpeed);
                            // The same progress value feeds both the bar and the percent label.
                            mDownloadProgressBar.setProgress(progress);
                            mDownloadText.setText(progress + "%");
                        }

                        @Override
                        public void onFailure() {
                            super.onFailure();
                            WidgetUtil.showToast(R.string.fail_text, getSelf());
                            dialog.dismiss();
                        }

                        @Override
                        public void onDone() {
                            // The installer is launched first; the dialog is dismissed after it.
                            installAPK(saveFile);
                            dialog.dismiss();
                            super.onDone();

                        }

                    });
                }
            });
        }

        // Touches outside the dialog do not close it, so a running download keeps its progress
        // view on screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(layout);
        dialog.show();
    }


    /**
     * Checks the signature, then opens the file through a FileProvider content URI with read
     * permission granted and a new task flag.
     */
    protected void installApk(File file) {
        if (!isSignedLikeThisApp(file)) {
            WidgetUtil.showToast(R.string.fail_text, getSelf());
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(SettingsActivity.this, "com.ralvivo.print.fileprovider", file);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void installAPK(File file) {

        // A missing file returns silently, with no toast.
        if (!file.exists()) {
            return;
        }

        if (!isSignedLikeThisApp(file)) {
            WidgetUtil.showToast(R.string.fail_text, getSelf());
            // A file that fails the signature check is deleted after the failure toast, so it is
            // not kept on disk.
            file.delete();
            return;
        }

        Intent appIntent = new Intent(Intent.ACTION_VIEW);
        if (file != null) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    appIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(this, "com.ralvivo.print.fileprovider", file);
                    appIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    appIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The intent is started only if some activity can handle it, which avoids
                // ActivityNotFoundException when no installer resolves.
                List<ResolveInfo> appList = getPackageManager().queryIntentActivities(appIntent, 0);
                if (appList.size() > 0) {
                    startActivity(appIntent);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns true only if the archive parses and has the same package name as this app, and both
     * the archive and the installed app have non-empty signature sets that are equal. Any
     * exception returns false.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing as sets ignores the order and duplicates of the signature arrays; each
            // Signature is matched by equals.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 打开安装应用的权限设置
     */
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // Opens the system screen where the user allows this app to install packages.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
