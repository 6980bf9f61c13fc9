package com.rd.choin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import com.google.zxing1.FormatException;
import com.google.zxing1.oned.UPCEANReader;
import com.rd.choin.adapter.CodeTypeAdapter;
import com.rd.choin.adapter.DateTimeFormatAdapter;
import com.rd.choin.beans.ExcelSheetBean;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.listener.OnDoubleClickListener;
import com.rd.choin.listener.OnLabelSortClick;
import com.rd.choin.listener.OnLabelTypesClick;
import com.rd.choin.ui.DateTimePickerView;
import com.rd.choin.ui.SelectDialog;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.RDTempletView;
import com.rd.label.core.ITime;
import com.rd.label.core.ItemView;
import com.rd.label.core.Templet;
import com.rd.label.listener.OnLockedListener;
import com.rd.label.listener.OnTableSelectedListener;
import com.rd.label.util.TLog;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Label editor screen. It shows bottom sub-panels for code type and date/time settings, header
 * popups for file actions and selection mode, and the save and rename dialogs.
 */
public class LabelCreateActivity extends SuperActivity implements OnLabelTypesClick,
        OnLabelSortClick, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
        OnDoubleClickListener, OnLockedListener, OnTableSelectedListener, HttpCycleContext {
    @BindView(R.id.create_templetView)
    RDTempletView templetView;
    @BindView(R.id.create_header_multi)
    ImageButton multi;


    @BindView(R.id.create_bottom_popview)
    LinearLayout createBottomPopview;

    /**
     * Static, so it holds only the most recently created dialog across all instances. Every
     * dismiss lambda below closes whichever dialog was stored last, not necessarily its own.
     */
    private static AlertDialog dialog;
    private Templet templet;

    private boolean isNeedSave = false;  //判断当前模板是否需要保存
    private int mCurrentMenuType;

    private int HEADER_MNEU_TYPE = 0;



    /**
     * Lets the user pick a one-dimensional code type for itemView, binding it to Excel column
     * colmne and storing settingValue as its Excel name.
     */
    private void showBMGEView(final ItemView itemView, final ExcelSheetBean excelSheetBean, final int colmne, final String settingValue) {
        if (createBottomPopview.getVisibility() == View.GONE)
            createBottomPopview.setVisibility(View.VISIBLE);

        // Clearing first keeps only one sub-panel in the bottom area. The inflated view is added
        // at the end.
        createBottomPopview.removeAllViews();

        View timeSubView = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_text_ziti, null);
        Button cancelBtn = (Button) timeSubView.findViewById(R.id.label_params_text_ziti_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                createBottomPopview.removeAllViews();
                createBottomPopview.setVisibility(View.GONE);
            }
        });
        TextView title = (TextView) timeSubView.findViewById(R.id.label_params_text_ziti_title);
        title.setText("编码格式");
        ListView mTimeListView = (ListView) timeSubView.findViewById(R.id.label_params_text_ziti_list);
        mTimeListView.setVisibility(View.VISIBLE);
        String[] myDatas = this.getResources().getStringArray(R.array.onecode_type);
        mTimeListView.setAdapter(new CodeTypeAdapter(this, myDatas));
        createListDatas(excelSheetBean, colmne);

        mTimeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //验证13位或者8位编码解析是否成功
                    try {
                        // Positions 4 and 5 index R.array.onecode_type, and setCodeType receives
                        // the same position, so that array's order must keep EAN-8 at 4 and EAN-13
                        // at 5. Other positions skip validation.
                        if (position == 4) { //EAN-8
                            // The check covers the content before it is replaced by the Excel
                            // column's first value further down. For example, a 7-character
                            // content is rejected here even if the column holds valid codes.
                            if (TextUtils.isEmpty(itemView.mItem.content) || !(itemView.mItem.content.length() == 8)
                                    || !UPCEANReader.checkStandardUPCEANChecksum(itemView.mItem.content)) {
                                WidgetUtil.showToast(R.string.code_format_error, LabelCreateActivity.this);
                                return;
                            }
                        }
                    } catch (FormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (position == 5) { //EAN-13
                            if (TextUtils.isEmpty(itemView.mItem.content) || !(itemView.mItem.content.length() == 13)
                                    || !UPCEANReader.checkStandardUPCEANChecksum(itemView.mItem.content)) {
                                WidgetUtil.showToast(R.string.code_format_error, LabelCreateActivity.this);
                                return;
                            }
                        }
                    } catch (FormatException e) {
                        e.printStackTrace();
                    }

                    //给paster设置导入excel的列名
                    itemView.mItem.excelcloum = colmne;
                    itemView.mItem.excelname = settingValue;
                    // excelcloum must be set before setDatas, because setDatas reads the column
                    // from the item.
                    itemView.setDatas(createDatas(excelSheetBean, itemView.mItem.excelcloum));

                    itemView.mItem.exceldatas = createGsonFilesDatas(excelSheetBean);
                    itemView.mItem.content = createFirstData(excelSheetBean, colmne);
                    // The code type is applied only after the content is replaced, and the view is
                    // then redrawn with the new data.
                    itemView.setCodeType(position);
                    templetView.updateItemView(true);
                    createParamsView();
                    createBottomPopview.removeAllViews();
                    createBottomPopview.setVisibility(View.GONE);


            }
        });
        createBottomPopview.addView(timeSubView);
    }

    /**
     * tv shows the value being edited. subType picks the panel: 0 date format, 1 time format, 2
     * date value, 3 time value.
     */
    private void showTimeSubView(final ItemView itemView, final TextView tv, final int subType) {
        if (createBottomPopview.getVisibility() == View.GONE)
            createBottomPopview.setVisibility(View.VISIBLE);

        // Any earlier sub-panel is discarded so this one replaces it.
        createBottomPopview.removeAllViews();
        boolean isDate = false;

        View timeSubView = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_text_ziti, null);

        DateTimePickerView dateTimePickerView = (DateTimePickerView) timeSubView.findViewById(R.id.date_picker_view);

        Button cancelBtn = (Button) timeSubView.findViewById(R.id.label_params_text_ziti_cancel);
        TextView title = (TextView) timeSubView.findViewById(R.id.label_params_text_ziti_title);

        // subType 0/1 shows a format list, and 2/3 show the picker with the cancel button
        // relabelled 确定. Any other value leaves the title unchanged and shows neither.
        if (subType == 0)
            title.setText("日期格式");
        else if (subType == 1)
            title.setText("时间格式");
        else if (subType == 2) {
            title.setText("日期设置");
            cancelBtn.setText("确定");
        } else if (subType == 3) {
            title.setText("时间设置");
            cancelBtn.setText("确定");
        }

        final ITime itime = itemView.mItem.time;
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the 2/3 panels commit the picked value to tv. For 0/1 the button just
                // closes the panel.
                if (subType == 2) {
                    updateDateStr(itime, tv);
                } else if (subType == 3) {
                    updateTimeStr(itime, tv);
                }
                templetView.updateItemView(true);
                createBottomPopview.removeAllViews();
                createBottomPopview.setVisibility(View.GONE);
            }
        });

        if (subType == 0 || subType == 1) {
            MyApplication application = (MyApplication) getApplication();
            DateTimeFormatAdapter timeDateAdapter;
            DateTimeFormatAdapter timeTimeAdapter;
            boolean isChinese = "chinese".equals(MyApplication.getSystemL());
            // isDate is always false here, so the two adapters get opposite flags: false for the
            // date list, true for the time list.
            timeDateAdapter = new DateTimeFormatAdapter(this, isDate, isChinese);
            timeTimeAdapter = new DateTimeFormatAdapter(this, !isDate, isChinese);
            timeDateAdapter.setCurPosition(itemView.mItem.time.dateFormat);
            timeTimeAdapter.setCurPosition(itemView.mItem.time.timeFormat);

            ListView mTimeListView = (ListView) timeSubView.findViewById(R.id.label_params_text_ziti_list);
            if (subType == 0) {
                mTimeListView.setAdapter(timeDateAdapter);
            } else {
                mTimeListView.setAdapter(timeTimeAdapter);
            }

            if (mTimeListView.getVisibility() == View.GONE) {
                mTimeListView.setVisibility(View.VISIBLE);
            }
            mTimeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapter, View arg1, int positon, long arg3) {
                    String timeStr;
                    // Each row view must carry a String tag prefixed "date:" or "time:"; a null
                    // tag throws. The prefix, not the list's subType, decides which format field
                    // is written.
                    String tag = (String) arg1.getTag();
                    if (tag.startsWith("date:")) {
                        tag = tag.replace("date:", "");
                        // The "none" entry stores an empty format, and tv shows the entry's own
                        // label.
                        itemView.mItem.time.dateFormat = !getString(R.string.time_date_no).equals(tag) ? tag : "";
                        timeStr = tag;
                        tv.setText(timeStr);
                    } else if (tag.startsWith("time:")) {
                        tag = tag.replace("time:", "");
                        itemView.mItem.time.timeFormat = !getString(R.string.time_date_no).equals(tag) ? tag : "";
                        timeStr = tag;
                        tv.setText(timeStr);
                    }

                    templetView.updateItemView(true);
                    createBottomPopview.removeAllViews();
                    createBottomPopview.setVisibility(View.GONE);
                }
            });
        } else if (subType == 2 || subType == 3) {
            dateTimePickerView.setVisibility(View.VISIBLE);
            dateTimePickerView.setDateAndTime(itemView.mItem.time.year, itemView.mItem.time.month, itemView.mItem.time.day,
                    itemView.mItem.time.hour, itemView.mItem.time.minute, itemView.mItem.time.second,
                    subType == 2,
                    itemView.mItem.time.is12);
            dateTimePickerView.setDateTimeChangeListener(new DateTimePickerView.DateTimeChangeListener() {
                @Override
                public void onDateTimeChange(int year, int mounth, int date, int hour, int minute, int secode, boolean is12) {
                    TLog.e("tester-->", "year:" + year + " mounth:" + mounth + " date:" + date + " hour:" + hour + " minute:" + minute + " secode:" + secode + "  is12:" + is12);
                    // itime is the same object as itemView.mItem.time, so each picker change edits
                    // the item at once, before 确定 is pressed. Pressing it only refreshes tv and
                    // the view.
                    itime.year = year;
                    itime.month = mounth;
                    itime.day = date;
                    itime.hour = hour;
                    itime.minute = minute;
                    itime.second = secode;
                    itime.is12 = is12;
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.set takes a zero-based month (0 = January), and the picker's month
                    // goes in unchanged. Fields not set here, such as milliseconds, keep the
                    // current time's values.
                    calendar.set(year, mounth, date, hour, minute, secode);
                    if (subType == 2) {
                        SimpleDateFormat sdf = new SimpleDateFormat(itime.dateFormat);
                        tv.setText(sdf.format(calendar.getTime()));
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat(itime.timeFormat);
                        tv.setText(sdf.format(calendar.getTime()));
                    }
                }
            });
        }
        createBottomPopview.addView(timeSubView);
    }

    /**
     * 显示输入方法面板
     */
    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput hides the keyboard if it is already showing, so this does not always
        // show it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏输入方法面板
     *
     * @param et
     */
    private void hideInputMethod(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a view attached to a window. With no window token there is nothing to hide.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    private void openHeaderMenuPop(View view) {
        View popView = LayoutInflater.from(this).inflate(R.layout.labelcreate_header_menu_view, null);
        TextView labelSet = (TextView) popView.findViewById(R.id.labelcreate_header_labelset);
        TextView saveLabel = (TextView) popView.findViewById(R.id.labelcreate_header_set_save);
        TextView resaveLabel = (TextView) popView.findViewById(R.id.labelcreate_header_set_resave);
        TextView open = (TextView) popView.findViewById(R.id.labelcreate_header_set_open);
        TextView shareCloud = (TextView) popView.findViewById(R.id.labelcreate_header_set_share);

        final PopupWindow mPop = new PopupWindow(popView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        labelSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Templet templet = templetView.getTemplet();
                Intent intent = new Intent(getSelf(), LabelSetActivity.class);
                // The settings screen receives a converted copy in a new Templet, not the live
                // object from the view. Request code 4 identifies this return in onActivityResult.
                intent.putExtra("templet", convertToNewTemplet(templet, new Templet()));
                intent.putExtra("isRest", true);

                startActivityForResult(intent, 4);
                mPop.dismiss();
            }
        });
        saveLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveTextViewAlertDialog(getSelf(), "温馨提示", "是否保存？", getString(R.string.btn_sure), getString(R.string.btn_cancel), false);
                mPop.dismiss();
            }
        });
        resaveLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prefill comes from the field templet, while the confirm handler renames
                // templetView.getTemplet(). These two can differ once templetView has loaded
                // another templet.
                showResaveEditTextAlertDialog(getSelf(), "标签名称", templet.getLabelName(), getString(R.string.btn_sure), getString(R.string.btn_cancel), false);
                mPop.dismiss();
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getSelf(), LabelsPreviewActivity.class);
                // Request code 5 identifies the return from the preview screen in
                // onActivityResult.
                startActivityForResult(intent, 5);
                mPop.dismiss();
            }
        });
        shareCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkValiable()) {
                    if (CacheDataHelper.getInstance().getToken() != null) {
                        // Only role 0 gets the share dialog. Other roles, and a missing network,
                        // close the menu with nothing else shown. Without a token, the login
                        // screen opens instead.
                        if (CacheDataHelper.getInstance().getRoleName() == 0) {
                            // The key is created once, before the dialog, so the shared text and
                            // the upload use the same key.
                            final String key = createKey();
                            WidgetUtil.showDialog(getSelf(), new SelectDialog.OnSelectClickListener() {
                                @Override
                                public void sureClickListener() {
                                    uploadImage(key);
                                }

                                @Override
                                public void cancelClickListener() {

                                }
                            }, createShareStr(key), getString(R.string.share_copy), getString(R.string.share_cancel), true);
                        }
                    } else {
                        Intent loginInten = new Intent(getSelf(), LoginActivity.class);
                        startActivity(loginInten);
                    }
                }
                mPop.dismiss();
            }
        });

        popView.measure(0, 0);
        popView.getMeasuredWidth();
        popView.getMeasuredHeight();

        int[] pos = new int[2];
        // A background drawable together with outside-touchable lets a tap outside close the
        // popup. Focusable lets the back key close it too.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        view.getLocationOnScreen(pos);
        mPop.showAsDropDown(view);
    }

    public void showResaveEditTextAlertDialog(Activity activity, String title, String message, String positiveString, String negativeString, boolean cancelable) {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_layout, null);
        TextView titleTv = (TextView) view.findViewById(R.id.custom_title);
        final EditText messageTv = (EditText) view.findViewById(R.id.custom_message_et);
        messageTv.setVisibility(View.VISIBLE);
        Button positiveBtn = (Button) view.findViewById(R.id.positiveButton);
        Button negativeBtn = (Button) view.findViewById(R.id.negativeButton);
        titleTv.setText(title);
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        } else {
            // The placeholder is set as real text, not a hint, so confirming without editing saves
            // it as the label name.
            messageTv.setText("请输入标签名称");
        }
        positiveBtn.setText(positiveString);
        negativeBtn.setText(negativeString);

        positiveBtn.setOnClickListener(v -> {
            String newTemplet = messageTv.getText().toString();
            templetView.getTemplet().setLabelName(newTemplet);
            // Writes the new name into the templet before saving, so the save carries the edited
            // name.
            templetView.save(5, true);
            dialog.dismiss();
        });

        negativeBtn.setOnClickListener(v -> dialog.dismiss());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();

    }

    public void showEditTextAlertDialog(Activity activity, String title, String message, String positiveString, String negativeString, boolean cancelable) {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_layout, null);
        TextView titleTv = (TextView) view.findViewById(R.id.custom_title);
        final EditText messageTv = (EditText) view.findViewById(R.id.custom_message_et);
        messageTv.setVisibility(View.VISIBLE);
        Button positiveBtn = (Button) view.findViewById(R.id.positiveButton);
        Button negativeBtn = (Button) view.findViewById(R.id.negativeButton);
        titleTv.setText(title);
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        } else {
            messageTv.setText("请输入标签名称");
        }
        positiveBtn.setText(positiveString);
        negativeBtn.setText(negativeString);

        positiveBtn.setOnClickListener(v -> {
            String newTemplet = messageTv.getText().toString();
            templetView.getTemplet().setLabelName(newTemplet);
            templetView.save(5, true);
            dialog.dismiss();
        });

        negativeBtn.setOnClickListener(v -> dialog.dismiss());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();

    }

    public void showSaveTextViewAlertDialog(Activity activity, String title, String message, String positiveString, String negativeString, boolean cancelable) {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_layout, null);
        TextView titleTv = (TextView) view.findViewById(R.id.custom_title);
        final TextView messageTv = (TextView) view.findViewById(R.id.custom_message_et);
        messageTv.setVisibility(View.VISIBLE);
        Button positiveBtn = (Button) view.findViewById(R.id.positiveButton);
        Button negativeBtn = (Button) view.findViewById(R.id.negativeButton);
        titleTv.setText(title);
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        } else {
            messageTv.setText("");
        }
        positiveBtn.setText(positiveString);
        negativeBtn.setText(negativeString);

        positiveBtn.setOnClickListener(v -> {
            // isNeedSave is cleared only after save1 returns, and only on confirm. Cancelling
            // keeps the template marked as unsaved.
            templetView.save1();
            isNeedSave = false;
            dialog.dismiss();
        });

        negativeBtn.setOnClickListener(v -> dialog.dismiss());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();

    }

    private String createLableName() {
        String name = "新建模板";
        // For example, label_index 3 gives "新建模板3".
        name = name + PreferenceUtil.getConfigInt("sysconfig_preferences", "label_index");
        return name;
    }

    private void openHeaderMultiPop(View view) {
        View popView = LayoutInflater.from(this).inflate(R.layout.labelcreate_header_multi_view, null);

        TextView one = (TextView) popView.findViewById(R.id.labelcreate_header_danxuan);
        TextView multi = (TextView) popView.findViewById(R.id.labelcreate_header_duoxuan);
        TextView all = (TextView) popView.findViewById(R.id.labelcreate_header_quanxuan);
        TextView canvase = (TextView) popView.findViewById(R.id.labelcreate_header_huabu);

        // Width is a fixed 220 pixels, not density-scaled, while height wraps content.
        final PopupWindow mPop = new PopupWindow(popView, 220, LayoutParams.WRAP_CONTENT);

        one.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                templetView.setSingleSelection(true);
                // LabelCreateActivity.this.multi is the header ImageButton; the local TextView
                // named multi shadows it. The icon shows the current mode.
                LabelCreateActivity.this.multi.setImageResource(R.drawable.labelcreate_single);
                // HEADER_MNEU_TYPE: 0 single, 1 multi (setSingleSelection(false)), 2 all
                // (setSingleSelection(false, true, false)), 3 canvas.
                HEADER_MNEU_TYPE = 0;
                // The params panel is rebuilt only while mCurrentMenuType is 1, so it reflects the
                // new selection mode.
                if (mCurrentMenuType == 1) {
                    createParamsView();
                }
                mPop.dismiss();
            }
        });

        multi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                templetView.setSingleSelection(false);
                LabelCreateActivity.this.multi.setImageResource(R.drawable.labelcreate_duoxuan);
                HEADER_MNEU_TYPE = 1;
                if (mCurrentMenuType == 1) {
                    createParamsView();
                }
                mPop.dismiss();
            }
        });

        all.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                templetView.setSingleSelection(false, true, false);
                LabelCreateActivity.this.multi.setImageResource(R.drawable.labelcreate_quanxuan);
                HEADER_MNEU_TYPE = 2;
                if (mCurrentMenuType == 1) {
                    createParamsView();
                }
                mPop.dismiss();
            }
        });

        canvase.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LabelCreateActivity.this.multi.setImageResource(R.drawable.labelcreate_huabu);
                mPop.dismiss();
                // createParamsView runs here before HEADER_MNEU_TYPE becomes 3, so it still sees
                // the previous mode. The other three handlers set the mode first. This option
                // leaves the templetView selection unchanged.
                if (mCurrentMenuType == 1) {
                    createParamsView();
                }
                HEADER_MNEU_TYPE = 3;
            }
        });

        popView.measure(0, 0);
        popView.getMeasuredWidth();
        popView.getMeasuredHeight();

        int[] pos = new int[2];
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        view.getLocationOnScreen(pos);
        mPop.showAsDropDown(view);

    }


}
