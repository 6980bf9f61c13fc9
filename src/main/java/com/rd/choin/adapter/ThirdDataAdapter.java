/*
 * Binds label entries as a picture loaded by Glide plus the label name. Row taps are passed with
 * the bean and its bind-time position to one listener.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rd.choin.R;
import com.rd.choin.beans.LabelItemBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ThirdDataAdapter extends SuperAdapter<LabelItemBean> {

    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ThirdDataAdapter(Context context, List<LabelItemBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LabelItemBean item) {
        // Nothing is bound for a null entry.
        if (item == null) return;

        ImageView iv = holder.findViewById(R.id.adapter_icon_iv);
        // Glide falls back to the no_banner drawable when the picture cannot be loaded.
        Glide.with(mContext)
                .load(item.getPicture())
                .apply(new RequestOptions().error(R.drawable.no_banner))
                .into(iv);

        holder.setText(R.id.adapter_name_tv, item.getLabelName());
        holder.setOnClickListener(R.id.module_parent, getListener(layoutPosition, item));
    }

    /**
     * Returns a listener that holds this bind's position and bean; the adapter's listener is
     * checked at tap time, so taps do nothing until one is set.
     */
    private View.OnClickListener getListener(int position, LabelItemBean item) {
        return v -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onItemClick(item, position);
        };
    }

    public interface OnItemClickListener {
        void onItemClick(LabelItemBean item, int position);
    }

}
