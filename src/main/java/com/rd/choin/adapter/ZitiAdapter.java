/*
 * Lists fonts as TextViews, each rendered in its own typeface when its font file exists on disk.
 * The caller's list becomes the adapter's backing list, and refresh replaces its contents in place
 * before notifying the view.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rd.choin.R;
import com.rd.choin.beans.FontsBean;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ZitiAdapter extends BaseAdapter {

    private Context mContext;

    // 列表 当前选中的字体mCurPosition
    private int mCurPosition = 0;

    /**
     * 资源
     */
    private List<FontsBean> fontsBeans = new CopyOnWriteArrayList<>();

    /**
     * 填充boject
     */
    private LayoutInflater mInflater;

    public ZitiAdapter(Context context, List<FontsBean> fontsBeans) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list replaces the field's initial CopyOnWriteArrayList, so later refresh
        // calls clear and refill that same caller-owned list.
        this.fontsBeans = fontsBeans;
    }

    public void refresh(List<FontsBean> fonts) {
        // If fonts is the backing list itself, clear empties it before addAll runs, leaving the
        // adapter empty.
        fontsBeans.clear();
        fontsBeans.addAll(fonts);
        notifyDataSetChanged();
    }

    public int getCount() {
        return fontsBeans.size();
    }

    /**
     * Returns the index rather than the bean; the bean is reachable through the row view's tag set
     * in getView.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated for every row instead of reusing convertView. The layout's root
        // must be a TextView for this cast to succeed.
        TextView text = (TextView) mInflater.inflate(R.layout.adapter_timeordate_item_layout, null);
        if (fontsBeans.get(position).getPath() != null) {
            File file = new File(fontsBeans.get(position).getPath());
            // A null path or a missing file leaves the layout's default typeface in place.
            if (file.exists()) {
                text.setTypeface(Typeface.createFromFile(file));
            }
        }
        text.setText(fontsBeans.get(position).getName());
        text.setTag(fontsBeans.get(position));
        return text;
    }

}
