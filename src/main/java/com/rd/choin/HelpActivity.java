package com.rd.choin;

/**
 * 帮助: a page of help text on using the app.
 */
public class HelpActivity extends SuperActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initViews() {
        setTitleText(null, R.string.fragment_me_help);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void initListeners() {
    }
}
