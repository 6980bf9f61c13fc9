/*
 * Shows the service-agreement layout with the header kept visible and the title taken from the
 * agreement string resource; it loads no data and sets no listeners.
 */
package com.rd.choin;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 服务协议
 */
public class ServiceAgreementActivity extends SuperActivity {

    private ImageView imageView;
    private LinearLayout mBackLl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public boolean hideHeaderLayout() {
        return false;
    }

    @Override
    public void initViews() {
        setTitleText(null,R.string.agreenment_title);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initListeners() {

    }
}
