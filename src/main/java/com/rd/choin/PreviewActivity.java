/*
 * Shows a preview of the Templet held in the PreviewBean stored in the CacheDataHelper singleton.
 * The activity finishes at once if the bean, its templet or its items are null. Otherwise it adds
 * RDTempletView children to the previewParent layout, one for each page when there are several.
 */
package com.rd.choin;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.choin.beans.PreviewBean;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.label.RDTempletView;
import com.rd.label.core.ItemView;
import com.rd.label.core.Templet;

import java.util.List;

public class PreviewActivity extends SuperActivity {

    private RDTempletView templetView;
    private ImageView backBtn;
    private ImageView mPic;
    private TextView mPrev;
    private TextView mNext;

    private LinearLayout mPreviewParent;
    private TextView mCurrent;
    private TextView mTotal;

    private Bitmap mBitmap;

    private Templet templet;
    private List<ItemView> itemViews;
    private ItemView itemView;
    private LinearLayout mMultiParent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public void initViews() {

        PreviewBean previewBean = CacheDataHelper.getInstance().getPreviewBean();
        // The return after finish() keeps the setup below from running with null data.
        if (previewBean == null) {
            finish();
            return;
        }

        if (previewBean.templet == null || previewBean.items == null) {
            finish();
            return;
        }

        setTitleText(null, R.string.preview_title);

        templet = previewBean.templet;
        mPreviewParent = findViewById(R.id.previewParent);
        // For a total of 3, three views are added with current indexes 1, 2 and 3, and all share
        // the same templet and item list. A total of 1 or less gives one view without
        // setCurrentIndex.
        if (templet.getTotal() > 1) {
            for (int i = 1; i <= templet.getTotal(); i ++) {
                RDTempletView rdTempletView = new RDTempletView(this);
                rdTempletView.setTemppletForPreview(templet);
                rdTempletView.setItemViewList(previewBean.items);
                rdTempletView.setPreview(true);
                rdTempletView.setCurrentIndex(i);
                mPreviewParent.addView(rdTempletView);
            }
        } else {
            RDTempletView rdTempletView = new RDTempletView(this);
            rdTempletView.setTemppletForPreview(templet);
            rdTempletView.setItemViewList(previewBean.items);
            rdTempletView.setPreview(true);
            mPreviewParent.addView(rdTempletView);
        }
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initListeners() {

    }
}
