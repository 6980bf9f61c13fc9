package com.rd.choin;
import android.content.Intent;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import com.rd.choin.adapter.CodeTypeAdapter;
import com.rd.choin.adapter.ListStringAdapter;
import com.rd.choin.beans.ExcelSheetBean;
import com.rd.choin.listener.OnDoubleClickListener;
import com.rd.choin.listener.OnLabelSortClick;
import com.rd.choin.listener.OnLabelTypesClick;
import com.rd.choin.ui.SelectDialog;
import com.rd.choin.utils.PackageUtil;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.RDOneBarcodeItemView;
import com.rd.label.RDTableItemView;
import com.rd.label.RDTempletDB;
import com.rd.label.RDTempletView;
import com.rd.label.RDTextItemView;
import com.rd.label.RDTwoBarcodeItemView;
import com.rd.label.core.ItemView;
import com.rd.label.listener.OnLockedListener;
import com.rd.label.listener.OnTableSelectedListener;
import com.rd.label.util.TLog;
import java.util.List;

/**
 * Label editor screen. Header buttons act on templetView, the bottom tabs swap the menus, and
 * createBottomPopview hosts one transient picker panel at a time.
 */
public class LabelCreateActivity extends SuperActivity implements OnLabelTypesClick, OnLabelSortClick,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,OnDoubleClickListener,OnLockedListener,OnTableSelectedListener,HttpCycleContext {

    @BindView(R.id.create_menu_types)
    LinearLayout types;
    @BindView(R.id.create_menu_params)
    LinearLayout params;
    @BindView(R.id.create_menu_sorts)
    LinearLayout sorts;
    @BindView(R.id.create_bottom_viewp)
    LinearLayout mBottomViewP;
    @BindView(R.id.create_menu_hide)
    ImageButton hide;
    @BindView(R.id.create_bottom_popview)
    LinearLayout createBottomPopview;
    @BindView(R.id.create_templetView)
    RDTempletView templetView;
    @BindView(R.id.create_header_lock)
    ImageButton lock;
    @BindView(R.id.create_header_magnification)
    TextView magnification;
    @BindView(R.id.create_header_multi)
    ImageButton multi;
    @BindView(R.id.create_header_set)
    ImageButton headerSet;

    /**
     * When this is 3, the zoom buttons step the scale by 10 percent instead of calling
     * zoomIn/zoomOut.
     */
    private int HEADER_MNEU_TYPE = 0;
    private RDTempletDB mTempletDB;
    /**
     * Set by locked(). When true, back() asks whether to save before finishing.
     */
    private boolean isNeedSave = false;

    /**
     * Import-source picker. The list position maps to the strfonts order: 0 imports from my files
     * with the item's type and isMutil, 1 opens WeChat, and any other position opens QQ.
     */
    private void showDaoRuView(final ItemView itemView, final boolean isMutil){

        if (createBottomPopview.getVisibility() == View.GONE)
            createBottomPopview.setVisibility(View.VISIBLE);
        // Cleared first so a panel opened earlier is replaced, not stacked under this one.
        createBottomPopview.removeAllViews();

        View popView = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_text_ziti, null);
        Button cancel = popView.findViewById(R.id.label_params_text_ziti_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                createBottomPopview.removeAllViews();
                createBottomPopview.setVisibility(View.GONE);
            }
        });
        TextView mTextView = popView.findViewById(R.id.label_params_text_ziti_title);
        mTextView.setText("数据导入");

        final String[] strfonts = {"我的文件导入", "微信导入", "QQ导入"};
        ListView listView = popView.findViewById(R.id.label_params_text_ziti_list);
        listView.setVisibility(View.VISIBLE);
        CodeTypeAdapter codeTypeAdapter = new CodeTypeAdapter(this, strfonts);
        listView.setAdapter(codeTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (i == 0) {// 我的文件导入

                    forwordToMyFileActivity(itemView.mItem.type, isMutil);
                } else if (i == 1) {

                    PackageUtil.startWeiXinApp(getSelf());
                } else {

                    PackageUtil.startQQApp(getSelf());
                }

                // The panel closes after every choice, including when another app is launched.
                createBottomPopview.removeAllViews();
                createBottomPopview.setVisibility(View.GONE);
            }
        });
        createBottomPopview.addView(popView);
    }

    /**
     * Recognition picker. The clicked position, 0 to 2, is sent as "scanType"; addAi() sends 3 for
     * the same ScanActivity.
     */
    private void showScanView(final ItemView itemView) {

        if (createBottomPopview.getVisibility() == View.GONE)
            createBottomPopview.setVisibility(View.VISIBLE);
        createBottomPopview.removeAllViews();

        View popView = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_text_ziti, null);
        Button cancel = popView.findViewById(R.id.label_params_text_ziti_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                createBottomPopview.removeAllViews();
                createBottomPopview.setVisibility(View.GONE);
            }
        });
        TextView mTextView = popView.findViewById(R.id.label_params_text_ziti_title);
        mTextView.setText("扫一扫");

        final String[] strfonts = {"扫码识别", "语音识别", "图片识别"};
        ListView listView = popView.findViewById(R.id.label_params_text_ziti_list);
        listView.setVisibility(View.VISIBLE);
        CodeTypeAdapter codeTypeAdapter = new CodeTypeAdapter(this, strfonts);
        listView.setAdapter(codeTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent mIntent = new Intent(getSelf(),ScanActivity.class);
                mIntent.putExtra("scanType",i);
                mIntent.putExtra("viewType",itemView.mItem.type);
                // Request code 2 is shared with addAi(), so both results come back under the same
                // code.
                startActivityForResult(mIntent,2);
                createBottomPopview.removeAllViews();
                createBottomPopview.setVisibility(View.GONE);
            }
        });
        createBottomPopview.addView(popView);
    }

    /**
     * Column picker for imported sheet data. The barcode branch takes its name from
     * itemView.mItem.excelname.
     */
    private void showDaoRuCloumsTitlesView(final ItemView itemView, final ExcelSheetBean excelSheetBean, List<String> mList){

        if (createBottomPopview.getVisibility() == View.GONE)
            createBottomPopview.setVisibility(View.VISIBLE);
        createBottomPopview.removeAllViews();

        View popView = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_text_ziti, null);
        Button cancel = popView.findViewById(R.id.label_params_text_ziti_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                createBottomPopview.removeAllViews();
                createBottomPopview.setVisibility(View.GONE);
            }
        });
        TextView mTextView = popView.findViewById(R.id.label_params_text_ziti_title);
        mTextView.setText("列名");

        ListView listView = popView.findViewById(R.id.label_params_text_ziti_list);
        listView.setVisibility(View.VISIBLE);
        ListStringAdapter mAdapter = new ListStringAdapter(this, mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Text, 2D barcode and table items are bound to the chosen column right here. A 1D
                // barcode goes on to showBMGEView and leaves this panel open.
                if (itemView instanceof RDTextItemView || itemView instanceof RDTwoBarcodeItemView
                        ||itemView instanceof RDTableItemView) {

                    // The column index is stored on the item before createDatas reads it back.
                    itemView.mItem.excelcloum = i;
                    itemView.setDatas(createDatas(excelSheetBean, itemView.mItem.excelcloum));
                    // A table receives the first value through addText. Other items get it as
                    // their content.
                    if (itemView instanceof RDTableItemView) {

                        ((RDTableItemView) itemView).addText(createFirstData(excelSheetBean, i));
                    } else {

                        itemView.mItem.content = createFirstData(excelSheetBean, i);
                    }

                    // Redraw and rebuild the params panel only after the item's data and content
                    // are set, so both show the new column.
                    templetView.updateItemView(true);
                    createParamsView();

                    createBottomPopview.removeAllViews();
                    createBottomPopview.setVisibility(View.GONE);
                } else if (itemView instanceof RDOneBarcodeItemView) {

                    showBMGEView(itemView, excelSheetBean, i, itemView.mItem.excelname);
                }
            }
        });
        createBottomPopview.addView(popView);
    }

    /**
     * Same column picker, but the 1D barcode branch uses the excelname passed in rather than the
     * item's own.
     */
    private void showDaoRuCloumsTitlesView(final ItemView itemView, final ExcelSheetBean excelSheetBean, List<String> mList,final String excelname){

        if (createBottomPopview.getVisibility() == View.GONE)
            createBottomPopview.setVisibility(View.VISIBLE);
        createBottomPopview.removeAllViews();

        View popView = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_text_ziti, null);
        Button cancel = popView.findViewById(R.id.label_params_text_ziti_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                createBottomPopview.removeAllViews();
                createBottomPopview.setVisibility(View.GONE);
            }
        });
        TextView mTextView = popView.findViewById(R.id.label_params_text_ziti_title);
        mTextView.setText("列名");

        ListView listView = popView.findViewById(R.id.label_params_text_ziti_list);
        listView.setVisibility(View.VISIBLE);
        ListStringAdapter mAdapter = new ListStringAdapter(this, mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (itemView instanceof RDTextItemView ||itemView instanceof RDTwoBarcodeItemView
                        ||itemView instanceof RDTableItemView) {

                    itemView.mItem.excelcloum = i;
                    itemView.setDatas(createDatas(excelSheetBean, itemView.mItem.excelcloum));
                    if (itemView instanceof RDTableItemView) {

                        ((RDTableItemView) itemView).addText(createFirstData(excelSheetBean, i));
                    } else {

                        itemView.mItem.content = createFirstData(excelSheetBean, i);
                    }

                    templetView.updateItemView(true);
                    createParamsView();

                    createBottomPopview.removeAllViews();
                    createBottomPopview.setVisibility(View.GONE);
                } else if (itemView instanceof RDOneBarcodeItemView) {

                    showBMGEView(itemView, excelSheetBean, i, excelname);
                }
            }
        });
        createBottomPopview.addView(popView);
    }

    /**
     * Leaves the editor. With unsaved changes it asks first, and the return below keeps the
     * activity open until a dialog button is pressed.
     */
    @OnClick(2131296432)
    public void back() {

        if (isNeedSave) {
            WidgetUtil.showDialog(this, new SelectDialog.OnSelectClickListener() {
                @Override
                public void sureClickListener() {

                    if (templetView != null) {
                        // The id from save1 goes back under "templet_save_id" with RESULT_OK.
                        // Declining returns RESULT_CANCELED without saving.
                        long templetid = templetView.save1();

                        Intent mIntent = new Intent();
                        mIntent.putExtra("templet_save_id", templetid);
                        setResult(RESULT_OK, mIntent);
                        finish();
                    }
                }

                @Override
                public void cancelClickListener() {

                    Intent mIntent = new Intent();
                    setResult(RESULT_CANCELED, mIntent);
                    finish();
                }
            }, "是否保存？", "保存", "不保存");
            // Without this return the activity would finish while the dialog is still showing.
            return;
        }

        Intent mIntent = new Intent();
        setResult(RESULT_CANCELED, mIntent);
        finish();
    }

    @OnClick(R.id.create_header_prev)
    public void prev() {
        if (templetView != null) {
            templetView.revoke();
        }
    }

    @OnClick(R.id.create_header_next)
    public void next() {
        if (templetView != null) {
            templetView.recove();
        }
    }

    @OnClick(R.id.create_header_multi)
    public void multi() {
        openHeaderMultiPop(multi);
    }

    @OnClick(R.id.create_header_lock)
    public void lock() {
        if (templetView != null) {
            templetView.lock();
        }
    }

    @Override
    public void locked(boolean islocked) {

        if (islocked) {
            lock.setImageResource(R.drawable.labels_create_lock);
        } else {
            lock.setImageResource(R.drawable.labels_create_unlock);
        }
        // Both locking and unlocking count as an edit that needs saving.
        isNeedSave = true;
    }

    @OnClick(R.id.create_header_set)
    public void set() {
        openHeaderMenuPop(headerSet);
    }

    @OnClick(2131296443)
    public void delete() {
        if (templetView != null) {
            templetView.deleteItem();
            // The params panel is rebuilt only when exactly one item is still selected.
            if (templetView.isSingleSelection())
                createParamsView();
        }
    }

    @OnClick(2131296442)
    public void copy() {
        if (templetView != null) {
            templetView.copy();
        }
    }

    /**
     * In mode 3 the current scale is cut to an integer percent and raised by 10, for example 1.234
     * to 123 to 1.33. Growth stops once the percent reaches 500, so from 100 the steps end at
     * 500%.
     */
    @OnClick(2131296450)
    public void zoomin() {
        if (HEADER_MNEU_TYPE == 3) {

            int percent = (int) (templetView.getScale() * 100);
            if (percent < 500) {

                templetView.setScale((percent + 10f) / 100f);
                // The label falls back to "100%" when the scale reads as zero or negative.
                magnification.setText(templetView.getScale() <= 0f ? "100%" : (int) (templetView.getScale() * 100) + "%");
            }
        } else {
            if (templetView != null) {
                templetView.zoomIn();
            }
        }
    }

    /**
     * Mirror of zoomin(). A step is taken only while the percent is above 50, so from 100 it stops
     * at 50%, for example 0.6 to 60 to 0.5.
     */
    @OnClick(2131296451)
    public void zoomout() {
        if (HEADER_MNEU_TYPE == 3) {

            int percent = (int) (templetView.getScale() * 100);
            if (percent > 50) {

                templetView.setScale((percent - 10f) / 100f);
                magnification.setText(templetView.getScale() <= 0f ? "100%" : (int) (templetView.getScale() * 100) + "%");
            }
        } else {
            if (templetView != null) {
                templetView.zoomOut();
            }
        }
    }

    @OnClick(2131296447)
    public void rotate() {
        if (templetView != null) {
            templetView.rotate();
        }
    }

    /**
     * Saves for printing and hands PrintActivity the id as a one-element "templet_ids" array.
     */
    @OnClick(2131296446)
    public void print() {
        try {
            long templetId = templetView.saveForPrint();

            mTempletDB.queryTempletById(templetId);

            Intent intent = new Intent(this, PrintActivity.class);
            intent.putExtra("templet_ids", new long[]{templetId});
            startActivity(intent);
        } catch (Exception e) {
            // Any failure is only logged, and the editor stays open.
            TLog.e("SuperActivity", "" + e.getMessage());
        }
    }

    /**
     * Toggles the bottom menu, with the arrow pointing down while it is visible.
     */
    @OnClick(R.id.create_menu_hide)
    public void hideMenu() {
        if (mBottomViewP.getVisibility() == View.GONE) {
            mBottomViewP.setVisibility(View.VISIBLE);
            hide.setImageResource(R.drawable.labels_create_down);
        } else {
            mBottomViewP.setVisibility(View.GONE);
            hide.setImageResource(R.drawable.labels_create_up);
        }
    }

    /**
     * The add callbacks insert an item by type code and refresh params only when the selection is
     * a single item.
     */
    @Override
    public void addText() {
        if (templetView != null) {
            templetView.addItem(0);
            if (templetView.isSingleSelection())
                createParamsView();
        }
    }

    @Override
    public void addPic() {
        showPicGallery();
    }

    @Override
    public void addOneCode() {
        if (templetView != null) {
            templetView.addItem(1);
            if (templetView.isSingleSelection())
                createParamsView();
        }
    }

    @Override
    public void addTwoCode() {
        if (templetView != null) {
            templetView.addItem(2);
            if (templetView.isSingleSelection())
                createParamsView();
        }
    }

    @Override
    public void addTable() {
        if (templetView != null) {
            templetView.addItem(4);
            if (templetView.isSingleSelection())
                createParamsView();
        }
    }

    /**
     * Opens ScanActivity with scanType 3 and no viewType, unlike the scan panel, which passes the
     * item's type.
     */
    @Override
    public void addAi() {

        Intent mIntent = new Intent(getSelf(),ScanActivity.class);
        mIntent.putExtra("scanType",3);
        startActivityForResult(mIntent,2);
    }

    @Override
    public void addShape() {
        if (templetView != null) {
            templetView.addItem(5);
            if (templetView.isSingleSelection())
                createParamsView();
        }
    }

    @Override
    public void addLine() {
        if (templetView != null) {
            templetView.addItem(6);
            if (templetView.isSingleSelection())
                createParamsView();
        }
    }

    @Override
    public void addTime() {
        if (templetView != null) {
            templetView.addItem(8);
            if (templetView.isSingleSelection())
                createParamsView();
        }
    }

    @Override
    public void addLogo() {
        Intent mIntent = new Intent(this,LogoListActivity.class);
        // Request code 0 separates the logo pick from the scan results on code 2.
        startActivityForResult(mIntent,0);
    }

    @Override
    public void addQQ() {
        PackageUtil.startQQApp(this);
    }

    @Override
    public void addWeixin() {
        PackageUtil.startWeiXinApp(this);
    }

    /**
     * The chosen tab turns white and the other two grey. Index 0, 1 and 2 select the types, params
     * and sorts menus.
     */
    @OnClick(R.id.create_menu_types)
    public void clickTypes() {
        types.setBackgroundColor(Color.parseColor("#FFFFFF"));
        params.setBackgroundColor(Color.parseColor("#E8E9EB"));
        sorts.setBackgroundColor(Color.parseColor("#E8E9EB"));

        addBottomMenuView(0);
    }

    @OnClick(R.id.create_menu_params)
    public void clickParams() {
        params.setBackgroundColor(Color.parseColor("#FFFFFF"));
        types.setBackgroundColor(Color.parseColor("#E8E9EB"));
        sorts.setBackgroundColor(Color.parseColor("#E8E9EB"));

        addBottomMenuView(1);
    }

    @OnClick(R.id.create_menu_sorts)
    public void clickSorts() {
        sorts.setBackgroundColor(Color.parseColor("#FFFFFF"));
        types.setBackgroundColor(Color.parseColor("#E8E9EB"));
        params.setBackgroundColor(Color.parseColor("#E8E9EB"));

        addBottomMenuView(2);
    }
}
