/*
 * Hosts the two main tabs, the create popup and the entry points that turn a scanned code or a
 * shared clipboard key into a label template. Tab clicks and the back key go through
 * switchFragment, which replaces the single container fragment, while mCurruntTab and
 * setFragmentBG keep the tab icons in step. A scan result is looked up on the server by
 * getInfoByEN13, and handleResult builds a Templet or a LabelItemBean from it and opens
 * CategoryDetailActivity. On each resume, handleShare reads a key placed between two marker
 * characters in the clipboard and fetches the shared label, and mHandler hands it to showDialog.
 */
package com.rd.choin;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rd.choin.beans.EN13ResultData;
import com.rd.choin.beans.LabelItemBean;
import com.rd.choin.beans.ShareBean;
import com.rd.choin.beans.ShareResultBean;
import com.rd.choin.beans.UploadTempletBean;
import com.rd.choin.fragment.HomeFragment;
import com.rd.choin.fragment.MeFragment;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.scan.android.CaptureActivity;
import com.rd.choin.utils.NetworkUtils;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.core.Templet;
import com.rd.label.ios.IOSItem;
import com.rd.label.util.IOSUtil;
import com.rd.label.util.TLog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends SuperActivity implements View.OnClickListener {

    /**
     * Both request codes open the same scanner activity; onActivityResult uses the code to decide
     * what the scanned text is for.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    private static final int REQUEST_CODE_SPK = 0x0001;
    private ImageView mHome;
    private ImageView mMe;
    private ImageView mCreate;

    private LinearLayout mHomeP;
    private LinearLayout mMeP;
    private LinearLayout mCreateP;

    private LinearLayout mCreateNew;
    private LinearLayout mScan;
    private LinearLayout mPrint;

    private ArrayList<Fragment> mFragments;
    private Fragment mCurrentFragmet;

    /**
     * Selected tab: 0 is home and 1 is me; setFragmentBG highlights an icon only for these two
     * values.
     */
    private int mCurruntTab = 0;

    private ClipboardManager mClipboard;

    /**
     * Message code for a fetched share; handler codes and activity request codes are separate, so
     * sharing the value 0 with REQUEST_CODE_SCAN causes no clash.
     */
    private static final int MSG_SHOW_DIALOG = 0x000;
    /**
     * Built while the activity is constructed on the main thread, and with no looper argument it
     * binds to that thread's looper, so showDialog runs there whatever thread the share request
     * answers on.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_DIALOG){
                ShareBean data = (ShareBean) msg.obj;
                showDialog(data);
            }
        }
    };
    /**
     * Set by showDialog and read by the share button's click listener, which caches it for the
     * detail screen.
     */
    private Templet templet = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // The tab extra picks the starting tab, and a missing extra means home; any value other
        // than 0 opens the me tab in initDatas.
        mCurruntTab = getIntent().getIntExtra("tab", 0);
        mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mHome = (ImageView) this.findViewById(R.id.main_tab_home);
        mMe = (ImageView) this.findViewById(R.id.main_tab_me);

        mHomeP = (LinearLayout) this.findViewById(R.id.main_tab_home_p);
        mMeP = (LinearLayout) this.findViewById(R.id.main_tab_me_p);

        mCreate = (ImageView) this.findViewById(R.id.main_tab_create);
        mCreateP = (LinearLayout) this.findViewById(R.id.main_sub_view);


        DisplayMetrics dm = new DisplayMetrics() ;
        this.getWindowManager().getDefaultDisplay().getMetrics(dm) ;
        int w_screen = dm.widthPixels;

        int h_screen = dm.heightPixels;
    }

    @Override
    public void initDatas() {
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new MeFragment());
        // Example: a tab extra of 2 takes the else branch and shows MeFragment, but setFragmentBG
        // has no case for 2, so both icons stay unselected.
        if(mCurruntTab == 0) {
            switchFragment(R.id.main_container, new HomeFragment());
            setFragmentBG();
        }else {
            switchFragment(R.id.main_container, new MeFragment());
            setFragmentBG();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard is checked on every resume, 500 ms later, through the activity's handler;
        // a fetched share then leads to the share dialog.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleShare();
            }
        }, 500);

    }

    @Override
    public void initListeners() {
        mCreate.setOnClickListener(this);
        mHomeP.setOnClickListener(this);
        mMeP.setOnClickListener(this);
    }

    @Override
    public boolean hideHeaderLayout() {
        return true;
    }

    /** The start screen may have reconnected the saved printer already: the home tab shows it. */
    @Override
    public void serviceConn() {
        super.serviceConn();
        if (mCurrentFragmet instanceof HomeFragment) ((HomeFragment) mCurrentFragmet).updateDeviceName();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.main_tab_home_p){
            // Tapping the tab already shown returns early, so no new fragment instance replaces
            // the current one.
            if(mCurruntTab == 0){
                return;
            }
            switchFragment(R.id.main_container, new HomeFragment());
            mCurruntTab = 0;
            setFragmentBG();
        }else if(view.getId() == R.id.main_tab_me_p){
            if(mCurruntTab == 1){
                return;
            }
            switchFragment(R.id.main_container, new MeFragment());
            mCurruntTab = 1;
            setFragmentBG();
        }else if(view.getId() == R.id.main_tab_create){
            showPicPop();
        }
    }

    /**
     * Fragment切换并管理回退栈
     *
     * @param containerId
     * @param fragment
     */
    protected void switchFragment(int containerId, Fragment fragment) {
        // Each switch pops one back stack entry before adding its own, so tab changes do not pile
        // up entries. Callers pass a new fragment instance every time, and mCurrentFragmet records
        // it for serviceConn and onBackPressed.
        FragmentTransaction transaction = null;
        clearFragmentStack();
        FragmentManager fgManager = getSupportFragmentManager();
        transaction = fgManager.beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
        mCurrentFragmet = fragment;
    }

    /**
     * 清除回退栈
     */
    public void clearFragmentStack() {
        // The pop runs synchronously, so it is finished before the caller begins its new
        // transaction.
        getSupportFragmentManager().popBackStackImmediate();
    }

    private void setFragmentBG(){
        // Both icons are reset to normal first, so only the tab in mCurruntTab ends up selected.
        mHome.setImageResource(R.drawable.activity_main_home_icon_normal);
        mMe.setImageResource(R.drawable.activity_main_my_icon_normal);
        switch (mCurruntTab) {
            case 0:
                mHome.setImageResource(R.drawable.activity_main_home_icon_selected);
                break;
            case 1:
                mMe.setImageResource(R.drawable.activity_main_my_icon_selected);
                break;
        }
    }

    private void startToScan(){
        Intent intent = new Intent(getSelf(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    private void startToSPK(){
        Intent intent = new Intent(getSelf(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SPK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (resultCode == RESULT_OK) {
            // Cancelled scans are ignored. For SCAN the text is looked up on the server, and for
            // SPK it is passed as the barcode extra to SPKDetailActivity; null or empty text shows
            // a toast in both cases.
            if (requestCode == REQUEST_CODE_SCAN) {
                String content = data.getStringExtra("codedContent");
                if(content != null && !"".equals(content)) {
                    getInfoByEN13(content);
                }else {
                    WidgetUtil.showToast("没有获取到任何内容", getSelf());
                }
            } else if (requestCode == REQUEST_CODE_SPK) {
                String content = data.getStringExtra("codedContent");
                if(content != null && !"".equals(content)) {
                    Intent intent = new Intent(getSelf(), SPKDetailActivity.class);
                    intent.putExtra("barcode", content);
                    startActivity(intent);
                }else {
                    WidgetUtil.showToast("没有获取到任何内容", getSelf());
                }
            }

        }
    }

    private void getInfoByEN13(String code){
        // Without a network only a toast is shown; a failed request is only logged, so the user
        // sees no message.
        if(NetworkUtils.isConnected()){
            HttpHelper.getTempletByEN13(code)
                    .subscribe(en13ResultBean -> {
                        handleResult(en13ResultBean.getData());
                    }, throwable -> {
                        TLog.e("HomeFragment", "error:"+throwable.getMessage());
                    });
        }else {
            WidgetUtil.showToast("没有可用的网络", getSelf());
        }
    }

    private void handleResult(EN13ResultData resultData){
        // Only the first returned label is used, and a null or empty list does nothing. If the
        // label has a value, its layout is parsed by softwareType ("ios" means a JSON list of
        // IOSItem, anything else a Templet JSON passed through convertMMToPX), cached in
        // CacheDataHelper, and opened with from_en13. If it has no value, only its fields are
        // copied, and the detail screen is told novalue.
        List<UploadTempletBean> datas = resultData.getLabels();
        if(datas != null && datas.size()>0){
            UploadTempletBean datum = datas.get(0);
            String  v = datum.getValue();
            if(v != null){
                Templet templet = null;
                if(datum.getSoftwareType().equals("ios")) {
                    List<IOSItem> datas1 = new Gson().fromJson(v, new
                            TypeToken<List<IOSItem>>() {
                            }.getType());
                    // IOSUtil.initFScreew is called with this activity right before each IOS
                    // conversion, here and in convertToIOSTemplet.
                    IOSUtil.initFScreew(getSelf());
                    templet = IOSUtil.covertToAndroidTemplet(datas1);
                }else {
                    Templet android = convertToAndroidTemplet(v);
                    templet = convertMMToPX(android);
                }
                CacheDataHelper.getInstance().setEN13Templet(templet);
                Intent intent = new Intent(getSelf(), CategoryDetailActivity.class);
                intent.putExtra("from_en13", true);
                startActivity(intent);
            }else {
                if(datum != null) {
                    LabelItemBean localItem = toLabelItemBean(datum);
                    Intent intent = new Intent(getSelf(), CategoryDetailActivity.class);
                    intent.putExtra("labelItemBean", localItem);
                    intent.putExtra("novalue", true);
                    startActivity(intent);
                }
            }
        }
    }

    /** A label's fields without its layout, for the detail screen of a label that has no value. */
    static LabelItemBean toLabelItemBean(UploadTempletBean datum) {
        LabelItemBean localItem = new LabelItemBean();
        localItem.setPicture(datum.getPicture());
        localItem.setLabelWidth(datum.getLabelWidth());
        localItem.setLabelLength(datum.getLabelLength());
        localItem.setLabelName(datum.getLabelName());
        localItem.setDeviceType(datum.getDeviceType());
        localItem.setRotationAngle(datum.getRotationAngle());
        localItem.setPaperType(datum.getPaperType());
        localItem.setTailDirection(datum.getTailDirection());
        localItem.setTailLength(datum.getTailLength());
        localItem.setEn13(datum.getEn13());
        localItem.setTailDirection(datum.getTailDirection());
        localItem.setPaperDirection(datum.getPaperDirection());
        return localItem;
    }

    private Templet convertToAndroidTemplet(String jsonStr) {
        // Returns null for null JSON; unlike androidConvertToTemplet, Gson parse exceptions are
        // not caught here.
        if (jsonStr != null) {
            Templet current = new Gson().fromJson(jsonStr, Templet.class);
            return current;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the main_sub_view panel if it is shown. From the me tab it returns to
        // home, and from home it finishes the activity instead of popping the fragment back stack.
        if (mCreateP != null &&   mCreateP.getVisibility() == View.VISIBLE) {
            mCreateP.setVisibility(View.GONE);
            return;
        }

        if (mCurrentFragmet instanceof  MeFragment) {
            mCurrentFragmet = new HomeFragment();
            switchFragment(R.id.main_container, mCurrentFragmet);
            mCurruntTab = 0;
            setFragmentBG();
        }else {
            this.finish();
        }
    }

    public void showPicPop() {

        // Each call inflates a new popup and binds the three options again; each option starts its
        // screen and then dismisses the popup.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_main_popview, null);
        View parent = this.findViewById(R.id.spuer_rootview);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mCreateNew = (LinearLayout) contentView.findViewById(R.id.main_create);
        mScan = (LinearLayout) contentView.findViewById(R.id.main_scan);
        mPrint = (LinearLayout) contentView.findViewById(R.id.main_print);
        mCreateNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startToActivity(LabelSetActivity.class);
                popupWindow.dismiss();
            }
        });
        mScan.setOnClickListener(this);
        mScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startToScan();
                popupWindow.dismiss();
            }
        });
        mPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startToSPK();
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // The window is dimmed to half opacity while the popup is up, and the dismiss listener
        // restores full opacity however the popup closes.
        setBackgroundAlpha(0.5f);
        //设置背景，必须设置，点击阴影处或按返回键取消PopupWindow
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置获取焦点，否则无法点击弹出框内容
        popupWindow.setFocusable(true);
        // Full width and wrapped height, anchored at the bottom left of the root view.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0,0);
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha)
    {
        // Changes the alpha of the whole activity window, from 1 for opaque down to 0.5 for the
        // popup dim.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void handleShare(){
        // Only plain-text clips are read, and only the first item of the clip.
        if (!mClipboard.hasPrimaryClip()) {
            return;
        } else {
            // 获取 ClipboardManager 的剪贴数据集
            ClipDescription description = mClipboard.getPrimaryClipDescription();
            if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData clip = mClipboard.getPrimaryClip();
                ClipData.Item item = clip.getItemAt(0);
                if(item.getText() == null){
                    return;
                }
                // Text without a key between two markers stops here, and no request is sent.
                String key = getKey(item.getText().toString());
                if (key == null){
                    return;
                }
                HttpHelper.getShareTemplet(key)
                        .subscribe(shareBean -> {
                            handleResultShare(shareBean);
                        }, throwable -> {
                            WidgetUtil.showToast(R.string.get_data_error, this);
                        });
                //将读取数据后的 ClipData 内容重新设置加入到 ClipboardManager，再清空文本
                ClipData clip2 = mClipboard.getPrimaryClip();
                mClipboard.setPrimaryClip(clip2);
                // Clearing the text after the request is started means the next resume finds no
                // key and does not fetch the same share again.
                mClipboard.setText(null);

            }
        }
    }

    private void handleResultShare(ShareResultBean resultBean){
        // A null bean or null data shows nothing. The data is posted to mHandler rather than shown
        // directly, so the dialog is built on the handler's thread.
        if (resultBean != null && resultBean.getData() != null){
            ShareBean data = resultBean.getData();
            Message message = new Message();
            message.what = MSG_SHOW_DIALOG;
            message.obj = data;
            mHandler.sendMessage(message);

        }
    }

    private void showDialog(ShareBean shareBean){
        if (shareBean == null){
            return;
        }

        // A share whose value is null or fails to parse yields null, and no dialog is shown.
        templet = covertToTemplet(shareBean);
        if (templet != null){
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            final View dialogView = getLayoutInflater().inflate(R.layout.share_option_dialog, null);
            ImageView sharePic = (ImageView) dialogView.findViewById(R.id.share_pic);
            TextView zhanghao = (TextView) dialogView.findViewById(R.id.share_zhanghao);
            TextView shareContent = (TextView) dialogView.findViewById(R.id.share_content);
            TextView shareBtn = (TextView) dialogView.findViewById(R.id.share_btn);
            ImageView shareBG = (ImageView) dialogView.findViewById(R.id.share_pic_bg);
            // The preview image is loaded only from a path that starts with http; otherwise the
            // image view keeps its layout default.
            if (templet.getNetworkPicPath() != null && templet.getNetworkPicPath().startsWith("http")){
                Glide.with(this)
                        .load(templet.getNetworkPicPath())
                        .apply(new RequestOptions())
                        .into(sharePic);
            }
            zhanghao.setText(shareBean.getTelephone() + "给您分享了");
            // Example: a label named A with width 40 and height 30 reads A(40*30).
            shareContent.setText(templet.getLabelName() + "(" + templet.getLabelWidth() + "*" + templet.getLabelHeight() + ")");
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On confirm, the template is cached and CategoryDetailActivity is opened with
                    // from_share; the share key is then stored in preferences before the dialog
                    // closes.
                    CacheDataHelper.getInstance().setShareTemplet(templet);
                    Intent intent = new Intent(MainActivity.this, CategoryDetailActivity.class);
                    intent.putExtra("from_share", true);
                    startActivity(intent);
                    PreferenceUtil.saveShareKey(MainActivity.this, shareBean.getKey());
                    dialog.dismiss();
                }
            });
            dialog.setView(dialogView);
            dialog.show();
        }
    }


    private Templet covertToTemplet(ShareBean shareBean) {
        Templet templet = null;
        if (shareBean.getValue() != null) {
            // A value from iOS is a JSON list of IOSItem; any other software type is a Templet
            // JSON that is passed through convertMMToPX.
            if(shareBean.getSoftwareType().equals("ios")){
                templet = convertToIOSTemplet(shareBean.getValue());
            }else {
                templet = androidConvertToTemplet(shareBean.getValue());
            }

            if (templet != null) {
                // Marks the template as having a value, which matches the null check above.
                templet.setNoValue(false);
            }
        }
        return templet;
    }

    private Templet androidConvertToTemplet(String jsonStr) {
        // Any parse or conversion exception is printed and turned into null, so a share that
        // cannot be read shows no dialog.
        try {
            Templet templet = new Gson().fromJson(jsonStr, Templet.class);
            return convertMMToPX(templet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Templet convertToIOSTemplet(String jsonStr){
        if(jsonStr != null) {
            try {
                List<IOSItem> datas = new Gson().fromJson(jsonStr, new
                        TypeToken<List<IOSItem>>() {
                        }.getType());
                IOSUtil.initFScreew(getSelf());
                return IOSUtil.covertToAndroidTemplet(datas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private int convertToPaperType(String paperT) {
        if (paperT != null) {
            if ("间隙纸".equals(paperT)) {
                return 2;
            } else if ("连续纸".equals(paperT)) {
                return 0;
            } else if ("黑标纸".equals(paperT)) {
                return 3;
            } else {
                return 1;
            }
        }
        return 2;
    }

    private int convertToTailD(String taild){
        if("上".equals(taild)){
            return 0;
        }else if("左".equals(taild)){
            return 2;
        }else if("右".equals(taild)){
            return 3;
        }else if("下".equals(taild)){
            return 1;
        }

        return -1;
    }

    private String getKey(String src){
        try {
            // Example: "ab⊙XYZ⊙cd" gives startIndex 2 + 1 = 3 and endIndex 6, so the key is "XYZ".
            // A single marker gives an endIndex below startIndex, and two adjacent markers give
            // equal indexes; both cases return null, so an empty key is never returned.
            if (src != null && src.contains("⊙")){
                int startIndex = src.indexOf("⊙");
                // the key starts right after the first marker and ends at the last one
                startIndex += 1;
                int endIndex = src.lastIndexOf("⊙");
                if (endIndex > startIndex){
                    String key = src.substring(startIndex, endIndex);
                    TLog.e("SuperActivity", "key = " + key);
                    if (key != null){
                        return key;
                    }
                }
            }
        }catch (Exception e){

        }
        return null;
    }

    private int convertToD(int angle){
        if(angle == 0){
            return 0;
        }else if(angle == 90){
            return 1;
        }else if(angle == 180){
            return 2;
        }else {
            return 3;
        }
    }
}
