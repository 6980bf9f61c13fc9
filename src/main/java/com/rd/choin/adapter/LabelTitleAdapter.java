/*
 * Renders a list of titles where the selected entry gets a white background and dark text while
 * the others get gray, and a flag on each item picks the icon drawn above the title. Taps on a row
 * pass the item and its position to one optional listener.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.rd.choin.R;
import com.rd.choin.beans.TitleBean;
import com.rd.label.util.TLog;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class LabelTitleAdapter extends SuperAdapter<TitleBean> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LabelTitleAdapter(Context context, List<TitleBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TitleBean titleBean) {
        // A null item gets no binding and no click listener.
        if (titleBean == null) return;
        holder.setBackgroundResource(R.id.setting_parent_ll,
                titleBean.isSelected() ? R.color.white : R.color.common_adapter_light_gray);
        Resources resources = mContext.getResources();
        holder.setTextColor(R.id.adapter_name_tv, titleBean.isSelected() ?
                resources.getColor(R.color.font_color_dark) :
                resources.getColor(R.color.common_font_color_gray));
        holder.setText(R.id.adapter_name_tv, titleBean.getTitle());
        holder.setOnClickListener(R.id.setting_parent_ll, getListener(layoutPosition, titleBean));
        TextView title = (TextView) holder.findViewById(R.id.adapter_name_tv);
        // Relative start/top/end/bottom order puts the drawable above the text: labels_file_add
        // when isNew is set, otherwise labels_file_normal.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, titleBean.isNew ? R.drawable.labels_file_add : R.drawable.labels_file_normal, 0, 0);
        TLog.e("leilei-->", "item = " + titleBean);
    }

    /**
     * Builds a click handler that captures the item and its bind-time position and checks for a
     * listener only when clicked, so a listener set later still receives taps.
     */
    private View.OnClickListener getListener(int position, TitleBean item) {
        return view -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onTitleItemClick(item, position);
        };
    }

    public interface OnItemClickListener {
        void onTitleItemClick(TitleBean item, int position);
    }
}
