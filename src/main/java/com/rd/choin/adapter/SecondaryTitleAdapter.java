/*
 * Binds the title column of categories, drawing the selected entry with a white background and
 * dark text and the others in gray. Taps are reported through onTitleItemClick with the bean and
 * its bind-time position.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;

import com.rd.choin.R;
import com.rd.choin.beans.CategoryItemBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class SecondaryTitleAdapter extends SuperAdapter<CategoryItemBean> {

    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SecondaryTitleAdapter(Context context, List<CategoryItemBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CategoryItemBean item) {
        if (item == null) return;

        // The look depends only on isSelected. The tap handler does not change it, so the caller
        // must update the flags and rebind the affected rows for the highlight to move.
        holder.setBackgroundResource(R.id.setting_parent_ll, item.isSelected() ? R.color.white : R.color.common_adapter_light_gray);
        holder.setTextColor(R.id.adapter_name_tv,item.isSelected() ?
                mContext.getResources().getColor(R.color.font_color_dark) : mContext.getResources().getColor(R.color.common_font_color_gray));
        holder.setText(R.id.adapter_name_tv, item.getName());
        // The listener holds the position from this bind and reads onItemClickListener at tap
        // time, doing nothing while it is null.
        holder.setOnClickListener(R.id.setting_parent_ll, getListener(layoutPosition, item));
    }

    private View.OnClickListener getListener(int position, CategoryItemBean item) {
        return v -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onTitleItemClick(item, position);
        };
    }

    public interface OnItemClickListener {
        void onTitleItemClick(CategoryItemBean item, int position);
    }

}
