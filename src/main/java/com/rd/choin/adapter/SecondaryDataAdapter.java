/*
 * Binds category entries as a Glide-loaded picture plus a name. Taps on a row are reported with
 * its bean and bind-time position to one listener.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rd.choin.R;
import com.rd.choin.beans.CategoryItemBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class SecondaryDataAdapter extends SuperAdapter<CategoryItemBean> {

    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SecondaryDataAdapter(Context context, List<CategoryItemBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CategoryItemBean item) {
        // Null entries are not bound at all.
        if (item == null) return;

        ImageView iv = holder.findViewById(R.id.adapter_icon_iv);
        // If the picture fails to load, the no_banner drawable is shown instead.
        Glide.with(mContext)
                .load(item.getPicture())
                .apply(new RequestOptions().error(R.drawable.no_banner))
                .into(iv);

        holder.setText(R.id.adapter_name_tv, item.getName());
        holder.setOnClickListener(R.id.module_parent, getListener(layoutPosition, item));
    }

    /**
     * Builds a new click listener on every bind that captures the position and the bean. The
     * adapter's listener field is read at tap time, so a listener set after binding still receives
     * taps.
     */
    private View.OnClickListener getListener(int position, CategoryItemBean item) {
        return v -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onItemClick(item, position);
        };
    }

    public interface OnItemClickListener {
        void onItemClick(CategoryItemBean item, int position);
    }

}
