package com.rd.choin;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import com.rd.choin.listener.OnDoubleClickListener;
import com.rd.choin.listener.OnLabelSortClick;
import com.rd.choin.listener.OnLabelTypesClick;
import com.rd.choin.utils.StringUtils;
import com.rd.label.RDTableItemView;
import com.rd.label.RDTempletView;
import com.rd.label.core.ItemView;
import com.rd.label.listener.OnLockedListener;
import com.rd.label.listener.OnTableSelectedListener;

/**
 * Activity that edits a label template shown in templetView. The methods here build the parameter
 * panels for a table item.
 */
public class LabelCreateActivity extends SuperActivity implements OnLabelTypesClick, OnLabelSortClick, GestureDetector.OnGestureListener
        , GestureDetector.OnDoubleTapListener,OnDoubleClickListener, OnLockedListener, OnTableSelectedListener, HttpCycleContext {

    @BindView(R.id.create_templetView)
    RDTempletView templetView;


    // 表格参数
    private View createTableParamsView(final ItemView itemView) {
        View view = getLayoutInflater().inflate(R.layout.labelcreate_params_table, null);
        ImageView plusBtn = (ImageView) view.findViewById(R.id.label_params_table_bkcx_jia);
        final TextView textNr = (TextView) view.findViewById(R.id.label_params_table_bkcx_nr);
        ImageView minusBtn = (ImageView) view.findViewById(R.id.label_params_table_bkcx_jian);
        // The row/column controls and their child list live inside this same inflated layout, so
        // they are wired onto this view.
        initTableSubParamsView(view, itemView);

        setWH(view, itemView);
        setXY(view, itemView);

        // The stroke width is stored in px and shown here converted to mm.
        textNr.setText(StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.table.strokeWidth)) + "");
        textNr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given the current stroke width already converted to mm.
                showLWEditTextAlertDialog(itemView, textNr, StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.table.strokeWidth)) + "");
            }
        });
        minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decrement is applied only if the result stays above 1. For example, 3
                // becomes 2, but 2 stays 2, because 2 - 1 = 1 is not > 1. The plus button has no
                // upper bound.
                if (itemView.mItem.table.strokeWidth - 1f > 1) {
                    itemView.mItem.table.strokeWidth = itemView.mItem.table.strokeWidth - 1f;
                    textNr.setText(itemView.mItem.table.strokeWidth + "");
                    templetView.updateItemView(true);

                }
            }
        });
        plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.mItem.table.strokeWidth = itemView.mItem.table.strokeWidth + 1f;
                textNr.setText(itemView.mItem.table.strokeWidth + "");
                templetView.updateItemView(true);
            }
        });
        return view;
    }


    //表格次级参数
    private View createTableSubParamsView(final ItemView itemView) {
        View view = getLayoutInflater().inflate(R.layout.labelcreate_params_table_sub, null);
        final Button btn_input_shdong = (Button) view.findViewById(R.id.label_params_input_shoudong);
        final Button btn_input_daoru = (Button) view.findViewById(R.id.label_params_input_import);
        setContentView(view, itemView);
        setZiTiAndDaXiao(view, itemView);
        setWenBenYangShi(view, itemView);
        setWenBenDuiQI(view, itemView);
        setJianPanView(itemView);
        setExcelView(view, itemView);
        setZJAndHJ(view, itemView);
        setDXAndCF(view, itemView);

        final LinearLayout excel_p = (LinearLayout) view.findViewById(R.id.label_params_excel_p);
        final RelativeLayout content_p = (RelativeLayout) view.findViewById(R.id.label_params_content_p);
        // The two buttons work as a two-way toggle. Each handler must restyle both buttons and
        // swap both panels, or the highlighted button and the visible panel stop matching.
        btn_input_shdong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_input_daoru.setBackgroundResource(R.drawable.edit_sub_btn_normal);
                btn_input_shdong.setBackgroundResource(R.drawable.edit_sub_btn_selected);
                btn_input_shdong.setTextColor(getResources().getColor(R.color.white));
                btn_input_daoru.setTextColor(getResources().getColor(R.color.black));
                content_p.setVisibility(View.VISIBLE);
                excel_p.setVisibility(View.GONE);
            }
        });
        btn_input_daoru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_input_shdong.setBackgroundResource(R.drawable.edit_sub_btn_normal);
                btn_input_daoru.setBackgroundResource(R.drawable.edit_sub_btn_selected);
                btn_input_daoru.setTextColor(getResources().getColor(R.color.white));
                btn_input_shdong.setTextColor(getResources().getColor(R.color.black));
                excel_p.setVisibility(View.VISIBLE);
                content_p.setVisibility(View.GONE);
            }
        });

        // A table that already has an excelname opens with the import button selected and the
        // Excel panel showing instead of the content panel.
        if (itemView.mItem.excelname != null) {
            btn_input_shdong.setBackgroundResource(R.drawable.edit_sub_btn_normal);
            btn_input_daoru.setBackgroundResource(R.drawable.edit_sub_btn_selected);
            btn_input_daoru.setTextColor(getResources().getColor(R.color.white));
            btn_input_shdong.setTextColor(getResources().getColor(R.color.black));
            excel_p.setVisibility(View.VISIBLE);
            content_p.setVisibility(View.GONE);

        }
        return view;
    }


    //单选/多选、合并、拆分
    private void setDXAndCF(View view, final ItemView itemView) {
        final TextView duoxuan_s = (TextView) view.findViewById(R.id.labelcreate_params_table_dx_s);
        final TextView duoxuan_f = (TextView) view.findViewById(R.id.labelcreate_params_table_dx_f);
        final TextView hebig = (TextView) view.findViewById(R.id.labelcreate_params_table_cf_s);
        final TextView chaifen = (TextView) view.findViewById(R.id.labelcreate_params_table_cf_f);

        // single == false selects multi mode, shown by pressing the left button; single == true
        // presses the right one.
        if (!itemView.mItem.table.single) {
            duoxuan_s.setBackgroundResource(R.drawable.left_btn_press);
            duoxuan_s.setTextColor(getResources().getColor(R.color.white));
            duoxuan_f.setBackgroundResource(R.drawable.right_btn_normal);
            duoxuan_f.setTextColor(getResources().getColor(R.color.black));
        } else {
            duoxuan_s.setBackgroundResource(R.drawable.left_btn_normal);
            duoxuan_s.setTextColor(getResources().getColor(R.color.black));
            duoxuan_f.setBackgroundResource(R.drawable.right_btn_press);
            duoxuan_f.setTextColor(getResources().getColor(R.color.white));
        }

        duoxuan_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.mItem.table.single = false;
                ((RDTableItemView) itemView).resetSelectState();
                templetView.updateItemView(true);
                duoxuan_s.setBackgroundResource(R.drawable.left_btn_press);
                duoxuan_s.setTextColor(getResources().getColor(R.color.white));
                duoxuan_f.setBackgroundResource(R.drawable.right_btn_normal);
                duoxuan_f.setTextColor(getResources().getColor(R.color.black));
            }
        });
        duoxuan_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.mItem.table.single = true;
                ((RDTableItemView) itemView).resetSelectState();
                templetView.updateItemView(true);
                duoxuan_s.setBackgroundResource(R.drawable.left_btn_normal);
                duoxuan_s.setTextColor(getResources().getColor(R.color.black));
                duoxuan_f.setBackgroundResource(R.drawable.right_btn_press);
                duoxuan_f.setTextColor(getResources().getColor(R.color.white));
            }
        });
        // Merge and split act on the table item itself; the template is redrawn right after so the
        // canvas matches the new cell layout.
        hebig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RDTableItemView) itemView).merge();
                templetView.updateItemView(true);

            }
        });
        chaifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RDTableItemView) itemView).split();
                templetView.updateItemView(true);

            }
        });
    }


    //初始化子表格参数
    private void initTableSubParamsView(View view, final ItemView itemView) {
        ImageView hjia = (ImageView) view.findViewById(R.id.labelcreate_params_table_h_jia);
        final TextView hnr = (TextView) view.findViewById(R.id.labelcreate_params_table_h_nr);
        ImageView hjian = (ImageView) view.findViewById(R.id.labelcreate_params_table_h_jian);
        ImageView ljia = (ImageView) view.findViewById(R.id.labelcreate_params_table_l_jia);
        final TextView lnr = (TextView) view.findViewById(R.id.labelcreate_params_table_l_nr);
        ImageView ljian = (ImageView) view.findViewById(R.id.labelcreate_params_table_l_jian);
        final LinearLayout childp = (LinearLayout) view.findViewById(R.id.labelcreate_params_table_childp);
        hnr.setText(itemView.mItem.table.row + "");
        lnr.setText(itemView.mItem.table.cloum + "");
        hnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTHEditTextAlertDialog(itemView, hnr, itemView.mItem.table.row + "");
            }
        });
        lnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTCEditTextAlertDialog(itemView, lnr, itemView.mItem.table.cloum + "");
            }
        });
        childp.removeAllViews();
        // One child is built per index up to the larger of row and cloum. Each child shows the
        // height control only while i < row and the width control only while i < cloum. For
        // example, row=3 and cloum=2 gives three children, and the third one shows height only.
        if (itemView.mItem.table.row == itemView.mItem.table.cloum) {
            for (int i = 0; i < itemView.mItem.table.row; i++) {
                View child = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_table_childitem, null);
                TextView title = (TextView) child.findViewById(R.id.labelcreate_params_table_childitem_title);
                title.setText("第" + (i + 1) + "行列");
                initTableChildItemView(child, itemView, i, i, true, true);
                childp.addView(child);
            }
        } else if (itemView.mItem.table.row > itemView.mItem.table.cloum) {
            for (int i = 0; i < itemView.mItem.table.row; i++) {
                View child = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_table_childitem, null);
                TextView title = (TextView) child.findViewById(R.id.labelcreate_params_table_childitem_title);
                title.setText("第" + (i + 1) + "行列");
                if (i < itemView.mItem.table.cloum) {
                    initTableChildItemView(child, itemView, i, i, true, true);
                } else {
                    initTableChildItemView(child, itemView, i, i, true, false);
                }
                childp.addView(child);
            }
        } else {
            for (int i = 0; i < itemView.mItem.table.cloum; i++) {
                View child = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_table_childitem, null);
                TextView title = (TextView) child.findViewById(R.id.labelcreate_params_table_childitem_title);
                title.setText("第" + (i + 1) + "行列");

                if (i < itemView.mItem.table.row) {
                    initTableChildItemView(child, itemView, i, i, true, true);
                } else {
                    initTableChildItemView(child, itemView, i, i, false, true);
                }
                childp.addView(child);
            }
        }


        hjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RDTableItemView) itemView).addRow(itemView.mItem.table.row + 1);
                hnr.setText(itemView.mItem.table.row + "");
                templetView.updateItemView(true);
                // Runs after the count change so the rebuilt children index into the resized
                // tableItems.
                initTableChildView(itemView, childp);
            }
        });
        hjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int h = itemView.mItem.table.row - 1;
                // The row count is only lowered while it stays at least 1. The child entries read
                // tableItems[row][0] and tableItems[0][cloum].
                if (h >= 1) {
                    ((RDTableItemView) itemView).addRow(h);
                    hnr.setText(itemView.mItem.table.row + "");
                    templetView.updateItemView(true);
                    initTableChildView(itemView, childp);
                }
            }
        });

        ljia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RDTableItemView) itemView).addCloum(itemView.mItem.table.cloum + 1);
                lnr.setText(itemView.mItem.table.cloum + "");
                templetView.updateItemView(true);
                initTableChildView(itemView, childp);
            }
        });
        ljian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int h = itemView.mItem.table.cloum - 1;
                // Same lower bound as rows: the column count is kept at 1 or more.
                if (h >= 1) {
                    ((RDTableItemView) itemView).addCloum(h);
                    lnr.setText(itemView.mItem.table.cloum + "");
                    templetView.updateItemView(true);
                    initTableChildView(itemView, childp);
                }
            }
        });
    }

    /**
     * Builds one child entry for the table panel. The h flag shows the row-height control and w
     * shows the column-width control. Row height is read from the first cell of that row,
     * tableItems[row][0], and column width from the first row, tableItems[0][cloum], so the table
     * needs at least one row and one column.
     */
    private void initTableChildItemView(View child, final ItemView itemView, int row, final int cloum, boolean h, boolean w) {
        RelativeLayout hp = (RelativeLayout) child.findViewById(R.id.labelcreate_params_table_childitem_hp);
        RelativeLayout lp = (RelativeLayout) child.findViewById(R.id.labelcreate_params_table_childitem_lp);
        final int row_i = row;
        if (h) {
            hp.setVisibility(View.VISIBLE);
            ImageView hjia = (ImageView) child.findViewById(R.id.labelcreate_params_table_childitem_hjia);
            final TextView hnr = (TextView) child.findViewById(R.id.labelcreate_params_table_childitem_hnr);
            ImageView hjian = (ImageView) child.findViewById(R.id.labelcreate_params_table_childitem_hjian);
            // h_f is captured once when the child is built; the tap handler below passes this
            // captured value to the dialog.
            final float h_f = itemView.mItem.table.tableItems[row][0].height;
            hnr.setText(StringUtils.floatTox(templetView.convertPxToMm(h_f)) + "");
            View.OnClickListener hclick;
            hnr.setOnClickListener(hclick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTableItemHEditTextAlertDialog(itemView, hnr, "第" + (row_i + 1) + "行", StringUtils.floatTox(templetView.convertPxToMm(h_f)) + "", itemView.mItem.table.tableItems[row_i][0]);
                }
            });
            hjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float height = itemView.mItem.table.tableItems[row_i][0].height;
                    // Adds 2 px and truncates to int; for example, a height of 10.6 becomes 12.
                    int newHeight = (int) (height + 2);
                    ((RDTableItemView) itemView).setRowHeight(row_i, newHeight);
                    templetView.updateItemView(true);
                    hnr.setText(StringUtils.floatTox(templetView.convertPxToMm(newHeight)) + "");
                }
            });
            hjian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subtracts 2 px and applies the change only when the result is still above 0;
                    // for example, 2.0 gives 0 and is ignored.
                    float h = itemView.mItem.table.tableItems[row_i][0].height - 2;
                    if (h > 0) {
                        ((RDTableItemView) itemView).setRowHeight(row_i, (int) h);
                        templetView.updateItemView(true);
                        hnr.setText(StringUtils.floatTox(templetView.convertPxToMm((int) h)) + "");
                    }
                }
            });
        }
        if (w) {
            lp.setVisibility(View.VISIBLE);
            ImageView ljia = (ImageView) child.findViewById(R.id.labelcreate_params_table_childitem_ljia);
            final TextView lnr = (TextView) child.findViewById(R.id.labelcreate_params_table_childitem_lnr);
            ImageView ljian = (ImageView) child.findViewById(R.id.labelcreate_params_table_childitem_ljian);

            final float l_f = itemView.mItem.table.tableItems[0][cloum].width;
            lnr.setText(StringUtils.floatTox(templetView.convertPxToMm(l_f)) + "");
            final int cloum_i = cloum;
            lnr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both callers pass the same index as row and cloum, so row_i numbers the
                    // column in this title.
                    showTableItemWEditTextAlertDialog(itemView, lnr, "第" + (row_i + 1) + "列", StringUtils.floatTox(templetView.convertPxToMm(l_f)) + "", itemView.mItem.table.tableItems[0][cloum_i]);
                }
            });
            ljia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float width = itemView.mItem.table.tableItems[0][cloum_i].width;
                    int newWidth = (int) (width + 2);
                    ((RDTableItemView) itemView).setCloumWidth(cloum_i, newWidth);
                    templetView.updateItemView(true);
                    lnr.setText(StringUtils.floatTox(templetView.convertPxToMm(newWidth)) + "");

                }
            });
            ljian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as the row height: minus 2 px, applied only while the result is
                    // above 0.
                    float h = itemView.mItem.table.tableItems[0][cloum_i].width - 2;
                    if (h > 0) {
                        ((RDTableItemView) itemView).setCloumWidth(cloum_i, (int) h);
                        templetView.updateItemView(true);
                        lnr.setText(StringUtils.floatTox(templetView.convertPxToMm((int) h)) + "");

                    }

                }
            });
        }
    }


    /**
     * Rebuilds the per-row/column children from the current counts. Each child holds indexes bound
     * when it was built, so this must run after any row or column count change. removeAllViews
     * comes first so entries are not duplicated. The layout rule matches the loop in
     * initTableSubParamsView.
     */
    private void initTableChildView(final ItemView itemView, LinearLayout childp) {
        childp.removeAllViews();
        if (itemView.mItem.table.row == itemView.mItem.table.cloum) {
            for (int i = 0; i < itemView.mItem.table.row; i++) {
                View child = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_table_childitem, null);
                TextView title = (TextView) child.findViewById(R.id.labelcreate_params_table_childitem_title);
                title.setText("第" + (i + 1) + "行列");
                initTableChildItemView(child, itemView, i, i, true, true);
                childp.addView(child);
            }
        } else if (itemView.mItem.table.row > itemView.mItem.table.cloum) {
            for (int i = 0; i < itemView.mItem.table.row; i++) {
                View child = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_table_childitem, null);
                TextView title = (TextView) child.findViewById(R.id.labelcreate_params_table_childitem_title);
                title.setText("第" + (i + 1) + "行列");
                if (i < itemView.mItem.table.cloum) {
                    initTableChildItemView(child, itemView, i, i, true, true);
                } else {
                    initTableChildItemView(child, itemView, i, i, true, false);
                }
                childp.addView(child);
            }
        } else {
            for (int i = 0; i < itemView.mItem.table.cloum; i++) {
                View child = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_table_childitem, null);
                TextView title = (TextView) child.findViewById(R.id.labelcreate_params_table_childitem_title);
                title.setText("第" + (i + 1) + "行列");

                if (i < itemView.mItem.table.row) {
                    initTableChildItemView(child, itemView, i, i, true, true);
                } else {
                    initTableChildItemView(child, itemView, i, i, false, true);
                }
                childp.addView(child);
            }
        }
    }
}
