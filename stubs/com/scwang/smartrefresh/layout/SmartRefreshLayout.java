// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (not served by any registry): a vertical layout
// that shows its content between a header and a footer made by the default creators (both hidden until a refresh
// or load shows them), in the primary colours set on it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Unlike the library's layout, this is a plain vertical LinearLayout that handles no drags, so no
 * gesture ever starts a refresh or a load.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColors;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (sHeaderCreator != null && (mHeader = sHeaderCreator.createRefreshHeader(getContext(), this)) != null)
            addView(hidden(mHeader.getView()), 0);
        if (sFooterCreator != null && (mFooter = sFooterCreator.createRefreshFooter(getContext(), this)) != null)
            addView(hidden(mFooter.getView()));
        applyColors();
    }

    private static View hidden(View view) {
        // Nothing here makes the header or footer visible again.
        view.setVisibility(GONE);
        return view;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) mPrimaryColors[i] = getResources().getColor(primaryColorId[i]);
        applyColors();
        return this;
    }

    private void applyColors() {
        if (mPrimaryColors == null) return;
        if (mHeader != null) mHeader.setPrimaryColors(mPrimaryColors);
        if (mFooter != null) mFooter.setPrimaryColors(mPrimaryColors);
    }
}
