/*
 * Binds label entries as a Glide-loaded picture plus the label name. Row taps are reported with
 * the bean and bind-time position to one listener.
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

public class SecondaryDataAdapterOld extends SuperAdapter<LabelItemBean> {

    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SecondaryDataAdapterOld(Context context, List<LabelItemBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LabelItemBean item) {
        // A null entry is returned from at once and nothing on the row is set.
        if (item == null) return;

        ImageView iv = holder.findViewById(R.id.adapter_icon_iv);
        // The no_banner drawable replaces any picture that fails to load.
        Glide.with(mContext)
                .load(item.getPicture())
                .apply(new RequestOptions().error(R.drawable.no_banner))
                .into(iv);

        holder.setText(R.id.adapter_name_tv, item.getLabelName());
        holder.setOnClickListener(R.id.module_parent, getListener(layoutPosition, item));
    }

    /**
     * Each bind makes a new listener holding that bind's position and bean, while
     * onItemClickListener is looked up only when the tap happens, so a null listener turns taps
     * into no-ops.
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
