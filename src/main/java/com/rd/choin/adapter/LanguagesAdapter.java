/*
 * Lists selectable languages with an icon, a name resolved from a string resource and a checkbox
 * that mirrors each item's checked flag; tapping a row reports its position to one optional
 * listener.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;

import com.rd.choin.R;
import com.rd.choin.beans.LanguageBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class LanguagesAdapter extends SuperAdapter<LanguageBean> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LanguagesAdapter(Context context, List<LanguageBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LanguageBean item) {
        // The icon resource is set as the view's background, not as an image source.
        holder.setBackgroundResource(R.id.language_icon_iv, item.getIconResId());
        holder.setText(R.id.language_name_tv, mContext.getString(item.getTextResId()));
        // The checkbox only shows item.isChecked(); the adapter never changes that flag, so the
        // listener must update the items and refresh the list to move the check.
        holder.setChecked(R.id.language_checked_cb, item.isChecked());
        holder.setOnClickListener(R.id.language_parent_ll, new View.OnClickListener() {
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
