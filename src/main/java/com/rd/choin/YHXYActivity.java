/*
 * Shows the user agreement layout under a fixed title, with no data loading or listeners.
 */
package com.rd.choin;

public class YHXYActivity extends SuperActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_yhxy;
    }

    @Override
    public void initViews() {
        setTitleText("用户协议",-1);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initListeners() {

    }
}
