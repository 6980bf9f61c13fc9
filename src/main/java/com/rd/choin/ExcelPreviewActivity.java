/*
 * Previews a spreadsheet as a grid. The file is parsed off the main thread into sheets, one tab is
 * added per sheet, and the selected sheet is shown with a row-number column on the left and one
 * row view per row on the right. The worker posts either refreshView or a failure toast through a
 * handler created on the main thread. mDefaultBean holds the sheet on screen and feeds both
 * adapters and the edit button. When the screen was opened from an editor, the edit button sends
 * the first row of that sheet to ExcelOpenActivity, and an OK result from it is passed on to this
 * screen's caller.
 */
package com.rd.choin;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.rd.choin.beans.ExcelBean;
import com.rd.choin.beans.ExcelParentBean;
import com.rd.choin.beans.ExcelSheetBean;
import com.rd.choin.ui.ExcelHorizontalScrollView;
import com.rd.choin.ui.ExcelListView;
import com.rd.choin.utils.ExcelUtil;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.util.TLog;

import java.util.ArrayList;
import java.util.List;

public class ExcelPreviewActivity extends SuperActivity implements TabLayout.OnTabSelectedListener {


    private static final String TAG = "ExcelPreviewActivity";
    private TextView mTitle, mEdit;


    private ExcelListView mLeftIndex, mRightContent;
    private TabLayout mTablayout;
    private Handler mHandler = new Handler();
    private String filePath;
    /**
     * Stays null until parsing succeeds. onTabSelected reads its sheet list.
     */
    private ExcelParentBean mExcelParentBean;
    /**
     * The sheet on screen. refreshView sets it to the first sheet and onTabSelected replaces it.
     */
    private ExcelSheetBean mDefaultBean;
    private LeftListAdapter leftListAdapter;
    private RightListAdapter rightListAdapter;
    private ExcelHorizontalScrollView mExcelScrollView;
    private int itemViewType;
    private boolean fromEdit = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_excel_preview;
    }

    @Override
    public boolean hideHeaderLayout() {
        return true;
    }

    @Override
    public void initViews() {
        filePath = getIntent().getStringExtra("file_path");
        String file_name = getIntent().getStringExtra("file_name");
        fromEdit = getIntent().getBooleanExtra("from_edit", false);
        itemViewType = getIntent().getIntExtra("itemView_type", -1);
        // Returning here skips the worker thread and all view setup.
        if (filePath == null) {
            finish();
            return;
        }
        // Parsing runs off the UI thread. Success and failure are both posted back so the views
        // are only touched on the main thread.
        new Thread() {
            @Override
            public void run() {
                mExcelParentBean = ExcelUtil.parseExcelFile(filePath);
                TLog.e("leilei-->", "mExcelParentBean = " + mExcelParentBean);
                if (mExcelParentBean != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshView(mExcelParentBean);

                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            WidgetUtil.showToast("解析文件失败。", getSelf());
                        }
                    });

                }

            }
        }.start();
        // Shown at once, while the worker is still parsing.
        WidgetUtil.showToast(R.string.data_loading, this);
        mTitle = findViewById(R.id.excel_preview_title);
        mTablayout = findViewById(R.id.excel_preview_sheet_tab);
        mTablayout.addOnTabSelectedListener(this);
        mLeftIndex = findViewById(R.id.excel_preview_left_index);
        mRightContent = findViewById(R.id.excel_preview_right_content);
        mExcelScrollView = findViewById(R.id.excel_preview_right_hsv);
        mEdit = findViewById(R.id.excel_preview_edit);
        mEdit.setVisibility(View.GONE);
        mTitle.setText(file_name == null ? getString(R.string.excel_file_preview_title) : file_name);
        // The edit button is shown only when the screen was opened from an editor.
        if (!fromEdit) {
            mEdit.setVisibility(View.GONE);
        } else {
            mEdit.setVisibility(View.VISIBLE);
        }

        //back
        findViewById(R.id.excel_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //点击编辑
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing happens unless the sheet on screen has rows and its first row is
                // non-empty.
                if (mDefaultBean != null && mDefaultBean.excelBeans.size() > 0) {
                    Intent intent = new Intent(ExcelPreviewActivity.this, ExcelOpenActivity.class);
                    intent.putExtra("file_path", filePath);
                    intent.putExtra("from_edit", fromEdit);
                    intent.putExtra("itemView_type", itemViewType);
                    if (mDefaultBean.excelBeans.get(0) != null && mDefaultBean.excelBeans.get(0).size() > 0) {
                        // The first row is copied into an ArrayList because
                        // putParcelableArrayListExtra takes that type. Request code 0 matches the
                        // check in onActivityResult.
                        ArrayList<ExcelBean> array = new ArrayList<>();
                        array.addAll(mDefaultBean.excelBeans.get(0));
                        intent.putParcelableArrayListExtra("data", array);
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });


        leftListAdapter = new LeftListAdapter();
        rightListAdapter = new RightListAdapter();
        mLeftIndex.setAdapter(leftListAdapter);
        mRightContent.setAdapter(rightListAdapter);


    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initListeners() {

    }

    // Passes ExcelOpenActivity's result on to this screen's caller.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves this screen open.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Adds one tab per sheet, so bean.sheet = 3 gives tabs "sheet1", "sheet2" and "sheet3". Then
     * it shows the first sheet directly. With zero sheets no tab is added and the lists stay
     * empty.
     */
    private void refreshView(ExcelParentBean bean) {

        int sheet = bean.sheet;

        for (int i = 1; i <= sheet; i++) {
            TabLayout.Tab tab = mTablayout.newTab();
            tab.setText("sheet" + i);
            mTablayout.addTab(tab);
        }
        if (sheet > 0) {
            mDefaultBean = bean.sheetBeans.get(0);
            updateData();
        }

    }

    /**
     * Both adapters must be given the same sheet. The right adapter takes its column count from
     * mDefaultBean.
     */
    private void updateData() {
        leftListAdapter.setExcelSheetBean(mDefaultBean);
        leftListAdapter.notifyDataSetChanged();
        rightListAdapter.setListList(mDefaultBean.excelBeans);
        rightListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        // Tabs past the end of sheetBeans are ignored. The tab count comes from bean.sheet, not
        // from the list size.
        if (pos < mExcelParentBean.sheetBeans.size()) {

            mDefaultBean = mExcelParentBean.sheetBeans.get(pos);
            updateData();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Left column of 1-based row numbers. The count comes from sheetBean.row, not from the size of
     * the row list.
     */
    class LeftListAdapter extends BaseAdapter {
        private ExcelSheetBean sheetBean;

        public void setExcelSheetBean(ExcelSheetBean sheetBean) {
            this.sheetBean = sheetBean;
        }

        @Override
        public int getCount() {
            return sheetBean == null ? 0 : sheetBean.row;
        }

        @Override
        public Object getItem(int i) {
            return sheetBean == null ? null : sheetBean.excelBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A new view is inflated for every position. Position 0 shows "1".
            View root = getLayoutInflater().inflate(R.layout.adapter_excel_preview_left_item, null);
            TextView mText = root.findViewById(R.id.excel_preview_left_index_itemid);
            mText.setText((1 + i) + "");
            return root;
        }
    }


    /**
     * Right side: each row is a LinearLayout filled with one text view per column of the sheet on
     * screen.
     */
    class RightListAdapter extends BaseAdapter {

        private List<List<ExcelBean>> listList;

        public void setListList(List<List<ExcelBean>> list) {
            this.listList = list;
        }

        @Override
        public int getCount() {
            return listList == null ? 0 : listList.size();
        }

        @Override
        public Object getItem(int i) {
            return listList == null ? null : listList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // The recycled view is ignored, so cells are never added twice to the same row view.
            View root = getLayoutInflater().inflate(R.layout.adapter_excel_preview_right_item, null);
            LinearLayout mText = (LinearLayout) root;


            List<ExcelBean> excelBeans = listList.get(i);
            // A null or empty row gives a row view with no cells.
            if (excelBeans != null && excelBeans.size() > 0) {

                // The row is padded to the sheet width. With cloum 4 and a row of 2 beans, 2 cells
                // get text and 2 stay blank.
                int cloumn = mDefaultBean.cloum;
                for (int j = 0; j < cloumn; j++) {
                    View item = getLayoutInflater().inflate(R.layout.adapter_excel_preview_right_text_item, null);
                    TextView text = item.findViewById(R.id.excel_preview_right_index_itemid);
                    if (j < excelBeans.size()) {
                        ExcelBean bean = excelBeans.get(j);
                        String content = "";
                        if (bean != null) {
                            content += bean.getContent();
                        }

                        text.setText(content);

                    } else {
                        text.setText("");
                    }


                    mText.addView(item);
                }


            }


            return root;
        }
    }
}
