/*
 * Shows the labels in one category, or the labels matching a name, as a two-column grid, and opens
 * a detail screen for a tapped label. initViews reads the intent extras and closes the screen when
 * neither a usable category nor a label name was given. initDatas builds the list, adapter and
 * grid, then starts one HttpHelper.getLabels request. The request's success path goes through
 * handleResult, which either fills the adapter or swaps the grid for a "no data" panel.
 * initListeners must run after initDatas, because it wires the item click to the adapter that
 * initDatas creates.
 */
package com.rd.choin;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.choin.adapter.ThirdDataAdapter;
import com.rd.choin.beans.LabelItemBean;
import com.rd.choin.beans.LabelsBean;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.utils.StringUtil;
import com.rd.choin.utils.WidgetUtil;

import java.util.ArrayList;
import java.util.List;

public class ThirdListActivity extends SuperActivity implements ThirdDataAdapter.OnItemClickListener {

    private int mCategoryId;
    private String mCategoryName;
    private String mLabelName;

    private LinearLayout mBackLl;
    private TextView mTitleTv;
    private RecyclerView mThirdRV;
    private LinearLayout noData;

    private ThirdDataAdapter mDataAdapter;
    private List<LabelItemBean> mLabels;

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_list;
    }

    @Override
    public void initViews() {
        // A missing extra yields -1, which the rest of the class treats as "no category".
        mCategoryId = getIntent().getIntExtra("category_id", -1);
        mCategoryName = getIntent().getStringExtra("category_name");
        mLabelName = getIntent().getStringExtra("label_name");
        // For example, a category_id of 5 with no category_name and no label_name closes the
        // screen. A label_name alone is enough to continue.
        if ((mCategoryName == null || mCategoryId == -1) && mLabelName == null) {
            finish();
            return;
        }

        mThirdRV = findViewById(R.id.third_content_rv);
        noData = findViewById(R.id.no_data_option);

        // When both are present, the label name takes priority for the title.
        if (mLabelName != null) {
            setTitleText(mLabelName, -1);
        } else {
            setTitleText(mCategoryName, -1);
        }
    }

    @Override
    public void initDatas() {
        mLabels = new ArrayList<>();

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mThirdRV.setLayoutManager(manager);
        mDataAdapter = new ThirdDataAdapter(this, mLabels, R.layout.adapter_third_data);
        mThirdRV.setAdapter(mDataAdapter);

        // A valid category id wins over a label name, so the name-based query runs only when
        // category_id is absent.
        if (mCategoryId != -1) {
            HttpHelper.getLabels("0", "1000", mCategoryId + "", null, MyApplication.getSystemL())
                    .subscribe(labelsBean -> {
                        handleResult(labelsBean);
                    }, e -> {
                        WidgetUtil.showToast(R.string.get_data_error, this);
                    });
        } else if (mLabelName != null) {
            HttpHelper.getLabels(mLabelName, MyApplication.getSystemL())
                    .subscribe(labelsBean -> {
                        handleResult(labelsBean);
                    }, e -> {
                        dismissMPdDialog();
                        WidgetUtil.showToast(R.string.get_data_error, this);
                    });
        }
    }

    /**
     * initDatas builds a new list and adapter and fetches the data again. initListeners must
     * follow it so that the new adapter gets the click listener.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initDatas();
        initListeners();
    }

    /**
     * A failing code or an empty label list shows the placeholder and leaves the adapter's
     * previous items in place, just hidden.
     */
    private void handleResult(LabelsBean labelsBean) {
        if (labelsBean.getCode() != 200) {
            if (noData.getVisibility() == View.GONE) {
                mThirdRV.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (labelsBean.getData().getLabels().size() <= 0) {
            if (noData.getVisibility() == View.GONE) {
                mThirdRV.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
            return;
        }
        mThirdRV.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        // The adapter is cleared and refilled rather than replaced, so the instance that holds the
        // click listener is kept.
        mLabels = labelsBean.getData().getLabels();
        mDataAdapter.clear();
        mDataAdapter.addAll(mLabels);
        mDataAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListeners() {
        mDataAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(LabelItemBean labelItemBean, int position) {
        if (labelItemBean == null) {
            return;
        }
        if (StringUtil.isNull(labelItemBean.getPicture())) {
            return;
        }
        Intent intent = new Intent(ThirdListActivity.this, CategoryDetailActivity.class);
        intent.putExtra("labelItemBean", labelItemBean);
        startActivity(intent);
    }

}
