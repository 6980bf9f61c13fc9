/*
 * Pages through a fixed list of ready-made views in a ViewPager; each page's view is itself the
 * key object, so isViewFromObject is a plain identity check.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LabelCreateTypesAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> viewList = new ArrayList<>();

    public LabelCreateTypesAdapter(Context context, List<View> views) {
        mContext = context;
        viewList = views;
    }

    @Override
    public int getCount() { // 获得size
        return viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // addView throws if the view already has a parent, so a page must be destroyed before the
        // same view is instantiated again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
