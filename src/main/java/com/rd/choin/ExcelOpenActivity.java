/*
 * Shows a spreadsheet chosen by path, lets the user tag its columns, and hands the tagged columns
 * back to the caller. initViews reads the intent extras. initDatas parses the file on a worker
 * thread and passes the result to refreshView on the main thread, which adds one tab per sheet and
 * lists the first row of the chosen sheet. Tapping a row opens a pop-up that sets the column's
 * content type and barcode format through the shared type and codeType fields, and the lock toggle
 * decides whether load skips that column. load reads every row of the current sheet, stores each
 * unlocked, typed column as a JSON list in CacheDataHelper, and finishes with RESULT_OK.
 */
package com.rd.choin;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.rd.choin.adapter.ExcelOpenAdapter;
import com.rd.choin.beans.ExcelBean;
import com.rd.choin.beans.ExcelParentBean;
import com.rd.choin.beans.ExcelSheetBean;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.utils.ExcelUtil;
import com.rd.choin.utils.WidgetUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for row clicks, lock toggles and tab changes, so all three paths share
 * mExcelParentBean, mDefaultBean and excelBeans.
 */
public class ExcelOpenActivity extends SuperActivity implements ExcelOpenAdapter.OnItemClickListener, ExcelOpenAdapter.OnItemLockListener, TabLayout.OnTabSelectedListener {
    private LinearLayout mBack;
    private RecyclerView mRV;
    private TextView mLoad;

    /**
     * Used as given both for parsing and for the title, which shows only the text after the last
     * slash.
     */
    private String filePath = null;
    private TextView mTitle;
    private Handler mHandler = new Handler();
    private ExcelOpenAdapter mAdapter;

    /**
     * Row 0 of the selected sheet; each entry stands for one column, and its lock flag, type and
     * barcode code are what load reads.
     */
    private List<ExcelBean> excelBeans;
    private Realm mRealm;
    /**
     * initViews overwrites this with the extra, which defaults to false; only when true is the
     * load button shown and does the pop-up's OK button record a type.
     */
    private boolean fromEdit = true;
    /**
     * -1 when the extra is absent; returned unchanged as the "type" result extra, and used to pick
     * pop-up panels and the default type.
     */
    private int itemViewType;
    /**
     * Matched against ExcelBean.getZhType; load maps 0, 1 and 2 to the cache tags excel_text,
     * excel_one and excel_two.
     */
    public static int TYPE_TEXT = 0;
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    private TabLayout mTablayout;
    /**
     * Written by the parse thread before it posts refreshView, then read on the main thread by
     * refreshView and onTabSelected.
     */
    private ExcelParentBean mExcelParentBean;
    /**
     * The sheet currently shown; load collects column values from all of its rows, not just the
     * displayed first row.
     */
    private ExcelSheetBean mDefaultBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_excelopen;
    }

    @Override
    public void initViews() {
        try {
            // If any of these calls throws, the fields keep their initial values: fromEdit true,
            // filePath null, itemViewType 0.
            fromEdit = getIntent().getBooleanExtra("from_edit", false);
            filePath = getIntent().getStringExtra("file_path");
            itemViewType = getIntent().getIntExtra("itemView_type", -1);
        } catch (Exception e) {

        }
    }

    @Override
    public void initDatas() {
        mBack = findViewById(R.id.excelopen_back_ll);
        mTitle = findViewById(R.id.excelopen_title);
        mRV = findViewById(R.id.excelopen_rv);
        mLoad = findViewById(R.id.excel_open_load);
        mTablayout = (TabLayout) findViewById(R.id.excel_open_sheet_tab);
        mTablayout.addOnTabSelectedListener(this);
        if (fromEdit)
            mLoad.setVisibility(View.VISIBLE);
        else
            mLoad.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // excelBeans is still null here; rows reach the adapter later through updateData.
        mAdapter = new ExcelOpenAdapter(this, excelBeans, R.layout.adapter_open_excel_item);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLockListener(this);

        mRV.setLayoutManager(linearLayoutManager);
        mRV.setAdapter(mAdapter);


        if (excelBeans == null) {
            mTitle.setText(getString(R.string.excel_load));
            // Parsing runs off the UI thread. If it throws or returns null, only a no-data toast is
            // posted, so no tabs appear and the list stays empty.
            new Thread() {
                public void run() {
                    try {
                        mExcelParentBean = ExcelUtil.parseExcelFile(filePath);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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
                                WidgetUtil.showToast(R.string.open_excel_nodatas, ExcelOpenActivity.this);
                            }
                        });
                    }
                }
            }.start();
        }

        // Runs right after the thread starts, so the loading title set above is at once replaced
        // by the file name; for "/storage/a/list.xls" the title becomes "list.xls".
        WidgetUtil.showToast(R.string.data_loading, this);
        mTitle.setText(filePath.substring(filePath.lastIndexOf("/") + 1));

    }

    private void refreshView(ExcelParentBean mExcelParentBean) {

        // sheet is the sheet count, and one tab is added per sheet, numbered from 1, so 3 sheets
        // give sheet1, sheet2 and sheet3.
        int sheet = mExcelParentBean.sheet;

        for (int tabPos = 1; tabPos <= sheet; tabPos++) {

            TabLayout.Tab tabAt = mTablayout.newTab();
            tabAt.setText("sheet" + tabPos);
            mTablayout.addTab(tabAt);
        }

        // With at least one sheet, the first sheet becomes current and its row 0 becomes the list;
        // a count of 0 shows the no-data toast instead.
        if (sheet > 0 && mExcelParentBean != null) {
            mDefaultBean = mExcelParentBean.sheetBeans.get(0);
            if (mExcelParentBean != null && mExcelParentBean.sheetBeans.size() > 0) {
                excelBeans = mDefaultBean.excelBeans.get(0);
                updateData();
            }
        } else {
            WidgetUtil.showToast(R.string.open_excel_nodatas, this);
        }
    }

    private void updateData() {
        // Replaces the adapter's rows with excelBeans, so callers must set excelBeans first.
        mAdapter.clear();
        mAdapter.addAll(excelBeans);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListeners() {
        // The load button is hidden unless fromEdit, but the listener is attached either way.
        mLoad.setOnClickListener(v -> load());
    }

    private void load() {
        // Both caches are cleared first, so an earlier pick never mixes with this one, even when
        // no column qualifies.
        CacheDataHelper.getInstance().clearExcelData();
        CacheDataHelper.getInstance().clearCodeType();
        if (excelBeans != null && excelBeans.size() > 0) {
            for (ExcelBean allexcel :
                    excelBeans) {
                // Locked columns are left out of the result entirely.
                if (allexcel.isLock())
                    continue;
                int cloum = allexcel.getCloum();


                List<List<ExcelBean>> excelAllbeans = mDefaultBean.excelBeans;
                List<String> list = new ArrayList<>();
                // Walks every row of the current sheet, row 0 included, so the header cell is
                // collected too; the loop variable hides the field of the same name and is one row
                // here. Rows too short for the column, and null or empty cells, are skipped.
                // Example: for column 0, rows (Name, Code), (Pen, 11) and (empty, 12) give [Name,
                // Pen].
                for (List<ExcelBean> excelBeans : excelAllbeans) {
                    if (excelBeans != null && excelBeans.size() > cloum) {
                        String content = excelBeans.get(cloum).getContent();
                        if (content != null && !"".equals(content)) {
                            list.add(content);
                        }
                    }
                }
                if (list.size() > 0) {
                    String tag = null;

                    // A zhType outside 0 to 2 leaves tag null, and that column is not cached.
                    if (allexcel.getZhType() == TYPE_TEXT) {
                        tag = "excel_text";
                    } else if (allexcel.getZhType() == TYPE_ONE) {
                        tag = "excel_one";
                    } else if (allexcel.getZhType() == TYPE_TWO) {
                        tag = "excel_two";
                    }
                    if (tag != null) {
                        String toString = convertToString(list);
                        CacheDataHelper.getInstance().addExcelData(tag, toString);
                        // A barcode format is stored only for one-dimensional columns that have
                        // one, and it is added in the same column order as the data.
                        if (allexcel.getOnecodeType() != -1 && allexcel.getZhType() == TYPE_ONE)
                            CacheDataHelper.getInstance().addCodeType(allexcel.getOnecodeType());
                    }
                }
            }

            // The result carries only itemViewType; the column data travels through
            // CacheDataHelper.
            Intent intent = new Intent();
            intent.putExtra("type", itemViewType);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            WidgetUtil.showToast(R.string.open_excel_nodatas, this);
        }
    }

    /**
     * Serialises the values with Gson into a JSON array, so Pen and Ink become ["Pen","Ink"].
     */
    private String convertToString(List<String> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }
    /**
     * Builds a bottom pop-up for one column bean. The click handlers below toggle its panels
     * (column name LMP, format FSP, barcode TP); the user's choices land in the type and codeType
     * fields and are written to the bean only on OK.
     */
    public void openPop(final ExcelBean position) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.open_excel_pop, null);
        final View rootView = findViewById(R.id.excel_open_root_view);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        TextView viewById = inflate.findViewById(R.id.zh_lieming);
        final TextView toFS = inflate.findViewById(R.id.zh_to_fangshi);
        final TextView mFS = inflate.findViewById(R.id.zh_fangshi);
        final TextView toT = inflate.findViewById(R.id.zh_to_type);
        final TextView mT = inflate.findViewById(R.id.zh_type);
        final LinearLayout FSP = inflate.findViewById(R.id.zh_fangshi_parent);
        final ScrollView TP = inflate.findViewById(R.id.zh_type_parent);
        final LinearLayout LMP = inflate.findViewById(R.id.zh_leming_parent);
        TextView lieming = inflate.findViewById(R.id.zh_leming_content);
        lieming.setText(position.getContent());
        lieming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemViewType 1 jumps straight to the barcode panel, 100 shows the format panel,
                // and any other value changes nothing.
                if (itemViewType == 1) {
                    toFS.setVisibility(View.GONE);
                    FSP.setVisibility(View.GONE);
                    mFS.setVisibility(View.GONE);
                    LMP.setVisibility(View.GONE);
                    toT.setVisibility(View.VISIBLE);
                    TP.setVisibility(View.VISIBLE);
                    mT.setVisibility(View.VISIBLE);
                } else if (itemViewType == 100) {
                    toFS.setVisibility(View.VISIBLE);
                    FSP.setVisibility(View.VISIBLE);
                    mFS.setVisibility(View.VISIBLE);
                    LMP.setVisibility(View.GONE);
                }
            }
        });
        mFS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                toT.setVisibility(View.GONE);
                TP.setVisibility(View.GONE);
                mT.setVisibility(View.GONE);

                FSP.setVisibility(View.VISIBLE);
                // Choosing the format header drops any barcode picked so far.
                codeType = -1;
            }
        });
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                toT.setVisibility(View.GONE);
                TP.setVisibility(View.GONE);
                mT.setVisibility(View.GONE);

                toFS.setVisibility(View.GONE);
                FSP.setVisibility(View.GONE);
                mFS.setVisibility(View.GONE);


                LMP.setVisibility(View.VISIBLE);
                codeType = -1;
                // Going back to the column name clears both choices, so OK falls back to the
                // defaults.
                type = -1;
            }
        });
        final TextView text = inflate.findViewById(R.id.zh_text);
        final TextView one = inflate.findViewById(R.id.zh_onecode);
        final TextView two = inflate.findViewById(R.id.zh_twocode);
        // type and codeType are reset for each pop-up, so a barcode picked in an earlier pop-up
        // does not carry over.
        type = -1;
        codeType = -1;
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text.setBackgroundResource(R.drawable.common_btn_bg);
                one.setBackground(null);
                two.setBackground(null);
                type = TYPE_TEXT;
            }
        });

        // Picking one-dimensional also opens the barcode panel and hides the other two.
        one.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                one.setBackgroundResource(R.drawable.common_btn_bg);
                text.setBackground(null);
                two.setBackground(null);

                FSP.setVisibility(View.GONE);
                LMP.setVisibility(View.GONE);
                toT.setVisibility(View.VISIBLE);
                TP.setVisibility(View.VISIBLE);
                mT.setVisibility(View.VISIBLE);
                type = TYPE_ONE;
            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                two.setBackgroundResource(R.drawable.common_btn_bg);
                one.setBackground(null);
                text.setBackground(null);
                type = TYPE_TWO;
            }
        });

        final TextView barcode = inflate.findViewById(R.id.excel_barcode);
        final TextView code39 = inflate.findViewById(R.id.excel_code39);
        final TextView code128 = inflate.findViewById(R.id.excel_code128);
        final TextView code93 = inflate.findViewById(R.id.excel_code93);
        final TextView ean13 = inflate.findViewById(R.id.excel_ean13);
        final TextView ean8 = inflate.findViewById(R.id.excel_ean8);

        // Each barcode option highlights itself, clears the other five, and sets codeType: barcode
        // 0, code39 1, code93 2, code128 3, ean8 4, ean13 5.
        barcode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                barcode.setBackgroundResource(R.drawable.common_btn_bg);
                code39.setBackground(null);
                code128.setBackground(null);
                code93.setBackground(null);
                ean13.setBackground(null);
                ean8.setBackground(null);
                codeType = 0;
            }
        });

        code39.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                code39.setBackgroundResource(R.drawable.common_btn_bg);
                barcode.setBackground(null);
                code128.setBackground(null);
                code93.setBackground(null);
                ean13.setBackground(null);
                ean8.setBackground(null);
                codeType = 1;
            }
        });
        code128.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                code128.setBackgroundResource(R.drawable.common_btn_bg);
                code39.setBackground(null);
                barcode.setBackground(null);
                code93.setBackground(null);
                ean13.setBackground(null);
                ean8.setBackground(null);
                codeType = 3;
            }
        });
        code93.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                code93.setBackgroundResource(R.drawable.common_btn_bg);
                code39.setBackground(null);
                code128.setBackground(null);
                barcode.setBackground(null);
                ean13.setBackground(null);
                ean8.setBackground(null);
                codeType = 2;
            }
        });
        ean13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ean13.setBackgroundResource(R.drawable.common_btn_bg);
                code39.setBackground(null);
                code128.setBackground(null);
                code93.setBackground(null);
                barcode.setBackground(null);
                ean8.setBackground(null);
                codeType = 5;
            }
        });
        ean8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ean8.setBackgroundResource(R.drawable.common_btn_bg);
                code39.setBackground(null);
                code128.setBackground(null);
                code93.setBackground(null);
                ean13.setBackground(null);
                barcode.setBackground(null);
                codeType = 4;
            }
        });

        TextView pop_ok = inflate.findViewById(R.id.zh_ok);
        pop_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only when fromEdit does OK change the bean; otherwise it just closes the pop-up.
                if (fromEdit) {//无论怎么样，都要setType，改变设置类型

                    final String content = position.getContent();

                    Intent intent = new Intent();
                    intent.putExtra("text_content", content);
                    // With no type picked, itemViewType decides: 0 or 4 give text, 1 gives
                    // one-dimensional, and any other value, -1 included, gives two-dimensional.
                    if (type == -1) {
                        if (itemViewType == 0 || itemViewType == 4) {
                            type = TYPE_TEXT;
                        } else if (itemViewType == 1) {
                            type = TYPE_ONE;
                        } else {
                            type = TYPE_TWO;
                        }
                    }
                    position.setZhType(type);
                    if (type == TYPE_ONE) {
                        // A one-dimensional column with no barcode chosen gets 3, the same code
                        // the code128 option sets; codeType is stored on the bean only for this
                        // type.
                        if (codeType == -1)
                            codeType = 3;
                        position.setOnecodeType(codeType);
                    }
                    // Redraws the list so the row shows its new type.
                    mAdapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                } else {
                    popupWindow.dismiss();
                }
            }
        });


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                setBackgroundAlpha(1.0f);
            }
        });
        // Dims the activity window to half opacity while the pop-up is open; the dismiss listener
        // restores full opacity.
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        // With a background drawable set and focus on, touches outside the pop-up or the back key
        // close it, which also runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);

    }

    /**
     * Sets the alpha of the whole activity window: 1.0 is opaque and 0.5 is half see-through.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    public void onItemLock(ExcelBean position, int pos) {
        boolean lock = position.isLock();
        excelBeans.get(pos).setLock(!lock);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(ExcelBean position) {
        openPop(position);
    }

    /**
     * Shared by the pop-up handlers; openPop resets both to -1, which means nothing has been
     * picked.
     */
    int type = -1;
    int codeType = -1;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        mDefaultBean = mExcelParentBean.sheetBeans.get(position);
            if (mDefaultBean != null) {
            excelBeans = mDefaultBean.excelBeans.get(0);
            updateData();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
