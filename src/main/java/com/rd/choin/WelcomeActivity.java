/*
 * Splash screen that leads to MainActivity. When privacy consent is still pending and the system
 * language is Chinese, a consent dialog comes first: cancel closes the app's task stack, and
 * confirm records consent and may schedule the move. Otherwise the move is posted at once to run
 * after one second. A tap on the root layout skips the wait, and each path to MainActivity clears
 * the welcome flag.
 */
package com.rd.choin;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.choin.ui.PrivateDialog;
import com.rd.choin.utils.PreferenceUtil;

public class WelcomeActivity extends SuperActivity {

    /**
     * Holds the delayed start posts, so the tap handler and onDestroy can remove them.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public boolean hideHeaderLayout() {
        //隐藏头部 
        return true;
    }

    @Override
    public void initViews() {
        MyApplication myApplication = (MyApplication) getApplication();
        if (PreferenceUtil.getNeedPrivacy(this) && "chinese".equals(MyApplication.getSystemL())) {
            PrivateDialog.getInstace().message("").sure(getString(R.string.btn_sure)).cancle(getString(R.string.btn_cancel)).setOnTipItemClickListener(new PrivateDialog.OnTipItemClickListener() {
                @Override
                public void cancleClick() {
                    // finishAffinity ends this activity and those beneath it in the task, so
                    // declining leaves the app.
                    finishAffinity();
                }

                @Override
                public void sureClick() {
                    boolean needWelcome = PreferenceUtil.getNeedWelcome(WelcomeActivity.this);
                    MyApplication myApplication = (MyApplication) getApplication();
                    // When the welcome flag is still set and the language is English or Chinese,
                    // nothing is posted. The screen then stays until the tap handler in
                    // initListeners moves on.
                    if (needWelcome && ("english".equals(MyApplication.getSystemL()) || "chinese".equals(MyApplication.getSystemL()))) {

                    } else {
                        //延迟进入其它界面，给用户展示欢迎页面

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //存储一遍，标识首次开机已经进去过了
                                PreferenceUtil.saveNeedWelcome(WelcomeActivity.this, false);
                                startToActivity(MainActivity.class);
                                finish();
                            }
                        }, 1000);

                    }
                    // Saved on every confirm, so the dialog is skipped on later launches.
                    PreferenceUtil.saveNeedPrivacy(WelcomeActivity.this, false);
                }

                @Override
                public void userClick() {
                    startToActivity(ServiceAgreementActivity.class);
                }

                @Override
                public void termsClick() {
                    startToActivity(PrivacyActivity.class);
                }
            }).create(this);
        } else {
            //延迟进入其它界面，给用户展示欢迎页面
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //存储一遍，标识首次开机已经进去过了
                    PreferenceUtil.saveNeedWelcome(WelcomeActivity.this, false);
                    startToActivity(MainActivity.class);
                    finish();
                }
            }, 1000);
        }
    }


    @Override
    public void initListeners() {
        LinearLayout welcome_p = (LinearLayout) findViewById(R.id.welcome_p);
        welcome_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending post first keeps the delayed runnable from starting
                // MainActivity a second time.
                mHandler.removeCallbacksAndMessages(null);
                PreferenceUtil.saveNeedWelcome(WelcomeActivity.this, false);
                startToActivity(MainActivity.class);
                finish();
            }
        });

    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void onDestroy() {
        // Stops a pending start from running after this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
