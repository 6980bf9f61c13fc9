/*
 * Binds settings-style rows from AdapterBean: an optional icon, a title from a string resource and
 * an optional message. Row taps go to one listener with the bean and its position.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;

import com.rd.choin.R;
import com.rd.choin.beans.AdapterBean;
import com.rd.choin.manager.DataCleanManager;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class RecyclerViewAdapter extends SuperAdapter<AdapterBean> {

    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RecyclerViewAdapter(Context context, List<AdapterBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, final AdapterBean item) {
        // An icon id of -1 skips the call, so the view keeps whatever background it had.
        if (item.getIconResId() != -1) {
            holder.setBackgroundResource(R.id.setting_icon_iv, item.getIconResId());
        }
        // getTextResId must name an existing string resource, since getString throws for an
        // unknown id.
        holder.setText(R.id.setting_name_tv, mContext.getString(item.getTextResId()));

        // Type -1 leaves the message text untouched. Type 1 shows the cache size from
        // DataCleanManager, recomputed on every bind. Any other type shows the bean's own message.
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
        void onItemClick(AdapterBean item, int position);
    }
}
