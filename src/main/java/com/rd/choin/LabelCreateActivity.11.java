package com.rd.choin;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import com.rd.choin.listener.OnDoubleClickListener;
import com.rd.choin.listener.OnLabelSortClick;
import com.rd.choin.listener.OnLabelTypesClick;
import com.rd.choin.utils.StringUtils;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.RDTableItemView;
import com.rd.label.RDTempletView;
import com.rd.label.core.ItemView;
import com.rd.label.core.TableItem;
import com.rd.label.listener.OnLockedListener;
import com.rd.label.listener.OnTableSelectedListener;

/**
 * Label editor screen around one RDTempletView. Each show*EditTextAlertDialog opens a numeric
 * prompt, writes the accepted value into the item model, updates the shown text and redraws the
 * template. A rejected value leaves the dialog open with a toast.
 */
public class LabelCreateActivity extends SuperActivity implements OnLabelTypesClick, OnLabelSortClick,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, OnDoubleClickListener,
        OnLockedListener, OnTableSelectedListener, HttpCycleContext {
    @BindView(R.id.create_templetView)
    RDTempletView templetView;
    /**
     * Static and reassigned by every show* call. The button handlers dismiss through this field,
     * so it must still hold the dialog they belong to when they run.
     */
    private static AlertDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_labelcreate;
    }

    @Override
    public boolean hideHeaderLayout() {
        return true;
    }

    /**
     * 输入框弹窗Y
     *
     * @param itemView
     * @param mytv
     */

    public void showYEditTextAlertDialog(final ItemView itemView, final TextView mytv, String value) {

        final View dialogView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView custom_title = (TextView) dialogView.findViewById(R.id.custom_title);
        final EditText custom_message_et = (EditText) dialogView.findViewById(R.id.custom_message_et);
        custom_message_et.setVisibility(View.VISIBLE);
        custom_message_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);

        custom_title.setText("Y");
        custom_message_et.setText(value);
        positiveButton.setText("确定");
        negativeButton.setText("取消");

        positiveButton.setOnClickListener(v -> {
            String trim = custom_message_et.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                WidgetUtil.showToast("输入的值不能为空", getSelf());
                return;
            }

            // Text that passes the empty check but is not a number, such as a lone ".", makes
            // parseFloat throw. Nothing here catches it.
            float ys = Float.parseFloat(trim);

            // Zero and negative values are rejected, so a top of exactly 0 mm cannot be set from
            // this dialog.
            if (ys <= 0) {
                WidgetUtil.showToast("输入的值不能为0", getSelf());
                return;
            }

            // The user enters millimetres, but the model stores pixels. Every write converts with
            // convertMmToPx and every display converts back with convertPxToMm.
            float toPx = templetView.convertMmToPx(ys);

            // Only the bottom edge is checked. With an item height of 100 px and mFrameHeight of
            // 400 px, the largest accepted top is 300 px. Top is not checked against zero beyond
            // the ys <= 0 test above.
            if (itemView.mItem.height + toPx > templetView.mFrameHeight) {
                WidgetUtil.showToast("输入的值超出模板范围", getSelf());
                return;
            }

            itemView.mItem.top = toPx;
            // The label shows the round-tripped value, not the raw input, so it matches what the
            // model now holds.
            mytv.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.top)));
            // Redraw only after the model field is assigned, or the old position is painted.
            templetView.updateItemView(true);

            hideInputMethod(custom_message_et);
            dialog.dismiss();
        });

        negativeButton.setOnClickListener(v -> {
            hideInputMethod(custom_message_et);
            dialog.dismiss();

        });
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getSelf());
        dialog_builder.setView(dialogView);
        // The back key can still close the dialog while outside taps cannot. Closing through back
        // skips hideInputMethod.
        dialog_builder.setCancelable(true);
        dialog = dialog_builder.create();
        // This needs the window that create() produced. The transparent background lets the custom
        // layout's own background show instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 输入框弹窗 BS
     *
     * @param itemView
     * @param mytv
     */

    public void showBSEditTextAlertDialog(final ItemView itemView, final TextView mytv, String value) {

        final View dialogView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView custom_title = (TextView) dialogView.findViewById(R.id.custom_title);
        final EditText custom_message_et = (EditText) dialogView.findViewById(R.id.custom_message_et);
        custom_message_et.setVisibility(View.VISIBLE);
        // There is no decimal or signed flag, so the keyboard offers whole non-negative numbers
        // only. Integer.parseInt still throws on values beyond int range.
        custom_message_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);

        custom_title.setText("边数");
        custom_message_et.setText(value);
        positiveButton.setText("确定");
        negativeButton.setText("取消");

        positiveButton.setOnClickListener(v -> {
            String trim = custom_message_et.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                WidgetUtil.showToast("输入的值不能为空", getSelf());
                return;
            }
            int parseInt = Integer.parseInt(trim);
            // A shape needs at least 3 sides, so 3 is the smallest accepted count.
            if (parseInt < 3) {
                WidgetUtil.showToast("输入的值不能为3", getSelf());
                return;
            }
            // An int goes straight into the shape with no mm or px conversion, unlike the length
            // fields.
            itemView.mItem.shape.bx = parseInt;
            mytv.setText("" + itemView.mItem.shape.bx);
            templetView.updateItemView(true);

            hideInputMethod(custom_message_et);
            dialog.dismiss();
        });

        negativeButton.setOnClickListener(v -> {
            hideInputMethod(custom_message_et);

            dialog.dismiss();

        });
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getSelf());
        dialog_builder.setView(dialogView);
        dialog_builder.setCancelable(true);
        dialog = dialog_builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 输入框弹窗 HD
     *
     * @param itemView
     * @param mytv
     */

    public void showHDEditTextAlertDialog(final ItemView itemView, final TextView mytv, String value) {

        final View dialogView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView custom_title = (TextView) dialogView.findViewById(R.id.custom_title);
        final EditText custom_message_et = (EditText) dialogView.findViewById(R.id.custom_message_et);
        custom_message_et.setVisibility(View.VISIBLE);
        custom_message_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);

        custom_title.setText("弧度");
        custom_message_et.setText(value);
        positiveButton.setText("确定");
        negativeButton.setText("取消");

        positiveButton.setOnClickListener(v -> {
            String trim = custom_message_et.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                WidgetUtil.showToast("输入的值不能为空", getSelf());
                return;
            }
            int parseInt = Integer.parseInt(trim);
            // An integer greater than zero is required. The value is stored as entered without
            // unit conversion.
            if (parseInt <= 0) {
                WidgetUtil.showToast("输入的值不能为0", getSelf());
                return;
            }
            itemView.mItem.shape.hd = parseInt;
            mytv.setText("" + itemView.mItem.shape.hd);
            templetView.updateItemView(true);

            hideInputMethod(custom_message_et);
            dialog.dismiss();
        });

        negativeButton.setOnClickListener(v -> {
            hideInputMethod(custom_message_et);

            dialog.dismiss();
        });
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getSelf());
        dialog_builder.setView(dialogView);
        dialog_builder.setCancelable(true);
        dialog = dialog_builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 输入框弹窗 JG
     *
     * @param itemView
     * @param mytv
     */

    public void showJGEditTextAlertDialog(final ItemView itemView, final TextView mytv, String value) {

        final View dialogView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView custom_title = (TextView) dialogView.findViewById(R.id.custom_title);
        final EditText custom_message_et = (EditText) dialogView.findViewById(R.id.custom_message_et);
        custom_message_et.setVisibility(View.VISIBLE);
        custom_message_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);

        custom_title.setText("间隔");
        custom_message_et.setText(value);
        positiveButton.setText("确定");
        negativeButton.setText("取消");

        positiveButton.setOnClickListener(v -> {
            String trim = custom_message_et.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                WidgetUtil.showToast("输入的值不能为空", getSelf());
                return;
            }
            int parseInt = Integer.parseInt(trim);
            // An integer greater than zero is required. The value is stored as entered without
            // unit conversion.
            if (parseInt <= 0) {
                WidgetUtil.showToast("输入的值不能为0", getSelf());
                return;
            }
            itemView.mItem.shape.jg = parseInt;
            mytv.setText("" + itemView.mItem.shape.jg);
            templetView.updateItemView(true);

            hideInputMethod(custom_message_et);
            dialog.dismiss();
        });

        negativeButton.setOnClickListener(v -> {
            hideInputMethod(custom_message_et);

            dialog.dismiss();
        });
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getSelf());
        dialog_builder.setView(dialogView);
        dialog_builder.setCancelable(true);
        dialog = dialog_builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 输入框弹窗 LW
     *
     * @param itemView
     * @param mytv
     */

    public void showLWEditTextAlertDialog(final ItemView itemView, final TextView mytv, String value) {

        final View dialogView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView custom_title = (TextView) dialogView.findViewById(R.id.custom_title);
        final EditText custom_message_et = (EditText) dialogView.findViewById(R.id.custom_message_et);
        custom_message_et.setVisibility(View.VISIBLE);
        // The decimal flag allows fractional millimetres for the border width.
        custom_message_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);

        custom_title.setText("边框粗细");
        custom_message_et.setText(value);
        positiveButton.setText("确定");
        negativeButton.setText("取消");

        positiveButton.setOnClickListener(v -> {
            String trim = custom_message_et.getText().toString();

            if (TextUtils.isEmpty(trim)) {
                WidgetUtil.showToast("输入的值不能为空", getSelf());
                return;
            }
            float parseInt = Float.parseFloat(trim);

            // Only negatives are rejected, so a border width of 0 is accepted here, unlike the
            // other length prompts.
            if (parseInt < 0) {
                WidgetUtil.showToast("输入的值不能为0", getSelf());
                return;
            }

            float toPx = templetView.convertMmToPx(parseInt);
            itemView.mItem.shape.lineWidth = toPx;
            // The converted value is shown without StringUtils.floatTox, so it can display more
            // digits than the other length fields.
            mytv.setText("" + templetView.convertPxToMm(itemView.mItem.shape.lineWidth));
            templetView.updateItemView(true);

            hideInputMethod(custom_message_et);
            dialog.dismiss();
        });

        negativeButton.setOnClickListener(v -> {
            hideInputMethod(custom_message_et);

            dialog.dismiss();
        });
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getSelf());
        dialog_builder.setView(dialogView);
        dialog_builder.setCancelable(true);
        dialog = dialog_builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 输入框弹窗 TH
     *
     * @param itemView
     * @param mytv
     */

    public void showTHEditTextAlertDialog(final ItemView itemView, final TextView mytv, String value) {

        final View dialogView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView custom_title = (TextView) dialogView.findViewById(R.id.custom_title);
        final EditText custom_message_et = (EditText) dialogView.findViewById(R.id.custom_message_et);
        custom_message_et.setVisibility(View.VISIBLE);
        custom_message_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);

        custom_title.setText("行数");
        custom_message_et.setText(value);
        // The current count is read once when the dialog opens. value must be an integer string,
        // or parseInt throws before the dialog is shown.
        final int ts = Integer.parseInt(value);
        positiveButton.setText("确定");
        negativeButton.setText("取消");

        positiveButton.setOnClickListener(v -> {
            String trim = custom_message_et.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                WidgetUtil.showToast("输入的值不能为空", getSelf());
                return;
            }
            int parseInt = Integer.parseInt(trim);

            // A table keeps at least one row.
            if (parseInt < 1) {
                WidgetUtil.showToast("输入的值不能小于1", getSelf());
                return;
            }

            // The loop runs |ts - parseInt| times, and an unchanged count touches nothing. For
            // example, going from 3 to 5 runs twice, with indices 4 and 5.
            if (ts > parseInt) {
                // The cast requires itemView to be an RDTableItemView; any other ItemView throws
                // ClassCastException.
                for (int i = 0; i < ts - parseInt; i++) {
                    ((RDTableItemView) itemView).addRow(ts - i - 1);
                }
            } else if (parseInt > ts) {
                for (int i = 0; i < parseInt - ts; i++) {
                    ((RDTableItemView) itemView).addRow(ts + i + 1);
                }
            }

            mytv.setText("" + parseInt);

            templetView.updateItemView(true);

            hideInputMethod(custom_message_et);
            dialog.dismiss();
        });

        negativeButton.setOnClickListener(v -> {
            hideInputMethod(custom_message_et);
            dialog.dismiss();
        });
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getSelf());
        dialog_builder.setView(dialogView);
        dialog_builder.setCancelable(true);
        dialog = dialog_builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 输入框弹窗 TC
     *
     * @param itemView
     * @param mytv
     */

    public void showTCEditTextAlertDialog(final ItemView itemView, final TextView mytv, String value) {

        final View dialogView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView custom_title = (TextView) dialogView.findViewById(R.id.custom_title);
        final EditText custom_message_et = (EditText) dialogView.findViewById(R.id.custom_message_et);
        custom_message_et.setVisibility(View.VISIBLE);
        custom_message_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);

        custom_title.setText("列数");
        custom_message_et.setText(value);
        // This works the same way as the row prompt: the starting count is fixed at open time and
        // value must parse as an integer.
        final int ts = Integer.parseInt(value);
        positiveButton.setText("确定");
        negativeButton.setText("取消");

        positiveButton.setOnClickListener(v -> {
            String trim = custom_message_et.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                WidgetUtil.showToast("输入的值不能为空", getSelf());
                return;
            }
            int parseInt = Integer.parseInt(trim);
            // A table keeps at least one column.
            if (parseInt < 1) {
                WidgetUtil.showToast("输入的值不能小于1", getSelf());
                return;
            }
            // The loop runs once per unit of difference, and equal counts change nothing. itemView
            // must be an RDTableItemView for the cast.
            if (ts > parseInt) {
                for (int i = 0; i < ts - parseInt; i++) {
                    ((RDTableItemView) itemView).addRow(ts - i - 1);
                }
            } else if (parseInt > ts) {
                for (int i = 0; i < parseInt - ts; i++) {
                    ((RDTableItemView) itemView).addRow(ts + i + 1);

                }
            }
            mytv.setText("" + parseInt);
            templetView.updateItemView(true);

            hideInputMethod(custom_message_et);
            dialog.dismiss();
        });

        negativeButton.setOnClickListener(v -> {
            hideInputMethod(custom_message_et);

            dialog.dismiss();

        });
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getSelf());
        dialog_builder.setView(dialogView);
        dialog_builder.setCancelable(true);
        dialog = dialog_builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * 输入框弹窗 W
     *
     * @param itemView
     * @param tv
     */

    public void showTableItemWEditTextAlertDialog(final ItemView itemView, final TextView tv, String title, String value, final TableItem mySonItem) {

        final View dialogView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView custom_title = (TextView) dialogView.findViewById(R.id.custom_title);
        final EditText custom_message_et = (EditText) dialogView.findViewById(R.id.custom_message_et);
        custom_message_et.setVisibility(View.VISIBLE);
        custom_message_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);

        custom_title.setText(title);
        custom_message_et.setText(value);
        positiveButton.setText("确定");
        negativeButton.setText("取消");

        positiveButton.setOnClickListener(v -> {
            String trim = custom_message_et.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                WidgetUtil.showToast("输入的值不能为空", getSelf());
                return;
            }
            float parseInt = Float.parseFloat(trim);

            // Zero and negatives are rejected. A cell width must be positive.
            if (parseInt <= 0) {
                WidgetUtil.showToast("输入的值不能小于0", getSelf());
                return;
            }

            // The cell width is stored in pixels and the label shows it back in millimetres.
            mySonItem.width = templetView.convertMmToPx(parseInt);
            tv.setText("" + StringUtils.floatTox(templetView.convertPxToMm(mySonItem.width)));
            templetView.updateItemView(true);

            hideInputMethod(custom_message_et);
            dialog.dismiss();
        });

        negativeButton.setOnClickListener(v -> {
            hideInputMethod(custom_message_et);
            dialog.dismiss();
        });
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getSelf());
        dialog_builder.setView(dialogView);
        dialog_builder.setCancelable(true);
        dialog = dialog_builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 输入框弹窗 H
     *
     * @param itemView
     * @param tv
     */

    public void showTableItemHEditTextAlertDialog(final ItemView itemView, final TextView tv, String title, String value, final TableItem mySonItem) {

        final View dialogView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView custom_title = (TextView) dialogView.findViewById(R.id.custom_title);
        final EditText custom_message_et = (EditText) dialogView.findViewById(R.id.custom_message_et);
        custom_message_et.setVisibility(View.VISIBLE);
        custom_message_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);

        custom_title.setText(title);
        custom_message_et.setText(value);
        positiveButton.setText("确定");
        negativeButton.setText("取消");

        positiveButton.setOnClickListener(v -> {
            String trim = custom_message_et.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                WidgetUtil.showToast("输入的值不能为空", getSelf());
                return;
            }
            float parseInt = Float.parseFloat(trim);

            if (parseInt <= 0) {
                WidgetUtil.showToast("输入的值不能小于0", getSelf());
                return;
            }

            // The cell height is stored in pixels. Like the width prompt, only values above zero
            // reach this line.
            mySonItem.height = templetView.convertMmToPx(parseInt);

            tv.setText("" + StringUtils.floatTox(templetView.convertPxToMm(mySonItem.height)));
            templetView.updateItemView(true);

            hideInputMethod(custom_message_et);
            dialog.dismiss();
        });

        negativeButton.setOnClickListener(v -> {
            hideInputMethod(custom_message_et);
            dialog.dismiss();
        });
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getSelf());
        dialog_builder.setView(dialogView);
        dialog_builder.setCancelable(true);
        dialog = dialog_builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 输入框弹窗 WH
     *
     * @param itemView
     * @param mytv
     */

    public void showWHEditTextAlertDialog(final ItemView itemView, final TextView mytv, String value) {

        final View dialogView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView custom_title = (TextView) dialogView.findViewById(R.id.custom_title);
        final EditText custom_message_et = (EditText) dialogView.findViewById(R.id.custom_message_et);
        custom_message_et.setVisibility(View.VISIBLE);
        custom_message_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);

        // This is an integer step for the item's variable. Whole numbers only, no decimal flag.
        custom_title.setText("递进变量");
        custom_message_et.setText(value);
        positiveButton.setText("确定");
        negativeButton.setText("取消");

        positiveButton.setOnClickListener(v -> {
            String trim = custom_message_et.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                WidgetUtil.showToast("输入的值不能为空", getSelf());
                return;
            }
            int parseInt = Integer.parseInt(trim);

            // A step of 0 or less is rejected, so the variable always advances by at least 1.
            if (parseInt <= 0) {
                WidgetUtil.showToast("输入的值不能为0", getSelf());
                return;
            }

            // The step is stored as entered, with no unit conversion.
            itemView.mItem.variable = parseInt;
            mytv.setText("" + parseInt);
            templetView.updateItemView(true);

            hideInputMethod(custom_message_et);
            dialog.dismiss();
        });

        negativeButton.setOnClickListener(v -> {
            hideInputMethod(custom_message_et);

            dialog.dismiss();
        });
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getSelf());
        dialog_builder.setView(dialogView);
        dialog_builder.setCancelable(true);
        dialog = dialog_builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    public String getHttpTaskKey() {
        return "";
    }

    /**
     * Selection changes on the template are received but cause no action here.
     */
    @Override
    public void onSelected(ItemView currentSelected, boolean needShowPop) {

    }

    /**
     * This and the other gesture callbacks return false, so the events are reported as not
     * consumed and continue to other handlers.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
