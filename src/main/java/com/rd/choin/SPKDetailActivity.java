/*
 * Shows the product-library record whose barcode arrives in the "barcode" intent extra. initViews
 * loads every stored record from the Realm instance, picks the one with that barcode and fills the
 * nine bound text views. If nothing matches, it shows a toast and closes the screen. Tapping the
 * select view puts the record in the shared cache and opens SPKLabelsActivity.
 */
package com.rd.choin;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rd.choin.beans.SPKBean;
import com.rd.choin.db.SPKBeanRealm;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.utils.WidgetUtil;

import java.util.List;

/**
 * 商品库信息明细
 * 
 */
public class SPKDetailActivity extends SuperActivity {

    /**
     * These fields are public because the generated binding class assigns them directly.
     */
    @BindView(R.id.spk_detail_barcode)
    public TextView barcode;
    @BindView(R.id.spk_detail_name)
    public TextView name;
    @BindView(R.id.spk_detail_cd)
    public TextView cd;
    @BindView(R.id.spk_detail_dw)
    public TextView dw;
    @BindView(R.id.spk_detail_gg)
    public TextView gg;
    @BindView(R.id.spk_detail_dj)
    public TextView dj;
    @BindView(R.id.spk_detail_lsj)
    public TextView lsj;
    @BindView(R.id.spk_detail_cxj)
    public TextView cxj;
    @BindView(R.id.spk_detail_wjy)
    public TextView wjy;

    private String mBarcode;
    private SPKBean mSPKBean = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spk_detail;
    }

    @Override
    public boolean hideHeaderLayout() {
        return false;
    }

    @Override
    public void initViews() {
        setTitleText("商品库信息", -1);
        mBarcode = getIntent().getStringExtra("barcode");
        List<SPKBean> list = SPKBeanRealm.queryAllSPKBeans(mRealm);
        if (!TextUtils.isEmpty(mBarcode) && list != null && list.size() > 0) {
            // The scan runs over the whole list without stopping, so if several records share the
            // barcode the last one wins. An empty barcode skips the scan.
            for (SPKBean spkBean : list) {
                if (spkBean != null && mBarcode.equals(spkBean.getBarcode())) {
                    mSPKBean = spkBean;
                }
            }
        }
        if (mSPKBean == null) {
            WidgetUtil.showToast("没有找到对应的商品库信息", getSelf());
            finish();
            // Returning here keeps the views from being filled from a null record while finish
            // takes effect.
            return;
        }
        // Concatenating with "" turns each value into text, so a null value is shown as "null".
        barcode.setText("" + mSPKBean.getBarcode());
        name.setText("" + mSPKBean.getName());
        cd.setText("" + mSPKBean.getOrigin());
        dw.setText("" + mSPKBean.getDanwei());
        gg.setText("" + mSPKBean.getGuige());
        dj.setText("" + mSPKBean.getDengji());
        lsj.setText("" + mSPKBean.getLingshoujia());
        cxj.setText("" + mSPKBean.getCuxiaojia());
        wjy.setText("" + mSPKBean.getWujiayuan());
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void initListeners() {
    }

    @OnClick(R.id.spk_detail_tv)
    public void select() {
        // The record is passed through the cache singleton rather than the intent, so it must be
        // set before the next activity starts.
        CacheDataHelper.getInstance().setSPKBean(mSPKBean);
        startToActivity(SPKLabelsActivity.class);
    }
}
