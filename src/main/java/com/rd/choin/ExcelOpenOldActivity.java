/*
 * Shows the rows read from a spreadsheet file in a list and, when a row is tapped, opens a bottom
 * popup where the user chooses how that row's content is to be used: a type (TYPE_TEXT, TYPE_ONE
 * or TYPE_TWO) and a code value. initViews takes the file path from the "file_path" extra or from
 * the intent's data URI, and finishes the activity if there is none. initDatas then sets up the
 * adapter and reads the file on a worker thread, posting the rows back through a handler. The
 * popup's listeners share the activity fields type and codeType. When the screen was opened from
 * an editor, the OK button turns those fields into a result intent.
 */
package com.rd.choin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.choin.adapter.ExcelOpenAdapter;
import com.rd.choin.beans.ExcelBean;
import com.rd.choin.utils.ExcelUtil;
import com.rd.choin.utils.WidgetUtil;

import java.util.List;

public class ExcelOpenOldActivity extends SuperActivity implements View.OnClickListener, ExcelOpenAdapter.OnItemClickListener, ExcelOpenAdapter.OnItemLockListener {


    private LinearLayout mBack;
    private TextView mTitle;
    private RecyclerView mRV;

    /**
     * Set by initViews. A null value makes initViews finish the activity.
     */
    private String filePath = null;
    private ExcelOpenAdapter mAdapter;
    /**
     * Stays null until the worker thread in initDatas assigns the result of readExcelFile.
     * onItemLock indexes it by adapter position, so it must hold the same rows the adapter shows.
     */
    private List<ExcelBean> excelBeans;
    /**
     * Created while the activity is constructed on the main thread, so the runnables posted to it
     * run on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Read from the "itemView_type" extra, default -1. In the popup, 1 and 100 decide what a tap
     * on the field-name content opens. At OK it picks the default type when none was chosen.
     */
    private int itemViewType;
    /**
     * initViews overwrites this with the "from_edit" extra, defaulting to false. When false, OK
     * only closes the popup.
     */
    private boolean fromEdit = true;

    /**
     * Values stored in type and sent back as the "type" extra.
     */
    public static int TYPE_TEXT = 0;
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    /**
     * -1 means no type chosen yet. openPop and the field-name tap reset it.
     */
    int type = -1;
    /**
     * -1 means no code chosen. Each code button stores its own value from 0 to 5. openPop does not
     * reset this field, so a choice from an earlier popup stays in effect.
     */
    int codeType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_excelopen_old;
    }

    @Override
    public void initViews() {
        // If reading any extra throws, the remaining fields keep their defaults.
        try {
            fromEdit = getIntent().getBooleanExtra("from_edit", false);
            filePath = getIntent().getStringExtra("file_path");
            itemViewType = getIntent().getIntExtra("itemView_type", -1);
        } catch (Exception e) {

        }
        // Fallback for an intent that carries the file as a data URI instead of the "file_path"
        // extra.
        if (filePath == null && getIntent().getData() != null) {
            filePath = getIntent().getData().getPath();
        }
        if (filePath == null) {
            finish();
        }
    }

    @Override
    public void initDatas() {

        mBack = findViewById(R.id.excelopen_back_ll);
        mTitle = findViewById(R.id.excelopen_title);
        mRV = findViewById(R.id.excelopen_rv);


        // The title is the text after the last slash: "/a/b/list.xls" gives "list.xls". A path
        // with no slash gives lastIndexOf -1, so the substring starts at 0 and the whole string is
        // used.
        setTitleText(filePath.substring(filePath.lastIndexOf("/") + 1), -1);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // excelBeans is still null here. The rows reach the adapter later through clear and
        // addAll.
        mAdapter = new ExcelOpenAdapter(this, excelBeans, R.layout.adapter_open_excel_item);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLockListener(this);

        mRV.setLayoutManager(manager);
        mRV.setAdapter(mAdapter);

        // Parsing the file can block, so it runs off the UI thread. A null or empty result posts
        // nothing and leaves the list as it is.
        new Thread() {
            @Override
            public void run() {
                excelBeans = ExcelUtil.readExcelFile(filePath);
                if (excelBeans != null && excelBeans.size() > 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first makes the adapter hold exactly the parsed rows, with
                            // no duplicates.
                            mAdapter.clear();
                            mAdapter.addAll(excelBeans);
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void initListeners() {
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.excelopen_back_ll) {
            finish();
        }
    }

    /**
     * Builds a new popup and new views on each tap. position is the tapped row's bean. Its content
     * is shown in the popup and returned at OK.
     */
    public void openPop(ExcelBean position) {
        View view;
        view = LayoutInflater.from(this).inflate(R.layout.open_excel_pop, null);
        View parent = findViewById(R.id.excel_open_root_view);
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView lieMing = view.findViewById(R.id.zh_lieming);
        TextView toFS = view.findViewById(R.id.zh_to_fangshi);
        TextView mFS = view.findViewById(R.id.zh_fangshi);
        TextView toT = view.findViewById(R.id.zh_to_type);
        TextView mT = view.findViewById(R.id.zh_type);
        LinearLayout FSP = view.findViewById(R.id.zh_fangshi_parent);
        ScrollView TP = view.findViewById(R.id.zh_type_parent);
        LinearLayout LMP = view.findViewById(R.id.zh_leming_parent);
        TextView lemingContent = view.findViewById(R.id.zh_leming_content);
        lemingContent.setText(position.getContent());
        lemingContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击字段名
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
            public void onClick(View v) {//点击方式
                // Going back to the method choice clears any code chosen in the type section.
                toT.setVisibility(View.GONE);
                TP.setVisibility(View.GONE);
                mT.setVisibility(View.GONE);
                FSP.setVisibility(View.VISIBLE);
                codeType = -1;
            }
        });
        lieMing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击字段名
                // Returns to the first section and clears both choices.
                toT.setVisibility(View.GONE);
                TP.setVisibility(View.GONE);
                mT.setVisibility(View.GONE);
                toFS.setVisibility(View.GONE);
                FSP.setVisibility(View.GONE);
                mFS.setVisibility(View.GONE);
                LMP.setVisibility(View.VISIBLE);
                type = -1;
                codeType = -1;//还原
            }
        });
        TextView text = view.findViewById(R.id.zh_text);
        TextView one = view.findViewById(R.id.zh_onecode);
        TextView two = view.findViewById(R.id.zh_twocode);
        // Cleared on each open because the field outlives earlier popups.
        type = -1;
        // Each of the three type buttons highlights itself, clears the other two and stores its
        // constant. Only the TYPE_ONE button also switches to the type section.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text.setBackgroundResource(R.drawable.common_btn_bg);
                one.setBackground(null);
                two.setBackground(null);
                type = TYPE_TEXT;
            }
        });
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
        TextView barcode = view.findViewById(R.id.excel_barcode);
        TextView code39 = view.findViewById(R.id.excel_code39);
        TextView code128 = view.findViewById(R.id.excel_code128);
        TextView code93 = view.findViewById(R.id.excel_code93);
        TextView ean13 = view.findViewById(R.id.excel_ean13);
        TextView ean8 = view.findViewById(R.id.excel_ean8);
        // Each code button highlights itself, clears the other five and stores its value: barcode
        // 0, code39 1, code93 2, code128 3, ean8 4, ean13 5. The values are not in button order.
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
        TextView tvOk = view.findViewById(R.id.zh_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result is returned only when the screen was opened from an editor.
                if (fromEdit) {
                    String content = position.getContent();
                    // For TYPE_ONE the content is parsed as a float and truncated to int, so
                    // "12.0" gives "12" and "3.9" gives "3". Values past the int range saturate,
                    // so "1e10" gives "2147483647".
                    if (type == TYPE_ONE) {
                        try {
                            content = ((int) Float.parseFloat(position.getContent())) + "";
                        } catch (Exception e) {
                            //转换失败
                            WidgetUtil.showToast(R.string.zh_error_format, ExcelOpenOldActivity.this);
                            // On bad input only the highlights are cleared. The popup stays open
                            // and the type field keeps TYPE_ONE.
                            one.setBackground(null);//重置选择
                            text.setBackground(null);
                            two.setBackground(null);
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("text_content", content);
                    if (type == -1) {//text/one/two 均未选择时按条目类型决定
                        // itemViewType 0 or 4 gives TYPE_TEXT, 1 gives TYPE_ONE, and any other
                        // value, including the -1 default, gives TYPE_TWO.
                        if (itemViewType == 0 || itemViewType == 4) {
                            type = TYPE_TEXT;
                        } else if (itemViewType == 1) {
                            type = TYPE_ONE;
                        } else {
                            type = TYPE_TWO;
                        }
                    }
                    // 3 is also the value the code128 button stores.
                    if (codeType == -1) {//未选择码制时默认为3
                        codeType = 3;
                    }
                    intent.putExtra("type", type);
                    intent.putExtra("onecode_type", codeType);
                    // The caller receives "text_content", "type" and "onecode_type". The popup is
                    // dismissed before finish so its dismiss listener restores the window alpha.
                    setResult(Activity.RESULT_OK, intent);
                    popupWindow.dismiss();

                    finish();
                } else {
                    popupWindow.dismiss();
                }
            }
        });
        // Runs on every way the popup closes (OK, outside tap, back key), so the dimming set below
        // is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Dims the activity window while the popup is shown.
        setBackgroundAlpha(0.5f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//点击弹窗区外可关闭
        // A focusable popup takes the back key and outside touches, and with the background
        // drawable above these close it.
        popupWindow.setFocusable(true);
        // Placed at the bottom-left of the root view. Its width is MATCH_PARENT, so it spans the
        // screen.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */

    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 1 is opaque and 0.5 is half transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onItemLock(ExcelBean item, int position) {
        boolean isLock = item.isLock();
        excelBeans.get(position).setLock(!isLock);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(ExcelBean item) {
        // Each row tap opens a new popup for that row.
        openPop(item);
    }
}
