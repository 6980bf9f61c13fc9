/*
 * Lists the downloadable fonts for the selected language tab and downloads a font into the font
 * directory when it is clicked. Each fetch passes "0", "100" and currentL to HttpHelper.getFonts,
 * and handleResult replaces the adapter contents, marking fonts whose files already exist and
 * adding them to the Realm database if no record has their path. Downloads target
 * CommBusiness.getFontPath() plus the file key, but only after isInFontDir confirms that this path
 * resolves inside the font directory. When a download finishes, a FontsBean is stored with the
 * language that was current at click time. Both back routes finish with RESULT_OK.
 */
package com.rd.choin;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.google.android.material.tabs.TabLayout;
import com.rd.choin.adapter.FontsAdapter;
import com.rd.choin.beans.FontBean;
import com.rd.choin.beans.FontResultBean;
import com.rd.choin.beans.FontsBean;
import com.rd.choin.controller.CommBusiness;
import com.rd.choin.db.FontsBeanRealm;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.utils.StringUtil;
import com.rd.choin.utils.WidgetUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FontsActivity extends SuperActivity implements FontsAdapter.OnItemClickListener{

    private TabLayout mTab;
    private RecyclerView mRV;
    /**
     * Tab order matters: position 0 is Chinese and any other position is English, which is how
     * onTabSelected reads it.
     */
    private final int[] TABS = { R.string.fonts_chinese, R.string.fonts_english };
    private FontsAdapter mAdapter;
    private final String chinese = "chinese";
    private final String english = "english";
    /**
     * Language sent with each fetch and stored on new FontsBean records; it starts as chinese to
     * match the first tab.
     */
    private String currentL = "chinese";
    /**
     * handleResult replaces this list with the one from the server response.
     */
    private List<FontBean> fontBeans = new CopyOnWriteArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_fonts;
    }

    @Override
    public void initViews() {
        mTab = findViewById(R.id.fonts_tab);
        mRV = findViewById(R.id.fonts_list_rv);
    }

    @Override
    public void initDatas() {
        for (int tab : TABS) {
            mTab.addTab(mTab.newTab().setText(tab));
        }

        mRV.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FontsAdapter(this, fontBeans, R.layout.adapter_font);
        mRV.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Initial load for the default language; when offline nothing is fetched and the list
        // stays empty.
        if(isNetworkValiable()){
            showMPdDialog();
            HttpHelper.getFonts("0","100", currentL)
                    .subscribe(fontResultBean -> {
                        handleResult(fontResultBean);
                    },throwable -> {
                        WidgetUtil.showToast(throwable.getMessage(),getSelf());
                        dismissMPdDialog();
                    },()->{
                        dismissMPdDialog();
                    });
        }

    }

    @Override
    public void initListeners() {
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // currentL is set before the fetch so that handleResult tags registered fonts with
                // the tab's language.
                if(tab.getPosition() == 0){
                    currentL = chinese;
                    if(isNetworkValiable()){
                        showMPdDialog();
                        HttpHelper.getFonts("0","100", currentL)
                                .subscribe(fontResultBean -> {
                                    handleResult(fontResultBean);
                                },throwable -> {
                                    WidgetUtil.showToast(throwable.getMessage(),getSelf());
                                    dismissMPdDialog();
                                },()->{
                                    dismissMPdDialog();
                                });
                    }
                }else {
                    currentL = english;
                    if(isNetworkValiable()){
                        showMPdDialog();
                        HttpHelper.getFonts("0","100", currentL)
                                .subscribe(fontResultBean -> {
                                    handleResult(fontResultBean);
                                },throwable -> {
                                    WidgetUtil.showToast(throwable.getMessage(),getSelf());
                                    dismissMPdDialog();
                                },()->{
                                    dismissMPdDialog();
                                });
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void handleResult(FontResultBean fontResultBean) {
        // A non-200 code shows a failure toast and keeps the list already on screen.
        if(fontResultBean.getCode() != 200){
            WidgetUtil.showToast(R.string.fail_text,this);
            return;
        }

        // The old rows are cleared before the new server list is added, so switching tabs never
        // mixes the two languages.
        mAdapter.clear();
        fontBeans = fontResultBean.getData().getFonts();
        List<FontsBean> fontsBeans = null;
        for (FontBean bean : fontBeans) {
            String fileKey = bean.getFileKey();
            File file = new File(CommBusiness.getFontPath(),fileKey);
            if(isInFontDir(file) && file.exists()){
                // register already downloaded fonts that are missing from the database
                fontsBeans = FontsBeanRealm.queryAllFontsBeanByPath(mRealm, CommBusiness.getFontPath() + bean.getFileKey());
                // A record is inserted only when none exists for that path, so reloading the list
                // does not create duplicates.
                if(fontsBeans == null || fontsBeans.size()<=0){
                    FontsBean bean1 = new FontsBean();
                    bean1.setName(bean.getName());
                    bean1.setPath(CommBusiness.getFontPath() + bean.getFileKey());
                    bean1.setLanguage(currentL);
                    FontsBeanRealm.insertFileBean(mRealm,bean1);
                }

                bean.setDownload(true);

            }
        }

        mAdapter.addAll(fontBeans);
    }

    @Override
    public void onItemClick(FontBean item, int position, TextView textView) {

        // Clicks are ignored while offline or when the item has no download url.
        if(!isNetworkValiable()){
            return;
        }else {
            String fileUrl = item.getPath();
            if(StringUtil.isNull(fileUrl)){
                return;
            }

            String fileKey = item.getFileKey();
            File target = new File(CommBusiness.getFontPath(),fileKey);
            // Rejects file keys that resolve outside the font directory, such as one containing
            // "../".
            if(!isInFontDir(target)){
                WidgetUtil.showToast(R.string.fail_text,getSelf());
                return;
            }
            // Captures the language at click time, so switching tabs during a download does not
            // change the stored tag.
            final String language = currentL;
            HttpRequest.download(fileUrl, target, new FileDownloadCallback() {

                @Override
                public void onStart() {
                    super.onStart();
                    textView.setClickable(false);
                    textView.setText("0%");
                    textView.setBackgroundResource(R.drawable.font_item_down_bg);
                }

                @Override
                public void onProgress(int progress, long networkSpeed) {
                    super.onProgress(progress, networkSpeed);
                    // The text is updated only when the reported progress differs from the item's
                    // stored progress.
                    if(item.getProgress() != progress){
                        textView.setText(progress+"%");
                    }
                }

                @Override
                public void onFailure() {
                    // Failure restores the not-downloaded look and makes the button clickable
                    // again.
                    super.onFailure();
                    textView.setBackgroundResource(R.drawable.font_item_undown);
                    textView.setText("");
                    textView.setClickable(true);
                    WidgetUtil.showToast(R.string.fail_text,getSelf());
                }

                @Override
                public void onDone() {
                    super.onDone();
                    // On completion the font is recorded in the database, the item is marked
                    // downloaded and the list is refreshed.
                    FontsBean bean = new FontsBean();
                    bean.setName(item.getName());
                    bean.setPath(CommBusiness.getFontPath() + item.getFileKey());
                    bean.setLanguage(language);
                    FontsBeanRealm.insertFileBean(mRealm,bean);
                    textView.setBackgroundResource(R.drawable.font_item_down);
                    textView.setText("");
                    textView.setClickable(true);
                    item.setDownload(true);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Compares canonical paths, which resolves ".." segments; the trailing separator stops a
     * sibling from matching, so with base /data/fonts a file in /data/fonts2 fails the
     * "/data/fonts/" prefix. An IOException counts as outside.
     */
    private static boolean isInFontDir(File file) {
        try {
            String base = new File(CommBusiness.getFontPath()).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackBtnClick() {
        setResult(RESULT_OK);
        finish();
    }
}
