/*
 * Binds file rows whose state field picks one of three looks: 0 shows a forward arrow with the
 * checkbox hidden, 1 shows an empty checkbox and any other value shows a ticked checkbox. Taps on
 * the row, the checkbox and the arrow all go to the one OnItemClickListener given to
 * setOnItemClickListener. A checkbox tap also flips the item between 1 and 2 itself, editing the
 * bean and the view directly, so the list owner sees the new state on the same object without a
 * rebind.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;

import com.rd.choin.R;
import com.rd.choin.beans.MyFilesBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MyFilesAdapter extends SuperAdapter<MyFilesBean> {

    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyFilesAdapter(Context context, List<MyFilesBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MyFilesBean item) {
        if (item != null) {
            holder.setText(R.id.wdwj_name_tv, item.name);
        }
        // Each branch sets the visibility of both views and the checkbox drawable, so a recycled
        // row never keeps the look of the bean it showed before.
        if (item.state == 0) {
            holder.setVisibility(R.id.wdwj_checkbox_iv, View.GONE);
            holder.setVisibility(R.id.wdwj_next_iv, View.VISIBLE);
            holder.setBackgroundResource(R.id.wdwj_checkbox_iv, R.drawable.wdwj_unselect);
        } else if (item.state == 1) {
            holder.setVisibility(R.id.wdwj_checkbox_iv, View.VISIBLE);
            holder.setVisibility(R.id.wdwj_next_iv, View.GONE);
            holder.setBackgroundResource(R.id.wdwj_checkbox_iv, R.drawable.wdwj_unselect);
        } else {
            holder.setVisibility(R.id.wdwj_checkbox_iv, View.VISIBLE);
            holder.setVisibility(R.id.wdwj_next_iv, View.GONE);
            holder.setBackgroundResource(R.id.wdwj_checkbox_iv, R.drawable.wdwj_select);
        }

        holder.setOnClickListener(R.id.wdwj_item_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
        // The listener is told before the toggle, so onItemCheckbox sees the old state: a tap on
        // an empty checkbox reports state 1 and then leaves the item at 2. State 0 is never
        // changed here, and its checkbox is hidden anyway.
        holder.setOnClickListener(R.id.wdwj_checkbox_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemCheckbox(item);
                }
                if (item.state == 1) {
                    item.state = 2;
                    holder.setBackgroundResource(R.id.wdwj_checkbox_iv, R.drawable.wdwj_select);
                } else if (item.state == 2) {
                    item.state = 1;
                    holder.setBackgroundResource(R.id.wdwj_checkbox_iv, R.drawable.wdwj_unselect);
                }
            }
        });
        holder.setOnClickListener(R.id.wdwj_next_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemPreview(item);
                }
            }
        });
    }

    /**
     * Callbacks for the three tap targets; each one receives the bound bean itself rather than its
     * position.
     */
    public interface OnItemClickListener {

        void onItemClick(MyFilesBean item);

        void onItemCheckbox(MyFilesBean item);

        void onItemPreview(MyFilesBean item);
    }
}
