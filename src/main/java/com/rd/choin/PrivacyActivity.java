/*
 * Privacy-policy screen built on SuperActivity: it sets a header title from R.string.privacy_title
 * and shows the policy as the background image of privacy_iv. The language read from MyApplication
 * selects a branch, but every branch sets the same drawable, so the image does not change with the
 * language.
 */
package com.rd.choin;

import android.widget.ImageView;

public class PrivacyActivity extends SuperActivity{
    private ImageView imageView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public boolean hideHeaderLayout() {
        return false;
    }

    @Override
    public void initViews() {
        setTitleText(null,R.string.privacy_title);
        imageView= (ImageView)findViewById(R.id.privacy_iv);
        String language = MyApplication.getSystemL();
        if("english".equals(language)){
            imageView.setBackgroundResource(R.drawable.privacy_policy);
        }else if("chinese".equals(language)){
            imageView.setBackgroundResource(R.drawable.privacy_policy);
        }else{
            imageView.setBackgroundResource(R.drawable.privacy_policy);
        }
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initListeners() {

    }

}
