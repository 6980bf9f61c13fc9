/*
 * Lists file path strings, showing only the part after the last "/", and reports row taps to an
 * OnItemClickListener by position. The delete area and the preview button are hidden on every
 * bind, and preview taps go to a separate callback.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;

import com.rd.choin.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ExcelFilesAdapter extends SuperAdapter<String> {

    private Context mContext;

    public ExcelFilesAdapter(Context context, List<String> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
        void onItemPreviewClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final String item) {

        if(item != null){
            // Example: "/storage/docs/a.xlsx" shows "a.xlsx"; a path with no "/" gives lastIndexOf
            // -1, so substring(0) shows the whole string. A null item leaves the name text
            // untouched.
            holder.setText(R.id.adapter_name_tv,item.substring(item.lastIndexOf("/")+1));
        }

        holder.findViewById(R.id.adapter_delete_ll).setVisibility(View.GONE);
        holder.setOnClickListener(R.id.module_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener == null){
                    return;
                }
                // The position passed is the layoutPosition captured at bind time, while the
                // listener is read at tap time, so a listener set later still gets taps.
                onItemClickListener.onItemClick(layoutPosition);
            }
        });

        holder.setOnClickListener(R.id.adapter_preview_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemPreviewClick(layoutPosition);
                }
            }
        });

        // The preview button is hidden after its listener is attached.
        holder.findViewById(R.id.adapter_preview_tv).setVisibility(View.GONE);
    }
}
