/*
 * Shows a list of image paths in which an empty entry is drawn as an add placeholder. Taps on a
 * cell or on its remove button are reported by position to one listener.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rd.choin.R;
import com.rd.choin.utils.StringUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class PhotoAdapter extends SuperAdapter<String> {

    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PhotoAdapter(Context context, List<String> data, int layoutResId) {
        super(context, data, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        ImageView iv = holder.findViewById(R.id.adapter_photo_iv);
        // Glide is given either the path string or the photo_add drawable id; an item that
        // StringUtil.isNull accepts gets the placeholder.
        Glide.with(mContext)
                .load(StringUtil.isNull(item) ? R.drawable.photo_add : item)
                .into(iv);
        // The cell at position 0 never shows a remove button; every other cell does.
        holder.setVisibility(R.id.adapter_remove_iv, layoutPosition == 0 ? View.GONE : View.VISIBLE);
        // layoutPosition is captured when the row is bound, so the callback reports the position
        // the row had at that bind.
        holder.setOnClickListener(R.id.module_parent, v -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onItemClick(layoutPosition);
        });
        holder.setOnClickListener(R.id.adapter_remove_iv, v -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onItemDelete(layoutPosition);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemDelete(int position);
    }


}
