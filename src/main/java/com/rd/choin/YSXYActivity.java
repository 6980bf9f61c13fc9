/*
 * Shows the privacy policy layout under a fixed title; it loads no data and sets no listeners.
 */
package com.rd.choin;

public class YSXYActivity extends SuperActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initViews() {
        setTitleText("隐私政策",-1);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initListeners() {

    }
}
