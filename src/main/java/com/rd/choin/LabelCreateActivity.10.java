package com.rd.choin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import com.google.zxing1.FormatException;
import com.rd.choin.listener.OnDoubleClickListener;
import com.rd.choin.listener.OnLabelSortClick;
import com.rd.choin.listener.OnLabelTypesClick;
import com.rd.choin.ui.LabelMenuView;
import com.rd.choin.utils.PackageUtil;
import com.rd.choin.utils.StringUtils;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.RDTempletView;
import com.rd.label.core.ItemView;
import com.rd.label.core.Templet;
import com.rd.label.listener.OnLockedListener;
import com.rd.label.listener.OnTableSelectedListener;
import com.rd.label.util.TLog;

/*
 * 编辑界面
 */
public class LabelCreateActivity extends SuperActivity
        implements OnLabelTypesClick, OnLabelSortClick,
        GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener,
        OnDoubleClickListener, OnLockedListener, OnTableSelectedListener, HttpCycleContext {

    @BindView(R.id.create_bottom_viewp)
    LinearLayout mBottomViewP;

    @BindView(R.id.create_center_menu)
    LabelMenuView labelMenuView;

    @BindView(R.id.create_content_jianpan_p)
    LinearLayout jianPanP;

    @BindView(R.id.create_menu_hide)
    ImageButton hide;

    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, so the
     * postDelayed runnable runs on that thread and can touch views.
     */
    private Handler mHandler = new Handler();

    @BindView(R.id.create_templetView)
    RDTempletView templetView;

    /***********************Dialog...*******************************************/
    private static AlertDialog dialog;

    /*****************分享*****************/

    public void openPop() {
        View popView = LayoutInflater.from(getSelf()).inflate(R.layout.share_pop_view, null);
        View rootView = findViewById(R.id.spuer_rootview);
        final PopupWindow popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout smsLayout = (LinearLayout) popView.findViewById(R.id.share_sms);
        LinearLayout qqLayout = (LinearLayout) popView.findViewById(R.id.share_qq);
        LinearLayout weixinLayout = (LinearLayout) popView.findViewById(R.id.share_weixin);
        TextView cancel = (TextView) popView.findViewById(R.id.share_cancel);

        smsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text goes to the clipboard before any app is launched. QQ and WeChat are
                // only started and receive no text directly, so the clipboard is how the text
                // reaches them.
                copyToClip();
                // SMS also receives the share text directly as an argument.
                PackageUtil.startSMSApp(getSelf(), createShareStr());
                popupWindow.dismiss();
            }
        });

        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClip();
                PackageUtil.startQQApp(getSelf());
                popupWindow.dismiss();
            }
        });

        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClip();
                PackageUtil.startWeiXinApp(getSelf());
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The background is dimmed before the popup shows. The dismiss listener restores full
        // alpha, so every way out undims it: a share item, cancel, an outside touch or back.
        setBackgroundAlpha(0.5f);
        // A non-null background combined with setFocusable(true) lets outside touches and the back
        // key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // The popup is anchored at the bottom of rootView and spans the full width.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    // 把分享内容复制到剪贴板
    private void copyToClip() {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("label", createShareStr()));
    }

    /*****************更新模板*****************/

    private Templet convertToNewTemplet(Templet oldT, Templet newT) {
        // Returns null if either template is null. Otherwise it copies the page-level settings
        // from oldT onto newT and returns that same newT object; newT's other content is left
        // unchanged.
        if (oldT != null && newT != null) {

            //前面是旧模板，后面新模板
            newT.setDeviceName(oldT.getDeviceName());
            newT.setLabelName(oldT.getLabelName());
            newT.setLabelWidth(oldT.getLabelWidth());
            newT.setLabelHeight(oldT.getLabelHeight());
            newT.setTailDiretion(oldT.getTailDiretion());
            newT.setTailLength(oldT.getTailLength());
            newT.setDirection(oldT.getDirection());
            newT.setOnBackgroud(oldT.getOnBackgroud());
            newT.setPaperType(oldT.getPaperType());
            newT.setLineLabel(oldT.getLineLabel());
            newT.setColorValue(oldT.getColorValue());
            return newT;
        }
        return null;
    }


    private void setListenerToRootView() {
        final View rootView = getWindow().getDecorView().findViewById(R.id.spuer_rootview);
        // Global layout fires on every layout pass, so this callback runs repeatedly. It acts only
        // when the keyboard is gone while jianPanP is still visible, and then swaps jianPanP back
        // for the menu.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                TLog.e("devtag-->", "setListenerToRootView" + isKeyboardShown(rootView));
                if (!isKeyboardShown(rootView) && jianPanP.getVisibility() == View.VISIBLE) {
                    TLog.e("devtag1-->", "setListenerToRootView" + isKeyboardShown(rootView));
                    labelMenuView.setVisibility(View.VISIBLE);
                    jianPanP.setVisibility(View.GONE);

                    // The bottom panel is reopened 100 ms later, through mHandler. It is reopened
                    // only if it is still GONE, so later layout passes do not set it again.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mBottomViewP.getVisibility() == View.GONE) {
                                mBottomViewP.setVisibility(View.VISIBLE);
                                hide.setImageResource(R.drawable.labels_create_down);
                            }
                        }
                    }, 100L);
                }
            }

        });

    }

    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // This is the gap between the root's bottom edge and the bottom of the visible frame. A
        // shown keyboard shrinks the visible frame, which widens the gap.
        int heightDiff = rootView.getBottom() - r.bottom;
        // The threshold is 100 dp in pixels, e.g. 300 px at density 3, so smaller gaps are not
        // taken for a keyboard.
        return heightDiff > softKeyboardHeight * dm.density;
    }

    public static boolean isSoftInputShow(Activity activity) {
        // This requires a decor view, an active input method and a focused view in the window.
        // Unlike isKeyboardShown, it does not measure any height.
        return activity.getWindow().peekDecorView() != null &&
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() &&
                activity.getWindow().getCurrentFocus() != null;
    }


    /**
     * @param code 十进制类型数字
     * @return 校验码
     * @throws FormatException
     */
    public int getStandardUPCEANChecksum(CharSequence code) throws FormatException {
        int length = code.length();
        int sum = 0;
        // Weights are counted from the rightmost digit: it and every second digit to its left get
        // weight 3, the others weight 1. For "12": 2×3 + 1 = 7, and (1000 − 7) % 10 = 3.
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = code.charAt(i) - '0';
            // Any character outside '0'..'9' throws FormatException before a value is returned.
            // Both loops need the check because each one visits only alternate positions.
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = code.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        // The result stays in 0..9 only while sum is at most 1000. Twelve digits give at most 6×27
        // + 6×9 = 216. An empty code yields 0.
        return (1000 - sum) % 10;
    }

    public void showZTDXEditTextAlertDialog(final ItemView mItemView, final TextView mTextView, String lastText) {

        View dialogRootView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView title = (TextView) dialogRootView.findViewById(R.id.custom_title);
        final EditText messageET = (EditText) dialogRootView.findViewById(R.id.custom_message_et);

        messageET.setVisibility(View.VISIBLE);
        // Decimal input is allowed because the value is in mm and is parsed with Float.parseFloat.
        messageET.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);


        Button positive = (Button) dialogRootView.findViewById(R.id.positiveButton);
        Button negative = (Button) dialogRootView.findViewById(R.id.negativeButton);

        title.setText("字体大小");

        messageET.setText(lastText);


        positive.setText("确定");
        negative.setText("取消");

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String input = messageET.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    WidgetUtil.showToast("输入的值不能为空", getSelf());
                    return;
                }
                float count = Float.parseFloat(input);
                // Zero and negative sizes are rejected. The input type allows decimals.
                if (count <= 0) {
                    WidgetUtil.showToast("输入的值不能为0", getSelf());
                    return;
                }

                // The size is stored in pixels. The label then shows it converted back to mm and
                // formatted by floatTox, so it reflects the stored value rather than the raw
                // input.
                mItemView.mItem.text.size = templetView.convertMmToPx(count);

                mTextView.setText(""+StringUtils.floatTox(templetView.convertPxToMm(mItemView.mItem.text.size)));
                // The model fields are written first, so updateItemView(true) redraws from the new
                // values.
                templetView.updateItemView(true);

                // The keyboard is hidden before dismiss, while messageET is still attached to the
                // dialog window.
                hideInputMethod(messageET);
                dialog.dismiss();
            }
        });

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideInputMethod(messageET);

                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getSelf());
        builder.setView(dialogRootView);
        builder.setCancelable(true);
        // The static dialog holds whichever dialog any show...Dialog method created last. Every
        // button handler dismisses through this field, so opening a newer dialog changes what an
        // older dialog's buttons close. Being static, the field outlives this activity instance.
        dialog = builder.create();
        // The window background is transparent so that only the inflated custom_dialog_layout
        // shows.
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // The back key can still cancel the dialog, because setCancelable(true) is set, but a tap
        // outside cannot. Cancelling by back bypasses the button handlers, so hideInputMethod is
        // not called on that path.
        dialog.setCanceledOnTouchOutside(false);
        // 显示对话框
        dialog.show();

    }

    public void showVariableEditTextAlertDialog(final ItemView mItemView, final TextView mTextView, String lastText) {

        View dialogRootView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView title = (TextView) dialogRootView.findViewById(R.id.custom_title);
        final EditText messageET = (EditText) dialogRootView.findViewById(R.id.custom_message_et);

        messageET.setVisibility(View.VISIBLE);
        // There is no decimal flag here, because the step is parsed with Integer.parseInt and must
        // be a whole number.
        messageET.setInputType(InputType.TYPE_CLASS_NUMBER);


        Button positive = (Button) dialogRootView.findViewById(R.id.positiveButton);
        Button negative = (Button) dialogRootView.findViewById(R.id.negativeButton);

        title.setText("递进变量");
        messageET.setText(lastText);


        positive.setText("确定");
        negative.setText("取消");

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //监听数据

                String input = messageET.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    WidgetUtil.showToast("输入的值不能为空", getSelf());
                    return;
                }

                int count = Integer.parseInt(input);
                // A step of zero or less is rejected.
                if (count <= 0) {
                    WidgetUtil.showToast("输入的值不能为0", getSelf());
                    return;
                }

                mItemView.mItem.variable = count;
                mTextView.setText(count + "");
                templetView.updateItemView(true);
                hideInputMethod(messageET);

                dialog.dismiss();
            }
        });

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideInputMethod(messageET);

                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getSelf());
        builder.setView(dialogRootView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        // 显示对话框
        dialog.show();

    }

    public void showZiJianEditTextAlertDialog(final ItemView mItemView, final TextView mTextView, String lastText) {

        View dialogRootView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView title = (TextView) dialogRootView.findViewById(R.id.custom_title);
        final EditText messageET = (EditText) dialogRootView.findViewById(R.id.custom_message_et);

        messageET.setVisibility(View.VISIBLE);
        messageET.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);


        Button positive = (Button) dialogRootView.findViewById(R.id.positiveButton);
        Button negative = (Button) dialogRootView.findViewById(R.id.negativeButton);

        title.setText("字间");
        messageET.setText(lastText);


        positive.setText("确定");
        negative.setText("取消");

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String input = messageET.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    WidgetUtil.showToast("输入的值不能为空", getSelf());
                    return;
                }
                float count = Float.parseFloat(input);
                // Zero passes here, unlike in the other dialogs; only negative spacing is
                // rejected.
                if (count < 0) {
                    WidgetUtil.showToast("输入的值不能为0", getSelf());
                    return;
                }

                mItemView.mItem.text.spacing = templetView.convertMmToPx(count);

                // Spacing is formatted with floatToxx, while the other dialogs use floatTox.
                mTextView.setText(StringUtils.floatToxx(templetView.convertPxToMm(mItemView.mItem.text.spacing)) + "");
                templetView.updateItemView(true);

                hideInputMethod(messageET);
                dialog.dismiss();
            }
        });

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideInputMethod(messageET);

                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getSelf());
        builder.setView(dialogRootView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        // 显示对话框
        dialog.show();

    }

    public void showHangJianEditTextAlertDialog(final ItemView mItemView, final TextView mTextView, String lastText) {

        View dialogRootView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView title = (TextView) dialogRootView.findViewById(R.id.custom_title);
        final EditText messageET = (EditText) dialogRootView.findViewById(R.id.custom_message_et);

        messageET.setVisibility(View.VISIBLE);
        messageET.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);


        Button positive = (Button) dialogRootView.findViewById(R.id.positiveButton);
        Button negative = (Button) dialogRootView.findViewById(R.id.negativeButton);

        title.setText("行间");
        messageET.setText(lastText);

        positive.setText("确定");
        negative.setText("取消");

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String input = messageET.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    WidgetUtil.showToast("输入的值不能为空", getSelf());
                    return;
                }
                float count = Float.parseFloat(input);
                if (count <= 0) {
                    WidgetUtil.showToast("输入的值不能为0", getSelf());
                    return;
                }

                mItemView.mItem.text.hang = templetView.convertMmToPx(count);
                mTextView.setText(StringUtils.floatTox(templetView.convertPxToMm(mItemView.mItem.text.hang)) + "");
                templetView.updateItemView(true);

                hideInputMethod(messageET);
                dialog.dismiss();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputMethod(messageET);
                dialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getSelf());
        builder.setView(dialogRootView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        // 显示对话框
        dialog.show();

    }

    public void showKuangEditTextAlertDialog(final ItemView mItemView, final TextView mTextView, String lastText) {

        View dialogRootView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView title = (TextView) dialogRootView.findViewById(R.id.custom_title);
        final EditText messageET = (EditText) dialogRootView.findViewById(R.id.custom_message_et);

        messageET.setVisibility(View.VISIBLE);
        messageET.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);


        Button positive = (Button) dialogRootView.findViewById(R.id.positiveButton);
        Button negative = (Button) dialogRootView.findViewById(R.id.negativeButton);

        title.setText("宽度");
        messageET.setText(lastText);

        positive.setText("确定");
        negative.setText("取消");

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String input = messageET.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    WidgetUtil.showToast("输入的值不能为空", getSelf());
                    return;
                }
                float count = Float.parseFloat(input);
                if (count <= 0) {
                    WidgetUtil.showToast("输入的值不能为0", getSelf());
                    return;
                }

                float value = templetView.convertMmToPx(count);
                // The width is compared in pixels against mFrameWidth. A width exactly equal to
                // the frame is accepted.
                if (value > templetView.mFrameWidth) {
                    WidgetUtil.showToast("输入的值超出模板范围", getSelf());
                    return;
                }

                mItemView.mItem.width = value;
                mTextView.setText(StringUtils.floatTox(templetView.convertPxToMm(mItemView.mItem.width)) + "");
                templetView.updateItemView(true);
                hideInputMethod(messageET);
                dialog.dismiss();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputMethod(messageET);
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getSelf());
        builder.setView(dialogRootView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        // 显示对话框
        dialog.show();

    }

    public void showGaoEditTextAlertDialog(final ItemView mItemView, final TextView mTextView, String lastText) {

        View dialogRootView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView title = (TextView) dialogRootView.findViewById(R.id.custom_title);

        final EditText messageET = (EditText) dialogRootView.findViewById(R.id.custom_message_et);

        messageET.setVisibility(View.VISIBLE);
        messageET.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);


        Button positive = (Button) dialogRootView.findViewById(R.id.positiveButton);
        Button negative = (Button) dialogRootView.findViewById(R.id.negativeButton);

        title.setText("高度");
        messageET.setText(lastText);

        positive.setText("确定");
        negative.setText("取消");

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String input = messageET.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    WidgetUtil.showToast("输入的值不能为空", getSelf());
                    return;
                }
                float count = Float.parseFloat(input);
                if (count <= 0) {
                    WidgetUtil.showToast("输入的值不能为0", getSelf());
                    return;
                }

                float value = templetView.convertMmToPx(count);
                // The height must not exceed mFrameHeight in pixels. A height exactly equal to it
                // is accepted.
                if (value > templetView.mFrameHeight) {
                    WidgetUtil.showToast("输入的值超出模板范围", getSelf());
                    return;
                }

                mItemView.mItem.height = value;
                mTextView.setText(StringUtils.floatTox(templetView.convertPxToMm(mItemView.mItem.height)) + "");
                templetView.updateItemView(true);
                hideInputMethod(messageET);
                dialog.dismiss();

            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputMethod(messageET);
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getSelf());
        builder.setView(dialogRootView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        // 显示对话框
        dialog.show();

    }

    public void showXEditTextAlertDialog(final ItemView mItemView, final TextView mTextView, final String lastText) {

        View dialogRootView = LayoutInflater.from(getSelf()).inflate(R.layout.custom_dialog_layout, null);
        TextView title = (TextView) dialogRootView.findViewById(R.id.custom_title);
        final EditText messageET = (EditText) dialogRootView.findViewById(R.id.custom_message_et);

        messageET.setVisibility(View.VISIBLE);
        messageET.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

        Button positive = (Button) dialogRootView.findViewById(R.id.positiveButton);
        Button negative = (Button) dialogRootView.findViewById(R.id.negativeButton);

        title.setText("X");
        messageET.setText(lastText);

        positive.setText("确定");
        negative.setText("取消");

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //监听数据
                String input = messageET.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    WidgetUtil.showToast("输入的值不能为空", getSelf());
                    return;
                }
                float count = Float.parseFloat(input);
                if (count <= 0) {
                    WidgetUtil.showToast("输入的值不能为0", getSelf());
                    return;
                }

                float value = templetView.convertMmToPx(count);
                // The check uses the item's current width: the new left position plus that width
                // must stay within mFrameWidth. Zero is rejected above, so this dialog never sets
                // left to 0.
                if (mItemView.mItem.width + value > templetView.mFrameWidth) {
                    WidgetUtil.showToast("输入的值超出模板范围", getSelf());
                    return;
                }

                mItemView.mItem.left = value;
                mTextView.setText(StringUtils.floatTox(templetView.convertPxToMm(mItemView.mItem.left)) + "");
                templetView.updateItemView(true);

                hideInputMethod(messageET);

                dialog.dismiss();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputMethod(messageET);
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getSelf());
        builder.setView(dialogRootView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        // 显示对话框
        dialog.show();

    }

}
