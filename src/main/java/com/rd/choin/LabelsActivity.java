/*
 * Shows label templates in three tabs, picked by TabLayout position. Position 0 lists templates
 * stored in RDTempletDB, grouped into user folders that are kept in Realm. Position 2 lists labels
 * fetched from the server for a category picked in a two-level tree, filtered by width and height
 * ranges. Position 1 only empties the lists. mCurrentTab, isEdit and isFolder decide what
 * refreshData, search and the bottom-bar handlers do, and titleLists and folderBeans are parallel
 * lists that the folder handlers index by the same position.
 */
package com.rd.choin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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

import com.google.android.material.tabs.TabLayout;
import com.rd.choin.adapter.GYTtileExpandableListAdapter;
import com.rd.choin.adapter.LabelTitleAdapter;
import com.rd.choin.adapter.LabelsCloundAdapter;
import com.rd.choin.adapter.LabelsLocalAdapter;
import com.rd.choin.beans.CategoryItemBean;
import com.rd.choin.beans.FolderBean;
import com.rd.choin.beans.LabelItemBean;
import com.rd.choin.beans.LabelsBean;
import com.rd.choin.beans.TitleBean;
import com.rd.choin.db.FolderBeanRealm;
import com.rd.choin.helper.DBHelper;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.ui.SelectDialog;
import com.rd.choin.utils.NetworkUtils;
import com.rd.choin.utils.StringUtil;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.RDTempletDB;
import com.rd.label.core.Templet;
import com.rd.label.util.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class LabelsActivity extends SuperActivity implements LabelTitleAdapter
        .OnItemClickListener {
    private static final String TAG = "LabelsActivity";
    @BindView(R.id.labels_back)
    ImageView back;
    @BindView(R.id.labels_edit)
    TextView edit;
    @BindView(R.id.lables_b_p)
    LinearLayout bp;
    @BindView(R.id.labels_del)
    TextView del;
    @BindView(R.id.labels_qx)
    TextView qx;
    @BindView(R.id.labels_mv)
    TextView move;
    @BindView(R.id.labels_search)
    ImageView search;
    @BindView(R.id.labels_gy_p)
    LinearLayout gyP;
    /**
     * Left column of folder titles, visible on tabs 0 and 1; on tab 2 the expandable category tree
     * takes its place.
     */
    private TabLayout mTab;
    private RecyclerView mTitleRV;
    /**
     * One list view shared by all tabs; refreshData swaps its layout manager and adapter when the
     * tab changes.
     */
    private RecyclerView mContentRV;
    /**
     * Tab order fixes the positions 0, 1 and 2 that mCurrentTab is compared with, so reordering
     * this array changes which branch of refreshData each tab runs.
     */
    private final int[] tabs = new int[]{
            R.string.activity_labels_local,
            R.string.activity_labels_cloud,
            R.string.activity_labels_public
    };
    /**
     * Starts at 0, so the first onResume loads the local templates before any tab has been
     * selected by the user.
     */
    private int mCurrentTab;
    private LabelsLocalAdapter localAdapter;
    /**
     * Templates shown for the selected local folder. CopyOnWriteArrayList lets delete() and the
     * move popup remove entries inside a for-each over this list, because the iterator walks a
     * snapshot.
     */
    private List<LocalTemplet> localLabels = new CopyOnWriteArrayList<>();
    /**
     * Rows of the folder title column. Index i here and index i in folderBeans describe the same
     * folder, and outside edit mode the last row is the create-folder entry.
     */
    private List<TitleBean> titleLists = new CopyOnWriteArrayList<>();
    private LabelTitleAdapter mTitleAdapter;

    private RDTempletDB templetDB;
    /**
     * Input bar shared by folder creation and folder renaming; topShuruOK picks between the two
     * from isEdit when OK is pressed.
     */
    @BindView(R.id.edit_jianpan_input)
    EditText topShuruContent;
    @BindView(R.id.edit_jianpan_delete)
    ImageView topShuruDel;
    @BindView(R.id.edit_jianpan_ok)
    ImageView topShuruOK;
    @BindView(R.id.create_content_jianpan_p)
    LinearLayout topShuruP;

    /**
     * Id of the selected second-level category, sent as the parent filter by refreshThirdData.
     */
    private int mParentId;
    private LabelsCloundAdapter mDataAdapter;
    /**
     * Server labels after the size filter in handleResult; backing list of mDataAdapter.
     */
    private List<LabelItemBean> cloudLabels = new CopyOnWriteArrayList<>();
    /**
     * Incremented before each category request; a reply is applied only while its captured id
     * still equals this field, so older replies are dropped.
     */
    private int mThirdRequestId;
    /**
     * Same scheme as mThirdRequestId, for the network search.
     */
    private int mSearchRequestId;
    /**
     * Folder that rename, delete and move act on; onTitleItemClick sets it together with
     * mCurentFolderBean and mCurrentTitleIndex.
     */
    private TitleBean mCurrentTitle;
    private FolderBean mCurentFolderBean;
    private int mCurrentTitlePosition = -1;
    /**
     * True while the bottom action bar is shown; isFolder then chooses folder actions (rename,
     * delete folder) over template actions (move, delete, select all).
     */
    private boolean isEdit = false;
    private boolean isFolder = false;
    @BindView(R.id.label_search_result_rv)
    RecyclerView searchResult;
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
    private MohuAdapter searchResultAdapter;
    private GYTtileExpandableListAdapter gyTtileExpandableListAdapter;
    /**
     * Category tree for tab 2, built once in initViews from DBHelper; each group's child list is
     * non-null when built there.
     */
    private List<GYTitleBean> gyTitleBeans = new CopyOnWriteArrayList<>();
    @BindView(R.id.labels_expand_title_rv)
    ExpandableListView mGYTitleLV;
    @BindView(R.id.label_search_result_qs_yp)
    Button searchResultQSYP;
    @BindView(R.id.label_search_result_qs_p)
    LinearLayout searchResultQSP;
    @BindView(R.id.label_search_result_qs_zb)
    Button searchResultQSZB;
    @BindView(R.id.label_search_result_qs_sc)
    Button searchResultQSSC;
    /**
     * Realm records matching titleLists by index. Entry 0 is an in-memory record for the default
     * folder and the trailing entry is one for the create-folder row; loadLocalTemplet does not
     * write either to Realm.
     */
    private List<FolderBean> folderBeans = new CopyOnWriteArrayList<>();
    /**
     * -1 until a group is expanded or a child clicked; refreshData then falls back to group 0.
     */
    private int mCurrentGroupIndex = -1;
    /**
     * Read by selectGYSecondaryItem, so every caller sets it before calling.
     */
    private int mCurrentChildIndex = 0;
    /**
     * Position of mCurrentTitle in titleLists and folderBeans, used when a folder is deleted.
     */
    private int mCurrentTitleIndex;
    public List<MohuItem> searchResultLists = new CopyOnWriteArrayList<>();

    /**
     * Inclusive size bounds applied in handleResult; -1 and Integer.MAX_VALUE mean no limit on
     * that side, which lets every label through.
     */
    private int mWMin = -1;
    private int mWMax = Integer.MAX_VALUE;
    private int mHMin = -1;
    private int mHMax = Integer.MAX_VALUE;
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_labels;
    }

    @Override
    public boolean hideHeaderLayout() {
        return true;
    }

    /**
     * Builds every adapter over the activity's own lists, so later changes only need a notify, not
     * a new adapter. The content list gets no adapter here; refreshData attaches one per tab.
     */
    @Override
    public void initViews() {
        // Opened here and closed in onDestroy; the local-template methods use it between those two
        // calls.
        templetDB = new RDTempletDB(this);
        mTab = (TabLayout) findViewById(R.id.labels_tab);
        mTitleRV = (RecyclerView) findViewById(R.id.labels_title_rv);

        mContentRV = (RecyclerView) findViewById(R.id.labels_content_rv);
        localAdapter = new LabelsLocalAdapter(this, localLabels, R.layout
                .adapter_labels_local);
        localAdapter.setOnLocalItemListener(onLocalItemListener);
        mTitleAdapter = new LabelTitleAdapter(this, titleLists, R.layout
                .adapter_labels_title);
        mDataAdapter = new LabelsCloundAdapter(this, cloudLabels, R.layout.adapter_labels_local);
        mTitleAdapter.setOnItemClickListener(this);
        mDataAdapter.setOnCloundItemListener(onCloundItemListener);
        // Every edit of the search box runs search(String) through afterTextChanged.
        searchContent.addTextChangedListener(textWatcher);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSelf());
        searchResult.setLayoutManager(layoutManager);
        searchResultAdapter = new MohuAdapter(getSelf(), searchResultLists, R.layout.home_mohucx_item);
        searchResult.setAdapter(searchResultAdapter);

        // Fills gyTitleBeans before the expandable adapter is created and attached, so the first
        // layout already shows the groups.
        createGYCloudTitles();
        gyTtileExpandableListAdapter = new GYTtileExpandableListAdapter(this,
                gyTitleBeans,
                R.layout.adapter_labels_expanda_group,
                R.layout.adapter_labels_expanda_child);
        mGYTitleLV.setAdapter(gyTtileExpandableListAdapter);
        // Acts only when a different group opens: clears every child highlight, remembers the
        // group and, if it has children, selects its first child and loads that category. A group
        // with no children clears the highlight but leaves the previous labels on screen.
        mGYTitleLV.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != mCurrentGroupIndex) {
                    for (GYTitleBean gyTitleBean : gyTitleBeans) {
                        List<GYTitleItem> itemList = gyTitleBean.child;
                        for (GYTitleItem titleItem : itemList) {
                            titleItem.isSelected = false;
                        }
                    }
                    mCurrentGroupIndex = groupPosition;
                    if (gyTitleBeans.get(mCurrentGroupIndex).child.size() > 0) {
                        // Must be reset before selectGYSecondaryItem, which reads it; otherwise a
                        // child index from the previous group could be out of range here.
                        mCurrentChildIndex = 0;
                        selectGYSecondaryItem(mCurrentGroupIndex);
                        gyTitleBeans.get(mCurrentGroupIndex).child.get(mCurrentChildIndex).isSelected = true;
                        gyTtileExpandableListAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        // Stores both indices first, because selectGYSecondaryItem reads mCurrentChildIndex, then
        // moves the highlight to the clicked child.
        mGYTitleLV.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                mCurrentGroupIndex = groupPosition;
                mCurrentChildIndex = childPosition;
                selectGYSecondaryItem(mCurrentGroupIndex);
                for (GYTitleBean gyTitleBean : gyTitleBeans) {
                    List<GYTitleItem> itemList = gyTitleBean.child;
                    for (GYTitleItem titleItem : itemList) {
                        titleItem.isSelected = false;
                    }
                }
                gyTitleBeans.get(mCurrentGroupIndex).child.get(mCurrentChildIndex).isSelected = true;
                gyTtileExpandableListAdapter.notifyDataSetChanged();
                // Returning true marks the click as handled.
                return true;
            }
        });

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        mTitleRV.setLayoutManager(layoutManager2);
    }

    /**
     * Reloads tab 0 each time the screen comes back, so templates changed in
     * CategoryDetailActivity show up; other tabs keep what they show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mCurrentTab == 0) {
            refreshData();
        }
    }

    /**
     * Closes the database opened in initViews; templetDB must not be used after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        templetDB.close();
    }

    /**
     * Makes the screen match mCurrentTab. Tab 0 attaches the local adapter with a linear layout
     * and reloads from the database. Tab 1 empties all three adapters and hides the edit controls.
     * Tab 2 shows the category tree, attaches the server adapter and requests labels for the
     * remembered group. Tabs 1 and 2 also leave edit mode and close the input bar and keyboard if
     * it is open.
     */
    private void refreshData() {
        if (mCurrentTab == 0) {
            mGYTitleLV.setVisibility(View.GONE);
            mTitleRV.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mContentRV.setLayoutManager(layoutManager);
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
            // A one-column grid lays rows out like a linear list.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            mContentRV.setLayoutManager(layoutManager);
            mContentRV.setAdapter(mDataAdapter);
            // Group 0 is used when none was picked yet; mCurrentChildIndex keeps its last value, 0
            // at first.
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
     * Adds the tabs in array order, then listens for selections.
     */
    @Override
    public void initDatas() {
        for (int tab : tabs) {
            mTab.addTab(mTab.newTab().setText(tab));
        }
        // Registered after the tabs are added, so TabLayout's automatic selection of the first
        // added tab does not reach refreshData; onResume does the first load.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Selecting the tab already shown does nothing, so refreshData runs only on a real
                // change.
                if (mCurrentTab != position) {
                    mCurrentTab = position;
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

    @Override
    public void initListeners() {

    }

    /**
     * Turns the top-level categories into title rows. titleLists is replaced only when the query
     * returns items, so a null or empty result keeps the current rows.
     */
    private void createCloudTitles() {
        List<CategoryItemBean> titles = DBHelper.getInstance().queryTopLabel();
        if (titles != null && !titles.isEmpty()) {
            List<TitleBean> titleList = new CopyOnWriteArrayList<>();
            for (CategoryItemBean bean : titles) {
                titleList.add(new TitleBean(bean.getName(), false, bean.getId()));
            }
            titleLists.clear();
            titleLists.addAll(titleList);
        }
    }

    /**
     * Builds one group per top-level category, with children from querySubLabel. A category
     * without sub-entries gets an empty child list, which keeps the child.size() checks in the
     * listeners from failing. The tree is replaced only when the top-level query returns items.
     */
    private void createGYCloudTitles() {
        List<CategoryItemBean> titles = DBHelper.getInstance().queryTopLabel();
        if (titles != null && !titles.isEmpty()) {
            List<GYTitleBean> groups = new CopyOnWriteArrayList<>();
            for (CategoryItemBean bean : titles) {
                GYTitleBean gyTitleBean = new GYTitleBean();
                gyTitleBean.group = new GYTitleItem(false, bean.getName(), bean.getId());
                gyTitleBean.child = new CopyOnWriteArrayList<>();
                List<CategoryItemBean> subTitles = DBHelper.getInstance().
                        querySubLabel(bean.getId());
                if (subTitles != null && subTitles.size() > 0) {
                    for (CategoryItemBean subBean : subTitles) {
                        GYTitleItem item = new GYTitleItem(false, subBean.getName(),
                                subBean.getId());
                        gyTitleBean.child.add(item);
                    }
                }
                groups.add(gyTitleBean);
            }
            gyTitleBeans.clear();
            gyTitleBeans.addAll(groups);
        }
    }

    /**
     * One tree group: the top-level category row and its second-level rows.
     */
    public static class GYTitleBean {
        public GYTitleItem group;
        public List<GYTitleItem> child;
    }

    /**
     * A row of the category tree; the listeners clear isSelected on every row and then set it on
     * the chosen child.
     */
    public static class GYTitleItem {
        public boolean isSelected;
        public String name;
        public int id;

        public GYTitleItem(boolean isSelect, String title, int tId) {
            isSelected = isSelect;
            name = title;
            id = tId;
        }
    }

    /**
     * Loads labels for child mCurrentChildIndex of group pIndex. For example, pIndex 1 with
     * mCurrentChildIndex 2 sets mParentId to the id of the third child of the second group.
     * Nothing happens for an empty tree or a group without children. Both indexes must be in
     * range, since List.get throws otherwise.
     */
    private void selectGYSecondaryItem(int pIndex) {
        if (gyTitleBeans == null || gyTitleBeans.isEmpty()) {
            return;
        }
        GYTitleBean gyTitleBean = gyTitleBeans.get(pIndex);
        if (gyTitleBean == null) {
            return;
        }
        if (gyTitleBean.child.size() > 0) {
            mParentId = gyTitleBean.child.get(mCurrentChildIndex).id;
            refreshThirdData();
        }
    }

    /**
     * The list is cleared before the request returns, so the old labels vanish at once and the new
     * ones appear when handleResult runs; only the reply to the latest request is shown. A failed
     * request leaves the list empty and shows a toast.
     */
    private void refreshThirdData() {
        cloudLabels.clear();
        mDataAdapter.notifyDataSetChanged();
        final int requestId = ++mThirdRequestId;
        // Sizes are not sent; mWMin..mWMax and mHMin..mHMax are applied to the reply in
        // handleResult.
        HttpHelper.getLabels("0", "1000",
                "" + mParentId, null,
                MyApplication.getSystemL())
                .subscribe(bean -> {
                            if (requestId == mThirdRequestId) {
                                handleResult(bean);
                            }
                        },
                        throwable -> WidgetUtil.showToast(R.string.get_data_error, getSelf()));
    }

    /**
     * Appends the labels whose width lies in mWMin..mWMax and whose length lies in mHMin..mHMax,
     * both ends inclusive. With 16..30 for width, labels of width 15 and 31 are skipped while 16
     * and 30 are kept. A reply whose code is not 200 adds nothing, leaving the list that
     * refreshThirdData emptied.
     */
    private void handleResult(LabelsBean bean) {
        if (bean.getCode() == 200) {
            List<LabelItemBean> data = bean.getData().getLabels();
            if (data != null && data.size() > 0) {
                for (LabelItemBean labelItemBean : data) {
                    if (labelItemBean.getLabelWidth() < mWMin) {
                        continue;
                    }
                    if (labelItemBean.getLabelWidth() > mWMax) {
                        continue;
                    }
                    if (labelItemBean.getLabelLength() < mHMin) {
                        continue;
                    }
                    if (labelItemBean.getLabelLength() > mHMax) {
                        continue;
                    }
                    cloudLabels.add(labelItemBean);
                }
            }
        }
        // Notifies even when nothing was added, so the emptied list is redrawn.
        mDataAdapter.notifyDataSetChanged();
    }

    public void onItemClick(CategoryItemBean categoryItemBean, int position) {
        if (mCurrentTab == 0) {

        }
    }

    /**
     * Works only on tab 0. The create-folder row opens the input bar; with isEdit false,
     * topShuruOK then creates a folder. Any other row becomes the selected folder and its
     * templates are reloaded.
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
                for (TitleBean bean : titleLists) {
                    bean.setSelected(false);
                }
                title.setSelected(true);
                mCurrentTitle = title;
                // Relies on titleLists and folderBeans keeping the same order, so position picks
                // the matching Realm record.
                mCurentFolderBean = folderBeans.get(position);
                mCurrentTitleIndex = position;
                mTitleAdapter.notifyDataSetChanged();

                reLoadLocalTemplet(title);
            }
        }
    }

    @OnClick(R.id.labels_back)
    public void back() {
        finish();
    }

    /**
     * Outside edit mode, opens the menu that chooses between folder editing and template editing.
     * Inside it, restores the normal bar, puts the create-folder row back and clears template
     * selections.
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
            // Pairs with the updateTitlesView(true) done when edit mode started; an unpaired call
            // would either duplicate the create-folder row or remove a real folder row.
            updateTitlesView(false);
            isEdit = false;
            for (LocalTemplet localTemplet : localLabels) {
                localTemplet.selected = false;
            }
            localAdapter.setEdit(false);
            localAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works only in template edit mode on tab 0. The button's own text holds the state: while it
     * shows "全选" it selects every template and changes its text, otherwise it deselects them and
     * changes back.
     */
    @OnClick(R.id.labels_qx)
    public void quanxuan() {
        if (mCurrentTab == 0 && isEdit && !isFolder) {
            if ("全选".equals(qx.getText().toString())) {
                for (LocalTemplet localTemplet : localLabels) {
                    localTemplet.selected = true;
                }
                localAdapter.notifyDataSetChanged();
                qx.setText("取消全选");
            } else {
                for (LocalTemplet localTemplet : localLabels) {
                    localTemplet.selected = false;
                }
                localAdapter.notifyDataSetChanged();
                qx.setText("全选");
            }
        }
    }

    /**
     * In template mode, opens the folder picker only when at least one template is selected. In
     * folder mode the button renames: it opens the input bar prefilled with the current folder
     * name, and topShuruOK takes the rename branch because isEdit is true. The folder titled "未分类"
     * is refused.
     */
    @OnClick(R.id.labels_mv)
    public void move() {
        if (isEdit) {
            if (!isFolder) {
                boolean hasSelected = false;
                for (LocalTemplet localTemplet : localLabels) {
                    if (localTemplet.selected) {
                        hasSelected = true;
                    }
                }
                if (hasSelected) {
                    showForlderPopView();
                }
            } else {
                if ("未分类".equals(mCurrentTitle.getTitle())) {
                    WidgetUtil.showToast("默认文件夹，不允许重命名", getSelf());
                } else {
                    topShuruP.setVisibility(View.VISIBLE);
                    topShuruContent.setText("" + mCurentFolderBean.getName());
                    topShuruContent.setFocusable(true);
                    topShuruContent.setFocusableInTouchMode(true);
                    topShuruContent.requestFocus();
                    showInputMethod();
                }
            }
        }
    }

    /**
     * In template mode, deletes each selected template from the database and drops it from the
     * list only when the delete returned true; the list is redrawn only if something was removed.
     * In folder mode, after confirmation, removes the folder, its listed templates and its two
     * list entries, then selects the row before it.
     */
    @OnClick(R.id.labels_del)
    public void delete() {
        if (isEdit) {
            if (!isFolder) {
                boolean hasSelected = false;
                for (LocalTemplet localTemplet : localLabels) {
                    if (localTemplet.selected) {
                        if (templetDB.deleteTemplet(localTemplet.templet)) {
                            localLabels.remove(localTemplet);
                            hasSelected = true;
                        }
                    }
                }
                if (hasSelected) {
                    localAdapter.notifyDataSetChanged();
                }
            } else {
                if ("未分类".equals(mCurrentTitle.getTitle())) {
                    WidgetUtil.showToast("默认文件夹，不允许删除", getSelf());

                } else {
                    WidgetUtil.showDialog(getSelf(), new SelectDialog.OnSelectClickListener() {
                        @Override
                        public void sureClickListener() {
                            // localLabels holds the templates of the selected folder at this
                            // point, so the loop below deletes that folder's content.
                            FolderBeanRealm.deleteFolderBean(mRealm, mCurentFolderBean);
                            for (LocalTemplet localTemplet : localLabels) {
                                templetDB.deleteTemplet(localTemplet.templet);
                            }
                            titleLists.remove(mCurrentTitleIndex);
                            folderBeans.remove(mCurrentTitleIndex);
                            // Moves the selection to the row just before the removed one; deleting
                            // row 2 selects row 1 and reloads its templates.
                            mCurrentTitleIndex -= 1;
                            mCurrentTitle = titleLists.get(mCurrentTitleIndex);
                            mCurrentTitle.setSelected(true);
                            mCurentFolderBean = folderBeans.get(mCurrentTitleIndex);
                            reLoadLocalTemplet(mCurrentTitle);
                            mTitleAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void cancelClickListener() {

                        }
                    }, "删除文件夹后，文件夹中所有文件也将被删除，确定删除吗？", "删除", "取消");

                }
            }
        }
    }

    /**
     * With isEdit true, renames mCurentFolderBean. An empty name or the folder's current name ends
     * in the else-branch toast, and "未分类" or a name already stored in Realm is refused. On success
     * the Realm record, the folder field of each listed template and the title row are all
     * updated. With isEdit false, a new folder is created under the same name checks. The input
     * bar and keyboard close on every path.
     */
    @OnClick(R.id.edit_jianpan_ok)
    public void topShuruOK() {
        if (isEdit) {
            String name = topShuruContent.getText().toString();
            if (name == null) {
                name = "";
            }
            if (!"".equals(name) && !name.equals(mCurentFolderBean.getName())) {
                if ("未分类".equals(name)) {
                    WidgetUtil.showToast("该名称已存在", getSelf());
                } else {
                    List<FolderBean> folds = FolderBeanRealm.queryFolderBeanByName(mRealm, name);
                    if (folds == null || folds.size() <= 0) {
                        FolderBeanRealm.updateFolderBean(mRealm, mCurentFolderBean, name);
                        for (LocalTemplet localTemplet : localLabels) {
                            localTemplet.templet.folder = name;
                            templetDB.updateTempletForlder(localTemplet.templet);
                        }
                        mCurrentTitle.setTitle(name);
                        mTitleAdapter.notifyDataSetChanged();
                    } else {
                        WidgetUtil.showToast("该名称已存在", getSelf());
                    }
                }
            } else {
                WidgetUtil.showToast("文件夹名称为空", getSelf());
            }
        } else {
            String name = topShuruContent.getText().toString();
            if (!"".equals(name)) {
                if ("未分类".equals(name)) {
                    WidgetUtil.showToast("该名称已存在", getSelf());
                } else {
                    List<FolderBean> folds = FolderBeanRealm.queryFolderBeanByName(mRealm, name);
                    if (folds == null || folds.size() <= 0) {
                        FolderBean folderBean = new FolderBean(name, System.currentTimeMillis());
                        FolderBeanRealm.insertFolderBean(mRealm, folderBean);
                        // Inserting at 1 in both lists keeps them aligned, keeps the default
                        // folder at 0 and keeps the create-folder row last.
                        folderBeans.add(1, folderBean);
                        TitleBean bean = new TitleBean(name, false);
                        titleLists.add(1, bean);
                        mTitleAdapter.notifyDataSetChanged();
                    } else {
                        WidgetUtil.showToast("该名称已存在", getSelf());
                    }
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
        topShuruContent.setText("");
    }

    /**
     * Rebuilds the folder column and folderBeans from Realm, then lists the type 0 templates whose
     * folder is null or empty. mCurrentTitle is reset to the default row. The create-folder row is
     * added to the titles only outside edit mode, while folderBeans always gets its trailing
     * record; the positions of the real folders match in both cases.
     */
    private void loadLocalTemplet() {
        mTitleAdapter.clear();
        folderBeans.clear();
        List<TitleBean> titles = new CopyOnWriteArrayList<>();
        mCurrentTitle = new TitleBean(true, false, "未分类", true, -1, -1);
        folderBeans.add(new FolderBean("未分类", -1L));
        titles.add(mCurrentTitle);
        List<FolderBean> folders = FolderBeanRealm.queryAllFolderBeans(mRealm);
        if (folders != null && folders.size() > 0) {
            for (FolderBean folderBean : folders) {
                titles.add(new TitleBean(folderBean.getName(), false));
                folderBeans.add(folderBean);
            }
        }
        if (!isEdit) {
            titles.add(new TitleBean(false, true, "新建文件夹", false, -1, R.drawable.label_create_folder));
        }
        folderBeans.add(new FolderBean("新建文件夹", -1L));
        mTitleAdapter.addAll(titles);
        localLabels.clear();
        if (templetDB != null) {
            List<Templet> list = templetDB.queryTempletByType(0);
            if (list != null) {
                TLog.e(TAG, "templet size:" + list.size());
                for (Templet templet : list) {
                    TLog.e(TAG, "templet:" + templet);
                    // Templates with no folder name belong to the default folder; the move popup
                    // stores an empty string for it.
                    if (templet.getFolder() == null || "".equals(templet.getFolder())) {
                        LocalTemplet localTemplet = new LocalTemplet();
                        localTemplet.templet = templet;
                        localLabels.add(localTemplet);
                    }
                }
            }
            localAdapter.notifyDataSetChanged();
        }
        gyP.setVisibility(View.GONE);
        edit.setVisibility(View.VISIBLE);
        if (!isEdit) {
            back.setVisibility(View.VISIBLE);
            edit.setText("编辑");
        }
    }

    /**
     * Refills localLabels from all type 0 templates. When title.isDefault is set, templates with a
     * null or empty folder are taken; otherwise only templates whose folder equals the title
     * exactly (case-sensitive).
     */
    private void reLoadLocalTemplet(TitleBean title) {
        localLabels.clear();
        if (templetDB != null) {
            List<Templet> list = templetDB.queryTempletByType(0);
            if (list != null) {
                for (Templet templet : list) {
                    Log.e("leilei-->", "templets:" + templet.getFolder());
                    if (title.isDefault) {
                        if (templet.getFolder() == null || "".equals(templet.getFolder())) {
                            LocalTemplet localTemplet = new LocalTemplet();
                            localTemplet.templet = templet;
                            localLabels.add(localTemplet);
                        }
                    } else {
                        if (title.title.equals(templet.getFolder())) {
                            LocalTemplet localTemplet = new LocalTemplet();
                            localTemplet.templet = templet;
                            localLabels.add(localTemplet);
                        }
                    }
                }
            }
            localAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pairs a Templet with the selection flag used in template edit mode, so selection state is
     * kept out of Templet itself.
     */
    public static class LocalTemplet {
        public Templet templet;
        public boolean selected;
    }

    /**
     * Opens a bottom popup listing move targets: the default folder unless the current folder is
     * the default, then every Realm folder whose name differs from the current one. Choosing a
     * target moves the selected templates, leaves edit mode the same way edit() does and shows a
     * toast.
     */
    private void showForlderPopView() {
        View contentView = findViewById(R.id.spuer_rootview);

        View menuView = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_text_ziti,
                null);
        // PopupWindow sizes are in pixels, so this height is not scaled by screen density.
        int height = 500;
        final PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup
                .LayoutParams.MATCH_PARENT,
                height);

        Button cancel = (Button) menuView.findViewById(R.id.label_params_text_ziti_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        List<TitleBean> fldaders = new CopyOnWriteArrayList<>();
        if (mCurrentTitle != null && !mCurrentTitle.getTitle().equals("未分类")) {
            fldaders.add(new TitleBean(true, false, "未分类", true, -1, -1));
        }
        List<FolderBean> folders = FolderBeanRealm.queryAllFolderBeans(mRealm);
        if (folders != null && folders.size() > 0) {
            for (FolderBean folderBean : folders) {
                // With mCurrentTitle null no Realm folder is listed, because each is added only
                // under this check.
                if (mCurrentTitle != null && !folderBean.getName().equals(mCurrentTitle.title)) {
                    fldaders.add(new TitleBean(folderBean.getName(), false));
                }
            }
        }

        TextView title = (TextView) menuView.findViewById(R.id.label_params_text_ziti_title);
        title.setText("文件夹名称");

        ListView listView = (ListView) menuView.findViewById(R.id.label_params_text_ziti_list);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new FolderAdapter(this, fldaders));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's TitleBean was stored as its tag by FolderAdapter.getView.
                TitleBean titleBean = (TitleBean) view.getTag();
                for (LocalTemplet localTemplet : localLabels) {
                    if (localTemplet.selected) {
                        Templet templet = localTemplet.templet;
                        // The default folder is stored as an empty string, which both loaders read
                        // as no folder.
                        if ("未分类".equals(titleBean.title)) {
                            templet.folder = "";
                        } else {
                            templet.folder = titleBean.title;
                        }
                        templetDB.updateTempletForlder(localTemplet.templet);
                        // Moved templates leave the current list; removing inside this loop works
                        // because localLabels is a CopyOnWriteArrayList.
                        localLabels.remove(localTemplet);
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
                for (LocalTemplet localTemplet : localLabels) {
                    localTemplet.selected = false;
                }
                localAdapter.setEdit(false);
                localAdapter.notifyDataSetChanged();
                WidgetUtil.showToast("已移动至" + titleBean.getTitle(), getSelf());
                popupWindow.dismiss();
            }
        });

        // Restores full opacity however the popup closes, including a touch outside it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        // Dims the window before the popup shows; the dismiss listener undoes it.
        setBackgroundAlpha(0.5f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    //设置屏幕背景透明效果
    public void setBackgroundAlpha(float bgAlpha) {
        // 0.5f dims the whole window, 1f restores it; the change applies only once the attributes
        // are passed back through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Shows a 250-pixel-wide menu below the given view. Row 0 starts folder editing and the other
     * row starts template editing. Both remove the create-folder row, swap the back and search
     * buttons for the action bar and set isEdit.
     */
    private void showEditPopView(View view) {
        View picPopupView = LayoutInflater.from(this).inflate(R.layout.listview_menu_layout,
                null);

        int width = 250;
        // 组装弹出框
        final PopupWindow pop = new PopupWindow(picPopupView, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        ListView mListView = (ListView) picPopupView.findViewById(R.id.menu_list);
        List<String> list = new ArrayList<>();
        list.add("编辑文件夹");
        list.add("编辑模板");
        mListView.setAdapter(new MenuAdapter(getSelf(), list));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    isFolder = true;
                    move.setText("重命名");
                    updateTitlesView(true);
                } else {
                    // Template mode clears earlier selections and shows select all with its
                    // initial text, so quanxuan starts from selecting everything.
                    move.setText("移动");
                    isFolder = false;
                    updateTitlesView(true);
                    qx.setText("全选");
                    qx.setVisibility(View.VISIBLE);
                    for (LocalTemplet localTemplet : localLabels) {
                        localTemplet.selected = false;
                    }
                }
                edit.setText("完成");
                bp.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                search.setVisibility(View.GONE);
                isEdit = true;
                localAdapter.setEdit(true);
                localAdapter.notifyDataSetChanged();
                pop.dismiss();
            }
        });

        // 测量View的大小
        picPopupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //记录view在屏幕上的位置
        int[] location = new int[2];
        // 背景,必须不为null,pop才能响应外部点击消失事件
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Together with the non-null background and focusability, this lets a touch outside the
        // menu close it.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // 获取view在屏幕上的位置
        view.getLocationOnScreen(location);
        pop.showAsDropDown(view);
    }

    /**
     * true removes the last row, which must be the create-folder row; false appends a fresh one.
     * Calls have to alternate to keep titleLists and folderBeans lined up.
     */
    private void updateTitlesView(boolean isRemove) {
        if (isRemove) {
            titleLists.remove(titleLists.size() - 1);
        } else {
            titleLists.add(titleLists.size(), new TitleBean(false, true, "新建文件夹", false,
                    -1, R.drawable.label_create_folder));
        }
        mTitleAdapter.notifyDataSetChanged();
    }

    /**
     * Plain text rows for the edit menu; getItem and getItemId both return the position.
     */
    class MenuAdapter extends BaseAdapter {

        private List<String> items = new CopyOnWriteArrayList<>();
        private LayoutInflater mInflater;

        public MenuAdapter(Context context, List<String> list) {
            mInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            this.items = list;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            convertView = mInflater.inflate(R.layout.adapter_timeordate_item_layout, null);
            TextView tv = (TextView) convertView;
            tv.setText("" + items.get(position));
            return convertView;
        }
    }

    /**
     * Rows for the move popup; each row's view is tagged with its TitleBean for the click
     * listener.
     */
    class FolderAdapter extends BaseAdapter {

        private List<TitleBean> folderBeans = new CopyOnWriteArrayList<>();
        private LayoutInflater mInflater;
        private int mCurPosition = 0;
        private Context mContext;

        public FolderAdapter(Context context, List<TitleBean> list) {
            mContext = context;
            mInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            this.folderBeans = list;
        }

        @Override
        public int getCount() {
            return folderBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = mInflater.inflate(R.layout.adapter_timeordate_item_layout, null);
            TextView tv = (TextView) convertView;
            tv.setText(folderBeans.get(position).getTitle());
            tv.setTag(folderBeans.get(position));
            return convertView;
        }
    }

    /**
     * onItemSelect toggles a template only in template edit mode on tab 0 and recolours the passed
     * row directly rather than redrawing the whole list.
     */
    private LabelsLocalAdapter.OnLocalItemListener onLocalItemListener = new LabelsLocalAdapter
            .OnLocalItemListener() {
        @Override
        public void onItemSelect(LocalTemplet templet, View view) {
            TLog.e("leilei:onItemSelect->", "templet.selected = " + templet.selected);
            if (mCurrentTab == 0 && isEdit && !isFolder) {
                templet.selected = !templet.selected;
                if (templet.selected) {
                    view.setBackgroundResource(R.drawable.shape_rectangle_5_radius_red);
                } else {
                    view.setBackgroundResource(R.drawable.shape_rectangle_5_radius_transparent);
                }
            }
        }

        // Outside edit mode a tap opens the detail screen by templet id; in edit mode taps only
        // select.
        @Override
        public void onItemEdit(LocalTemplet templet) {
            if (!isEdit) {
                Intent intent = new Intent(getSelf(), CategoryDetailActivity.class);
                intent.putExtra("templetId", templet.templet.getId());
                startActivity(intent);
            }
        }
    };

    /**
     * Opens the detail screen for a server label. Null items and items without a picture, as
     * judged by StringUtil.isNull, are ignored; novalue is true when the label's value is null and
     * fromclound marks the source.
     */
    private LabelsCloundAdapter.OnCloundItemListener onCloundItemListener = new
            LabelsCloundAdapter.OnCloundItemListener() {
                @Override
                public void onItemEdit(LabelItemBean itemBean) {
                    if (itemBean == null) {
                        return;
                    }
                    if (StringUtil.isNull(itemBean.getPicture())) {

                        return;
                    }
                    Intent intent = new Intent(getSelf(), CategoryDetailActivity.class);
                    intent.putExtra("labelItemBean", itemBean);
                    intent.putExtra("novalue", itemBean.getValue() == null);
                    intent.putExtra("fromclound", true);
                    startActivity(intent);
                }
            };

    /**
     * Runs a search after each edit; an empty string is ignored by search(String), so clearing the
     * text leaves old results until searchClear or searchExit empties the list.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String content = editable.toString();
            search(content);
        }
    };

    /**
     * Search result rows. A click opens the detail screen, passing the templet id for local
     * results or the bean and novalue for server results, then closes the search panel the same
     * way searchExit does.
     */
    public class MohuAdapter extends SuperAdapter<MohuItem> {

        public MohuAdapter(Context context, List<MohuItem> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final
        MohuItem item) {
            // For a label named A with width 40 and length 30 the row reads "A (40x30mm) ".
            holder.setText(R.id.mohu_result_text, item.labelItemBean.getLabelName() + " (" +
                    item.labelItemBean.getLabelWidth()
                    + "x" +
                    item.labelItemBean.getLabelLength() + "mm) ");
            holder.setOnClickListener(R.id.mohu_result_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item == null) {
                        return;
                    }
                    // Results without a picture, local ones included, do not open anything.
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
     * Opens the search panel and keyboard; the setText("") below reaches the text watcher, which
     * ignores the empty string.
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
     * Hides the panel, empties the results and the box, and closes the keyboard.
     */
    @OnClick(R.id.labels_search_exit)
    public void searchExit() {
        searchP.setVisibility(View.GONE);
        searchResultP.setVisibility(View.GONE);
        searchResultAdapter.clear();
        searchContent.setText("");
        hideInputMethod(searchContent);
    }

    /**
     * Empties the box and the results; the panel stays open.
     */
    @OnClick(R.id.labels_search_clear)
    public void searchClear() {
        searchContent.setText("");
        searchResultAdapter.clear();
    }

    /**
     * Copies the display fields of a local Templet into a LabelItemBean so local and server
     * results share one row format. Label height becomes labelLength, and the int casts drop any
     * fraction, so a width of 40.9 becomes 40. A null Templet gives null.
     */
    private LabelItemBean covertToLableItem(Templet templet) {
        if (templet != null) {
            LabelItemBean bean = new LabelItemBean();
            bean.setLabelName(templet.getLabelName());
            bean.setDeviceType(templet.getDeviceName());
            bean.setLabelWidth((int) templet.getLabelWidth());
            bean.setLabelLength((int) templet.getLabelHeight());
            bean.setPaperType(templet.getPaperType() + "");
            bean.setRotationAngle(templet.getDirection());
            bean.setTailDirection(templet.getTailDiretion() + "");
            bean.setTailLength((int) templet.getTailLength());
            bean.setPicture(templet.getPicPath());
            bean.setCreateTime(templet.getTempletTime() + "");
            return bean;
        }
        return null;
    }

    /**
     * A reply whose code is not 200 leaves the previous results on screen; otherwise they are
     * replaced with one row per label, marked novale when the label's value is null.
     */
    private void handleSearchResult(LabelsBean bean, String name) {
        if (bean.getCode() != 200) {
            return;
        }
        searchResultLists.clear();
        List<LabelItemBean> data = bean.getData().getLabels();
        if (data != null && data.size() > 0) {
            for (LabelItemBean itemBean : data) {
                MohuItem item = new MohuItem();
                item.labelItemBean = itemBean;
                item.novale = (itemBean.getValue() == null);
                searchResultLists.add(item);
            }
        }
        searchResultAdapter.notifyDataSetChanged();
    }

    /**
     * These quick-search buttons run search(String) with a fixed keyword, just as typing it would.
     */
    @OnClick(R.id.label_search_result_qs_yp)
    public void qsYp() {
        String s = "药品";
        search(s);
    }

    @OnClick(R.id.label_search_result_qs_sc)
    public void qsSc() {
        String s = "商超";
        search(s);
    }

    @OnClick(R.id.label_search_result_qs_zb)
    public void qsZb() {

        String s = "珠宝";
        search(s);
    }

    /**
     * Null or empty text does nothing. On tab 0 the local database is searched with a LIKE query
     * and each hit is marked fromLocal with its templet id; when the query returns null the list
     * is cleared but not redrawn. On the other tabs a network search is sent only when connected,
     * and without a connection nothing happens. The newest request wins through mSearchRequestId,
     * and failures show a toast with the error message.
     */
    private void search(String s) {
        if (s != null && !"".equals(s)) {
            if (mCurrentTab != 0) {
                if (NetworkUtils.isConnected()) {
                    final int requestId = ++mSearchRequestId;
                    HttpHelper.getLabels(s,
                            MyApplication.getSystemL())
                            .subscribe(bean -> {
                                if (requestId == mSearchRequestId) {
                                    handleSearchResult(bean, s);
                                }
                            }, throwable -> WidgetUtil
                                    .showToast("搜索出错" + throwable.getMessage(), getSelf()));
                }
            } else {
                searchResultLists.clear();
                List<Templet> list = templetDB.queryAllTemplemtByLike(s);
                if (list != null) {
                    for (Templet templet : list) {
                        MohuItem item = new MohuItem();
                        item.labelItemBean = covertToLableItem(templet);
                        item.fromLocal = true;
                        item.id = templet.getId();
                        searchResultLists.add(item);
                    }
                    searchResultAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * toggleSoftInput flips the keyboard, so it hides a keyboard that is already showing.
     */
    private void showInputMethod() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Uses the given view's window token to close the keyboard.
     */
    private void hideInputMethod(EditText text) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(text.getWindowToken(), 0);
    }

    /**
     * Each size button sets one pair of bounds, reloads the current category with them and
     * restyles the buttons; this one removes the width limit.
     */
    @OnClick(R.id.label_ty_w_bx)
    public void wBx() {
        mWMin = -1;
        mWMax = Integer.MAX_VALUE;
        refreshThirdData();
        setWHB();
    }

    /**
     * Keeps widths 0 to 15 inclusive; the other width buttons work the same with their own pairs.
     */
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
     * Removes the height limit; the height buttons below set mHMin and mHMax the same way the
     * width buttons set mWMin and mWMax.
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

    /**
     * Sets the 46 to 60 height range for the label_ty_h_4660 button.
     */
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
     * Resets all 18 size buttons to the normal background and gray text, then highlights the width
     * button and the height button whose bounds equal the current pair. A pair that matches none
     * of the branches leaves that row with nothing highlighted.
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

        // A minimum of -1 means no width limit, so the button that clears the limit is
        // highlighted.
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
        // Each height pair appears once in this chain, so the order of the checks does not change
        // which button is highlighted.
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
}
