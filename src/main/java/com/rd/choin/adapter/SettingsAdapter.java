/*
 * Binds settings rows from SettingBean: an optional icon, a title taken from a string resource and
 * an optional message line. Row taps are forwarded with the bean and its position to one listener.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;

import com.rd.choin.R;
import com.rd.choin.beans.SettingBean;
import com.rd.choin.manager.DataCleanManager;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class SettingsAdapter extends SuperAdapter<SettingBean> {

    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SettingsAdapter(Context context, List<SettingBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, final SettingBean item) {
        // -1 means no icon, and the background is then left as the recycled view had it.
        if (item.getIconResId() != -1) {
            holder.setBackgroundResource(R.id.setting_icon_iv, item.getIconResId());
        }
        // The title id must resolve to a string resource, or getString throws.
        holder.setText(R.id.setting_name_tv, mContext.getString(item.getTextResId()));

        // Type -1 skips the message line. Type 1 shows the total cache size that DataCleanManager
        // computes on each bind. Any other type shows getMsg.
        if (item.getType() != -1) {
            if (item.getType() == 1) {//缓存
                holder.setText(R.id.setting_msg_tv, DataCleanManager.getTotalCacheSize(mContext));
            } else {
                holder.setText(R.id.setting_msg_tv, item.getMsg());
            }
        }

        holder.setOnClickListener(R.id.setting_parent_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) return;
                onItemClickListener.onItemClick(item, layoutPosition);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(SettingBean item, int position);
    }

}
