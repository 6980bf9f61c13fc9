/*
 * Shows module tiles, each a drawable resource used as the background plus a caption from a string
 * resource, and reports the tapped position to one optional listener.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;

import com.rd.choin.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HomeModuleAdapter extends SuperAdapter<Integer> {
    private Context mContext;
    /**
     * String resource ids, read at the same position as items, so this list must hold at least as
     * many entries as items or binding throws IndexOutOfBoundsException.
     */
    private List<Integer> mTexts;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public HomeModuleAdapter(Context context, List<Integer> items, List<Integer> texts, int layoutResId) {
        super(context, items, layoutResId);
        mTexts = texts;
        mContext = context;
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        // item is a drawable resource id, applied as the tile background.
        holder.setBackgroundResource(R.id.module_id, item);
        holder.setText(R.id.module_text, mContext.getString(mTexts.get(layoutPosition)));
        holder.setOnClickListener(R.id.module_id, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener == null) return;
                onItemClickListener.onItemClick(layoutPosition);
            }
        });
        // The caption is a second tap target that gives the same callback as the tile.
        holder.setOnClickListener(R.id.module_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener == null) return;
                onItemClickListener.onItemClick(layoutPosition);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
