/*
 * Shows tiles whose backgrounds are drawable resource ids and reports the tapped position to a
 * listener.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;

import com.rd.choin.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ModuleAdapter extends SuperAdapter<Integer> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ModuleAdapter(Context context, List<Integer> items, int layoutResId) {
        super(context, items, layoutResId);
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        // item is a drawable resource id applied as the tile background.
        holder.setBackgroundResource(R.id.module_id, item);
        holder.setOnClickListener(R.id.module_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The listener is called without a null check, so setOnItemClickListener must be
               // called before any tile can be tapped.
               onItemClickListener.onItemClick(layoutPosition);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
