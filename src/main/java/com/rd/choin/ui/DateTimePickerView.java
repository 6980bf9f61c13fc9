/*
 * Shows either a year/month/day picker or an hour/minute/second picker with a 12/24-hour switch,
 * chosen on each setDateAndTime call. onFinishInflate finds the pickers by id and registers this
 * view as their listener, so the inflated children must already contain them. setDateAndTime fills
 * the pickers with label arrays and stores the current values. Those arrays must exist before
 * onValueChange runs, since it maps a picker index back to a number by parsing the label. Each
 * accepted change, and each 12/24 switch, reports all six fields plus the hour mode to the
 * listener.
 */
package com.rd.choin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rd.choin.R;

public class DateTimePickerView extends LinearLayout implements NumberPicker.OnValueChangeListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Parent of the 12/24 radio group; it is shown only in time mode.
     */
    private LinearLayout mTime1224P;

    private NumberPicker mYear;
    private NumberPicker mMounth;
    private NumberPicker mDate;

    private NumberPicker mHour12;
    private NumberPicker mHour24;
    private NumberPicker mMin;
    private NumberPicker mSec;

    private RadioGroup mTime1224RG;
    private RadioButton m12, m24;

    /**
     * Label arrays shown by the pickers. A picker's value is an index into its array, and the
     * number is recovered by parsing the label.
     */
    private String[] yearStrs;
    private String[] monthStrs;
    private String[] dateStrs;

    private String[] hourStrs12;
    private String[] hourStrs24;
    private String[] minuteStrs;
    private String[] secondStrs;

    /**
     * Current selection as reported to the listener; the month and date are 1-based, like their
     * labels.
     */
    private int year;
    private int mounth;
    private int date;
    private int hour;
    private int minute;
    private int secode;

    /**
     * Set only by onCheckedChanged; setDateAndTime never assigns it directly.
     */
    private boolean is12;

    private DateTimeChangeListener dateTimeChangeListener;

    public DateTimePickerView(Context context) {
        super(context);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mYear = (NumberPicker) findViewById(R.id.date_picker_year);
        mMounth = (NumberPicker) findViewById(R.id.date_picker_month);
        mDate = (NumberPicker) findViewById(R.id.date_picker_date);

        mHour12 = (NumberPicker) findViewById(R.id.time_picker_hour_12);
        mHour24 = (NumberPicker) findViewById(R.id.time_picker_hour_24);
        mMin = (NumberPicker) findViewById(R.id.time_picker_minute);
        mSec = (NumberPicker) findViewById(R.id.time_picker_seconde);

        mYear.setOnValueChangedListener(this);
        mMounth.setOnValueChangedListener(this);
        mDate.setOnValueChangedListener(this);

        mHour12.setOnValueChangedListener(this);
        mHour24.setOnValueChangedListener(this);
        mMin.setOnValueChangedListener(this);
        mSec.setOnValueChangedListener(this);

        mTime1224P = (LinearLayout) findViewById(R.id.time_1224_parent);
        mTime1224RG = (RadioGroup) findViewById(R.id.time_1224_rg);
        mTime1224RG.setOnCheckedChangeListener(this);
        m12 = (RadioButton) findViewById(R.id.time_12);
        m24 = (RadioButton) findViewById(R.id.time_24);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (picker.getId()) {
            case R.id.date_picker_year:
                year = Integer.parseInt(yearStrs[newVal]);
                // The day list is rebuilt for the new year, and the day is clamped to the month's length.
                dateStrs = createDateStrs(getMonthOfDay(year, mounth));
                mDate.setDisplayedValues(dateStrs);
                date = Math.min(date, getMonthOfDay(year, mounth));
                // Leap-year example: 29 February 2024 moved to 2023 clamps to day 28, so index 27
                // is selected.
                mDate.setValue(date - 1);
                if (dateTimeChangeListener != null) {
                    dateTimeChangeListener.onDateTimeChange(year, mounth, date, hour, minute, secode, is12);
                }
                break;
            case R.id.date_picker_month:
                // Month labels parse to 1–12, which matches the cases in getMonthOfDay.
                mounth = Integer.parseInt(monthStrs[newVal]);
                dateStrs = createDateStrs(getMonthOfDay(year, mounth));
                mDate.setDisplayedValues(dateStrs);
                mDate.setMaxValue(dateStrs.length - 1);
                mDate.setMinValue(0);
                // Same as min(date, days). Moving from 31 January to a 30-day month such as April
                // gives 30.
                date = date - 1 > getMonthOfDay(year, mounth) - 1 ?
                        getMonthOfDay(year, mounth) : date;
                mDate.setValue(date - 1);

                if (dateTimeChangeListener != null) {
                    dateTimeChangeListener.onDateTimeChange(year, mounth, date, hour, minute, secode, is12);
                }
                break;
            case R.id.date_picker_date:
                // Blank labels stand for days past the month's end. Picking one keeps the previous
                // date and sends no notification.
                if (!"".equals(dateStrs[newVal])) {
                    date = Integer.parseInt(dateStrs[newVal]);
                    if (dateTimeChangeListener != null) {
                        dateTimeChangeListener.onDateTimeChange(year, mounth, date, hour, minute, secode, is12);
                    }
                }
                break;

            case R.id.time_picker_hour_12:
                // 12-hour labels run from 1 to 12, so index 0 gives hour 1.
                hour = Integer.parseInt(hourStrs12[newVal]);
                if (dateTimeChangeListener != null) {
                    dateTimeChangeListener.onDateTimeChange(year, mounth, date, hour, minute, secode, is12);
                }
                break;

            case R.id.time_picker_hour_24:
                // 24-hour labels run from 0 to 23, so the index and the hour are equal.
                hour = Integer.parseInt(hourStrs24[newVal]);
                if (dateTimeChangeListener != null) {
                    dateTimeChangeListener.onDateTimeChange(year, mounth, date, hour, minute, secode, is12);
                }
                break;

            case R.id.time_picker_minute:
                // Minute and second labels equal their index, from 0 to 59.
                minute = Integer.parseInt(minuteStrs[newVal]);
                if (dateTimeChangeListener != null) {
                    dateTimeChangeListener.onDateTimeChange(year, mounth, date, hour, minute, secode, is12);
                }
                break;

            case R.id.time_picker_seconde:
                secode = Integer.parseInt(secondStrs[newVal]);
                if (dateTimeChangeListener != null) {
                    dateTimeChangeListener.onDateTimeChange(year, mounth, date, hour, minute, secode, is12);
                }
                break;

            default:
                break;
        }
    }

    /**
     * isDate chooses which set of pickers is shown. Only that set's label arrays are rebuilt, so
     * the other mode's arrays keep their earlier contents, or stay null before the first call in
     * that mode. All six values are stored whatever the mode.
     */
    public void setDateAndTime(int year, int mounth, int date, int hour, int minute, int second, boolean isDate, boolean is12Hour) {
        if (isDate) {
            mTime1224P.setVisibility(View.GONE);
            mHour12.setVisibility(View.GONE);
            mHour24.setVisibility(View.GONE);
            mMin.setVisibility(View.GONE);
            mSec.setVisibility(View.GONE);

            mYear.setVisibility(View.VISIBLE);
            mMounth.setVisibility(View.VISIBLE);
            mDate.setVisibility(View.VISIBLE);

            // The year list is centred on the given year, so the middle index, 50, selects it.
            yearStrs = createYearStrs(year);
            mYear.setDisplayedValues(yearStrs);
            mYear.setMaxValue(yearStrs.length - 1);
            mYear.setMinValue(0);
            mYear.setValue(yearStrs.length / 2);

            monthStrs = createMouthStrs();
            mMounth.setDisplayedValues(monthStrs);
            mMounth.setMaxValue(monthStrs.length - 1);
            mMounth.setMinValue(0);
            // The month and day pickers hold 0-based indices, so the 1-based month and date are
            // shifted down by one.
            mMounth.setValue(mounth - 1);

            dateStrs = createDateStrs(getMonthOfDay(year, mounth));
            mDate.setDisplayedValues(dateStrs);
            mDate.setMaxValue(dateStrs.length - 1);
            mDate.setMinValue(0);
            mDate.setValue(date - 1);

        } else {
            mTime1224P.setVisibility(View.VISIBLE);
            if (is12Hour) {
                mHour12.setVisibility(View.VISIBLE);
                mHour24.setVisibility(View.GONE);
            } else {
                mHour12.setVisibility(View.GONE);
                mHour24.setVisibility(View.VISIBLE);
            }

            mMin.setVisibility(View.VISIBLE);
            mSec.setVisibility(View.VISIBLE);

            mYear.setVisibility(View.GONE);
            mMounth.setVisibility(View.GONE);
            mDate.setVisibility(View.GONE);

            hourStrs12 = createHourStrs12();
            mHour12.setDisplayedValues(hourStrs12);
            mHour12.setMaxValue(hourStrs12.length - 1);
            mHour12.setMinValue(0);
            // The index is the hour modulo 12 minus one, so hour 15 selects index 2, label "3".
            mHour12.setValue((hour % 12) - 1);

            hourStrs24 = createHourStrs24();
            mHour24.setDisplayedValues(hourStrs24);
            mHour24.setMaxValue(hourStrs24.length - 1);
            mHour24.setMinValue(0);
            // The 24-hour, minute and second pickers take the value itself as the index.
            mHour24.setValue(hour);

            minuteStrs = createMinuesStrs();
            mMin.setDisplayedValues(minuteStrs);
            mMin.setMaxValue(minuteStrs.length - 1);
            mMin.setMinValue(0);
            mMin.setValue(minute);

            secondStrs = createSecondsStrs();
            mSec.setDisplayedValues(secondStrs);
            mSec.setMaxValue(secondStrs.length - 1);
            mSec.setMinValue(0);
            mSec.setValue(second);

            // is12 is not set here. It follows through onCheckedChanged when these calls change
            // which button is checked.
            m12.setChecked(is12Hour);
            m24.setChecked(!is12Hour);

        }
        // Stored after the pickers are configured, so the fields hold the caller's values rather
        // than values read back from the pickers.
        this.year = year;
        this.mounth = mounth;
        this.date = date;
        this.hour = hour;
        this.minute = minute;
        this.secode = second;
    }

    /**
     * Receives all six fields after each change; is12 tells whether the hour is on the 12-hour
     * scale.
     */
    public interface DateTimeChangeListener {
        void onDateTimeChange(int year, int mounth, int date, int hour, int minute, int second, boolean is12);
    }

    public void setDateTimeChangeListener(DateTimeChangeListener listener) {
        dateTimeChangeListener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching to 12-hour maps 15 to 3 and 0 to 12. Switching to 24-hour takes the afternoon
        // hour, so 3 becomes 15 and 12 stays 12.
        if (checkedId == R.id.time_12) {
            is12 = true;
            mHour12.setVisibility(View.VISIBLE);
            mHour24.setVisibility(View.GONE);
            hour = hour % 12 == 0 ? 12 : hour % 12;
        } else {
            is12 = false;
            mHour12.setVisibility(View.GONE);
            mHour24.setVisibility(View.VISIBLE);
            hour = hour % 12 + 12;
        }

        // Fires even though no picker moved, so the listener sees the converted hour at once.
        if (dateTimeChangeListener != null) {
            dateTimeChangeListener.onDateTimeChange(year, mounth, date, hour, minute, secode, is12);
        }

    }

    /**
     * Returns the number of days in month 1–12 using the Gregorian leap rule. February has 29 days
     * in 2024 and 2000 but 28 in 1900. Any other month number returns 0.
     */
    public static int getMonthOfDay(int year, int month) {
        int day = 0;
        boolean leap;
        leap = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = 28;
                if (leap)
                    day += 1;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Builds 100 consecutive years from mid-50 to mid+49. For 2024 that is 1974 to 2073, with 2024
     * at index 50.
     */
    private String[] createYearStrs(int mid) {
        String[] str = new String[100];
        for (int i = 0; i < str.length; i++) {
            str[i] = mid - 50 + i + "";
        }

        return str;
    }

    private String[] createMouthStrs() {
        String[] str = new String[12];
        for (int i = 0; i < str.length; i++) {
            str[i] = i + 1 + "";
        }
        return str;
    }

    /**
     * Always returns 31 labels, so the array covers the picker's 0–30 range. Days past max are
     * blank: max 28 leaves indices 28 to 30 empty.
     */
    private String[] createDateStrs(int max) {
        String[] str = new String[31];
        for (int i = 0; i < str.length; i++) {
            if (i > max - 1) {
                str[i] = "";
            } else {
                str[i] = i + 1 + "";
            }
        }
        return str;
    }

    /**
     * Labels 1 to 12: index i is hour i+1, and there is no hour 0.
     */
    private String[] createHourStrs12() {
        String[] str = new String[12];
        for (int i = 0; i < str.length; i++) {
            str[i] = i + 1 + "";
        }
        return str;
    }

    /**
     * Labels 0 to 23, one per index.
     */
    private String[] createHourStrs24() {
        String[] str = new String[24];
        for (int i = 0; i < str.length; i++) {
            str[i] = i + "";
        }
        return str;
    }

    /**
     * Minute labels 0 to 59, each equal to its index.
     */
    private String[] createMinuesStrs() {
        String[] str = new String[60];

        for (int i = 0; i < str.length; i++) {
            str[i] = i + "";
        }

        return str;
    }

    /**
     * Second labels use the same 0 to 59 layout as minutes.
     */
    private String[] createSecondsStrs() {
        String[] str = new String[60];

        for (int i = 0; i < str.length; i++) {
            str[i] = i + "";
        }

        return str;
    }
}
