/*
 * Shows a list of strings through a BaseAdapter, one text row each, with the row's index view
 * hidden.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rd.choin.R;

import java.util.List;

public class ListStringAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private List<String> stringList = null;
    private Context mContext;

    public ListStringAdapter(Context context, List<String> list) {
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        stringList = list;

    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        // A new row is inflated on every call and the passed-in view is not reused; inflating with
        // a null parent ignores the layout root's layout parameters.
        view = mInflater.inflate(
                R.layout.adapter_onecode_item_layout,
                null);
        TextView content = (TextView) view
                .findViewById(R.id.onecode_item_content);
        TextView index = (TextView) view
                .findViewById(R.id.onecode_item_index);
        content.setText(stringList.get(position));
        index.setVisibility(View.GONE);
        return view;
    }

}
