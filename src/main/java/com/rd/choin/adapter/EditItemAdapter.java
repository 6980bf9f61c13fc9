/*
 * Pages a ViewPager through a caller-supplied list of ready-made Views. instantiateItem adds the
 * view at a position to the container and returns that same view as the page key. That is why
 * isViewFromObject can compare by identity. destroyItem removes the view at that position again.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditItemAdapter extends PagerAdapter {

    private Context mContext;
    private List<View> viewList = new ArrayList<>();

    public EditItemAdapter(Context context, List<View> viewList){
        this.mContext = context;
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    /**
     * 加载 每个page
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    /**
     * 关闭时销毁。
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes by position rather than through object; both name the same View only while
        // viewList is not changed between the add and the remove.
        container.removeView(viewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
