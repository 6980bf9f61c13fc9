/*
 * Shows the product store and imports spreadsheets into it. onResume reloads every product from
 * SPKBeanRealm and rebuilds two parallel lists, mSPKBeans and mItems, so a row's position indexes
 * its bean. initDatas imports the file when the screen is opened with a data URI. importFile
 * parses the file, walks the first sheet's rows and inserts or updates each product through
 * mRealm. onRightTextClick only sets the from_spkxx flag and launches the chosen messaging app.
 */
package com.rd.choin;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rd.choin.beans.ExcelBean;
import com.rd.choin.beans.ExcelParentBean;
import com.rd.choin.beans.SPKBean;
import com.rd.choin.db.SPKBeanRealm;
import com.rd.choin.utils.ExcelUtil;
import com.rd.choin.utils.PackageUtil;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.WidgetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品库信息: the products kept by SPKBeanRealm. Tapping one opens SPKDetailActivity. "导入" sets
 * from_spkxx and opens QQ or WeChat; a spreadsheet sent from there reaches MyFilesActivity, which
 * hands its intent on to this screen. Its first sheet is read from row 1 on (row 0 is the header),
 * columns in SPKBean's constructor order; a product with the same barcode and name is updated.
 */
public class SPKXXActivity extends SuperActivity {
    private ListView mListView;
    /**
     * Kept in the same order as mItems; the click listener relies on this to find the product for
     * a row.
     */
    private final List<SPKBean> mSPKBeans = new ArrayList<>();
    private final List<String> mItems = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spkxx;
    }

    @Override
    public void initViews() {
        setTitleText(null, R.string.fragment_me_spkxx);
        setRightText("导入", -1);
        mListView = findViewById(R.id.spkxx_list);
        // The adapter wraps mItems itself, so onResume refills that list and calls
        // notifyDataSetChanged instead of creating a new adapter.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mItems);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initDatas() {
        if (getIntent().getData() != null) {
            // Only screens opened with a data URI import; a normal launch just shows the store.
            importFile(MyFilesActivity.uriToFile(this, getIntent().getData()));
        }
    }

    @Override
    public void initListeners() {
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, SPKDetailActivity.class);
            // The detail screen receives only the barcode, not the name.
            intent.putExtra("barcode", mSPKBeans.get(position).getBarcode());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are cleared and refilled together so they stay the same length and order.
        mSPKBeans.clear();
        mItems.clear();
        mSPKBeans.addAll(SPKBeanRealm.queryAllSPKBeans(mRealm));
        for (SPKBean bean : mSPKBeans) {
            mItems.add(bean.getName() + "  " + bean.getBarcode());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRightTextClick() {
        new AlertDialog.Builder(this).setItems(new String[]{"QQ", "微信"}, (dialog, which) -> {
            // The flag is stored before the other app opens, so it is already set when the shared
            // file comes back.
            PreferenceUtil.setSingleConfigInfo("sysconfig_preferences", "from_spkxx", true);
            // Index 0 is "QQ" and anything else is "微信", following the order of the dialog items.
            if (which == 0) {
                PackageUtil.startQQApp(getSelf());
            } else {
                PackageUtil.startWeiXinApp(getSelf());
            }
        }).show();
    }

    private void importFile(String path) {
        ExcelParentBean parentBean = path == null ? null : ExcelUtil.parseExcelFile(path);
        // A null path, a file that cannot be parsed, or a file with no sheets all show the failure
        // toast and import nothing.
        if (parentBean == null || parentBean.sheetBeans.isEmpty()) {
            WidgetUtil.showToast(R.string.fail_text, getSelf());
            return;
        }
        List<List<ExcelBean>> rows = parentBean.sheetBeans.get(0).excelBeans;
        // Starts at r = 1, so a sheet that has only a header row imports nothing.
        for (int r = 1; r < rows.size(); r++) {
            List<ExcelBean> row = rows.get(r);
            String[] v = new String[9];
            for (int c = 0; c < v.length; c++) {
                // Missing cells become "", so a row with 3 cells fills v[0] to v[2] and leaves
                // v[3] to v[8] empty; cells past the ninth are ignored.
                v[c] = c < row.size() ? row.get(c).getContent() : "";
            }
            // barcode and name are required by the store
            if (v[0].isEmpty() || v[1].isEmpty()) continue;
            SPKBean bean = new SPKBean(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8]);
            // Products are matched on both barcode and name; the same barcode under a different
            // name is inserted as a new product.
            if (SPKBeanRealm.querySPKBeans(mRealm, v[0], v[1]) != null) {
                SPKBeanRealm.updateFolderBean(mRealm, bean);
            } else {
                SPKBeanRealm.insertSPKBean(mRealm, bean);
            }
        }
    }
}
