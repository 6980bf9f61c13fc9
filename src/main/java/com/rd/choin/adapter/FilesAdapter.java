/*
 * Lists FileBean rows with name and size text and routes three taps to one OnItemClickListener:
 * the delete area to onDelete, the whole row to onItemClick and the preview button to onPreview.
 * Each handler checks for a listener only when tapped. Taps before setOnItemClickListener are
 * therefore ignored, and a later listener takes effect without rebinding. Every callback receives
 * the bound FileBean rather than a position.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;

import com.rd.choin.R;
import com.rd.choin.beans.FileBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class FilesAdapter extends SuperAdapter<FileBean> {

    private Context mContext;

    public FilesAdapter(Context context, List<FileBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(FileBean item);
        void onDelete(FileBean item);
        void onPreview(FileBean item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final FileBean item) {
        holder.setText(R.id.adapter_name_tv,item.getFileName());
        holder.setText(R.id.adapter_size_tv,item.getFileSize());

        holder.setOnClickListener(R.id.adapter_delete_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener == null){
                    return;
                }
                onItemClickListener.onDelete(item);
            }
        });

        holder.setOnClickListener(R.id.module_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener == null){
                    return;
                }
                onItemClickListener.onItemClick(item);
            }
        });
        holder.setOnClickListener(R.id.adapter_preview_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener == null){
                    return;
                }
                // Preview hands over the same bean as a row tap; only the callback method tells
                // the caller which action was taken.
                onItemClickListener.onPreview(item);
            }
        });
    }
}
