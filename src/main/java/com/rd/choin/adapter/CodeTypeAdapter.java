/*
 * Lists a fixed array of strings in a plain BaseAdapter, one row per array entry. getCount follows
 * the array length, and getView builds each row from adapter_onecode_item_layout, filling the
 * content text and hiding the index text.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rd.choin.R;

public class CodeTypeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private String[] codeTypes = null;

    public CodeTypeAdapter(Context context, String[] codeTypes){
        this.mContext = context;
        this.mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.codeTypes = codeTypes;
    }
    @Override
    public int getCount() {
        return codeTypes.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row with no parent and does not reuse convertView, so rows keep
        // no state between calls.
        View oneCodeView = mInflater.inflate(R.layout.adapter_onecode_item_layout, null);
        TextView contentTv = (TextView)oneCodeView.findViewById(R.id.onecode_item_content);
        TextView indexTv = (TextView)oneCodeView.findViewById(R.id.onecode_item_index);
        contentTv.setText(codeTypes[position]);
        // Only the content text is shown; the index text is hidden on every row.
        indexTv.setVisibility(View.GONE);
        return oneCodeView;
    }
}
