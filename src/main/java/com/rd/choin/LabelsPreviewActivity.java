/*
 * Lets the user pick a label template for the editor from three tabs: device-local templates
 * grouped into user folders, a second tab that only empties the lists and resets the toolbar, and
 * a public catalog. The catalog's two-level categories come from DBHelper, and its labels are
 * fetched over HTTP and filtered by width and height ranges. Local folders are stored in Realm
 * through FolderBeanRealm, templates in RDTempletDB, and the title strip and folderBeans are kept
 * in the same order, with the default folder at index 0. Choosing a template ends the activity
 * with RESULT_OK and an Intent naming LabelCreateActivity; a cloud label is first converted to a
 * Templet and its images and fonts are downloaded, with each download counted in
 * mPendingDownloads. A search bar queries the server when online and the local database otherwise,
 * and request counters drop replies that a later request has superseded.
 */
package com.rd.choin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.rd.choin.adapter.GYTtileExpandableListAdapter;
import com.rd.choin.adapter.LabelTitleAdapter;
import com.rd.choin.adapter.LabelsCloundAdapter;
import com.rd.choin.adapter.LabelsLocalAdapter;
import com.rd.choin.beans.CategoryItemBean;
import com.rd.choin.beans.FolderBean;
import com.rd.choin.beans.LabelItemBean;
import com.rd.choin.beans.LabelsBean;
import com.rd.choin.beans.TitleBean;
import com.rd.choin.controller.CommBusiness;
import com.rd.choin.db.FolderBeanRealm;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.helper.DBHelper;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.ui.SelectDialog;
import com.rd.choin.utils.NetworkUtils;
import com.rd.choin.utils.StringUtil;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.RDTempletDB;
import com.rd.label.core.ItemDB;
import com.rd.label.core.Templet;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class LabelsPreviewActivity extends SuperActivity implements LabelTitleAdapter.OnItemClickListener {
    /**
     * Tab captions in display order. The position TabLayout reports for a tab, 0, 1 or 2, is the
     * value mCurrentTab holds and refreshData switches on.
     */
    private final int tabs[] = new int[]{
            R.string.activity_labels_local, R.string.activity_labels_cloud, R.string.activity_labels_public
    };

    @BindView(R.id.labels_back)
    ImageView back;
    @BindView(R.id.labels_edit)
    TextView edit;
    @BindView(R.id.labels_qx)
    TextView qx;
    @BindView(R.id.labels_del)
    TextView del;
    @BindView(R.id.labels_mv)
    TextView move;
    @BindView(R.id.labels_gy_p)
    LinearLayout gyP;
    @BindView(R.id.labels_expand_title_rv)
    ExpandableListView mGYTitleLV;
    @BindView(R.id.labels_search)
    ImageView search;


    /**
     * Adapter for the public tab's expandable group and child category list, built over
     * gyTitleBeans.
     */
    private GYTtileExpandableListAdapter gyTtileExpandableListAdapter;

    private TabLayout mTab;
    private RecyclerView mTitleRV;
    private RecyclerView mContentRV;

    private LabelsLocalAdapter localAdapter;
    private LabelTitleAdapter mTitleAdapter;
    private LabelsCloundAdapter mDataAdapter;

    /**
     * Templates shown in the local tab for the selected folder. Because this is a
     * CopyOnWriteArrayList, loops such as delete() and the move popup can remove entries while
     * iterating: the iterator walks a snapshot and does not throw ConcurrentModificationException.
     */
    private List<LabelsActivity.LocalTemplet> localLabels = new CopyOnWriteArrayList<>();
    /**
     * Title entries of the local folder strip. onTitleItemClick, the folder delete and the folder
     * create treat index i here as the same folder as folderBeans at index i.
     */
    private List<TitleBean> titleLists = new CopyOnWriteArrayList<>();

    /**
     * Labels shown in the content list on the public tab, already passed through the size filter
     * in handleResult.
     */
    private List<LabelItemBean> cloudLabels = new CopyOnWriteArrayList<>();
    /**
     * Two-level category tree built by createGYCloudTitles: each entry holds one group item and
     * its child items, and each item carries a selection flag.
     */
    private List<LabelsActivity.GYTitleBean> gyTitleBeans = new CopyOnWriteArrayList<>();

    /**
     * Folders in the same order as the title entries: index 0 is an in-memory default folder with
     * id -1, followed by the folders read from Realm, and new folders are inserted at index 1.
     */
    private List<FolderBean> folderBeans = new CopyOnWriteArrayList<>();

    /**
     * Selected tab: 0 is local, 1 is the second tab, 2 is public. Only onTabSelected changes it,
     * and only when the position differs.
     */
    private int mCurrentTab;
    /**
     * Title of the selected local folder; loadLocalTemplet resets it to the default title.
     */
    private TitleBean mCurrentTitle;
    private int mCurrentTitlePosition = -1;
    /**
     * Index of the selected folder in both the title list and folderBeans; it stays 0 until a
     * folder title is tapped.
     */
    private int mCurrentTitleIndex;
    /**
     * True while edit mode is active. The edit menu sets it; the done button, a tab switch or a
     * finished move clears it.
     */
    private boolean isEdit = false;
    /**
     * Kind of edit mode: true means folder editing (rename and delete), false means template
     * editing (select all, move and delete).
     */
    private boolean isFolder = false;
    /**
     * Folder record of the selected title, looked up by position in folderBeans when a folder
     * title is tapped or after a folder is deleted.
     */
    private FolderBean mCurentFolderBean;

    /**
     * Expanded group, or -1 before any group has been expanded. refreshData treats -1 as group 0.
     */
    private int mCurrentGroupIndex = -1;
    /**
     * Child within the current group whose category id is used for fetching. selectGYSecondaryItem
     * reads it, so callers set it first.
     */
    private int mCurrentChildIndex = 0;

    /**
     * Template database, opened in initViews and closed in onDestroy.
     */
    private RDTempletDB templetDB;

    @BindView(R.id.lables_b_p)
    LinearLayout bp;

    @BindView(R.id.create_content_jianpan_p)
    LinearLayout topShuruP;
    @BindView(R.id.edit_jianpan_delete)
    ImageView topShuruDel;
    @BindView(R.id.edit_jianpan_ok)
    ImageView topShuruOK;
    @BindView(R.id.edit_jianpan_input)
    EditText topShuruContent;

    @BindView(R.id.labels_search_p)
    LinearLayout searchP;
    @BindView(R.id.labels_search_exit)
    ImageView searchExit;
    @BindView(R.id.labels_search_content)
    EditText searchContent;
    @BindView(R.id.labels_search_clear)
    ImageView searchClear;

    @BindView(R.id.label_search_result_p)
    LinearLayout searchResultP;
    @BindView(R.id.label_search_result_qs_p)
    LinearLayout searchResultQSP;
    @BindView(R.id.label_search_result_qs_yp)
    Button searchResultQSYP;
    @BindView(R.id.label_search_result_qs_sc)
    Button searchResultQSSC;
    @BindView(R.id.label_search_result_qs_zb)
    Button searchResultQSZB;
    @BindView(R.id.label_search_result_rv)
    RecyclerView searchResult;

    /**
     * Rows of the search result list. A row is either a local template or a cloud label.
     */
    public List<MohuItem> searchResultLists = new CopyOnWriteArrayList<>();
    private MohuAdapter searchResultAdapter;

    @BindView(R.id.label_ty_w_bx)
    Button wBx;
    @BindView(R.id.label_ty_w_015)
    Button w015;
    @BindView(R.id.label_ty_w_1630)
    Button w1630;
    @BindView(R.id.label_ty_w_3145)
    Button w3145;
    @BindView(R.id.label_ty_w_4660)
    Button w4660;
    @BindView(R.id.label_ty_w_6175)
    Button w6175;
    @BindView(R.id.label_ty_w_7690)
    Button w7690;
    @BindView(R.id.label_ty_w_91105)
    Button w91105;
    @BindView(R.id.label_ty_w_106200)
    Button w106200;
    @BindView(R.id.label_ty_h_bx)
    Button hBx;
    @BindView(R.id.label_ty_h_015)
    Button h015;
    @BindView(R.id.label_ty_h_1630)
    Button h1630;
    @BindView(R.id.label_ty_h_3145)
    Button h3145;
    @BindView(R.id.label_ty_h_4660)
    Button h4660;
    @BindView(R.id.label_ty_h_6175)
    Button h6175;
    @BindView(R.id.label_ty_h_7690)
    Button h7690;
    @BindView(R.id.label_ty_h_91105)
    Button h91105;
    @BindView(R.id.label_ty_h_106200)
    Button h106200;

    /**
     * Inclusive width and height bounds used by handleResult. The pair -1 and Integer.MAX_VALUE
     * accepts any size. Each range button sets one pair; for example, the 16–30 width button keeps
     * labels with 16 <= width <= 30.
     */
    private int mWMin = -1, mWMax = Integer.MAX_VALUE, mHMin = -1, mHMax = Integer.MAX_VALUE;
    private Handler mHandler = new Handler();

    /**
     * Builds the adapters over the shared lists and wires the listeners. The category tree is
     * built before its adapter so the adapter starts with all groups. The content list gets no
     * adapter here; refreshData attaches the local or cloud adapter for the current tab.
     */
    @Override
    public void initViews() {
        templetDB = new RDTempletDB(this);

        mTab = findViewById(R.id.labels_tab);
        mTitleRV = findViewById(R.id.labels_title_rv);
        mContentRV = findViewById(R.id.labels_content_rv);

        localAdapter = new LabelsLocalAdapter(LabelsPreviewActivity.this, localLabels, R.layout.adapter_labels_local);
        localAdapter.setOnLocalItemListener(onLocalItemListener);

        mTitleAdapter = new LabelTitleAdapter(LabelsPreviewActivity.this, titleLists, R.layout.adapter_labels_title);
        mDataAdapter = new LabelsCloundAdapter(LabelsPreviewActivity.this, cloudLabels, R.layout.adapter_labels_local);
        mTitleAdapter.setOnItemClickListener(this);
        mDataAdapter.setOnCloundItemListener(onCloundItemListener);

        searchContent.addTextChangedListener(textWatcher);

        LinearLayoutManager llm = new LinearLayoutManager(getSelf());
        searchResult.setLayoutManager(llm);
        searchResultAdapter = new MohuAdapter(getSelf(), searchResultLists, R.layout.home_mohucx_item);
        searchResult.setAdapter(searchResultAdapter);

        createGYCloudTitles();
        gyTtileExpandableListAdapter = new GYTtileExpandableListAdapter(LabelsPreviewActivity.this, gyTitleBeans,
                R.layout.adapter_labels_expanda_group, R.layout.adapter_labels_expanda_child);
        mGYTitleLV.setAdapter(gyTtileExpandableListAdapter);

        // Expanding a different group clears every child's selection, makes the group's first
        // child current, fetches its labels and marks it selected. Re-expanding the current group
        // does nothing. mCurrentChildIndex is reset before selectGYSecondaryItem because that
        // method reads it. A group without children updates mCurrentGroupIndex but loads nothing.
        mGYTitleLV.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != mCurrentGroupIndex) {
                    for (LabelsActivity.GYTitleBean parent : gyTitleBeans) {
                        for (LabelsActivity.GYTitleItem child : parent.child) {
                            child.isSelected = false;
                        }
                    }
                    mCurrentGroupIndex = groupPosition;
                    if (gyTitleBeans.get(mCurrentGroupIndex).child.size() > 0) {
                        mCurrentChildIndex = 0;
                        selectGYSecondaryItem(mCurrentGroupIndex);
                        gyTitleBeans.get(mCurrentGroupIndex).child.get(mCurrentChildIndex).isSelected = true;
                        gyTtileExpandableListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Records both indexes before calling selectGYSecondaryItem, which reads them, then moves
        // the single selection mark to this child. Returning true marks the click as handled.
        mGYTitleLV.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                mCurrentGroupIndex = groupPosition;
                mCurrentChildIndex = childPosition;
                selectGYSecondaryItem(mCurrentGroupIndex);
                for (LabelsActivity.GYTitleBean parents : gyTitleBeans) {
                    for (LabelsActivity.GYTitleItem childs : parents.child) {
                        childs.isSelected = false;
                    }
                }
                gyTitleBeans.get(mCurrentGroupIndex).child.get(mCurrentChildIndex).isSelected = true;
                gyTtileExpandableListAdapter.notifyDataSetChanged();
                return true;
            }
        });

        // The title strip is always a vertical list; the content list's layout manager is chosen
        // per tab in refreshData.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mTitleRV.setLayoutManager(manager);
    }

    /**
     * Reloads folders and templates from storage each time the local tab comes back to the front.
     * The other tabs keep what they show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mCurrentTab == 0) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        templetDB.close();
    }

    @Override
    public void initListeners() {

    }

    /**
     * Reconfigures the shared views for mCurrentTab. Tab 0 attaches the local adapters in a
     * vertical list and reloads from storage. Tab 1 empties all three adapters and hides the edit
     * controls. Tab 2 replaces the title strip with the expandable category list, shows the size
     * filter panel, attaches the cloud adapter in a one-column grid and fetches the current
     * child's labels. Tabs 1 and 2 also leave edit mode and close the name input bar and its
     * keyboard.
     */
    private void refreshData() {
        if (mCurrentTab == 0) {
            edit.setVisibility(View.GONE);
            mGYTitleLV.setVisibility(View.GONE);
            mTitleRV.setVisibility(View.VISIBLE);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            mContentRV.setLayoutManager(llm);
            mTitleRV.setAdapter(mTitleAdapter);
            mContentRV.setAdapter(localAdapter);
            loadLocalTemplet();
        } else if (mCurrentTab == 1) {
            mGYTitleLV.setVisibility(View.GONE);
            mTitleRV.setVisibility(View.VISIBLE);
            mTitleAdapter.clear();
            mDataAdapter.clear();
            localAdapter.clear();
            gyP.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            qx.setVisibility(View.GONE);
            bp.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            isEdit = false;
            if (topShuruP.getVisibility() == View.VISIBLE) {
                topShuruP.setVisibility(View.GONE);
                hideInputMethod(topShuruContent);
            }
        } else if (mCurrentTab == 2) {
            mGYTitleLV.setVisibility(View.VISIBLE);
            mTitleRV.setVisibility(View.GONE);
            GridLayoutManager manager = new GridLayoutManager(this, 1);
            mContentRV.setLayoutManager(manager);
            mContentRV.setAdapter(mDataAdapter);
            // -1 means no group has been expanded yet, so the first group is used. With
            // mCurrentChildIndex still at its initial 0, this loads the first group's first child.
            selectGYSecondaryItem(mCurrentGroupIndex == -1 ? 0 : mCurrentGroupIndex);
            gyP.setVisibility(View.VISIBLE);
            edit.setVisibility(View.GONE);
            qx.setVisibility(View.GONE);
            bp.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            isEdit = false;
            if (topShuruP.getVisibility() == View.VISIBLE) {
                topShuruP.setVisibility(View.GONE);
                hideInputMethod(topShuruContent);
            }
        }
    }

    /**
     * Tabs are added before the listener is registered, so TabLayout's automatic selection of the
     * first added tab fires no callback; mCurrentTab's default of 0 already matches. Later
     * selections call refreshData only when the position actually changes.
     */
    @Override
    public void initDatas() {
        for (int tabname : tabs) {
            mTab.addTab(mTab.newTab().setText(tabname));
        }
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                if (mCurrentTab != pos) {
                    mCurrentTab = pos;
                    refreshData();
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

    /**
     * Rebuilds the folder strip and the list of unfiled templates. The default title is created
     * selected and becomes mCurrentTitle. folderBeans gets a matching default entry with id -1 so
     * indexes line up, and then each stored folder is appended to both lists. Templates of type 0
     * whose folder is null or empty are listed, because that is how the default folder is stored.
     * The title adapter and folderBeans are cleared first so repeated calls from onResume do not
     * duplicate entries.
     */
    private void loadLocalTemplet() {
        mTitleAdapter.clear();
        folderBeans.clear();
        List<TitleBean> titleDatas = new CopyOnWriteArrayList<>();
        mCurrentTitle = new TitleBean(true, false, "未分类", true, -1, -1);
        folderBeans.add(new FolderBean("未分类", -1L));
        titleDatas.add(mCurrentTitle);
        List<FolderBean> folders = FolderBeanRealm.queryAllFolderBeans(mRealm);
        if (folders != null && folders.size() > 0) {
            for (FolderBean fb : folders) {
                TitleBean title = new TitleBean(fb.getName(), false);
                titleDatas.add(title);
                folderBeans.add(fb);
            }
        }

        mTitleAdapter.addAll(titleDatas);
        localLabels.clear();
        if (templetDB != null) {
            List<Templet> templets = templetDB.queryTempletByType(0);
            if (templets != null) {
                for (Templet t : templets) {
                    if (t.getFolder() == null || "".equals(t.getFolder())) {
                        LabelsActivity.LocalTemplet ct = new LabelsActivity.LocalTemplet();
                        ct.templet = t;
                        localLabels.add(ct);
                    }
                }
            }
            localAdapter.notifyDataSetChanged();
        }
        gyP.setVisibility(View.GONE);
        // Outside edit mode, restores the back button and the edit caption. In edit mode the
        // toolbar is left as the edit menu set it.
        if (!isEdit) {
            back.setVisibility(View.VISIBLE);
            edit.setText("编辑");
        }
    }

    /**
     * Lists the type-0 templates of the given title. For the default title these are templates
     * with a null or empty folder; otherwise the template's folder string must equal the title
     * exactly. Because matching is by name, a rename must also rewrite each template's folder
     * field, as topShuruOK does.
     */
    private void reLoadLocalTemplet(TitleBean title) {
        localLabels.clear();
        if (templetDB != null) {
            List<Templet> templets = templetDB.queryTempletByType(0);
            if (templets != null) {
                for (Templet t : templets) {
                    Log.e("LabelsPreview-->", "templets:" + t.getFolder());
                    if (title.isDefault) {
                        if (t.getFolder() == null || "".equals(t.getFolder())) {
                            LabelsActivity.LocalTemplet ct = new LabelsActivity.LocalTemplet();
                            ct.templet = t;
                            localLabels.add(ct);
                        }
                    } else {
                        if (title.title.equals(t.getFolder())) {
                            LabelsActivity.LocalTemplet ct = new LabelsActivity.LocalTemplet();
                            ct.templet = t;
                            localLabels.add(ct);
                        }
                    }
                }
            }
            localAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces titleLists with one TitleBean per top-level category from DBHelper. A null or empty
     * result keeps the previous titles.
     */
    private void createCloudTitles() {
        List<CategoryItemBean> titles = DBHelper.getInstance().queryTopLabel();

        if (titles != null && !titles.isEmpty()) {
            List<TitleBean> titleDatas = new CopyOnWriteArrayList<>();
            for (CategoryItemBean ci : titles) {
                titleDatas.add(new TitleBean(ci.getName(), false, ci.getId()));
            }
            titleLists.clear();
            titleLists.addAll(titleDatas);
        }
    }

    /**
     * Builds one group per top-level category from DBHelper, with one child per sub-category
     * returned by querySubLabel; every item starts unselected. The tree is built in a separate
     * list and swapped in, and gyTitleBeans is left unchanged when there are no top-level
     * categories.
     */
    private void createGYCloudTitles() {
        List<LabelsActivity.GYTitleBean> beans = new CopyOnWriteArrayList<>();
        List<CategoryItemBean> titles = DBHelper.getInstance().queryTopLabel();

        if (titles != null && !titles.isEmpty()) {
            for (CategoryItemBean ci : titles) {
                LabelsActivity.GYTitleBean gyTitle = new LabelsActivity.GYTitleBean();
                gyTitle.group = new LabelsActivity.GYTitleItem(false, ci.getName(), ci.getId());
                gyTitle.child = new CopyOnWriteArrayList<>();

                List<CategoryItemBean> sublds = DBHelper.getInstance().querySubLabel(ci.getId());
                if (sublds != null && sublds.size() > 0) {
                    for (CategoryItemBean csi : sublds) {
                        LabelsActivity.GYTitleItem chil = new LabelsActivity.GYTitleItem(false, csi.getName(), csi.getId());
                        gyTitle.child.add(chil);
                    }
                }
                beans.add(gyTitle);
            }
            gyTitleBeans.clear();
            gyTitleBeans.addAll(beans);
        }
    }

    /**
     * mParentId is the category id sent with the label request. The two request counters are
     * incremented per request, and each reply compares the id it captured so that superseded
     * replies are dropped.
     */
    private int mParentId;
    private int mThirdRequestId;
    private int mSearchRequestId;

    /**
     * Takes the child at mCurrentChildIndex in the given group, stores its id in mParentId and
     * refetches. It returns without fetching when the tree is empty or the group has no children,
     * and the content list keeps its current rows. Callers must set mCurrentChildIndex for this
     * group first, because get() throws for an index beyond the group's child count.
     */
    private void selectGYSecondaryItem(int postition) {
        if (gyTitleBeans == null || gyTitleBeans.isEmpty()) {
            return;
        }
        LabelsActivity.GYTitleBean gt = gyTitleBeans.get(postition);
        if (gt == null) {
            return;
        }

        if (gt.child.size() > 0) {
            mParentId = gt.child.get(mCurrentChildIndex).id;
            refreshThirdData();
        }
    }

    /**
     * Clears the content list at once so old labels disappear while waiting, then requests up to
     * 1000 labels from index 0 in category mParentId. Each call increments mThirdRequestId, and a
     * reply is applied only if no later request has started. For example, tapping two categories
     * quickly makes requests 5 and 6, and a late reply to 5 is ignored. The size buttons also call
     * this method, so changing a range refetches instead of refiltering the current rows.
     */
    private void refreshThirdData() {
        cloudLabels.clear();
        mDataAdapter.notifyDataSetChanged();
        final int requestId = ++mThirdRequestId;
        String startIndex = "0";
        String pageSize = "1000";
        String categoryId = mParentId + "";
        String keyword = null;
        HttpHelper.getLabels(startIndex, pageSize, categoryId, keyword, MyApplication.getSystemL())
                .subscribe(labelsBean -> {
                    if (requestId == mThirdRequestId) {
                        handleResult(labelsBean);
                    }
                }, e -> {
                    // The error toast is shown for any failed request, including one already
                    // superseded by a later request.
                    WidgetUtil.showToast(R.string.get_data_error, getSelf());
                });
    }

    /**
     * Adds each label whose labelWidth lies within the width bounds and whose labelLength lies
     * within the height bounds, both inclusive. For example, with width 31–45 and any height, a
     * 40x60 label is kept and a 50x20 label is dropped. A non-200 code leaves the already cleared
     * list empty, and the final notify still refreshes the view.
     */
    private void handleResult(LabelsBean bean) {
        if (bean.getCode() == 200) {
            List<LabelItemBean> newDatas = bean.getData().getLabels();
            if (newDatas != null && newDatas.size() > 0) {
                for (LabelItemBean lib : newDatas) {
                    if (lib.getLabelWidth() >= mWMin &&
                            lib.getLabelWidth() <= mWMax &&
                            lib.getLabelLength() >= mHMin &&
                            lib.getLabelLength() <= mHMax) {
                        cloudLabels.add(lib);
                    }
                }
            }
        }
        mDataAdapter.notifyDataSetChanged();
    }

    public void onItemClick(CategoryItemBean item, int position) {
    }

    /**
     * Acts only on the local tab. The create entry opens the name input bar with the keyboard, and
     * topShuruOK then creates the folder. Any other title becomes the only selected one; its
     * position indexes folderBeans to find the folder record, which depends on both lists staying
     * in the same order. The template list is then reloaded for that folder.
     */
    @Override
    public void onTitleItemClick(TitleBean title, int position) {
        if (mCurrentTab == 0) {
            if (title.isNew) {
                topShuruP.setVisibility(View.VISIBLE);
                topShuruContent.setText("");
                topShuruContent.setHint("请输入文件夹名称");
                topShuruContent.setFocusable(true);
                topShuruContent.setFocusableInTouchMode(true);
                topShuruContent.requestFocus();
                showInputMethod();
            } else {
                for (TitleBean t : titleLists) {
                    t.setSelected(false);
                }
                title.setSelected(true);
                mCurrentTitle = title;
                mCurentFolderBean = folderBeans.get(position);
                mCurrentTitleIndex = position;
                mTitleAdapter.notifyDataSetChanged();
                reLoadLocalTemplet(title);
            }
        }
    }

    /**
     * Reports cancellation to the caller and closes, the same as onBackPressed.
     */
    @OnClick(R.id.labels_back)
    public void back() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Outside edit mode, opens the popup that chooses folder or template editing. In edit mode it
     * acts as done: it hides the select-all and bottom bars, restores back and search, and appends
     * the create-folder title that entering edit mode removed. It then clears every template
     * selection and takes the adapter out of edit mode.
     */
    @OnClick(R.id.labels_edit)
    public void edit() {
        if (!isEdit) {
            showEditPopView(edit);
        } else {
            edit.setText("编辑");
            qx.setVisibility(View.GONE);
            qx.setText("全选");
            bp.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            search.setVisibility(View.VISIBLE);
            updateTitlesView(false);
            isEdit = false;
            for (LabelsActivity.LocalTemplet lt : localLabels) {
                lt.selected = false;
            }
            localAdapter.setEdit(false);
            localAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works only in template edit mode on the local tab. The button's caption doubles as state:
     * while it shows the select-all text, a press selects every template and changes the caption;
     * otherwise a press clears every selection and restores it.
     */
    @OnClick(R.id.labels_qx)
    public void quanxuan() {
        if (mCurrentTab == 0) {
            if (isEdit) {
                if (!isFolder) {
                    if ("全选".equals(qx.getText().toString())) {
                        for (LabelsActivity.LocalTemplet lt : localLabels) {
                            lt.selected = true;
                        }
                        localAdapter.notifyDataSetChanged();
                        qx.setText("取消全选");
                    } else {
                        for (LabelsActivity.LocalTemplet lt : localLabels) {
                            lt.selected = false;
                        }
                        localAdapter.notifyDataSetChanged();
                        qx.setText("全选");
                    }
                }
            }
        }
    }

    /**
     * In template edit mode, opens the folder picker only when at least one template is selected.
     * In folder edit mode the same button renames: the default folder is refused, otherwise the
     * input bar is prefilled with the folder's current name. topShuruOK then applies the new name
     * because isEdit is true.
     */
    @OnClick(R.id.labels_mv)
    public void move() {
        if (isEdit) {
            if (!isFolder) {
                boolean selected = false;

                for (LabelsActivity.LocalTemplet lt : localLabels) {
                    if (lt.selected) {
                        selected = true;
                    }
                }

                if (selected) {
                    showForlderPopView();
                }
            } else {
                if ("未分类".equals(mCurrentTitle.getTitle())) {
                    WidgetUtil.showToast("默认文件夹，不允许重命名", getSelf());
                    return;
                }
                topShuruP.setVisibility(View.VISIBLE);
                topShuruContent.setText("" + mCurentFolderBean.getName());
                topShuruContent.setFocusable(true);
                topShuruContent.setFocusableInTouchMode(true);
                topShuruContent.requestFocus();
                showInputMethod();
            }
        }
    }

    /**
     * In template edit mode, deletes each selected template from the database and removes it from
     * the list only if the deletion succeeded, so a failed one stays visible and selected. In
     * folder edit mode, after confirmation, it deletes the folder record and every template
     * currently listed, which are the templates of that folder.
     */
    @OnClick(R.id.labels_del)
    public void delete() {
        if (isEdit) {
            if (!isFolder) {
                boolean isDel = false;
                for (LabelsActivity.LocalTemplet lt : localLabels) {
                    if (lt.selected) {
                        boolean success = templetDB.deleteTemplet(lt.templet);
                        if (success) {
                            localLabels.remove(lt);
                            isDel = true;
                        }
                    }
                }

                if (isDel) {
                    localAdapter.notifyDataSetChanged();
                }
            } else {
                // Refusing the default folder also means mCurrentTitleIndex is at least 1 in the
                // confirm handler, so its decrement cannot go below 0.
                if ("未分类".equals(mCurrentTitle.getTitle())) {
                    WidgetUtil.showToast("默认文件夹，不允许删除", getSelf());
                    return;
                }
                WidgetUtil.showDialog(getSelf(), new SelectDialog.OnSelectClickListener() {
                    @Override
                    public void sureClickListener() {
                        FolderBeanRealm.deleteFolderBean(mRealm, mCurentFolderBean);
                        for (LabelsActivity.LocalTemplet lt : localLabels) {
                            templetDB.deleteTemplet(lt.templet);
                        }
                        // Removes the title and folder entries at the same index to keep them
                        // aligned, then selects the previous entry. Deleting index 2 selects index
                        // 1; deleting index 1 falls back to the default folder at 0.
                        titleLists.remove(mCurrentTitleIndex);
                        folderBeans.remove(mCurrentTitleIndex);
                        mCurrentTitleIndex--;
                        mCurrentTitle = titleLists.get(mCurrentTitleIndex);
                        mCurrentTitle.setSelected(true);
                        mCurentFolderBean = folderBeans.get(mCurrentTitleIndex);
                        reLoadLocalTemplet(mCurrentTitle);
                        mTitleAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void cancelClickListener() {

                    }
                }, "确定删除吗？", "删除", "取消");
            }
        }
    }

    /**
     * Commits the name typed in the input bar. In edit mode it renames the selected folder: an
     * empty or unchanged name, or one already held by a Realm folder, only shows a toast.
     * Otherwise the Realm record, each listed template's folder string and the title are all
     * updated, so reLoadLocalTemplet's name match still finds the templates. Outside edit mode it
     * creates a folder with a current-time id and inserts it at index 1 of both lists, right after
     * the default folder. In both modes the bar and keyboard then close.
     */
    @OnClick(R.id.edit_jianpan_ok)
    public void topShuruOK() {
        if (isEdit) {
            String foldername = topShuruContent.getText().toString();
            if (foldername == null) {
                foldername = "";
            }
            if ("".equals(foldername) || foldername.equals(mCurentFolderBean.getName())) {
                WidgetUtil.showToast("文件夹名称为空", getSelf());
            } else {
                if ("未分类".equals(foldername)) {
                    WidgetUtil.showToast("该名称已存在", getSelf());
                }
                List<FolderBean> sameNameFolders = FolderBeanRealm.queryFolderBeanByName(mRealm, foldername);
                if (sameNameFolders != null && sameNameFolders.size() > 0) {
                    WidgetUtil.showToast("该名称已存在", getSelf());
                } else {
                    FolderBeanRealm.updateFolderBean(mRealm, mCurentFolderBean, foldername);
                    for (LabelsActivity.LocalTemplet lt : localLabels) {
                        lt.templet.folder = foldername;
                        templetDB.updateTempletForlder(lt.templet);
                    }
                    mCurrentTitle.setTitle(foldername);
                    mTitleAdapter.notifyDataSetChanged();
                }
            }
        } else {
            String content = topShuruContent.getText().toString();
            if (!"".equals(content)) {
                if ("未分类".equals(content)) {
                    WidgetUtil.showToast("该名称已存在", getSelf());
                }
                List<FolderBean> sameNameFolders = FolderBeanRealm.queryFolderBeanByName(mRealm, content);
                if (sameNameFolders != null && sameNameFolders.size() > 0) {
                    WidgetUtil.showToast("该名称已存在", getSelf());
                } else {
                    FolderBean fb = new FolderBean(content, System.currentTimeMillis());
                    FolderBeanRealm.insertFolderBean(mRealm, fb);
                    folderBeans.add(1, fb);
                    TitleBean tb = new TitleBean(content, false);
                    titleLists.add(1, tb);
                    mTitleAdapter.notifyDataSetChanged();
                }
            } else {
                WidgetUtil.showToast("文件夹名称为空", getSelf());
            }
        }
        topShuruP.setVisibility(View.GONE);
        hideInputMethod(topShuruContent);
    }

    @OnClick(R.id.edit_jianpan_delete)
    public void topShuruDel() {
        // Only empties the input; the bar stays open until confirmed.
        topShuruContent.setText("");
    }

    @Override
    public boolean hideHeaderLayout() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_labels;
    }

    /**
     * Shows a bottom popup of move targets: the default folder unless it is the current one, then
     * every stored folder except the current one. Picking a target sets each selected template's
     * folder string, using an empty string for the default folder because that is how unfiled
     * templates are stored. Each moved template is saved and dropped from the visible list, since
     * it no longer belongs to the current folder. Edit mode is then left the same way edit()
     * leaves it.
     */
    private void showForlderPopView() {
        View parent = findViewById(R.id.spuer_rootview);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popupView = layoutInflater.inflate(R.layout.labelcreate_params_text_ziti, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, 500);

        Button btn = popupView.findViewById(R.id.label_params_text_ziti_cancel);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        List<TitleBean> titleDatas = new CopyOnWriteArrayList<>();
        if (mCurrentTitle != null && !mCurrentTitle.getTitle().equals("未分类")) {
            titleDatas.add(new TitleBean(true, false, "未分类", true, -1, -1));
        }
        List<FolderBean> folders = FolderBeanRealm.queryAllFolderBeans(mRealm);
        if (folders != null && folders.size() > 0) {
            for (FolderBean fb : folders) {
                // If mCurrentTitle is null, neither the default folder nor any stored folder is
                // added, and the popup list is empty.
                if (mCurrentTitle == null || fb.getName().equals(mCurrentTitle.title))
                    continue;
                TitleBean title = new TitleBean(fb.getName(), false);
                titleDatas.add(title);
            }
        }

        TextView ziti_title = popupView.findViewById(R.id.label_params_text_ziti_title);
        ziti_title.setText("文件夹名称");
        ListView lv = popupView.findViewById(R.id.label_params_text_ziti_list);
        lv.setVisibility(View.VISIBLE);
        lv.setAdapter(new FolderAdapter(this, titleDatas));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The target is read from the row's tag, set in FolderAdapter.getView, not looked
                // up by position.
                TitleBean title = (TitleBean) view.getTag();

                for (LabelsActivity.LocalTemplet lt : localLabels) {
                    if (lt.selected) {
                        Templet t = lt.templet;
                        if ("未分类".equals(title.title)) {
                            t.folder = "";
                        } else {
                            t.folder = title.title;
                        }
                        templetDB.updateTempletForlder(lt.templet);
                        localLabels.remove(lt);
                    }
                }
                localAdapter.notifyDataSetChanged();
                edit.setText("编辑");
                qx.setText("全选");
                qx.setVisibility(View.GONE);
                bp.setVisibility(View.GONE);
                back.setVisibility(View.VISIBLE);
                search.setVisibility(View.VISIBLE);

                updateTitlesView(false);
                isEdit = false;
                for (LabelsActivity.LocalTemplet lt : localLabels) {
                    lt.selected = false;
                }
                WidgetUtil.showToast("已移动至" + title.getTitle(), getSelf());
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.f);
            }
        });
        // Dims the activity window to half opacity while the popup is open. The dismiss listener
        // restores full opacity whether the popup closes by cancel, by a pick or by an outside
        // touch.
        setBackgroundAlpha(0.5f);
        // A non-null background together with focusable lets a touch outside the popup or the back
        // key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * Sets the whole activity window's alpha: 1 is opaque, and 0.5 is used while the folder popup
     * is shown.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Plain list adapter for the move popup. Each row is a newly inflated TextView whose tag
     * carries its TitleBean for the click handler, and getItem returns the position instead of the
     * bean.
     */
    class FolderAdapter extends BaseAdapter {
        private List<TitleBean> folderBeans = new CopyOnWriteArrayList<>();
        private Context mContext;
        private LayoutInflater mInflater;
        private int mCurPosition = 0;

        public FolderAdapter(Context context, List<TitleBean> tempIps) {
            mContext = context;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            folderBeans = tempIps;
        }

        public int getCount() {
            return folderBeans.size();
        }

        public Object getItem(int position) {
            return position;
        }


        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final TextView tv = (TextView) mInflater.inflate(R.layout.adapter_timeordate_item_layout, null);
            tv.setText(folderBeans.get(position).getTitle());
            tv.setTag(folderBeans.get(position));
            return tv;
        }
    }

    /**
     * Drops a 250-pixel-wide menu below the edit button with two rows. Row 0 starts folder editing
     * and turns the move button into rename. Row 1 starts template editing, shows select-all and
     * clears selections. Both rows remove the last title entry through updateTitlesView(true),
     * change the edit caption to done, show the bottom bar, hide back and search, and put the
     * adapter in edit mode.
     */
    private void showEditPopView(View parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View contentView = layoutInflater.inflate(R.layout.listview_menu_layout, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, 250, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView list = (ListView) contentView.findViewById(R.id.menu_list);
        List<String> dates = new ArrayList<>();
        dates.add("编辑文件夹");
        dates.add("编辑模板");

        list.setAdapter(new MenuAdapter(getSelf(), dates));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    isFolder = true;
                    move.setText("重命名");
                    updateTitlesView(true);
                } else {
                    move.setText("移动");
                    isFolder = false;
                    updateTitlesView(true);
                    qx.setText("全选");
                    qx.setVisibility(View.VISIBLE);
                    for (LabelsActivity.LocalTemplet lt : localLabels) {
                        lt.selected = false;
                    }
                }
                edit.setText("完成");
                bp.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                search.setVisibility(View.GONE);

                isEdit = true;
                localAdapter.setEdit(true);
                localAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        parent.getLocationOnScreen(location);
        popupWindow.showAsDropDown(parent);
    }

    /**
     * With true, removes the last title entry; with false, appends a create-folder entry with its
     * icon. Entering and leaving edit mode call these in turn, so the strip returns to its earlier
     * length. Calling true on an empty list would throw.
     */
    private void updateTitlesView(boolean b) {
        if (b) {
            titleLists.remove(titleLists.size() - 1);
        } else {
            titleLists.add(titleLists.size(), new TitleBean(false, true, "新建文件夹", false, -1, R.drawable.label_create_folder));
        }
        mTitleAdapter.notifyDataSetChanged();
    }

    /**
     * Both callbacks return the template's id to the caller with RESULT_OK and close. The Intent
     * names LabelCreateActivity but is only delivered as the result; it is not started here.
     */
    private LabelsLocalAdapter.OnLocalItemListener onLocalItemListener = new LabelsLocalAdapter.OnLocalItemListener() {
        @Override
        public void onItemEdit(LabelsActivity.LocalTemplet local) {
            Intent intent = new Intent(getSelf(), LabelCreateActivity.class);
            intent.putExtra("templetId", local.templet.getId());
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onItemSelect(LabelsActivity.LocalTemplet local, View view) {
            Intent intent = new Intent(getSelf(), LabelCreateActivity.class);
            intent.putExtra("templetId", local.templet.getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * Ignores null labels and labels without a picture; any other label is converted, downloaded
     * and then returned to the caller.
     */
    private LabelsCloundAdapter.OnCloundItemListener onCloundItemListener = new LabelsCloundAdapter.OnCloundItemListener() {
        @Override
        public void onItemEdit(LabelItemBean labelItemBean) {
            if (labelItemBean == null) {
                return;
            }

            if (StringUtil.isNull(labelItemBean.getPicture())) {
                return;
            }
            onCloundLabelClick(labelItemBean);
        }
    };

    /**
     * Adapter for the edit menu popup. Each row is a newly inflated TextView holding its string,
     * and getItem returns the position.
     */
    class MenuAdapter extends BaseAdapter {
        private List<String> items = new CopyOnWriteArrayList<>();
        private LayoutInflater mInflater;

        public MenuAdapter(Context context, List<String> tempIps) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            items = tempIps;
        }

        public int getCount() {
            int count = 0;
            count = items.size();
            return count;
        }

        public Object getItem(int item) {
            return item;
        }


        public long getItemId(int id) {
            return id;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final TextView tv = (TextView)
                    mInflater.inflate(R.layout.adapter_timeordate_item_layout, null);
            tv.setText("" + items.get(position));
            return tv;
        }
    }

    /**
     * toggleSoftInput changes the keyboard's current state instead of forcing it open, so it shows
     * the keyboard only when it was hidden. HIDE_NOT_ALWAYS lets the keyboard be hidden again
     * later.
     */
    private void showInputMethod() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the keyboard using the window token of the given field.
     */
    private void hideInputMethod(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Each size button sets one inclusive bound pair, refetches the current category so the filter
     * applies, and repaints the buttons. This any-size button restores -1 and Integer.MAX_VALUE,
     * which every label passes.
     */
    @OnClick(R.id.label_ty_w_bx)
    public void wBx() {
        mWMin = -1;
        mWMax = Integer.MAX_VALUE;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_w_015)
    public void w015() {
        mWMin = 0;
        mWMax = 15;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_w_1630)
    public void w1630() {
        mWMin = 16;
        mWMax = 30;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_w_3145)
    public void w3145() {
        mWMin = 31;
        mWMax = 45;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_w_4660)
    public void w4660() {
        mWMin = 46;
        mWMax = 60;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_w_6175)
    public void w6175() {
        mWMin = 61;
        mWMax = 75;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_w_7690)
    public void w7690() {
        mWMin = 76;
        mWMax = 90;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_w_91105)
    public void w91105() {
        mWMin = 91;
        mWMax = 105;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_w_106200)
    public void w106200() {
        mWMin = 106;
        mWMax = 200;
        refreshThirdData();
        setWHB();
    }

    /**
     * Height buttons work like the width buttons but set mHMin and mHMax, which handleResult
     * compares against labelLength.
     */
    @OnClick(R.id.label_ty_h_bx)
    public void hBx() {
        mHMin = -1;
        mHMax = Integer.MAX_VALUE;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_h_015)
    public void h015() {
        mHMin = 0;
        mHMax = 15;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_h_1630)
    public void h1630() {
        mHMin = 16;
        mHMax = 30;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_h_3145)
    public void h3145() {
        mHMin = 31;
        mHMax = 45;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_h_4660)
    public void h56() {
        mHMin = 46;
        mHMax = 60;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_h_6175)
    public void h6175() {
        mHMin = 61;
        mHMax = 75;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_h_7690)
    public void h7690() {
        mHMin = 76;
        mHMax = 90;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_h_91105)
    public void h91105() {
        mHMin = 91;
        mHMax = 105;
        refreshThirdData();
        setWHB();
    }

    @OnClick(R.id.label_ty_h_106200)
    public void h106200() {
        mHMin = 106;
        mHMax = 200;
        refreshThirdData();
        setWHB();
    }

    /**
     * Paints every width and height button as unselected, then highlights the one matching the
     * current bounds in each group. In the width group the any button is recognised by mWMin == -1
     * alone; other buttons need both bounds to equal their range. A pair that matches no button
     * leaves its group with nothing highlighted.
     */
    private void setWHB() {
        wBx.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        w015.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        w1630.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        w3145.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        w4660.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        w6175.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        w7690.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        w91105.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        w106200.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        wBx.setTextColor(getResources().getColor(R.color.font_color_gray));
        w015.setTextColor(getResources().getColor(R.color.font_color_gray));
        w1630.setTextColor(getResources().getColor(R.color.font_color_gray));
        w3145.setTextColor(getResources().getColor(R.color.font_color_gray));
        w4660.setTextColor(getResources().getColor(R.color.font_color_gray));
        w6175.setTextColor(getResources().getColor(R.color.font_color_gray));
        w7690.setTextColor(getResources().getColor(R.color.font_color_gray));
        w91105.setTextColor(getResources().getColor(R.color.font_color_gray));
        w106200.setTextColor(getResources().getColor(R.color.font_color_gray));

        hBx.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        h015.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        h1630.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        h3145.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        h4660.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        h6175.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        h7690.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        h91105.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        h106200.setBackgroundResource(R.drawable.edit_sub_btn_normal);
        hBx.setTextColor(getResources().getColor(R.color.font_color_gray));
        h015.setTextColor(getResources().getColor(R.color.font_color_gray));
        h1630.setTextColor(getResources().getColor(R.color.font_color_gray));
        h3145.setTextColor(getResources().getColor(R.color.font_color_gray));
        h4660.setTextColor(getResources().getColor(R.color.font_color_gray));
        h6175.setTextColor(getResources().getColor(R.color.font_color_gray));
        h7690.setTextColor(getResources().getColor(R.color.font_color_gray));
        h91105.setTextColor(getResources().getColor(R.color.font_color_gray));
        h106200.setTextColor(getResources().getColor(R.color.font_color_gray));

        if (mWMin == -1) {
            wBx.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            wBx.setTextColor(getResources().getColor(R.color.white));
        } else if (mWMin == 0 && mWMax == 15) {
            w015.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w015.setTextColor(getResources().getColor(R.color.white));
        } else if (mWMin == 16 && mWMax == 30) {
            w1630.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w1630.setTextColor(getResources().getColor(R.color.white));
        } else if (mWMin == 31 && mWMax == 45) {
            w3145.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w3145.setTextColor(getResources().getColor(R.color.white));
        } else if (mWMin == 46 && mWMax == 60) {
            w4660.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w4660.setTextColor(getResources().getColor(R.color.white));
        } else if (mWMin == 61 && mWMax == 75) {
            w6175.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w6175.setTextColor(getResources().getColor(R.color.white));
        } else if (mWMin == 76 && mWMax == 90) {
            w7690.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w7690.setTextColor(getResources().getColor(R.color.white));
        } else if (mWMin == 91 && mWMax == 105) {
            w91105.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w91105.setTextColor(getResources().getColor(R.color.white));
        } else if (mWMin == 106 && mWMax == 200) {
            w106200.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w106200.setTextColor(getResources().getColor(R.color.white));
        }

        // The height chain checks the ranges in a different order from the width chain; since no
        // two ranges are equal, each pair still highlights at most one button.
        if (mHMin == -1) {
            hBx.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            hBx.setTextColor(getResources().getColor(R.color.white));
        } else if (mHMin == 0 && mHMax == 15) {
            h015.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h015.setTextColor(getResources().getColor(R.color.white));
        } else if (mHMin == 31 && mHMax == 45) {
            h3145.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h3145.setTextColor(getResources().getColor(R.color.white));
        } else if (mHMin == 46 && mHMax == 60) {
            h4660.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h4660.setTextColor(getResources().getColor(R.color.white));
        } else if (mHMin == 61 && mHMax == 75) {
            h6175.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h6175.setTextColor(getResources().getColor(R.color.white));
        } else if (mHMin == 76 && mHMax == 90) {
            h7690.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h7690.setTextColor(getResources().getColor(R.color.white));
        } else if (mHMin == 91 && mHMax == 105) {
            h91105.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h91105.setTextColor(getResources().getColor(R.color.white));
        } else if (mHMin == 106 && mHMax == 200) {
            h106200.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h106200.setTextColor(getResources().getColor(R.color.white));
        } else if (mHMin == 16 && mHMax == 30) {
            h1630.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h1630.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Converts the label to a Templet and stores in mPendingOpen the step that hands the templet
     * to CacheDataHelper and returns RESULT_OK with templet_fromcloud set. mPendingDownloads is
     * incremented once here and once for each download started. Each download callback calls
     * downloadFinished on both done and failure, and the direct call at the end matches this
     * method's own increment. A null conversion returns before anything is counted.
     */
    private void onCloundLabelClick(LabelItemBean labelItemBean) {

        final Templet templet = covertToTemplet(labelItemBean);
        if (templet == null) {
            return;
        }
        mPendingDownloads++;
        mPendingOpen = new Runnable() {
            @Override
            public void run() {

                CacheDataHelper.getInstance().setOpenTemplet(templet);
                Intent intent = new Intent(getSelf(), LabelCreateActivity.class);
                intent.putExtra("templet_fromcloud", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        downloadImage(templet);
        downloadFonts(templet);
        downloadFinished();
    }

    /**
     * A label with a JSON value is parsed through androidConvertToTemplet into a full Templet with
     * items and marked as having a value; a parse failure gives null. Without a value, a bare
     * Templet is built from the label's size, device, background picture, paper type, rotation and
     * tail fields, with total 1 and noValue true. noValue makes the download steps skip the item
     * list.
     */
    private Templet covertToTemplet(LabelItemBean item) {
        Templet templet;
        if (item.getValue() != null) {
            templet = androidConvertToTemplet(item.getValue());
            if (templet != null) {
                templet.setNoValue(false);
            }
        } else {
            templet = new Templet();
            templet.setLabelName(item.getLabelName());
            templet.setLabelWidth(item.getLabelWidth());
            templet.setLabelHeight(item.getLabelLength());

            templet.setDeviceName(item.getDeviceType());
            templet.setBackgroundUrl(item.getPicture());

            templet.setPaperType(convertToPaperType(item.getPaperType()));
            templet.setDirection(convertToD(item.getRotationAngle()));
            templet.setTailDiretion(convertToTailD(item.getTailDirection()));
            templet.setTailLength(item.getTailLength());
            templet.setTotal(1);
            templet.setNoValue(true);

            // A tail direction above 0 or a positive tail length marks a line label.
            // convertToTailD gives -1 for unknown text and 0 for the first direction, so that
            // direction with length 0 does not set the flag, while the same direction with length
            // 5 does.
            if (templet.getTailDiretion() > 0 || templet.getTailLength() > 0) {
                templet.setLineLabel(true);
            }
        }
        return templet;
    }

    /**
     * Parses the JSON with Gson and passes the result to convertMMToPX. Any exception, including
     * malformed JSON, is printed and gives null.
     */
    private Templet androidConvertToTemplet(String value) {
        try {
            Gson gson = new Gson();
            Templet templet = gson.fromJson(value, Templet.class);
            return convertMMToPX(templet);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the paper-type text to a number: the three known strings give 2, 0 and 3, any other
     * non-null text gives 1, and null gives 2, the same as the first known string.
     */
    private int convertToPaperType(String paperType) {
        if (paperType != null) {
            if ("间隙纸".equals(paperType)) {
                return 2;
            } else if ("连续纸".equals(paperType)) {
                return 0;
            } else if ("黑标纸".equals(paperType)) {
                return 3;
            } else {
                return 1;
            }
        }
        return 2;
    }

    /**
     * Maps rotation degrees to an index: 0 gives 0, 90 gives 1, 180 gives 2, and every other
     * value, 270 as well as something like 45, gives 3.
     */
    private int convertToD(int direction) {
        int d;
        if (direction == 0) {
            d = 0;
        } else if (direction == 90) {
            d = 1;
        } else if (direction == 180) {
            d = 2;
        } else {
            d = 3;
        }
        return d;
    }

    /**
     * Maps the four direction strings, in the order tested, to 0 through 3. Null or any other text
     * gives -1, which covertToTemplet treats as no tail direction.
     */
    private int convertToTailD(String tailDirection) {
        int direction = -1;
        if ("上".equals(tailDirection)) {
            direction = 0;
        } else if ("下".equals(tailDirection)) {
            direction = 1;
        } else if ("左".equals(tailDirection)) {
            direction = 2;
        } else if ("右".equals(tailDirection)) {
            direction = 3;
        }
        return direction;
    }

    /**
     * Replaces network images with local paths before the templet is opened. Logo items go under
     * /logo and picture items under /pic, updating logo.name; then the background and preview
     * pictures update backgroundPath and picPath. Item lists are skipped when the templet has no
     * value. A null result, from a missing URL or no connection, leaves the field unchanged.
     */
    private void downloadImage(Templet mTemplet) {
        if (mTemplet != null) {
            if (!mTemplet.noValue) {
                List<ItemDB> list = mTemplet.getItemList();
                if (list != null && list.size() > 0) {
                    for (ItemDB item : list) {
                        // logo items
                        if (item.type == 7) {
                            String downPath = item.logo.networkPath;
                            String localPath = downloadImage(downPath, "/logo");
                            if (localPath != null) {
                                item.logo.name = localPath;
                            }
                        }
                        // picture items
                        if (item.type == 11) {
                            String downPath = item.logo.networkPath;
                            String localPath = downloadImage(downPath, "/pic");
                            if (localPath != null) {
                                item.logo.name = localPath;
                            }
                        }
                    }
                }
            }
            if (mTemplet.getBackgroundUrl() != null) {
                String localPath = downloadImage(mTemplet.getBackgroundUrl(), "/background");
                if (localPath != null) {
                    mTemplet.backgroundPath = localPath;
                }
            }
            if (mTemplet.getNetworkPicPath() != null) {
                String localPath = downloadImage(mTemplet.getNetworkPicPath(), "/templet");
                if (localPath != null) {
                    mTemplet.picPath = localPath;
                }
            }
        }
    }

    /**
     * Returns a local path for the URL. A value not starting with http is returned unchanged. The
     * file name is the text after the last slash, so a URL ending in /img/a.png with folder /logo
     * maps to APP_ROOT/logo/a.png. An existing file is reused with no request, and no connection
     * shows a toast and returns null. Otherwise the download starts asynchronously and the target
     * path is returned at once, before the file exists.
     */
    private String downloadImage(String url, String folderName) {
        if (url == null) {
            return null;
        }
        if (url != null && url.startsWith("http")) {
            String name = url.substring(url.lastIndexOf("/") + 1);
            String path1 = MyApplication.APP_ROOT + folderName;
            String logoPath = path1 + File.separator + name;

            File logoFile = new File(logoPath);
            if (logoFile.exists()) {
                return logoPath;
            } else {
                boolean connected = NetworkUtils.isConnected();
                if (!connected) {
                    WidgetUtil.showToast(getString(R.string.network_is_unconnect), LabelsPreviewActivity.this);
                    return null;
                }

                mPendingDownloads++;
                HttpRequest.download(url, logoFile, new FileDownloadCallback() {
                    @Override
                    public void onDone() {
                        super.onDone();
                        downloadFinished();
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        downloadFinished();
                    }
                });
                return logoPath;
            }
        } else {
            return url;
        }
    }

    /**
     * For text-bearing items that have a font, keeps only the last path segment of fontType and
     * replaces fontType with the local path from downloadFont. The item points at the local font
     * location even while that download is still running.
     */
    private void downloadFonts(Templet mTemplet) {

        if (mTemplet != null) {
            if (!mTemplet.noValue) {
                List<ItemDB> list = mTemplet.getItemList();
                if (list != null && list.size() > 0) {
                    for (ItemDB item : list) {
                        // only text-bearing item types carry a font
                        if ((item.type == 0 || item.type == 9 || item.type == 8) && item.text != null) {
                            if (item.text.fontType != null) {
                                String networkPath = item.text.fontType;
                                try {
                                    networkPath = networkPath.substring(networkPath.lastIndexOf("/") + 1);

                                } catch (Exception e) {
                                }
                                String localPath = downloadFont(networkPath);
                                item.text.fontType = localPath;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fonts are stored under CommBusiness.getFontPath() plus ttf. A missing font is fetched from
     * the server's ttf/ path under the same name; it is counted in mPendingDownloads, and
     * downloadFinished is called on both done and failure. The local path is returned whether or
     * not a download was needed.
     */
    private String downloadFont(String fontName) {

        String path = CommBusiness.getFontPath() + "ttf";
        File labelTTFFile = new File(path, fontName);
        if (!labelTTFFile.exists()) {
            mPendingDownloads++;
            HttpRequest.download(HttpHelper.getBaseUrl() + "ttf/" + fontName, labelTTFFile, new FileDownloadCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onProgress(int progress, long networkSpeed) {
                    super.onProgress(progress, networkSpeed);
                }

                @Override
                public void onDone() {
                    super.onDone();
                    downloadFinished();
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    downloadFinished();
                }
            });
        }
        return labelTTFFile.getPath();
    }

    /**
     * Opens the search bar and results panel. Setting empty text fires the text watcher, and
     * search ignores empty text, so no request is sent.
     */
    @OnClick(R.id.labels_search)
    public void search() {
        searchP.setVisibility(View.VISIBLE);
        searchResultP.setVisibility(View.VISIBLE);

        searchContent.setText("");
        searchContent.setHint("请输入您要搜索的内容");
        searchContent.setFocusable(true);
        searchContent.setFocusableInTouchMode(true);
        searchContent.requestFocus();
        showInputMethod();
    }

    /**
     * Closes the search panels and empties the results. Clearing the text fires the watcher again,
     * with no effect because the text is empty.
     */
    @OnClick(R.id.labels_search_exit)
    public void searchExit() {
        searchP.setVisibility(View.GONE);
        searchResultP.setVisibility(View.GONE);
        searchResultAdapter.clear();

        searchContent.setText("");
        hideInputMethod(searchContent);
    }

    @OnClick(R.id.labels_search_clear)
    public void searchClear() {

        searchContent.setText("");
        searchResultAdapter.clear();
    }


    /**
     * Builds the display bean for a local search hit. Size and tail length are narrowed with (int)
     * casts, and the numeric paper type and tail direction become strings. The picture is the
     * template's picPath, which MohuAdapter requires to be non-empty before a row can be opened. A
     * null template gives null.
     */
    private LabelItemBean covertToLableItem(Templet templet) {
        if (templet != null) {
            LabelItemBean item = new LabelItemBean();
            item.setLabelName(templet.getLabelName());
            item.setDeviceType(templet.getDeviceName());
            item.setLabelWidth((int) templet.getLabelWidth());
            item.setLabelLength((int) templet.getLabelHeight());

            item.setPaperType(templet.getPaperType() + "");
            item.setRotationAngle(templet.getDirection());
            item.setTailDirection(templet.getTailDiretion() + "");
            item.setTailLength((int) templet.getTailLength());
            item.setPicture(templet.getPicPath());
            item.setCreateTime(templet.getTempletTime() + "");
            return item;
        } else {
            return null;
        }
    }

    /**
     * Search result rows read "name (W x L mm)". A tap opens CategoryDetailActivity: local hits
     * pass their template id, cloud hits pass the bean and whether it had no JSON value. Rows
     * without a picture do nothing. The search panels then close the same way searchExit closes
     * them.
     */
    public class MohuAdapter extends SuperAdapter<MohuItem> {

        public MohuAdapter(Context context, List<MohuItem> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, final MohuItem item) {
            viewHolder.setText(R.id.mohu_result_text, item.labelItemBean.getLabelName()
                    + " (" + item.labelItemBean.getLabelWidth() + "x" + item.labelItemBean.getLabelLength() + "mm) ");

            viewHolder.setOnClickListener(R.id.mohu_result_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item == null) {
                        return;
                    }

                    if (StringUtil.isNull(item.labelItemBean.getPicture())) {
                        return;
                    }
                    Intent intent = new Intent(getSelf(), CategoryDetailActivity.class);
                    if (item.fromLocal) {
                        intent.putExtra("templetId", item.id);
                    } else {
                        intent.putExtra("labelItemBean", item.labelItemBean);
                        intent.putExtra("novalue", item.novale);
                    }

                    startActivity(intent);
                    searchP.setVisibility(View.GONE);
                    searchResultP.setVisibility(View.GONE);
                    searchResultAdapter.clear();

                    searchContent.setText("");
                    hideInputMethod(searchContent);
                }
            });
        }
    }

    /**
     * Quick-search buttons run search with a fixed keyword, just as typing it would.
     */
    @OnClick(R.id.label_search_result_qs_yp)
    public void qsYp() {
        search("药品");
    }

    @OnClick(R.id.label_search_result_qs_sc)
    public void qsSc() {
        search("商超");
    }

    @OnClick(R.id.label_search_result_qs_zb)
    public void qsZb() {
        search("珠宝");
    }

    /**
     * Every edit to the field runs search. Typing three characters sends three requests, and
     * mSearchRequestId makes sure only the reply to the last one is shown.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String newCotent = s.toString();
            search(newCotent);
        }
    };

    /**
     * A null or empty keyword does nothing. When online, the server is queried and local matches
     * are added when the reply arrives. When offline, the list is cleared and filled at once with
     * local templates whose data matches the keyword.
     */
    private void search(String keyword) {
        if (keyword != null && !"".equals(keyword)) {
            boolean connected = NetworkUtils.isConnected();
            if (connected) {
                final int requestId = ++mSearchRequestId;
                HttpHelper.getLabels(keyword, MyApplication.getSystemL())
                        .subscribe(labelsBean -> {
                            if (requestId == mSearchRequestId) {
                                handleSearchResult(labelsBean, keyword);
                            }
                        }, e -> {
                            // This toast is shown for any failed search, including one already
                            // superseded by a later keystroke.
                            WidgetUtil.showToast("搜索出错" + e.getMessage(), getSelf());
                        });
            } else {
                searchResultLists.clear();

                List<Templet> locals = templetDB.queryAllTemplemtByLike(keyword);
                if (locals != null) {
                    for (Templet t : locals) {
                        MohuItem ms = new MohuItem();
                        ms.labelItemBean = covertToLableItem(t);
                        ms.fromLocal = true;
                        ms.id = t.getId();
                        searchResultLists.add(ms);
                    }
                    searchResultAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A non-200 reply keeps the previous results. Otherwise the list is rebuilt with local matches
     * first, marked fromLocal and carrying their ids, followed by every cloud label, each marked
     * novale when it has no JSON value.
     */
    private void handleSearchResult(LabelsBean labelsBean, String keyword) {
        if (labelsBean.getCode() != 200) {
            return;
        }
        searchResultLists.clear();
        List<Templet> locals = templetDB.queryAllTemplemtByLike(keyword);

        if (locals != null) {
            for (Templet t : locals) {
                MohuItem ms = new MohuItem();
                ms.labelItemBean = covertToLableItem(t);
                ms.id = t.getId();
                ms.fromLocal = true;
                searchResultLists.add(ms);
            }
        }

        List<LabelItemBean> newDatas = labelsBean.getData().getLabels();
        if (newDatas != null && newDatas.size() > 0) {
            for (LabelItemBean lib : newDatas) {
                MohuItem ms = new MohuItem();
                ms.labelItemBean = lib;
                ms.novale = lib.getValue() == null;
                searchResultLists.add(ms);
            }
        }
        searchResultAdapter.notifyDataSetChanged();
    }

    /**
     * Handles back the same way as the back button, returning RESULT_CANCELED; super is not called
     * because finish() already closes the activity.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
