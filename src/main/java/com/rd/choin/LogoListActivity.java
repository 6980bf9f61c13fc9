/*
 * Lets the user pick a logo and returns its file path as the activity result. Top labels from the
 * local database fill the tabs and a side list. Cloud categories, fetched only when online, fill
 * an expandable list. Choosing a label, tab or cloud child sets mParentId, and refreshThirdData
 * loads that category's logos into a three-column grid. Tapping a logo reuses a cached file or
 * downloads it, then finishes with RESULT_OK. initDatas creates the adapters that initListeners
 * registers on, so it has to run first.
 */
package com.rd.choin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.google.android.material.tabs.TabLayout;
import com.rd.choin.LabelsActivity.GYTitleBean;
import com.rd.choin.LabelsActivity.GYTitleItem;
import com.rd.choin.adapter.GYTtileExpandableListAdapter;
import com.rd.choin.adapter.LogoDataAdapter;
import com.rd.choin.adapter.SecondaryTitleAdapter;
import com.rd.choin.beans.CategoriesBean;
import com.rd.choin.beans.CategoryItemBean;
import com.rd.choin.beans.LogoBean;
import com.rd.choin.beans.LogoResultBean;
import com.rd.choin.helper.DBHelper;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.utils.NetworkUtils;
import com.rd.choin.utils.WidgetUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogoListActivity extends SuperActivity implements SecondaryTitleAdapter.OnItemClickListener,
        LogoDataAdapter.OnItemClickListener, TabLayout.OnTabSelectedListener {
    private TabLayout mTabTl;
    private RecyclerView mLabelTitleRv;
    private RecyclerView mLabelContentRv;
    private SecondaryTitleAdapter mTitleAdapter;
    private LogoDataAdapter mDataAdapter;
    /**
     * Owned by mTitleAdapter as well; it is only refilled in place with clear/addAll, so the
     * adapter keeps seeing the same list.
     */
    private List<CategoryItemBean> secondaryLabels;
    /**
     * Grid contents shared with mDataAdapter; emptied at the start of every fetch and refilled
     * when a reply arrives.
     */
    private List<LogoBean> thirdLabels;
    /**
     * Category whose logos are being shown; the last selection wins, and refreshThirdData compares
     * against it to drop replies that arrive late.
     */
    private int mParentId;
    /**
     * Created on the thread that builds the activity, the main thread, so download callbacks
     * posted here run on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * One entry per level-1 cloud category, each holding its level-2 children; shared with the
     * expandable-list adapter and swapped in place.
     */
    private List<GYTitleBean> gyLogoBeans = new CopyOnWriteArrayList<>();
    private GYTtileExpandableListAdapter gyLogoExpandableListAdapter;
    /**
     * Starts at 0, so the first cloud group is selected automatically once categories load.
     */
    private int mCurrentGroupIndex = 0;
    private int mCurrentChildIndex = 0;

    @BindView(R.id.logos_expand_title_rv)
    ExpandableListView mLogosTitleLV;
    /**
     * Path of the most recently requested logo file; cleared when a download fails.
     */
    private String mPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logo_list;
    }

    @Override
    public void initViews() {
        mTabTl = (TabLayout) findViewById(R.id.logo_tab);
        mLabelTitleRv = (RecyclerView) findViewById(R.id.secondary_title_rv);
        mLabelContentRv = (RecyclerView) findViewById(R.id.secondary_content_rv);
    }

    @Override
    public void initDatas() {
        setTitleText("图标", -1);
        secondaryLabels = new ArrayList<>();
        thirdLabels = new ArrayList<>();
        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(this);
        mLabelTitleRv.setLayoutManager(titleLayoutManager);
        mTitleAdapter = new SecondaryTitleAdapter(LogoListActivity.this, secondaryLabels, R.layout.adapter_labels_title);
        mLabelTitleRv.setAdapter(mTitleAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mLabelContentRv.setLayoutManager(gridLayoutManager);
        mDataAdapter = new LogoDataAdapter(this, thirdLabels, R.layout.adapter_secondary_data);
        mLabelContentRv.setAdapter(mDataAdapter);

        // Tabs are built first; setLabelData(0) then selects the first label and triggers its logo
        // fetch.
        setTable();
        setLabelData(0);

        // Offline, no category request is made and the expandable list gets no adapter or
        // listeners.
        if (NetworkUtils.isConnected()) {
            createLogoCloudTitles();

            gyLogoExpandableListAdapter = new GYTtileExpandableListAdapter(this, gyLogoBeans
                    , R.layout.adapter_labels_expanda_group, R.layout.adapter_labels_expanda_child);
            mLogosTitleLV.setAdapter(gyLogoExpandableListAdapter);

            mLogosTitleLV.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // Re-expanding the current group does nothing. Another group clears every
                    // child highlight, becomes current, and has its first child selected and its
                    // logos loaded. If it has no children, highlights are still cleared but
                    // nothing is reloaded.
                    if (groupPosition != mCurrentGroupIndex) {
                        for (GYTitleBean gyTitleBean : gyLogoBeans) {
                            for (GYTitleItem gyTitleItem : gyTitleBean.child) {
                                gyTitleItem.isSelected = false;
                            }
                        }

                        mCurrentGroupIndex = groupPosition;
                        if (gyLogoBeans.get(mCurrentGroupIndex).child.size() > 0) {
                            mCurrentChildIndex = 0;
                            selectGYSecondaryItem(mCurrentGroupIndex);

                            gyLogoBeans.get(mCurrentGroupIndex).child.get(mCurrentChildIndex).isSelected = true;
                            gyLogoExpandableListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            // A child click makes that child the current selection, loads its logos and leaves
            // only it highlighted.
            mLogosTitleLV.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    mCurrentGroupIndex = groupPosition;
                    mCurrentChildIndex = childPosition;
                    // selectGYSecondaryItem reads mCurrentChildIndex, so the index has to be
                    // assigned before this call.
                    selectGYSecondaryItem(mCurrentGroupIndex);

                    for (GYTitleBean gyTitleBean : gyLogoBeans) {
                        for (GYTitleItem gyTitleItem : gyTitleBean.child) {
                            gyTitleItem.isSelected = false;
                        }
                    }

                    gyLogoBeans.get(mCurrentGroupIndex).child.get(mCurrentChildIndex).isSelected = true;
                    gyLogoExpandableListAdapter.notifyDataSetChanged();
                    // Returning true tells the list the click was handled.
                    return true;
                }

            });
        } else {
            WidgetUtil.showToast("无可用的网络", getSelf());
        }
    }

    @Override
    public void initListeners() {
        mTitleAdapter.setOnItemClickListener(this);
        mDataAdapter.setOnItemClickListener(this);
        mTabTl.addOnTabSelectedListener(this);
    }

    /**
     * Errors only show the throwable's message as a toast.
     */
    private void createLogoCloudTitles() {
        HttpHelper.getAllLogoCategories(MyApplication.getSystemL())
                .subscribe(s -> handleAllCategories(s, LogoListActivity.this), throwable -> {
                    WidgetUtil.showToast(throwable.getMessage(), LogoListActivity.this);
                });
    }

    /**
     * Returns silently on null data and shows the server message on any code other than 200. Each
     * level-1 item becomes a group whose children are level-2 items matched on the group id at the
     * start of their full path. Items at other levels never become groups.
     */
    public void handleAllCategories(CategoriesBean data, Context context) {
        if (data == null) {
            return;
        }
        int code = data.getCode();
        CategoriesBean.DataBean dataBean = data.getData();
        String msg = data.getMsg();
        if (code != 200) {
            WidgetUtil.showToast(msg, context);
        } else {
            List<CategoryItemBean> list = dataBean.getCategories();
            if (list != null && !list.isEmpty()) {
                // Built in a separate list and swapped in with one clear/addAll, so the adapter
                // never sees a half-built tree.
                CopyOnWriteArrayList<GYTitleBean> gyGroups = new CopyOnWriteArrayList<>();
                for (CategoryItemBean categoryItemBean : list) {
                    int level = categoryItemBean.getLevel();
                    if (level == 1) {
                        GYTitleBean gyTitleBean = new GYTitleBean();
                        gyTitleBean.group = new GYTitleItem(false, categoryItemBean.getName(), categoryItemBean.getId());
                        gyTitleBean.child = new CopyOnWriteArrayList<>();

                        // second-level categories whose path starts with this group's id
                        List<CategoryItemBean> subs = new ArrayList<>();
                        // The whole list is scanned again for each group, so the cost grows with
                        // groups times items.
                        for (CategoryItemBean subItem : list) {
                            int subLevel = subItem.getLevel();
                            if (subLevel == 2) {
                                // Match on the whole leading id. A group with id 1 takes level-2
                                // items whose full path begins with "1" not followed by a digit.
                                String groupId = categoryItemBean.getId() + "";
                                String fullPath = subItem.getFullPath();
                                // For group id 1: "1" matches through the length check, "1/7"
                                // matches, and "15/7" is rejected because the character after "1"
                                // is '5'.
                                if (fullPath.startsWith(groupId) && (fullPath.length() == groupId.length()
                                        || !Character.isDigit(fullPath.charAt(groupId.length())))) {
                                    subs.add(subItem);
                                }
                            }
                        }
                        if (subs.size() > 0) {
                            for (CategoryItemBean subItem : subs) {
                                GYTitleItem gyChildItem = new GYTitleItem(false, subItem.getName(), subItem.getId());
                                gyTitleBean.child.add(gyChildItem);
                            }
                        }
                        gyGroups.add(gyTitleBean);
                    }
                }
                gyLogoBeans.clear();
                gyLogoBeans.addAll(gyGroups);

                gyLogoExpandableListAdapter.notifyDataSetChanged();
                {
                    // On first load this picks the first child of group 0, highlights it and
                    // fetches its logos.
                    if (gyLogoBeans.get(mCurrentGroupIndex).child.size() > 0) {
                        mCurrentChildIndex = 0;
                        selectGYSecondaryItem(mCurrentGroupIndex);

                        gyLogoBeans.get(mCurrentGroupIndex).child.get(mCurrentChildIndex).isSelected = true;
                        gyLogoExpandableListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Uses mCurrentChildIndex rather than a parameter for the child. A group with no children
     * leaves mParentId and the grid unchanged.
     */
    private void selectGYSecondaryItem(int index) {
        if (gyLogoBeans == null || gyLogoBeans.isEmpty()) {
            return;
        }
        GYTitleBean gyTitleBean = gyLogoBeans.get(index);
        if (gyTitleBean == null) {
            return;
        }
        if (gyTitleBean.child.size() > 0) {
            mParentId = gyTitleBean.child.get(mCurrentChildIndex).id;
            refreshThirdData();
        }
    }

    /**
     * Reloads the top labels and selects the item at index. If the query returns nothing, the
     * current list is kept.
     */
    private void setLabelData(int index) {
        DBHelper dbHelper = DBHelper.getInstance();
        List<CategoryItemBean> list = dbHelper.queryTopLabel();
        if (list != null && !list.isEmpty()) {
            secondaryLabels.clear();
            secondaryLabels.addAll(list);
            // The selection is made before the notify calls so the adapters draw the new
            // highlight.
            selectSecondaryItem(index);
            mTitleAdapter.notifyDataSetChanged();
            mDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds one tab per top label in query order, so tab position i matches index i of the list
     * setLabelData loads.
     */
    private void setTable() {
        DBHelper dbHelper = DBHelper.getInstance();
        List<CategoryItemBean> list = dbHelper.queryTopLabel();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                String tabName = list.get(i).getName();
                mTabTl.addTab(mTabTl.newTab().setText(tabName));
            }
        }
    }

    /**
     * index must lie within secondaryLabels. All flags are cleared so exactly one label stays
     * selected before its id becomes mParentId.
     */
    private void selectSecondaryItem(int index) {
        if (secondaryLabels == null || secondaryLabels.isEmpty()) {
            return;
        }
        CategoryItemBean selectedItem = secondaryLabels.get(index);
        if (selectedItem == null) {
            return;
        }
        for (CategoryItemBean item : secondaryLabels) {
            item.setSelected(false);
        }
        selectedItem.setSelected(true);
        mParentId = selectedItem.getId();
        refreshThirdData();
    }

    /**
     * The grid is emptied at once, then logos for the captured id are requested. Example:
     * selecting id 5 and then id 8 sends two requests; if the reply for 5 arrives while mParentId
     * is 8, it is dropped.
     */
    private void refreshThirdData() {
        thirdLabels.clear();
        mDataAdapter.notifyDataSetChanged();
        final int requestedParentId = mParentId;
        HttpHelper.getLogos(mParentId, 0, 1000)
                .subscribe(data -> {
                    if (requestedParentId == mParentId) {
                        hanldeResult(data);
                    }
                });
    }

    /**
     * Any code other than 200 is ignored, so the grid stays empty after the earlier clear.
     */
    private void hanldeResult(LogoResultBean data) {
        if (data.getCode() != 200) {
            return;
        }
        List<LogoBean> logos = data.getData().getLogos();
        // Cleared again because an earlier reply for the same parent may already have filled
        // the list.
        thirdLabels.clear();
        thirdLabels.addAll(logos);
        mDataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTitleItemClick(CategoryItemBean item, int index) {
        selectSecondaryItem(index);
        mTitleAdapter.notifyDataSetChanged();
    }

    /**
     * The tab position is used as an index into the top labels, relying on the order that setTable
     * used.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        int index = tab.getPosition();
        // Any tab change reloads the labels and selects the tab's item.
        setLabelData(index);
        mTitleAdapter.notifyDataSetChanged();
        mDataAdapter.notifyDataSetChanged();
    }
    /**
     * Leaving a tab needs no action; the next selection reloads everything.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
    /**
     * Re-tapping the current tab keeps the current grid.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Any logo tap leads to a download or cache hit, then to finishing the activity.
     */
    @Override
    public void onLogoSelected(LogoBean logoBean, int index) {
        downloadLogo(logoBean);
    }

    /**
     * The caller reads the local file under "logo_local_path" and the remote picture under
     * "network_path".
     */
    private void startToEdit(LogoBean logoBean, String path) {
        Intent intent = new Intent();
        intent.putExtra("logo_local_path", path);
        intent.putExtra("network_path", logoBean.getPicture());
        setResult(RESULT_OK, intent);
        LogoListActivity.this.finish();
    }

    /**
     * Logos without a picture are ignored. Offline, with no cached file, it returns silently.
     */
    private void downloadLogo(final LogoBean logoBean) {
        final String picPath = logoBean.getPicture();
        if (picPath == null) {
            return;
        }
        // cached as a hidden file named after the picture's file name
        mPath = MyApplication.APP_ROOT + "/logo" + File.separator + "." + picPath.substring(picPath.lastIndexOf("/") + 1);
        final String localPath = mPath;
        final File file = new File(mPath);
        // A cached file skips the network and returns straight away.
        if (file.exists()) {
            startToEdit(logoBean, mPath);
        } else {
            if (NetworkUtils.isConnected()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Both callbacks go through mHandler, so startToEdit and the mPath reset
                        // run on the main thread.
                        HttpRequest.download(picPath, file, new FileDownloadCallback() {
                            @Override
                            public void onDone() {
                                super.onDone();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Uses the path taken when the download started.
                                        startToEdit(logoBean, localPath);
                                    }
                                });
                            }

                            @Override
                            public void onFailure() {
                                super.onFailure();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure no result is set and the activity stays open
                                        // for another choice.
                                        mPath = null;
                                    }
                                });
                            }
                        });
                    }
                }).start();
            } else {
                return;
            }
        }
    }
}
