package com.rd.choin;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import com.rd.choin.listener.OnDoubleClickListener;
import com.rd.choin.listener.OnLabelSortClick;
import com.rd.choin.listener.OnLabelTypesClick;
import com.rd.choin.utils.StringUtils;
import com.rd.label.RDTempletView;
import com.rd.label.core.ItemView;
import com.rd.label.listener.OnLockedListener;
import com.rd.label.listener.OnTableSelectedListener;

/**
 * This is the label editing screen. It builds a parameter panel for each item type shown on
 * templetView and writes every change straight into the selected item's model.
 */
public class LabelCreateActivity extends SuperActivity implements
        OnLabelTypesClick, OnLabelSortClick, GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener, OnDoubleClickListener,
        OnLockedListener, OnTableSelectedListener,HttpCycleContext {

    /**
     * ButterKnife binding must run before any panel builder below, since they use templetView both
     * while building and inside their click handlers.
     */
    @BindView(R.id.create_templetView)
    RDTempletView templetView;

    /**
     * 创建图形参数设置界面
     */
    @SuppressLint("SetTextI18n")
    private View createShapeParamsView(final ItemView mView) {
        // The layout is inflated with no parent, so the LayoutParams on its root element are not
        // applied here. The caller decides how the returned view is attached.
        View view = getLayoutInflater().inflate(
                R.layout.labelcreate_params_shape, null);
        // The position and size fields come first, before any shape-specific widget is looked up.
        // The same two calls open every parameter panel builder in this class.
        setXY(view, mView);
        setWH(view, mView);
        //方块
        final ImageButton labelcreate_params_shape_juxing = (ImageButton) view
                .findViewById(R.id.labelcreate_params_shape_juxing);
        //圆形
        final ImageButton labelcreate_params_shape_yuan = (ImageButton) view
                .findViewById(R.id.labelcreate_params_shape_yuan);
        //多边形
        final ImageButton labelcreate_params_shape_duobian = (ImageButton) view
                .findViewById(R.id.labelcreate_params_shape_duobian);
        //方块参数的view
        final RelativeLayout labelcreate_params_shape_jxhd = (RelativeLayout) view
                .findViewById(R.id.labelcreate_params_shape_jxhd);
        final ImageView labelcreate_params_shape_jxhd_jia = (ImageView) view
                .findViewById(R.id.labelcreate_params_shape_jxhd_jia);
        final TextView labelcreate_params_shape_jxhd_nr = (TextView) view
                .findViewById(R.id.labelcreate_params_shape_jxhd_nr);
        final ImageView labelcreate_params_shape_jxhd_jian = (ImageView) view
                .findViewById(R.id.labelcreate_params_shape_jxhd_jian);
        //圆的参数view
        final RelativeLayout labelcreate_params_shape_yuan_t = (RelativeLayout) view
                .findViewById(R.id.labelcreate_params_shape_yuan_t);
        final TextView labelcreate_params_shape_yuan_zy = (TextView) view
                .findViewById(R.id.labelcreate_params_shape_yuan_zy);
        final TextView labelcreate_params_shape_yuan_ty = (TextView) view
                .findViewById(R.id.labelcreate_params_shape_yuan_ty);
        //多边形参数view
        final RelativeLayout labelcreate_params_shape_db_p = (RelativeLayout) view
                .findViewById(R.id.labelcreate_params_shape_db_p);
        final ImageView labelcreate_params_shape_db_jia = (ImageView) view
                .findViewById(R.id.labelcreate_params_shape_db_jia);
        final TextView labelcreate_params_shape_db_nr = (TextView) view
                .findViewById(R.id.labelcreate_params_shape_db_nr);
        final ImageView labelcreate_params_shape_db_jian = (ImageView) view
                .findViewById(R.id.labelcreate_params_shape_db_jian);
        //线条
        final TextView labelcreate_params_shape_xt_s = (TextView) view
                .findViewById(R.id.labelcreate_params_shape_xt_s);
        final TextView labelcreate_params_shape_xt_x = (TextView) view
                .findViewById(R.id.labelcreate_params_shape_xt_x);
        //填充
        final TextView labelcreate_params_shape_tc_yes = (TextView) view
                .findViewById(R.id.labelcreate_params_shape_tc_yes);
        final TextView labelcreate_params_shape_tc_no = (TextView) view
                .findViewById(R.id.labelcreate_params_shape_tc_no);
        //虚线参数设置
        final RelativeLayout labelcreate_params_shape_zg_p = (RelativeLayout) view
                .findViewById(R.id.labelcreate_params_shape_zg_p);
        final ImageView labelcreate_params_shape_zg_jia = (ImageView) view
                .findViewById(R.id.labelcreate_params_shape_zg_jia);
        final TextView labelcreate_params_shape_zg_nr = (TextView) view
                .findViewById(R.id.labelcreate_params_shape_zg_nr);
        final ImageView labelcreate_params_shape_zg_jian = (ImageView) view
                .findViewById(R.id.labelcreate_params_shape_zg_jian);
        //线条粗细
        final ImageView labelcreate_params_shape_xtcx_jia = (ImageView) view
                .findViewById(R.id.labelcreate_params_shape_xtcx_jia);
        final TextView labelcreate_params_shape_xtcx_nr = (TextView) view
                .findViewById(R.id.labelcreate_params_shape_xtcx_nr);
        final ImageView labelcreate_params_shape_xtcx_jian = (ImageView) view
                .findViewById(R.id.labelcreate_params_shape_xtcx_jian);
        /**
         * 更新当前形状的参数配置
         */

        if (mView.mItem.shape.shape == 0) {
            // Shape codes follow the switch handlers below: 0 is what the yuan button stores, 1
            // the juxing button and 2 the duobian button. Any value other than 0 or 1 falls to the
            // last branch and shows the polygon panel. This setup block and those handlers set the
            // same widgets, so a change to one must be copied to the other.
            labelcreate_params_shape_jxhd.setVisibility(View.GONE);
            labelcreate_params_shape_yuan_t.setVisibility(View.VISIBLE);
            labelcreate_params_shape_db_p.setVisibility(View.GONE);

            labelcreate_params_shape_yuan
                    .setBackgroundResource(R.drawable.labelcreate_params_shape_yuan_press);
            labelcreate_params_shape_juxing
                    .setBackgroundResource(R.drawable.labelcreate_params_shape_juxing_normal);
            labelcreate_params_shape_duobian
                    .setBackgroundResource(R.drawable.labelcreate_params_shape_duobian_normal);
            if (mView.mItem.shape.zy) {
                labelcreate_params_shape_yuan_zy
                        .setBackgroundResource(R.drawable.left_btn_press);
                labelcreate_params_shape_yuan_zy
                        .setTextColor(Color.WHITE);

                labelcreate_params_shape_yuan_ty
                        .setBackgroundResource(R.drawable.right_btn_normal);
                labelcreate_params_shape_yuan_ty
                        .setTextColor(Color.BLACK);
            } else {
                labelcreate_params_shape_yuan_zy
                        .setBackgroundResource(R.drawable.left_btn_normal);
                labelcreate_params_shape_yuan_zy
                        .setTextColor(Color.BLACK);

                labelcreate_params_shape_yuan_ty
                        .setBackgroundResource(R.drawable.right_btn_press);
                labelcreate_params_shape_yuan_ty
                        .setTextColor(Color.WHITE);
            }
        } else if (mView.mItem.shape.shape == 1) {
            labelcreate_params_shape_jxhd.setVisibility(View.VISIBLE);
            labelcreate_params_shape_yuan_t.setVisibility(View.GONE);
            labelcreate_params_shape_db_p.setVisibility(View.GONE);

            labelcreate_params_shape_yuan
                    .setBackgroundResource(R.drawable.labelcreate_params_shape_yuan_normal);
            labelcreate_params_shape_juxing
                    .setBackgroundResource(R.drawable.labelcreate_params_shape_juxing_press);
            labelcreate_params_shape_duobian
                    .setBackgroundResource(R.drawable.labelcreate_params_shape_duobian_normal);
            labelcreate_params_shape_jxhd_nr
                    .setText(mView.mItem.shape.hd + "");
        } else {
            labelcreate_params_shape_jxhd.setVisibility(View.GONE);
            labelcreate_params_shape_yuan_t.setVisibility(View.GONE);
            labelcreate_params_shape_db_p.setVisibility(View.VISIBLE);

            labelcreate_params_shape_yuan
                    .setBackgroundResource(R.drawable.labelcreate_params_shape_yuan_normal);
            labelcreate_params_shape_juxing
                    .setBackgroundResource(R.drawable.labelcreate_params_shape_juxing_normal);
            labelcreate_params_shape_duobian
                    .setBackgroundResource(R.drawable.labelcreate_params_shape_duobian_press);
            labelcreate_params_shape_db_nr
                    .setText(mView.mItem.shape.bx + "");
        }

        /**
         * 设置填充
         */
        if (mView.mItem.shape.fill) {
            labelcreate_params_shape_tc_yes
                    .setBackgroundResource(R.drawable.left_btn_press);
            labelcreate_params_shape_tc_yes
                    .setTextColor(Color.WHITE);
            labelcreate_params_shape_tc_no
                    .setBackgroundResource(R.drawable.right_btn_normal);
            labelcreate_params_shape_tc_no
                    .setTextColor(Color.BLACK);
        } else {
            labelcreate_params_shape_tc_yes
                    .setBackgroundResource(R.drawable.left_btn_normal);
            labelcreate_params_shape_tc_yes
                    .setTextColor(Color.BLACK);
            labelcreate_params_shape_tc_no
                    .setBackgroundResource(R.drawable.right_btn_press);
            labelcreate_params_shape_tc_no
                    .setTextColor(Color.WHITE);
        }

        /**
         * 设置线条
         */
        if (mView.mItem.shape.lineType == 0) {
            labelcreate_params_shape_xt_s
                    .setBackgroundResource(R.drawable.left_btn_press);
            labelcreate_params_shape_xt_s
                    .setTextColor(Color.WHITE);

            labelcreate_params_shape_xt_x
                    .setBackgroundResource(R.drawable.right_btn_normal);
            labelcreate_params_shape_xt_x
                    .setTextColor(Color.BLACK);

            labelcreate_params_shape_zg_p.setVisibility(View.GONE);
        } else {
            labelcreate_params_shape_xt_x
                    .setBackgroundResource(R.drawable.right_btn_press);
            labelcreate_params_shape_xt_x
                    .setTextColor(Color.WHITE);

            labelcreate_params_shape_xt_s
                    .setBackgroundResource(R.drawable.left_btn_normal);
            labelcreate_params_shape_xt_s
                    .setTextColor(Color.BLACK);

            labelcreate_params_shape_zg_p.setVisibility(View.VISIBLE);
        }
        // The spacing label is filled even for lineType 0, when its panel zg_p is gone. Switching
        // to the other line type then only has to make the panel visible.
        labelcreate_params_shape_zg_nr
                .setText(mView.mItem.shape.jg + "");

        // templetView must already be bound at this point, because the conversion runs while the
        // panel is built and not only inside a click.
        labelcreate_params_shape_xtcx_nr
                .setText(StringUtils.floatTox(templetView.convertPxToMm(mView.mItem.shape.lineWidth))
                        + "");

        /**
         * 监听事件
         */
        // 多边形点击弹出数字选择框
        labelcreate_params_shape_db_nr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives the label to update and the current value as a string.
                // Changing bx there does not pass through the lower bound enforced by the minus
                // button.
                showBSEditTextAlertDialog(mView, labelcreate_params_shape_db_nr,
                        mView.mItem.shape.bx + "");
            }
        });
        //虚线参数的间隔
        labelcreate_params_shape_zg_nr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showJGEditTextAlertDialog(mView, labelcreate_params_shape_zg_nr,
                        mView.mItem.shape.jg + "");
            }
        });
        //线条粗细
        labelcreate_params_shape_xtcx_nr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is seeded with the millimetre string shown in the label, not the raw
                // pixel value stored in lineWidth.
                showLWEditTextAlertDialog(mView, labelcreate_params_shape_xtcx_nr, StringUtils.floatTox(templetView.convertPxToMm(mView.mItem.shape.lineWidth)) + "");
            }
        });
        //点击显示弹窗,设置矩形的圆角
        labelcreate_params_shape_jxhd_nr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showHDEditTextAlertDialog(mView, labelcreate_params_shape_jxhd_nr, mView.mItem.shape.hd + "");
            }
        });

        /**
         * 切换方形
         */
        labelcreate_params_shape_juxing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                labelcreate_params_shape_jxhd.setVisibility(View.VISIBLE);
                labelcreate_params_shape_yuan_t.setVisibility(View.GONE);
                labelcreate_params_shape_db_p.setVisibility(View.GONE);

                labelcreate_params_shape_yuan
                        .setBackgroundResource(R.drawable.labelcreate_params_shape_yuan_normal);
                labelcreate_params_shape_juxing
                        .setBackgroundResource(R.drawable.labelcreate_params_shape_juxing_press);
                labelcreate_params_shape_duobian
                        .setBackgroundResource(R.drawable.labelcreate_params_shape_duobian_normal);
                labelcreate_params_shape_jxhd_nr
                        .setText(mView.mItem.shape.hd + "");

                // The model is written after the widgets are restyled, and updateItemView(true)
                // comes last so the canvas redraws with the new shape code.
                mView.mItem.shape.shape = 1;
                templetView.updateItemView(true);
            }
        });

        /**
         * 切换圆形
         */
        labelcreate_params_shape_yuan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                labelcreate_params_shape_jxhd.setVisibility(View.GONE);
                labelcreate_params_shape_yuan_t.setVisibility(View.VISIBLE);
                labelcreate_params_shape_db_p.setVisibility(View.GONE);

                labelcreate_params_shape_yuan
                        .setBackgroundResource(R.drawable.labelcreate_params_shape_yuan_press);
                labelcreate_params_shape_juxing
                        .setBackgroundResource(R.drawable.labelcreate_params_shape_juxing_normal);
                labelcreate_params_shape_duobian
                        .setBackgroundResource(R.drawable.labelcreate_params_shape_duobian_normal);
                if (mView.mItem.shape.zy) {
                    labelcreate_params_shape_yuan_zy
                            .setBackgroundResource(R.drawable.left_btn_press);
                    labelcreate_params_shape_yuan_zy
                            .setTextColor(Color.WHITE);

                    labelcreate_params_shape_yuan_ty
                            .setBackgroundResource(R.drawable.right_btn_normal);
                    labelcreate_params_shape_yuan_ty
                            .setTextColor(Color.BLACK);
                } else {
                    labelcreate_params_shape_yuan_zy
                            .setBackgroundResource(R.drawable.left_btn_normal);
                    labelcreate_params_shape_yuan_zy
                            .setTextColor(Color.BLACK);

                    labelcreate_params_shape_yuan_ty
                            .setBackgroundResource(R.drawable.right_btn_press);
                    labelcreate_params_shape_yuan_ty
                            .setTextColor(Color.WHITE);
                }
                // Switching to this shape redraws the zy and ty buttons from the stored zy flag.
                // The choice made earlier for this item is shown again instead of a default.
                mView.mItem.shape.shape = 0;
                templetView.updateItemView(true);
            }
        });

        /**
         * 圆形-选中zy
         */
        labelcreate_params_shape_yuan_zy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored and the canvas redrawn before the two buttons are restyled.
                // The same order is used by every two-way toggle in this panel.
                mView.mItem.shape.zy = true;
                templetView.updateItemView(true);
                labelcreate_params_shape_yuan_zy
                        .setBackgroundResource(R.drawable.left_btn_press);
                labelcreate_params_shape_yuan_zy
                        .setTextColor(Color.WHITE);

                labelcreate_params_shape_yuan_ty
                        .setBackgroundResource(R.drawable.right_btn_normal);
                labelcreate_params_shape_yuan_ty
                        .setTextColor(Color.BLACK);
            }
        });

        /**
         * 圆形-取消zy
         */
        labelcreate_params_shape_yuan_ty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.mItem.shape.zy = false;
                templetView.updateItemView(true);
                labelcreate_params_shape_yuan_zy
                        .setBackgroundResource(R.drawable.left_btn_normal);
                labelcreate_params_shape_yuan_zy
                        .setTextColor(Color.BLACK);

                labelcreate_params_shape_yuan_ty
                        .setBackgroundResource(R.drawable.right_btn_press);
                labelcreate_params_shape_yuan_ty
                        .setTextColor(Color.WHITE);
            }
        });

        /**
         * 切换多边形
         */
        labelcreate_params_shape_duobian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                labelcreate_params_shape_jxhd.setVisibility(View.GONE);
                labelcreate_params_shape_yuan_t.setVisibility(View.GONE);
                labelcreate_params_shape_db_p.setVisibility(View.VISIBLE);

                labelcreate_params_shape_yuan
                        .setBackgroundResource(R.drawable.labelcreate_params_shape_yuan_normal);
                labelcreate_params_shape_juxing
                        .setBackgroundResource(R.drawable.labelcreate_params_shape_juxing_normal);
                labelcreate_params_shape_duobian
                        .setBackgroundResource(R.drawable.labelcreate_params_shape_duobian_press);
                labelcreate_params_shape_db_nr
                        .setText(mView.mItem.shape.bx + "");

                mView.mItem.shape.shape = 2;
                templetView.updateItemView(true);
            }
        });

        /**
         * 调整圆角
         */
        labelcreate_params_shape_jxhd_jia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus buttons for hd, bx, jg and lineWidth have no upper bound. Only their
                // minus buttons check a limit.
                mView.mItem.shape.hd = mView.mItem.shape.hd + 1;
                labelcreate_params_shape_jxhd_nr
                        .setText(mView.mItem.shape.hd + "");
                templetView.updateItemView(true);
            }
        });
        labelcreate_params_shape_jxhd_jian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rounding value only drops while the result stays above zero, so this button
                // never takes hd below 1. With hd = 1, i = 0, so the click is ignored. An hd that
                // is already 0 or negative is left as it is.
                int i = mView.mItem.shape.hd - 1;
                if (i > 0) {
                    mView.mItem.shape.hd = i;
                    labelcreate_params_shape_jxhd_nr
                            .setText(mView.mItem.shape.hd + "");
                    templetView.updateItemView(true);
                }
            }
        });

        /**
         * 调整多边形边数
         */
        labelcreate_params_shape_db_jia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.mItem.shape.bx = mView.mItem.shape.bx + 1;
                labelcreate_params_shape_db_nr
                        .setText(mView.mItem.shape.bx + "");
                templetView.updateItemView(true);
            }
        });
        labelcreate_params_shape_db_jian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // bx is read once into i so the bound test and the new value both use the same
                // starting count.
                int i = mView.mItem.shape.bx;
                // The minus button never takes the side count below 3. The test reads as "i - 1 >
                // 2": with bx = 4, 4 - 1 - 2 = 1 > 0, so bx becomes 3; with bx = 3 the result is 0
                // and nothing changes. The plus button has no upper bound.
                if (i - 1 - 2 > 0) {
                    mView.mItem.shape.bx = i - 1;
                    labelcreate_params_shape_db_nr
                            .setText(mView.mItem.shape.bx + "");
                    templetView.updateItemView(true);
                }

            }
        });

        /**
         * 切换实线虚线
         */

        labelcreate_params_shape_xt_s
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mView.mItem.shape.lineType = 0;
                        templetView.updateItemView(true);
                        labelcreate_params_shape_xt_s
                                .setBackgroundResource(R.drawable.left_btn_press);
                        labelcreate_params_shape_xt_s
                                .setTextColor(Color.WHITE);

                        labelcreate_params_shape_xt_x
                                .setBackgroundResource(R.drawable.right_btn_normal);
                        labelcreate_params_shape_xt_x
                                .setTextColor(Color.BLACK);

                        labelcreate_params_shape_zg_p.setVisibility(View.GONE);
                    }
                });

        labelcreate_params_shape_xt_x
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView.mItem.shape.lineType = 1;
                        templetView.updateItemView(true);
                        labelcreate_params_shape_xt_x
                                .setBackgroundResource(R.drawable.right_btn_press);
                        labelcreate_params_shape_xt_x
                                .setTextColor(Color.WHITE);

                        labelcreate_params_shape_xt_s
                                .setBackgroundResource(R.drawable.left_btn_normal);
                        labelcreate_params_shape_xt_s
                                .setTextColor(Color.BLACK);

                        labelcreate_params_shape_zg_p
                                .setVisibility(View.VISIBLE);
                    }
                });

        /**
         * 设置填充
         */
        labelcreate_params_shape_tc_no
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView.mItem.shape.fill = false;
                        templetView.updateItemView(true);
                        labelcreate_params_shape_tc_no
                                .setBackgroundResource(R.drawable.right_btn_press);
                        labelcreate_params_shape_tc_no
                                .setTextColor(Color.WHITE);

                        labelcreate_params_shape_tc_yes
                                .setBackgroundResource(R.drawable.left_btn_normal);
                        labelcreate_params_shape_tc_yes
                                .setTextColor(Color.BLACK);
                    }
                });

        labelcreate_params_shape_tc_yes
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView.mItem.shape.fill = true;
                        templetView.updateItemView(true);
                        labelcreate_params_shape_tc_yes
                                .setBackgroundResource(R.drawable.left_btn_press);
                        labelcreate_params_shape_tc_yes
                                .setTextColor(Color.WHITE);

                        labelcreate_params_shape_tc_no
                                .setBackgroundResource(R.drawable.right_btn_normal);
                        labelcreate_params_shape_tc_no
                                .setTextColor(Color.BLACK);
                    }
                });

        /**
         * 调整间隔
         */
        labelcreate_params_shape_zg_jia
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView.mItem.shape.jg = mView.mItem.shape.jg + 1;
                        labelcreate_params_shape_zg_nr.setText(mView.mItem.shape.jg
                                + "");
                        templetView.updateItemView(true);
                    }
                });
        labelcreate_params_shape_zg_jian
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // jg follows the same rule as hd. The minus button stops at 1, and a value
                        // of 1 stays 1 because i = 0 fails the test.
                        int i = mView.mItem.shape.jg - 1;
                        if (i > 0) {
                            mView.mItem.shape.jg = i;
                            labelcreate_params_shape_zg_nr
                                    .setText(mView.mItem.shape.jg + "");
                            templetView.updateItemView(true);
                        }
                    }
                });

        /**
         * 按下线条粗细调整按钮
         */
        labelcreate_params_shape_xtcx_jia
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The step is in pixels, while the label shows the width converted to
                        // millimetres through convertPxToMm and formatted by floatTox. One click
                        // may therefore change the displayed number by a fraction.
                        mView.mItem.shape.lineWidth = mView.mItem.shape.lineWidth + 1;
                        labelcreate_params_shape_xtcx_nr
                                .setText(StringUtils.floatTox(templetView.convertPxToMm(mView.mItem.shape.lineWidth)) + "");
                        templetView.updateItemView(true);
                    }
                });
        labelcreate_params_shape_xtcx_jian
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // lineWidth is a float in pixels, and each click moves it by exactly 1 px,
                        // not by 1 mm. A decrement is kept only if the result is still positive:
                        // 1.5 becomes 0.5, but 1.0 would give 0 and is rejected. So a width at or
                        // below 1 px cannot be reduced by this button.
                        float i = mView.mItem.shape.lineWidth - 1;
                        if (i > 0) {
                            mView.mItem.shape.lineWidth = i;
                            labelcreate_params_shape_xtcx_nr
                                    .setText(StringUtils.floatTox(templetView.convertPxToMm(mView.mItem.shape.lineWidth)) + "");
                            templetView.updateItemView(true);
                        }
                    }
                });

        return view;
    }

    /**
     * 创建图片参数设置界面
     */
    @SuppressLint("SetTextI18n")
    private View createPicParamsView(final ItemView mView) {
        // This has the same structure as the shape panel: shared position and size fields first,
        // then widgets chosen by the item's logo state. Every listener captures mView, so it edits
        // that item even if another item is selected later.
        View view = getLayoutInflater().inflate(R.layout.labelcreate_params_pic, null);
        setXY(view, mView);
        setWH(view, mView);

        //设置黑还是白为基底
        final TextView labelcreate_params_pic_hf_s = (TextView) view.findViewById(R.id.labelcreate_params_pic_hf_s);
        final TextView labelcreate_params_pic_hf_f = (TextView) view.findViewById(R.id.labelcreate_params_pic_hf_f);
        final ImageView labelcreate_params_pic_fz_jia = (ImageView) view.findViewById(R.id.labelcreate_params_pic_fz_jia);
        final TextView labelcreate_params_pic_fz_nr = (TextView) view.findViewById(R.id.labelcreate_params_pic_fz_nr);
        final ImageView labelcreate_params_pic_fz_jian = (ImageView) view.findViewById(R.id.labelcreate_params_pic_fz_jian);
        final RelativeLayout labelcreate_params_pic_fz_p = (RelativeLayout) view.findViewById(R.id.labelcreate_params_pic_fz_p);

        // The grey-value panel fz_p is visible only while isblack is true. The hf_s and hf_f
        // handlers below must keep that rule when they toggle the flag.
        if (mView.mItem.logo.isblack) {
            labelcreate_params_pic_hf_s.setBackgroundResource(R.drawable.left_btn_press);
            labelcreate_params_pic_hf_s.setTextColor(Color.WHITE);
            labelcreate_params_pic_hf_f.setBackgroundResource(R.drawable.right_btn_normal);
            labelcreate_params_pic_hf_f.setTextColor(Color.BLACK);
            labelcreate_params_pic_fz_p.setVisibility(View.VISIBLE);
        } else {
            labelcreate_params_pic_hf_f.setBackgroundResource(R.drawable.right_btn_press);
            labelcreate_params_pic_hf_f.setTextColor(Color.WHITE);
            labelcreate_params_pic_hf_s.setBackgroundResource(R.drawable.left_btn_normal);
            labelcreate_params_pic_hf_s.setTextColor(Color.BLACK);
            labelcreate_params_pic_fz_p.setVisibility(View.GONE);
        }

        // greyValue is written to the label even when isblack is false and its panel is hidden.
        // The panel then shows the current value as soon as the black option makes it visible.
        labelcreate_params_pic_fz_nr.setText(mView.mItem.logo.greyValue + "");

        labelcreate_params_pic_hf_s.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.mItem.logo.isblack = true;
                templetView.updateItemView(true);
                labelcreate_params_pic_hf_s.setBackgroundResource(R.drawable.left_btn_press);
                labelcreate_params_pic_hf_s.setTextColor(Color.WHITE);
                labelcreate_params_pic_hf_f.setBackgroundResource(R.drawable.right_btn_normal);
                labelcreate_params_pic_hf_f.setTextColor(Color.BLACK);
                labelcreate_params_pic_fz_p.setVisibility(View.VISIBLE);
            }
        });

        labelcreate_params_pic_hf_f.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.mItem.logo.isblack = false;
                templetView.updateItemView(true);
                labelcreate_params_pic_hf_f.setBackgroundResource(R.drawable.right_btn_press);
                labelcreate_params_pic_hf_f.setTextColor(Color.WHITE);
                labelcreate_params_pic_hf_s.setBackgroundResource(R.drawable.left_btn_normal);
                labelcreate_params_pic_hf_s.setTextColor(Color.BLACK);
                labelcreate_params_pic_fz_p.setVisibility(View.GONE);
            }
        });

        labelcreate_params_pic_fz_jia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // greyValue is held to 0..9 inclusive. At 9 the plus button does nothing, and at 0
                // the minus button does nothing.
                if (mView.mItem.logo.greyValue + 1 <= 9) {
                    mView.mItem.logo.greyValue = mView.mItem.logo.greyValue + 1;
                    templetView.updateItemView(true);
                    labelcreate_params_pic_fz_nr.setText(mView.mItem.logo.greyValue + "");
                }
            }
        });

        labelcreate_params_pic_fz_jian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the lower end of the same 0..9 range. The check is made before writing,
                // so an out-of-range value is never stored by these buttons.
                if (mView.mItem.logo.greyValue - 1 >= 0) {
                    mView.mItem.logo.greyValue = mView.mItem.logo.greyValue - 1;
                    templetView.updateItemView(true);
                    labelcreate_params_pic_fz_nr.setText(mView.mItem.logo.greyValue + "");
                }
            }
        });

        return view;
    }

    /**
     * 创建logo图片参数设置界面
     */
    private View createLogoParamsView(final ItemView mView) {
        // This panel carries only the shared position and size fields. No logo-specific control is
        // wired here.
        View view = getLayoutInflater().inflate(R.layout.labelcreate_params_logo, null);
        setXY(view, mView);
        setWH(view, mView);

        return view;
    }

    /**
     * 显示选择框
     */
    public void showPicPop() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View mMenuView = layoutInflater.inflate(R.layout.activity_edit_picture_pop, null);
        // The root view is used only to anchor the popup to this window. The popup is positioned
        // against the window's bottom edge, not against this view's bounds.
        View rootView = findViewById(R.id.spuer_rootview);
        // The width fills the screen and the height wraps the menu content, so the menu sits as a
        // strip along the bottom.
        final PopupWindow popupWindow = new PopupWindow(mMenuView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TextView photoButton = (TextView) mMenuView.findViewById(R.id.pic_photo);
        TextView cancelButton = (TextView) mMenuView.findViewById(R.id.pic_cancel);
        photoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The gallery is opened before the popup is dismissed. The dismiss listener then
                // restores the background alpha.
                showPicGallery();
                popupWindow.dismiss();
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);

            }
        });
        // The window is dimmed to half opacity while the menu is shown. onDismiss restores it to 1
        // on every dismiss path, including the buttons, the back key and a tap outside.
        setBackgroundAlpha(0.5f);
        // PopupWindow dismisses on an outside tap only when it has a background drawable and is
        // focusable. The empty BitmapDrawable together with setFocusable(true) provides both.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击区域外消失
        popupWindow.setFocusable(true);
        // Gravity.BOTTOM | Gravity.LEFT with zero offsets places the menu flush with the bottom
        // left of the window.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }
}
