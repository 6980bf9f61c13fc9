/*
 * Printer settings screen built on SuperActivity. initViews finds the views, initDatas fills the
 * print density and the horizontal and vertical offsets from stored printer parameters, and
 * initListeners routes clicks to onClick. initDatas and initListeners use the views that initViews
 * finds, so they depend on it having run. Each plus or minus tap changes the in-memory value by
 * one, clamps it, writes it back under the same key and refreshes its label. Offsets stay within
 * -6..6 and density within 0..16.
 */
package com.rd.choin;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.choin.utils.PreferenceUtil;

public class PrinterSetActivity extends SuperActivity implements View.OnClickListener{

    private TextView mBTConnState;
    private int mConcentration = 0;//浓度
    private int mHOffset = 0;//水平偏移
    private int mVOffset = 0;//垂直偏移
    private LinearLayout mBackLl;
    private ImageView mConcentrationLess;
    private ImageView mConcentrationAdd;
    private ImageView mHOffsetLess;
    private ImageView mHOffsetAdd;
    private ImageView mVOffsetLess;
    private ImageView mVOffsetAdd;
    private TextView mConcentrationTv;
    private TextView mHOffsetTv;
    private TextView mVOffsetTv;

    /**
     * Only displayed in mBTConnState; the "V10" fallback assigned in initDatas is not saved back.
     */
    private String deviceName;

    @Override
    public void initViews() {
        mBackLl = (LinearLayout)findViewById(R.id.login_back_ll);
        mBTConnState = (TextView)findViewById(R.id.printer_connect_status_tv);
        mConcentrationLess = (ImageView)findViewById(R.id.printer_concentration_less_iv);
        mConcentrationAdd = (ImageView)findViewById(R.id.printer_concentration_add_iv);
        mConcentrationTv = (TextView)findViewById(R.id.printer_concentration_tv);
        mHOffsetLess = (ImageView)findViewById(R.id.printer_horizontal_offset_less_iv);
        mHOffsetAdd = (ImageView)findViewById(R.id.printer_horizontal_offset_add_iv);
        mHOffsetTv = (TextView)findViewById(R.id.printer_horizontal_offset_tv);
        mVOffsetLess = (ImageView)findViewById(R.id.printer_vertical_offset_less_iv);
        mVOffsetAdd = (ImageView)findViewById(R.id.printer_vertical_offset_add_iv);
        mVOffsetTv = (TextView)findViewById(R.id.printer_vertical_offset_tv);
    }

    @Override
    public void initDatas() {
        // A null or empty stored name shows "V10" in place of a device name.
        deviceName = PreferenceUtil.getPrintSetDeviceName(this);
        if(deviceName!=null&&!"".equals(deviceName)){
            mBTConnState.setText(deviceName);
        }else{
            deviceName="V10";
            mBTConnState.setText("V10");
        }
        // The defaults are 6 for "nongdu" and 0 for both offsets. Stored values are not clamped on
        // load, only when a button is pressed.
        mConcentration = PreferenceUtil.getPrinterParams(this,"nongdu",6);
        mConcentrationTv.setText(mConcentration+"");
        mHOffset = PreferenceUtil.getPrinterParams(this,"horizontal_offset",0);
        mHOffsetTv.setText(mHOffset +"");
        mVOffset = PreferenceUtil.getPrinterParams(this,"vertical_offset",0);
        mVOffsetTv.setText(mVOffset +"");
    }

    @Override
    public void initListeners() {
        mBackLl.setOnClickListener(this);
        mConcentrationLess.setOnClickListener(this);
        mConcentrationAdd.setOnClickListener(this);
        mHOffsetLess.setOnClickListener(this);
        mHOffsetAdd.setOnClickListener(this);
        mVOffsetLess.setOnClickListener(this);
        mVOffsetAdd.setOnClickListener(this);
        mBTConnState.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case clamps after its step, so pressing plus at 6 computes 7, resets it to 6 and
        // saves 6 again. A value loaded from storage outside the range is clamped only on the side
        // being pressed: a stored density of 20 becomes 16 on plus, but 19 on minus.
        switch (view.getId()){
            case R.id.printer_vertical_offset_add_iv:
                mVOffset+=1;
                if(mVOffset >6){
                    mVOffset =6;
                }
                mVOffsetTv.setText(mVOffset +"");
                PreferenceUtil.savePrinterParams(this,"vertical_offset", mVOffset);
                break;
            case R.id.printer_vertical_offset_less_iv:
                mVOffset-=1;
                if(mVOffset <-6){
                    mVOffset =-6;
                }
                PreferenceUtil.savePrinterParams(this,"vertical_offset", mVOffset);
                mVOffsetTv.setText(mVOffset +"");
                break;
            case R.id.printer_horizontal_offset_add_iv:
                mHOffset+=1;
                if(mHOffset >6){
                    mHOffset =6;
                }
                mHOffsetTv.setText(mHOffset +"");
                PreferenceUtil.savePrinterParams(this,"horizontal_offset", mHOffset);
                break;
            case R.id.printer_horizontal_offset_less_iv:
                mHOffset-=1;
                if(mHOffset <-6){
                    mHOffset =-6;
                }
                mHOffsetTv.setText(mHOffset +"");
                PreferenceUtil.savePrinterParams(this,"horizontal_offset", mHOffset);
                break;
            case R.id.printer_concentration_add_iv:
                mConcentration +=1;

                if(mConcentration >16){
                    mConcentration =16;
                }
                PreferenceUtil.savePrinterParams(this,"nongdu", mConcentration);
                mConcentrationTv.setText(String.valueOf(mConcentration));
                break;
            case R.id.printer_concentration_less_iv:
                mConcentration -=1;
                // The check uses <= rather than <, but since 0 becomes 0 the result is the same:
                // density never goes below zero.
                if(mConcentration <=0){
                    mConcentration =0;
                }
                PreferenceUtil.savePrinterParams(this,"nongdu", mConcentration);
                mConcentrationTv.setText(String.valueOf(mConcentration));
                break;
            case R.id.login_back_ll:
                finish();
                break;
        }
    }


    /**
     * Changes the opacity of the whole activity window through its layout params, from 0.0 (fully
     * transparent) to 1.0 (fully opaque).
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_printer_set;
    }

    /**
     * Returns true to the base class. This screen uses its own login_back_ll control, which
     * finishes it from onClick.
     */
    @Override
    public boolean hideHeaderLayout() {
        return true;
    }
}
