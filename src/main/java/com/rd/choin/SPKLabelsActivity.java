/*
 * Shows label templates fetched from the server under a two-level category tree, filters them by
 * width and length ranges on the device, and opens a tapped template in the label editor once its
 * images have been downloaded. A second mode (tab 0) lists templates stored in the local template
 * database by folder, with edit, select-all, move, delete, rename and new-folder actions. A search
 * panel queries the server or the local database as the user types. mCurrentTab decides which of
 * these paths refreshData builds, the group and child indices decide which subcategory id is
 * fetched, and counters drop any response that is not the newest. titleLists and folderBeans are
 * kept as parallel lists, where each position is one folder.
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
import com.google.gson.reflect.TypeToken;
import com.rd.choin.adapter.GYTtileExpandableListAdapter;
import com.rd.choin.adapter.LabelTitleAdapter;
import com.rd.choin.adapter.LabelsCloundAdapter;
import com.rd.choin.adapter.LabelsLocalAdapter;
import com.rd.choin.beans.CategoryItemBean;
import com.rd.choin.beans.FolderBean;
import com.rd.choin.beans.LabelItemBean;
import com.rd.choin.beans.LabelsBean;
import com.rd.choin.beans.SPKBean;
import com.rd.choin.beans.TitleBean;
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
import com.rd.label.ios.IOSItem;
import com.rd.label.util.IOSUtil;
import com.rd.label.util.TLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * Implements the title adapter's click callback so that taps on folder titles arrive in
 * onTitleItemClick.
 */
public class SPKLabelsActivity extends SuperActivity implements LabelTitleAdapter.OnItemClickListener {
    @BindView(R.id.label_search_result_rv)
    RecyclerView searchResult;
    private RecyclerView mContentRV;
    @BindView(R.id.labels_expand_title_rv)
    ExpandableListView mGYTitleLV;
    private TabLayout mTab;
    private RecyclerView mTitleRV;
    private LabelsLocalAdapter localAdapter;
    private LabelsCloundAdapter mDataAdapter;
    private LabelTitleAdapter mTitleAdapter;
    private GYTtileExpandableListAdapter gyTtileExpandableListAdapter;
    private FolderBean mCurentFolderBean;
    private TitleBean mCurrentTitle;
    private SPKBean mSPKBean;

    /**
     * Position of the selected folder in titleLists and folderBeans. Folder deletion uses it to
     * remove the same position from both lists.
     */
    private int mCurrentTitleIndex;

    /**
     * Tab titles added in initDatas. A tab's position (0 local, 1 cloud, 2 public) is the value
     * stored in mCurrentTab.
     */
    private final int[] tabs = {R.string.activity_labels_local, R.string.activity_labels_cloud, R
            .string.activity_labels_public};

    /**
     * Templates shown for the current local folder. Because this is a CopyOnWriteArrayList, delete
     * and the move dialog can remove entries inside a for-each loop: the iterator walks a
     * snapshot, so no ConcurrentModificationException is thrown.
     */
    private List<LabelsActivity.LocalTemplet> localLabels = new CopyOnWriteArrayList<>();
    /**
     * Folder titles for tab 0. The index of each entry matches the same index in folderBeans,
     * except for the trailing new-folder placeholder, which updateTitlesView removes during edit
     * mode.
     */
    private List<TitleBean> titleLists = new CopyOnWriteArrayList<>();
    private List<LabelItemBean> cloudLabels = new CopyOnWriteArrayList<>();
    /**
     * One entry per top category, whose children are its subcategories. It backs the expandable
     * list, and selection flags on the children mark the highlighted row.
     */
    private List<LabelsActivity.GYTitleBean> gyTitleBeans = new CopyOnWriteArrayList<>();
    private List<FolderBean> folderBeans = new CopyOnWriteArrayList<>();

    /**
     * Starts in the public cloud mode (2). onResume refreshes only while this value is 2.
     */
    private int mCurrentTab = 2;
    private int mCurrentTitlePosition = -1;
    private boolean isEdit = false;
    private boolean isFolder = false;
    /**
     * Stays -1 until a group is expanded or a child is tapped. refreshData then falls back to
     * group 0.
     */
    private int mCurrentGroupIndex = -1;
    /**
     * Child index within the current group. selectGYSecondaryItem reads it, so callers must set it
     * before calling that method.
     */
    private int mCurrentChildIndex = 0;

    private RDTempletDB templetDB;
    //search views
    @BindView(R.id.labels_search_p)
    LinearLayout searchP;
    @BindView(R.id.labels_search_content)
    EditText searchContent;
    @BindView(R.id.labels_search_exit)
    ImageView searchExit;
    @BindView(R.id.labels_search_clear)
    ImageView searchClear;

    @BindView(R.id.labels_gy_p)
    LinearLayout gyP;

    @BindView(R.id.labels_edit)
    TextView edit;
    @BindView(R.id.labels_qx)
    TextView qx;
    @BindView(R.id.labels_del)
    TextView del;
    @BindView(R.id.labels_mv)
    TextView move;
    @BindView(R.id.lables_b_p)
    LinearLayout bp;
    @BindView(R.id.labels_search)
    ImageView search;

    @BindView(R.id.labels_back)
    ImageView back;
    private Handler mHandler = new Handler();

    @BindView(R.id.label_search_result_p)
    LinearLayout searchResultP;
    @BindView(R.id.label_search_result_qs_sc)
    Button searchResultQSSC;
    @BindView(R.id.label_search_result_qs_yp)
    Button searchResultQSYP;
    @BindView(R.id.label_search_result_qs_zb)
    Button searchResultQSZB;
    @BindView(R.id.label_search_result_qs_p)
    LinearLayout searchResultQSP;
    private MohuAdapter1 searchResultAdapter;
    /**
     * Backs searchResultAdapter. Both the cloud search and the local search clear and refill it.
     */
    public List<MohuItem> searchResultLists = new CopyOnWriteArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_labels;
    }

    @Override
    public boolean hideHeaderLayout() {
        return true;
    }

    @Override
    public void initViews() {
        // The template database is opened here and closed in onDestroy. All local queries, updates
        // and deletes go through this instance.
        templetDB = new RDTempletDB(this);
        mTab = (TabLayout) findViewById(R.id.labels_tab);
        // The tab bar is hidden. mCurrentTab keeps its starting value unless the tab listener
        // registered in initDatas fires.
        mTab.setVisibility(View.GONE);
        mTitleRV = (RecyclerView) findViewById(R.id.labels_title_rv);
        mContentRV = (RecyclerView) findViewById(R.id.labels_content_rv);
        // The adapters wrap the shared lists directly. Later code changes a list and then calls
        // notifyDataSetChanged instead of handing new lists to the adapter.
        localAdapter = new LabelsLocalAdapter(this, localLabels, R.layout.adapter_labels_local);
        localAdapter.setOnLocalItemListener(onLocalItemListener);

        mTitleAdapter = new LabelTitleAdapter(this, titleLists, R.layout.adapter_labels_title);
        mDataAdapter = new LabelsCloundAdapter(this, cloudLabels, R.layout.adapter_labels_local);
        mTitleAdapter.setOnItemClickListener(this);
        mDataAdapter.setOnCloundItemListener(onCloundItemListener);
        // The watcher runs search after every change to the box, including the setText("") calls
        // made when the panel opens, clears or closes.
        searchContent.addTextChangedListener(textWatcher);
        LinearLayoutManager mq = new LinearLayoutManager(getSelf());
        searchResult.setLayoutManager(mq);
        searchResultAdapter = new MohuAdapter1(getSelf(),searchResultLists,R.layout.home_mohucx_item);
        searchResult.setAdapter(searchResultAdapter);

        // Must run before the expandable adapter is built, because the adapter is given the same
        // gyTitleBeans list that this call fills.
        createGYCloudTitles();
        gyTtileExpandableListAdapter = new GYTtileExpandableListAdapter(this, gyTitleBeans, R.layout
                .adapter_labels_expanda_group, R.layout.adapter_labels_expanda_child);
        mGYTitleLV.setAdapter(gyTtileExpandableListAdapter);
        mGYTitleLV.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding the group that is already current does nothing. A different group
                // clears every child highlight, selects its first child and fetches that child's
                // labels.
                if (groupPosition != mCurrentGroupIndex) {
                    for (LabelsActivity.GYTitleBean titleBean : gyTitleBeans) {
                        for (LabelsActivity.GYTitleItem item : titleBean.child) {
                            item.isSelected = false;
                        }
                    }
                    mCurrentGroupIndex = groupPosition;
                    // If the new group has no children, no fetch happens and the label list keeps
                    // its previous results, although all highlights have already been cleared.
                    if (gyTitleBeans.get(mCurrentGroupIndex).child.size() > 0) {
                        // Reset before selectGYSecondaryItem, which reads this index to choose the
                        // subcategory id.
                        mCurrentChildIndex = 0;
                        selectGYSecondaryItem(mCurrentGroupIndex);
                        gyTitleBeans.get(mCurrentGroupIndex).child.get(mCurrentChildIndex).isSelected = true;
                        gyTtileExpandableListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mGYTitleLV.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long
                    id) {
                // Both indices are stored before selectGYSecondaryItem so that it picks the tapped
                // child. For example, tapping group 1, child 2 fetches child 2's id.
                mCurrentGroupIndex = groupPosition;
                mCurrentChildIndex = childPosition;
                selectGYSecondaryItem(mCurrentGroupIndex);
                for (LabelsActivity.GYTitleBean titleBean : gyTitleBeans) {
                    for (LabelsActivity.GYTitleItem item : titleBean.child) {
                        item.isSelected = false;
                    }
                }
                gyTitleBeans.get(mCurrentGroupIndex).child.get(mCurrentChildIndex).isSelected = true;
                gyTtileExpandableListAdapter.notifyDataSetChanged();
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
        LinearLayoutManager mq1 = new LinearLayoutManager(this);
        mTitleRV.setLayoutManager(mq1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, for example back from the editor, refetches the labels for
        // the current subcategory with the current size filters.
        if (mCurrentTab == 2) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        templetDB.close();
    }

    /**
     * Rebuilds the visible lists for mCurrentTab. Each branch picks which title view is shown,
     * which adapter feeds mContentRV and which toolbar items appear.
     */
    private void refreshData() {
        if (mCurrentTab == 0) {
            mGYTitleLV.setVisibility(View.GONE);
            mTitleRV.setVisibility(View.VISIBLE);
            LinearLayoutManager ln = new LinearLayoutManager(this);
            mContentRV.setLayoutManager(ln);
            mTitleRV.setAdapter(mTitleAdapter);
            mContentRV.setAdapter(localAdapter);
            // Tab 0 shows folder titles and their local templates, loaded from the database.
            loadLocalTemplet();
        } else if (mCurrentTab == 1) {
            mGYTitleLV.setVisibility(View.GONE);
            mTitleRV.setVisibility(View.VISIBLE);
            // Tab 1 only empties all three adapters and resets the toolbar. It loads no data.
            mTitleAdapter.clear();
            mDataAdapter.clear();
            localAdapter.clear();
            gyP.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            qx.setVisibility(View.GONE);
            bp.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            isEdit = false;

            // Closes the folder-name input bar and its keyboard if they were left open in tab 0.
            if (topShuruP.getVisibility() == View.VISIBLE) {
                topShuruP.setVisibility(View.GONE);
                hideInputMethod(topShuruContent);
            }
        } else if (mCurrentTab == 2) {
            mGYTitleLV.setVisibility(View.VISIBLE);
            mTitleRV.setVisibility(View.GONE);
            // A grid with a span count of 1 lays the cloud labels out in a single column.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            mContentRV.setLayoutManager(layoutManager);
            mContentRV.setAdapter(mDataAdapter);
            // With no group chosen yet, group 0 is used together with mCurrentChildIndex, which is
            // 0 at start. So the first screen shows the first subcategory of the first category.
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

    @Override
    public void initListeners() {
    }

    @Override
    public void initDatas() {
        for (int i : tabs) {
            mTab.addTab(mTab.newTab().setText(i));
        }
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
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

    private void createCloudTitles() {
        // Copies the top categories from the database into titleLists. A null or empty result
        // leaves the current titles untouched.
        List<CategoryItemBean> labels = DBHelper.getInstance().queryTopLabel();
        if (labels != null && !labels.isEmpty()) {
            List<TitleBean> list = new CopyOnWriteArrayList<>();
            for (CategoryItemBean t : labels) {
                list.add(new TitleBean(t.getName(), false, t.getId()));
            }
            titleLists.clear();
            titleLists.addAll(list);
        }
    }

    private void createGYCloudTitles() {
        // Builds the category tree. When the database returns no top categories, gyTitleBeans
        // keeps its current contents.
        List<CategoryItemBean> labels = DBHelper.getInstance().queryTopLabel();
        if (labels != null && !labels.isEmpty()) {
            List<LabelsActivity.GYTitleBean> list = new CopyOnWriteArrayList<>();
            for (CategoryItemBean t : labels) {
                LabelsActivity.GYTitleBean item = new LabelsActivity.GYTitleBean();
                item.group = new LabelsActivity.GYTitleItem(false, t.getName(), t.getId());
                item.child = new CopyOnWriteArrayList<LabelsActivity.GYTitleItem>();
                // One sub-category query per top category. A category whose query returns null or
                // nothing gets an empty child list instead of null, so later child.size() checks
                // are always valid.
                List<CategoryItemBean> labels2 = DBHelper.getInstance().querySubLabel(t.getId());
                if (labels2 != null && labels2.size() > 0) {
                    for (CategoryItemBean t1 : labels2) {
                        LabelsActivity.GYTitleItem item1 = new LabelsActivity.GYTitleItem(false, t1.getName(), t1.getId());
                        item.child.add(item1);
                    }
                }
                list.add(item);
            }
            // The tree is built in a separate list and then swapped into the shared list that the
            // adapter already holds.
            gyTitleBeans.clear();
            gyTitleBeans.addAll(list);
        }
    }

    /**
     * Id of the selected subcategory. refreshThirdData sends it as the parent-id argument of the
     * label request.
     */
    private int mParentId;
    /**
     * Incremented by each cloud label fetch. Only the response whose captured id still equals this
     * value is applied.
     */
    private int mThirdRequestId;

    /**
     * Resolves the selected subcategory in the given group into mParentId and starts a fetch. An
     * empty tree or a null group entry returns without fetching.
     */
    private void selectGYSecondaryItem(int groupIndex) {
        if (gyTitleBeans == null || gyTitleBeans.isEmpty()) {
            return;
        }
        LabelsActivity.GYTitleBean item = gyTitleBeans.get(groupIndex);
        if (item == null) {
            return;
        }
        // A group without children starts no request, so mParentId and the list stay as they were.
        if (item.child.size() > 0) {
            mParentId = item.child.get(mCurrentChildIndex).id;
            refreshThirdData();
        }
    }

    private void refreshThirdData() {
        // Clears the old results before the request so that handleResult only appends. Because
        // stale responses are dropped, results from two subcategories are never mixed.
        cloudLabels.clear();
        mDataAdapter.notifyDataSetChanged();
        // For example, tapping the 0–15 and then the 16–30 width button quickly gives requests 1
        // and 2. If request 1 answers last, its data is ignored. Errors show a toast whichever
        // request they belong to.
        final int requestId = ++mThirdRequestId;
        HttpHelper.getLabels("0", "1000", "" + mParentId, null, MyApplication.getSystemL())
                .subscribe(bean -> {
                            if (requestId == mThirdRequestId) {
                                handleResult(bean);
                            }
                        },
                        e -> {
                            WidgetUtil.showToast(R.string.get_data_error, getSelf());
                        });
    }

    /**
     * Inclusive width and length ranges applied in handleResult. The defaults of -1 to
     * Integer.MAX_VALUE let every label with a size of -1 or more through.
     */
    private int mWMin = -1;
    private int mWMax = Integer.MAX_VALUE;
    private int mHMin = -1;
    private int mHMax = Integer.MAX_VALUE;

    /**
     * Adds the returned labels that fall inside both ranges. A code other than 200, or an empty
     * list, adds nothing, but the adapter is still notified.
     */
    private void handleResult(LabelsBean bean) {
        if (bean.getCode() == 200) {
            List<LabelItemBean> data = bean.getData().getLabels();
            if (data != null && data.size() > 0) {
                for (LabelItemBean it : data) {
                    // Both bounds are inclusive. With width 16–30, a label 30 wide is kept and one
                    // 31 wide is skipped. Width is checked against mWMin/mWMax and length against
                    // mHMin/mHMax.
                    if (it.getLabelWidth() >= mWMin && it.getLabelWidth() <= mWMax) {
                        if (it.getLabelLength() >= mHMin && it.getLabelLength() <= mHMax) {
                            cloudLabels.add(it);
                        }
                    }
                }
            }
        }
        mDataAdapter.notifyDataSetChanged();
    }

    private LabelsLocalAdapter.OnLocalItemListener onLocalItemListener = new LabelsLocalAdapter.OnLocalItemListener() {
        @Override
        public void onItemEdit(LabelsActivity.LocalTemplet item) {
            if (!isEdit) {
                Intent intent = new Intent(getSelf(), CategoryDetailActivity.class);
                intent.putExtra("templetId", item.templet.getId());
                startActivity(intent);
            }

        }

        @Override
        public void onItemSelect(LabelsActivity.LocalTemplet item, View view) {
            TLog.e("leilei:onItemSelect->", "templet.selected = " + item.selected);
            // Selection works only in local mode, in edit mode and when templates (not folders)
            // are being edited. Every other tap is ignored.
            if (mCurrentTab != 0 || !isEdit || isFolder) {
                return;
            }
            // The selected flag is toggled and the row background is set straight away, without a
            // notify. Delete, move and select-all read this same flag.
            item.selected = !item.selected;
            if (item.selected) {
                view.setBackgroundResource(R.drawable.shape_rectangle_5_radius_red);
            } else {
                view.setBackgroundResource(R.drawable.shape_rectangle_5_radius_transparent);
            }
        }
    };
    private LabelsCloundAdapter.OnCloundItemListener onCloundItemListener = new LabelsCloundAdapter.OnCloundItemListener() {
        @Override
        public void onItemEdit(LabelItemBean item) {
            if (item == null) {
                return;
            }
            if (NetworkUtils.isConnected()) {
                Templet templet = covertToTemplet(item);
                if (templet == null) {
                    WidgetUtil.showToast(R.string.get_data_error, getSelf());
                    return;
                }
                // The templet is handed to CacheDataHelper once every download started by
                // downloadImage has ended. Its paths were already replaced with local ones.
                mPendingDownloads++;
                // The Runnable does not run here. It captures the same Templet object whose paths
                // downloadImage rewrites in place, and it opens the editor with the from_spk flag.
                mPendingOpen = new Runnable() {
                    @Override
                    public void run() {
                        CacheDataHelper.getInstance().setSPKTemplet(templet);
                        Intent intent = new Intent(getSelf(), LabelCreateActivity.class);
                        intent.putExtra("from_spk", true);
                        startActivity(intent);
                    }
                };
                downloadImage(templet);
                // This call matches the increment made just before downloadImage, so the pending
                // count can only fall to the download callbacks once every download has been
                // started.
                downloadFinished();
            } else {
                WidgetUtil.showToast("没有可用的网络",getSelf());
            }
        }
    };

    public void onItemClick(CategoryItemBean item, int position) {
    }

    /**
     * Folder titles react only in local mode.
     */
    @Override
    public void onTitleItemClick(TitleBean t, int position) {
        if (mCurrentTab == 0) {
            // The new-folder placeholder opens the name input bar. topShuruOK then creates a
            // folder, because the placeholder exists only outside edit mode.
            if (t.isNew) {
                topShuruP.setVisibility(View.VISIBLE);
                topShuruContent.setText("");
                topShuruContent.setHint("请输入文件夹名称");
                topShuruContent.setFocusable(true);
                topShuruContent.setFocusableInTouchMode(true);
                topShuruContent.requestFocus();
                showInputMethod();
                return;
            }
            for (TitleBean bean : titleLists) {
                bean.setSelected(false);
            }
            t.setSelected(true);
            mCurrentTitle = t;

            // The same position indexes folderBeans because the two lists are kept parallel. After
            // selecting, the templates of that folder are reloaded.
            mCurentFolderBean = folderBeans.get(position);
            mCurrentTitleIndex = position;
            mTitleAdapter.notifyDataSetChanged();
            reLoadLocalTemplet(t);
        }
    }

    @OnClick(R.id.labels_back)
    public void back() {
        finish();
    }

    /**
     * Toggles edit mode. Entering goes through the popup menu that chooses folder or template
     * editing. Leaving restores the toolbar, clears all selections and turns off the adapter's
     * edit look.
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
            // Puts back the new-folder placeholder that updateTitlesView(true) removed when edit
            // mode started. The two calls must stay paired.
            updateTitlesView(false);
            isEdit = false;
            for (LabelsActivity.LocalTemplet t : localLabels) {
                t.selected = false;
            }
            localAdapter.setEdit(false);
            localAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The button's own label holds the state: "全选" selects all and switches the label to "取消全选";
     * any other label clears all and switches back.
     */
    @OnClick(R.id.labels_qx)
    public void quanxuan() {
        if (mCurrentTab != 0 || !isEdit || isFolder) {
            return;
        }
        String s = qx.getText().toString();
        if ("全选".equals(s)) {
            for (LabelsActivity.LocalTemplet t : localLabels) {
                t.selected = true;
            }
            localAdapter.notifyDataSetChanged();
            qx.setText("取消全选");
        } else {
            for (LabelsActivity.LocalTemplet t : localLabels) {
                t.selected = false;
            }
            localAdapter.notifyDataSetChanged();
            qx.setText("全选");
        }
    }

    /**
     * In template mode, opens the folder picker only when at least one template is selected. In
     * folder mode, opens the input bar to rename the current folder.
     */
    @OnClick(R.id.labels_mv)
    public void move() {
        if (!isEdit) {
            return;
        }
        if (!isFolder) {
            boolean hasSelect = false;
            for (LabelsActivity.LocalTemplet t1 : localLabels) {
                if (t1.selected) {
                    hasSelect = true;
                }
            }
            if (!hasSelect) {
                return;
            }
            showForlderPopView();
        } else {
            // The default folder is matched by its title and cannot be renamed.
            if ("未分类".equals(mCurrentTitle.getTitle())) {
                WidgetUtil.showToast("默认文件夹，不允许重命名", getSelf());
                return;
            }
            topShuruP.setVisibility(View.VISIBLE);
            // The input is pre-filled with the current name. topShuruOK treats an unchanged name
            // as invalid.
            topShuruContent.setText("" + mCurentFolderBean.getName());
            topShuruContent.setFocusable(true);
            topShuruContent.setFocusableInTouchMode(true);
            topShuruContent.requestFocus();
            showInputMethod();
        }
    }

    @OnClick(R.id.labels_del)
    public void delete() {
        if (!isEdit) {
            return;
        }
        // Deletes each selected template from the database. A template leaves the list only when
        // deleteTemplet reports success. The adapter is notified only if at least one template was
        // removed.
        if (!isFolder) {
            boolean delete = false;
            for (LabelsActivity.LocalTemplet t : localLabels) {
                if (t.selected) {
                    boolean b = templetDB.deleteTemplet(t.templet);
                    if (b) {
                        localLabels.remove(t);
                        delete = true;
                    }
                }
            }
            if (delete) {
                localAdapter.notifyDataSetChanged();
            }
        } else {
            // In folder mode the default folder is refused by title. Any other folder is deleted
            // only after the confirmation dialog.
            if ("未分类".equals(mCurrentTitle.getTitle())) {
                WidgetUtil.showToast("默认文件夹，不允许删除", getSelf());
                return;
            }
            String msg = "确定删除吗？";
            WidgetUtil.showDialog(getSelf(), new SelectDialog.OnSelectClickListener() {
                @Override
                public void sureClickListener() {

                    // The folder record is removed before its templates. Templates belong to a
                    // folder only through their folder name.
                    FolderBeanRealm.deleteFolderBean(mRealm, mCurentFolderBean); //删除文件夹

                    // the folder's templates are deleted as well
                    for (LabelsActivity.LocalTemplet t : localLabels) {
                        // localLabels holds the templates shown for the current folder, so those
                        // are the ones deleted with it.
                        templetDB.deleteTemplet(t.templet);
                    }
                    // The same position is removed from both parallel lists so that titles and
                    // folder records stay aligned.
                    titleLists.remove(mCurrentTitleIndex);
                    folderBeans.remove(mCurrentTitleIndex);
                    // Selection moves to the entry before the deleted one. For example, deleting
                    // the folder at position 3 selects position 2 and reloads its templates.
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
            }, msg, "删除", "取消");
        }
    }

    @OnClick(R.id.edit_jianpan_ok)
    public void topShuruOK() {
        if (isEdit) { // rename the current folder
            // Rename path. An empty name, or one equal to the current name, gets the empty-name
            // toast and changes nothing.
            String name = topShuruContent.getText().toString();
            if (name == null) {
                name = "";
            }
            if ("".equals(name) || name.equals(mCurentFolderBean.getName())) {
                WidgetUtil.showToast("文件夹名称为空", getSelf());
            } else {
                List<FolderBean> list = FolderBeanRealm.queryFolderBeanByName(mRealm, name);
                // "未分类" is rejected on its own because the default folder is built in memory in
                // loadLocalTemplet, so the Realm name query would not find it.
                if ("未分类".equals(name)) {
                    WidgetUtil.showToast("该名称已存在", getSelf());
                } else if (list != null && list.size() > 0) {
                    WidgetUtil.showToast("该名称已存在", getSelf());
                } else {
                    // Templates store the folder by name, so after the Realm record is renamed
                    // each template in the current folder is rewritten to the new name.
                    FolderBeanRealm.updateFolderBean(mRealm, mCurentFolderBean, name);
                    for (LabelsActivity.LocalTemplet t : localLabels) {
                        t.templet.folder = name;
                        templetDB.updateTempletForlder(t.templet);
                    }
                    mCurrentTitle.setTitle(name);
                    mTitleAdapter.notifyDataSetChanged();
                }
            }
        } else { // create a new folder
            // Create path, reached from the new-folder placeholder. The same reserved-name and
            // duplicate checks apply as for renaming.
            String name = topShuruContent.getText().toString();
            if ("".equals(name)) {
                WidgetUtil.showToast("文件夹名称为空", getSelf());
            } else {
                List<FolderBean> list = FolderBeanRealm.queryFolderBeanByName(mRealm, name);
                if ("未分类".equals(name)) {
                    WidgetUtil.showToast("该名称已存在", getSelf());
                } else if (list != null && list.size() > 0) {
                    WidgetUtil.showToast("该名称已存在", getSelf());
                } else {
                    // The new folder's second field is filled with the current time in
                    // milliseconds.
                    FolderBean bean = new FolderBean(name, System.currentTimeMillis());
                    FolderBeanRealm.insertFolderBean(mRealm, bean);
                    // The new folder goes to position 1 in both lists, right after the default
                    // entry, so the two lists stay parallel.
                    folderBeans.add(1, bean);
                    TitleBean title = new TitleBean(name, false);
                    titleLists.add(1, title);
                    mTitleAdapter.notifyDataSetChanged();
                }
            }
        }
        // The input bar and keyboard are closed after every confirm, whether the name was accepted
        // or rejected.
        topShuruP.setVisibility(View.GONE);
        hideInputMethod(topShuruContent);
    }

    @OnClick(R.id.edit_jianpan_delete)
    public void topShuruDel() {
        topShuruContent.setText("");
    }

    /**
     * Rebuilds the folder titles and shows the default folder's templates. The title order is:
     * default entry, stored folders in query order, then the new-folder placeholder.
     */
    private void loadLocalTemplet() {
        mTitleAdapter.clear();
        folderBeans.clear();
        List<TitleBean> list = new CopyOnWriteArrayList<>();
        // The default folder exists only in memory. Both its TitleBean and its FolderBean are
        // built here rather than read from Realm.
        mCurrentTitle = new TitleBean(true, false, "未分类", true, -1, -1);
        folderBeans.add(new FolderBean("未分类", -1L));
        list.add(mCurrentTitle);
        // This local list shadows the field. The loop copies into this.folderBeans so that the
        // field keeps the same order as the titles.
        List<FolderBean> folderBeans = FolderBeanRealm.queryAllFolderBeans(mRealm);
        if (folderBeans != null && folderBeans.size() > 0) {
            for (FolderBean f : folderBeans) {
                list.add(new TitleBean(f.getName(), false));
                this.folderBeans.add(f);
            }
        }
        // The placeholder also gets a matching FolderBean, so both lists have the same length
        // outside edit mode.
        list.add(new TitleBean(false, true, "新建文件夹", false, -1, R.drawable.label_create_folder));
        this.folderBeans.add(new FolderBean("新建文件夹", -1L));
        mTitleAdapter.addAll(list);

        localLabels.clear();
        if (templetDB != null) {
            List<Templet> list1 = templetDB.queryTempletByType(0);
            if (list1 != null) {
                for (Templet t : list1) {
                    // Only templates with a null or empty folder belong to the default folder
                    // shown first.
                    if (t.getFolder() == null || "".equals(t.getFolder())) {
                        LabelsActivity.LocalTemplet pp = new LabelsActivity.LocalTemplet();
                        pp.templet = t;
                        localLabels.add(pp);
                    }
                }
            }
            localAdapter.notifyDataSetChanged();
        }

        gyP.setVisibility(View.GONE);
        edit.setVisibility(View.VISIBLE);
        // The back button and the "编辑" label are reset only when not editing, so an active edit
        // session keeps its toolbar.
        if (!isEdit) {
            back.setVisibility(View.VISIBLE);
            edit.setText("编辑");
        }

    }

    /**
     * Refills localLabels for one folder. The default title matches templates with no folder. Any
     * other title matches templates whose folder name equals the title exactly.
     */
    private void reLoadLocalTemplet(TitleBean item) {
        localLabels.clear();
        if (templetDB != null) {
            List<Templet> list = templetDB.queryTempletByType(0);
            if (list != null) {
                for (Templet t : list) {
                    Log.e("leilei-->", "templets:" + t.getFolder());
                    if (item.isDefault) {
                        if (t.getFolder() != null && !"".equals(t.getFolder())) {
                            continue;
                        }
                        LabelsActivity.LocalTemplet pp = new LabelsActivity.LocalTemplet();
                        pp.templet = t;
                        localLabels.add(pp);
                    } else {
                        if (item.title.equals(t.getFolder())) {
                            LabelsActivity.LocalTemplet pp = new LabelsActivity.LocalTemplet();
                            pp.templet = t;
                            localLabels.add(pp);
                        }
                    }
                }
            }
            localAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a bottom popup listing the folders that the selected templates can be moved to.
     * Picking one moves them and leaves edit mode.
     */
    private void showForlderPopView() {
        View layoutV = findViewById(R.id.spuer_rootview);
        View contentView = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_text_ziti, null);
        // The popup fills the width and is 500 pixels tall.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 500);
        Button cancle = (Button) contentView.findViewById(R.id.label_params_text_ziti_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        List<TitleBean> titleBeans = new CopyOnWriteArrayList<>();
        // The default folder is offered only when the current folder is not already the default.
        if (mCurrentTitle != null && !mCurrentTitle.getTitle().equals("未分类")) {
            TitleBean defaultTitle = new TitleBean(true, false, "未分类", true, -1, -1);
            titleBeans.add(defaultTitle);
        }
        List<FolderBean> folderBeans = FolderBeanRealm.queryAllFolderBeans(mRealm);
        if (folderBeans != null && folderBeans.size() > 0) {
            for (FolderBean f : folderBeans) {
                // The current folder is left out of the target list.
                if (mCurrentTitle != null && !f.getName().equals(mCurrentTitle.title)) {
                    titleBeans.add(new TitleBean(f.getName(), false));
                }
            }
        }

        TextView tv = (TextView) contentView.findViewById(R.id.label_params_text_ziti_title);
        tv.setText("文件夹名称");

        ListView actualListView = (ListView) contentView.findViewById(R.id.label_params_text_ziti_list);
        actualListView.setVisibility(View.VISIBLE);
        actualListView.setAdapter(new FolderAdapter(this, titleBeans));
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's tag is the TitleBean that FolderAdapter.getView stored on the
                // view.
                TitleBean t = (TitleBean) view.getTag();
                for (LabelsActivity.LocalTemplet item : localLabels) {
                    if (item.selected) {
                        Templet templet = item.templet;
                        // Moving to the default folder stores an empty folder name, matching how
                        // loadLocalTemplet and reLoadLocalTemplet recognise folderless templates.
                        if ("未分类".equals(t.title)) {
                            templet.folder = "";
                        } else {
                            templet.folder = t.title;
                        }
                        templetDB.updateTempletForlder(item.templet);
                        // A moved template no longer belongs to the shown folder, so it leaves the
                        // list. Removal during the loop is allowed by the CopyOnWriteArrayList
                        // snapshot iterator.
                        localLabels.remove(item);
                    }
                }
                localAdapter.notifyDataSetChanged();
                // After a move, the same toolbar and title steps used to leave edit mode are run,
                // and all remaining selections are cleared.
                edit.setText("编辑");
                qx.setText("全选");
                qx.setVisibility(View.GONE);
                bp.setVisibility(View.GONE);
                back.setVisibility(View.VISIBLE);
                search.setVisibility(View.VISIBLE);
                updateTitlesView(false);
                isEdit = false;
                for (LabelsActivity.LocalTemplet t1 : localLabels) {
                    t1.selected = false;
                }
                WidgetUtil.showToast("已移动至" + t.getTitle(), getSelf());
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        // The window is dimmed to half opacity while the popup is open. The dismiss listener above
        // restores full opacity.
        setBackgroundAlpha(0.5f);

        // A background drawable is set so that touching outside the popup or pressing back can
        // dismiss it on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(layoutV, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * Sets the alpha of this activity's whole window, which is how the popups dim the screen
     * behind them.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = bgAlpha;
        getWindow().setAttributes(params);
    }

    /**
     * Shows the edit menu below the given view. Entry 0 starts folder editing and entry 1 starts
     * template editing.
     */
    private void showEditPopView(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.listview_menu_layout, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                250, ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView actualListView = (ListView) contentView.findViewById(R.id.menu_list);
        List<String> titleBeans = new ArrayList<>();
        titleBeans.add("编辑文件夹");
        titleBeans.add("编辑模板");
        actualListView.setAdapter(new MenuAdapter(getSelf(), titleBeans));
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Folder mode turns the move button into rename and leaves select-all hidden.
                if (position == 0) {
                    isFolder = true;
                    move.setText("重命名");
                    updateTitlesView(true);
                } else {
                    // Template mode shows select-all, resets its label and clears any earlier
                    // selections before editing starts.
                    move.setText("移动");
                    isFolder = false;
                    updateTitlesView(true);
                    qx.setText("全选");
                    qx.setVisibility(View.VISIBLE);
                    for (LabelsActivity.LocalTemplet t2 : localLabels) {
                        t2.selected = false;
                    }
                }
                edit.setText("完成");
                bp.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                search.setVisibility(View.GONE);
                // Both choices remove the new-folder placeholder and switch the local adapter into
                // edit mode. edit() undoes this when the user taps "完成".
                isEdit = true;
                localAdapter.setEdit(true);
                localAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        contentView.measure(0, 0);
        int[] location = new int[2];
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);// 外围空闲区域是否可点击
        popupWindow.setFocusable(true);
        v.getLocationOnScreen(location);
        popupWindow.showAsDropDown(v);
    }

    // in edit mode the trailing "new folder" entry is removed, and restored afterwards
    private void updateTitlesView(boolean edite) {
        // Removing assumes the placeholder is the last title, so a second call with true without a
        // false call in between would remove a real folder title.
        if (edite) {
            titleLists.remove(titleLists.size() - 1);
        } else {
            titleLists.add(titleLists.size(), new TitleBean(false, true, "新建文件夹", false, -1, R.drawable
                    .label_create_folder));
        }
        mTitleAdapter.notifyDataSetChanged();
    }


    @BindView(R.id.edit_jianpan_input)
    EditText topShuruContent;
    @BindView(R.id.edit_jianpan_ok)
    ImageView topShuruOK;
    @BindView(R.id.edit_jianpan_delete)
    ImageView topShuruDel;
    @BindView(R.id.create_content_jianpan_p)
    LinearLayout topShuruP;

    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(this
                .INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown, so
        // calling this while the keyboard is open closes it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideInputMethod(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @BindView(R.id.label_ty_w_91105)
    Button w91105;
    @BindView(R.id.label_ty_w_106200)
    Button w106200;
    @BindView(R.id.label_ty_w_bx)
    Button wBx;
    @BindView(R.id.label_ty_h_91105)
    Button h91105;
    @BindView(R.id.label_ty_h_106200)
    Button h106200;
    @BindView(R.id.label_ty_h_bx)
    Button hBx;

    @OnClick(R.id.label_ty_w_bx)
    public void wBx() {
        // The "any" width button restores the open range, refetches the current subcategory and
        // repaints the filter buttons.
        mWMin = -1;
        mWMax = Integer.MAX_VALUE;
        refreshThirdData();

        setWHB();
    }

    @BindView(R.id.label_ty_w_015)
    Button w015;
    @OnClick(R.id.label_ty_w_015)
    public void w015() {
        // Each fixed width button stores its inclusive range, refetches and repaints. The filter
        // is applied to the response in handleResult, not sent to the server.
        mWMin = 0;
        mWMax = 15;
        refreshThirdData();
        setWHB();
    }

    @BindView(R.id.label_ty_w_1630)
    Button w1630;
    @OnClick(R.id.label_ty_w_1630)
    public void w1630() {
        mWMin = 16;
        mWMax = 30;
        refreshThirdData();
        setWHB();
    }

    @BindView(R.id.label_ty_w_3145)
    Button w3145;
    @OnClick(R.id.label_ty_w_3145)
    public void w3145() {
        mWMin = 31;
        mWMax = 45;
        refreshThirdData();
        setWHB();
    }

    @BindView(R.id.label_ty_w_4660)
    Button w4660;
    @OnClick(R.id.label_ty_w_4660)
    public void w4660() {
        mWMin = 46;
        mWMax = 60;
        refreshThirdData();
        setWHB();
    }

    @BindView(R.id.label_ty_w_6175)
    Button w6175;
    @OnClick(R.id.label_ty_w_6175)
    public void w6175() {
        mWMin = 61;
        mWMax = 75;
        refreshThirdData();
        setWHB();
    }

    @BindView(R.id.label_ty_w_7690)
    Button w7690;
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

    @OnClick(R.id.label_ty_h_bx)
    public void hBx() {
        // The "any" length button restores the open length range. The width range is kept.
        mHMin = -1;
        mHMax = Integer.MAX_VALUE;
        refreshThirdData();
        setWHB();
    }

    @BindView(R.id.label_ty_h_015)
    Button h015;
    @OnClick(R.id.label_ty_h_015)
    public void h015() {
        // Length buttons follow the same pattern as the width buttons, using mHMin/mHMax.
        mHMin = 0;
        mHMax = 15;
        refreshThirdData();
        setWHB();
    }

    @BindView(R.id.label_ty_h_1630)
    Button h1630;
    @OnClick(R.id.label_ty_h_1630)
    public void h1630() {
        mHMin = 16;
        mHMax = 30;
        refreshThirdData();
        setWHB();
    }

    @BindView(R.id.label_ty_h_3145)
    Button h3145;
    @OnClick(R.id.label_ty_h_3145)
    public void h3145() {
        mHMin = 31;
        mHMax = 45;
        refreshThirdData();
        setWHB();
    }

    @BindView(R.id.label_ty_h_4660)
    Button h4660;
    @OnClick(R.id.label_ty_h_4660)
    public void h56() {
        mHMin = 46;
        mHMax = 60;
        refreshThirdData();
        setWHB();
    }

    @BindView(R.id.label_ty_h_6175)
    Button h6175;
    @OnClick(R.id.label_ty_h_6175)
    public void h6175() {
        mHMin = 61;
        mHMax = 75;
        refreshThirdData();
        setWHB();
    }

    @BindView(R.id.label_ty_h_7690)
    Button h7690;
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
     * Paints all 18 size buttons gray, then highlights the one width button and the one length
     * button whose range equals the stored values.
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
        // An mWMin of -1 alone marks the "any" width choice. For example, mWMin 46 and mWMax 60
        // highlight w4660.
        if(mWMin == -1) {
            wBx.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            wBx.setTextColor(getResources().getColor(R.color.white));
        } else if(mWMin == 0 && mWMax == 15) {
            w015.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w015.setTextColor(getResources().getColor(R.color.white));
        } else if(mWMin == 16 && mWMax == 30) {
            w1630.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w1630.setTextColor(getResources().getColor(R.color.white));
        } else if(mWMin == 31 && mWMax == 45) {
            w3145.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w3145.setTextColor(getResources().getColor(R.color.white));
        } else if(mWMin == 46 && mWMax == 60) {
            w4660.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w4660.setTextColor(getResources().getColor(R.color.white));
        } else if(mWMin == 61 && mWMax == 75) {
            w6175.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w6175.setTextColor(getResources().getColor(R.color.white));
        }  else if(mWMin == 76 && mWMax == 90) {
            w7690.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w7690.setTextColor(getResources().getColor(R.color.white));
        }   else if(mWMin == 91 && mWMax == 105) {
            w91105.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w91105.setTextColor(getResources().getColor(R.color.white));
        } else if(mWMin == 106 && mWMax == 200) {
            w106200.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            w106200.setTextColor(getResources().getColor(R.color.white));
        }

        // The length buttons are matched in the same way. A range that matches no branch leaves
        // every length button gray.
        if(mHMin == -1) {
            hBx.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            hBx.setTextColor(getResources().getColor(R.color.white));
        } else if(mHMin == 0 && mHMax == 15) {
            h015.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h015.setTextColor(getResources().getColor(R.color.white));
        } else if(mHMin == 31 && mHMax == 45) {
            h3145.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h3145.setTextColor(getResources().getColor(R.color.white));
        } else if(mHMin == 46 && mHMax == 60) {
            h4660.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h4660.setTextColor(getResources().getColor(R.color.white));
        } else if(mHMin == 61 && mHMax == 75) {
            h6175.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h6175.setTextColor(getResources().getColor(R.color.white));
        }  else if(mHMin == 76 && mHMax == 90) {
            h7690.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h7690.setTextColor(getResources().getColor(R.color.white));
        }   else if(mHMin == 91 && mHMax == 105) {
            h91105.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h91105.setTextColor(getResources().getColor(R.color.white));
        } else if(mHMin == 106 && mHMax == 200) {
            h106200.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h106200.setTextColor(getResources().getColor(R.color.white));
        } else if(mHMin == 16 && mHMax == 30) {
            h1630.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            h1630.setTextColor(getResources().getColor(R.color.white));
        }

    }


    /**
     * Binds search results. Each row shows name, width and length. A tap opens the detail screen
     * and closes the search panel.
     */
    public class MohuAdapter1 extends SuperAdapter<MohuItem> {

        public MohuAdapter1(Context context, List<MohuItem> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final MohuItem item) {
            // The row reads "name (WxLmm) ". For example, a label 40 wide and 30 long shows "name
            // (40x30mm) ".
            holder.setText(R.id.mohu_result_text, item.labelItemBean.getLabelName() + " (" + item.labelItemBean.getLabelWidth() + "x" + item.labelItemBean.getLabelLength() + "mm) ");

            holder.setOnClickListener(R.id.mohu_result_text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null) {
                        return;
                    }
                    // Results without a picture do not respond to taps.
                    if (StringUtil.isNull(item.labelItemBean.getPicture())) {
                        return;
                    }
                    Intent intent = new Intent(getSelf(), CategoryDetailActivity.class);
                    // Local results pass the template id. Cloud results pass the whole label bean
                    // plus the flag telling whether it carries template content.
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
                    SPKLabelsActivity.this.searchContent.setText("");
                    hideInputMethod(searchContent);
                }
            });
        }
    }

    @OnClick(R.id.labels_search)
    public void search() {
        // Opens the search panel and the result list. Setting the text to empty triggers the
        // watcher, but search ignores empty text, so no query is made.
        searchP.setVisibility(View.VISIBLE);
        searchResultP.setVisibility(View.VISIBLE);
        searchContent.setText("");
        searchContent.setHint("请输入您要搜索的内容");
        searchContent.setFocusable(true);
        searchContent.setFocusableInTouchMode(true);
        searchContent.requestFocus();
        showInputMethod();
    }


    @OnClick(R.id.labels_search_exit)
    public void searchExit() {
        // Closes the panel and empties the results. The empty setText does not start a search.
        searchP.setVisibility(View.GONE);
        searchResultP.setVisibility(View.GONE);
        searchResultAdapter.clear();
        searchContent.setText("");
        hideInputMethod(searchContent);
    }

    @OnClick(R.id.labels_search_clear)
    public void searchClear() {
        // Clears the input and the results while the panel stays open.
        searchContent.setText("");
        searchResultAdapter.clear();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Searches after every edit, so each keystroke can start a request. The request counter
        // keeps only the newest answer.
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            search(text);
        }


    };

    /**
     * Builds a display bean from a local template so that local and cloud results share one row
     * format. A null template gives null.
     */
    private LabelItemBean covertToLableItem(Templet t) {
        if (t != null) {
            LabelItemBean item = new LabelItemBean();
            item.setLabelName(t.getLabelName());
            item.setDeviceType(t.getDeviceName());
            // The casts to int truncate. A width of 40.8 is shown as 40.
            item.setLabelWidth((int) t.getLabelWidth());
            item.setLabelLength((int) t.getLabelHeight());
            item.setPaperType(t.getPaperType() + "");
            item.setRotationAngle(t.getDirection());
            item.setTailDirection(t.getTailDiretion() + "");
            item.setTailLength((int) t.getTailLength());
            item.setPicture(t.getPicPath());
            item.setCreateTime(t.getTempletTime() + "");
            return item;
        }

        return null;
    }

    private void handleSearchResult(LabelsBean bean, String text) {
        // A code other than 200 keeps the previous results on screen. A successful empty answer
        // clears them.
        if (bean.getCode() != 200) {
            return;
        }
        searchResultLists.clear();
        List<LabelItemBean> datas = bean.getData().getLabels();
        if (datas != null && datas.size() > 0) {
            for (LabelItemBean it : datas) {
                MohuItem mohuItem = new MohuItem();
                mohuItem.labelItemBean = it;
                // novale is true when the label has no template content. It is passed on to the
                // detail screen.
                mohuItem.novale = it.getValue() == null;
                searchResultLists.add(mohuItem);
            }

        }
        searchResultAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.label_search_result_qs_yp)
    public void qsYp() {
        // The quick-search buttons feed fixed keywords into the same search method as typing.
        search("药品");
    }

    @OnClick(R.id.label_search_result_qs_sc)
    public void qsSc() {
        search("商超");
    }

    /**
     * Incremented by each cloud search. Only the response carrying the latest id updates the
     * results.
     */
    private int mSearchRequestId;

    @OnClick(R.id.label_search_result_qs_zb)
    public void qsZb() {
        search("珠宝");
    }


    private void search(String text) {
        // Null or empty text returns at once, which is why clearing the box never queries.
        if (text == null || "".equals(text)) {
            return;
        }
        // Every mode except local searches the server. With no network nothing happens, and no
        // toast is shown.
        if (mCurrentTab != 0) {
            if (NetworkUtils.isConnected()) {
                final int requestId = ++mSearchRequestId;
                HttpHelper.getLabels(text, MyApplication.getSystemL())
                        .subscribe(bean -> {
                                    if (requestId == mSearchRequestId) {
                                        handleSearchResult(bean, text);
                                    }
                                },
                                e -> {
                                    WidgetUtil.showToast("搜索出错" + e.getMessage(), getSelf());
                                });
            }
        } else {
            // Local mode runs a LIKE query on the template database and marks each result as local
            // with its template id.
            searchResultLists.clear();
            List<Templet> datas = templetDB.queryAllTemplemtByLike(text);
            if (datas != null) {
                for (Templet t : datas) {
                    MohuItem mohuItem = new MohuItem();
                    mohuItem.labelItemBean = covertToLableItem(t);
                    mohuItem.fromLocal = true;
                    mohuItem.id = t.getId();
                    searchResultLists.add(mohuItem);
                }
                searchResultAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Plain text menu for the edit popup. getItem returns the position, not the string.
     */
    class MenuAdapter extends BaseAdapter {
        private List<String> items = new CopyOnWriteArrayList<>();

        public MenuAdapter(Context context, List<String> items) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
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
            // A new row is inflated on every call. convertView is not reused.
            TextView tag = (TextView) mInflater.inflate(R.layout.adapter_timeordate_item_layout, null);
            tag.setText(items.get(position) + "");

            return tag;
        }

        private LayoutInflater mInflater;


    }

    /**
     * Lists folder targets for the move popup. Each row's tag carries its TitleBean for the click
     * listener.
     */
    class FolderAdapter extends BaseAdapter {
        private List<TitleBean> folderBeans = new CopyOnWriteArrayList<>();
        private Context mContext;
        private int mCurPosition = 0;

        public FolderAdapter(Context context, List<TitleBean> folderBeans) {
            this.mContext = context;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.folderBeans = folderBeans;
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
            TextView tag = (TextView) mInflater.inflate(R.layout.adapter_timeordate_item_layout, null);
            tag.setText(folderBeans.get(position).getTitle());
            // The tag stores the TitleBean so that the item click can read the chosen folder from
            // the view.
            tag.setTag(this.folderBeans.get(position));

            return tag;
        }

        private LayoutInflater mInflater;


    }


    /**
     * Converts a cloud label into a Templet. When the label carries template content, that content
     * is parsed as iOS items if the software type is "ios", and as an Android Templet JSON
     * otherwise, and noValue is set to false; content that cannot be converted gives null. When it
     * carries no content, a bare Templet is built
     * from the basic size, paper, direction and tail fields, with noValue set to true, the picture
     * as both network preview and background, and a total of 1.
     */
    private Templet covertToTemplet(LabelItemBean item) {
        Templet templet = null;
        if (item.getValue() != null) {
            if (item.getSoftwareType().equals("ios")) {
                templet = convertToIOSTemplet(item.getValue());
            } else {
                templet = androidConvertToTemplet(item.getValue());
            }
            if (templet == null) {
                return null;
            }
            // Content-based templets are marked as having a value. downloadImage uses that flag to
            // decide whether to fetch item images.
            templet.setNoValue(false);
        } else { // no template content, only the basic label info
            templet = new Templet();
            templet.setLabelName(item.getLabelName() + "");
            templet.setLabelWidth(item.getLabelWidth());
            templet.setLabelHeight(item.getLabelLength());
            templet.setDeviceName(item.getDeviceType());
            // The paper type name is turned into an index by convertToPaperType, and the rotation
            // and tail direction are converted the same way.
            int paperType = convertToPaperType(item.getPaperType());
            templet.setPaperType(paperType);
            templet.setDirection(convertToD(item.getRotationAngle()));
            templet.setTailDiretion(convertToTailD(item.getTailDirection()));
            templet.setNetworkPicPath(item.getPicture());
            templet.setTailLength(item.getTailLength());
            templet.setNoValue(true);
            templet.setBackgroundUrl(item.getPicture());
            templet.setTotal(1);
            // The label counts as a line label when the tail direction index is above 0 or the
            // tail length is positive. For example, a tail direction of "左" gives 2, which is
            // enough. "上" gives 0, which needs a tail length above 0.
            if (templet.getTailDiretion() > 0 || templet.getTailLength() > 0) {
                templet.setLineLabel(true);
            }
        }
        return templet;
    }

    /**
     * Parses Android template JSON with Gson and then runs convertMMToPX on the result. Any
     * exception from either step gives null.
     */
    private Templet androidConvertToTemplet(String jsonContent) {
        Templet templet = null;
        try {
            Gson gson = new Gson();
            templet = gson.fromJson(jsonContent, Templet.class);
            templet = convertMMToPX(templet);
        } catch (Exception e) {
            e.printStackTrace();
            templet = null;
        }
        return templet;
    }

    /**
     * Null JSON gives null, as does a parse or conversion failure. Screen metrics are initialised
     * before the iOS items are converted.
     */
    private Templet convertToIOSTemplet(String jsonTemplet) {
        if (jsonTemplet != null) {
            Gson gson = new Gson();
            // An anonymous TypeToken subclass keeps the generic List<IOSItem> type that Gson
            // needs, which erasure would otherwise lose.
            java.lang.reflect.Type type = new TypeToken<List<IOSItem>>() {
            }.getType();
            try {
                List<IOSItem> iosItems = gson.fromJson(jsonTemplet, type);
                IOSUtil.initFScreew(getSelf());
                Templet templet = IOSUtil.covertToAndroidTemplet(iosItems);
                return templet;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Maps a paper type name to an index: "间隙纸" gives 2, "连续纸" gives 0, "黑标纸" gives 3. Any other
     * name gives 1, while null gives 2.
     */
    private int convertToPaperType(String str) {
        if (str != null) {
            if ("间隙纸".equals(str)) {
                return 2;
            } else if ("连续纸".equals(str)) {
                return 0;
            } else if ("黑标纸".equals(str)) {
                return 3;
            } else {
                return 1;
            }
        }
        return 2;
    }

    /**
     * Maps a tail direction name: "上" gives 0, "下" 1, "左" 2, "右" 3. Null or any other text gives
     * -1.
     */
    private int convertToTailD(String tailDire) {
        if ("上".equals(tailDire)) {
            return 0;
        } else if ("左".equals(tailDire)) {
            return 2;
        } else if ("右".equals(tailDire)) {
            return 3;
        } else if ("下".equals(tailDire)) {
            return 1;
        }
        return -1;
    }

    // rotation angle in degrees to direction index
    private int convertToD(int angle) {
        // Only 0, 90 and 180 map to 0, 1 and 2. Every other angle, including 270 and 45, gives 3.
        if (angle == 0) {
            return 0;
        } else if (angle == 90) {
            return 1;
        } else if (angle == 180) {
            return 2;
        }
        return 3;
    }

    /**
     * Rewrites the templet's image paths in place with local file paths and starts the downloads
     * these need. A null path from the helper leaves the old value.
     */
    private void downloadImage(Templet templet) {
        if (templet != null) {
            // Item images are fetched only for templets built from content. Items of type 7 go
            // under /logo and items of type 11 under /pic.
            if (!templet.noValue) {
                List<ItemDB> collection = templet.getItemList();
                if (collection != null && collection.size() > 0) {
                    for (ItemDB item : collection) {
                        if (item.type == 7) {
                            String newPath = downloadImage(item.logo.networkPath, "/logo");
                            if (newPath != null) {
                                item.logo.name = newPath;
                            }
                        }
                        if (item.type == 11) {
                            String newPath = downloadImage(item.logo.networkPath, "/pic");
                            if (newPath != null) {
                                item.logo.name = newPath;
                            }
                        }
                    }
                }
            }
            // Background and preview images are handled for every templet. A bare templet uses the
            // same picture URL for both, saved once under /background and once under /templet.
            if (templet.getBackgroundUrl() != null) {
                String newPath = downloadImage(templet.getBackgroundUrl(), "/background");
                if (newPath != null) {
                    templet.backgroundPath = newPath;
                }
            }
            if (templet.getNetworkPicPath() != null) {
                String newPath = downloadImage(templet.getNetworkPicPath(), "/templet");
                if (newPath != null) {
                    templet.picPath = newPath;
                }
            }
        }
    }

    // returns the local path; the download itself finishes asynchronously
    private String downloadImage(String url, String savePath) {
        // A null URL gives null. A value that does not start with "http" is returned unchanged and
        // is used as a path as it stands.
        if (url == null) {
            return null;
        }
        if (url != null && url.startsWith("http")) {
            // The file name is the part after the last slash. For example, a URL ending in
            // /img/x.png saved under "/logo" becomes APP_ROOT/logo/x.png.
            String path = MyApplication.APP_ROOT + savePath + File.separator + url.substring(url.lastIndexOf("/") +
                    1);
            File file = new File(path);
            // An existing file is reused without downloading, and the pending count does not
            // change.
            if (file.exists()) {
                return path;
            }
            if (NetworkUtils.isConnected()) {
                // The pending count goes up before the download starts. Both onFailure and onDone
                // call downloadFinished, so every started download is counted down exactly once.
                mPendingDownloads++;
                HttpRequest.download(url, file, new FileDownloadCallback() {
                    @Override
                    public void onFailure() {
                        super.onFailure();
                        downloadFinished();
                    }

                    @Override
                    public void onDone() {
                        super.onDone();
                        downloadFinished();
                    }
                });
                // The path is returned at once, before the file is complete; the label opens only
                // when downloadFinished has counted every download. On failure the path still
                // points at a file that may not exist.
                return path;
            } else {
                // Without a network, a toast is shown and null is returned, so the caller keeps
                // the templet's original path.
                WidgetUtil.showToast(getString(R.string.network_is_unconnect), this);
                return null;

            }
        }

        return url;
    }
}
