/*
 * Binds ContactBean rows whose icon, name, sub icon, sub text and tool icon come from resource
 * ids, with -1 marking an absent sub resource. onBind fills those views, then wires clicks. On
 * expandable rows a parent tap toggles the sub layout and a tap on the sub content is reported. On
 * other rows a parent tap is reported. Reports go through getListener to the single
 * OnItemClickListener set by setOnItemClickListener.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;

import com.rd.choin.MyApplication;
import com.rd.choin.R;
import com.rd.choin.beans.ContactBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ContactAdapter extends SuperAdapter<ContactBean> {

    private Context mContext;

    public ContactAdapter(Context context, List<ContactBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ContactBean item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final ContactBean item) {
        holder.setBackgroundResource(R.id.setting_icon_iv,item.getIconResId());
        holder.setText(R.id.setting_name_tv,mContext.getString(item.getTextResId()));
        // Visibility follows the bean's own flag, which the parent click below flips for
        // expandable rows.
        holder.setVisibility(R.id.sub_content_ll,item.isSubLayoutVisiable() ? View.VISIBLE : View.GONE);
        if(item.getSubIcon() != -1){
            holder.setVisibility(R.id.sub_icon_iv,View.VISIBLE);
            holder.setBackgroundResource(R.id.sub_icon_iv,item.getSubIcon());
        }else {
            holder.setVisibility(R.id.sub_icon_iv,View.GONE);
        }
        if(item.getSubText() != -1){
            // The sub text is shown only when the system language is "chinese" and the
            // contact_phone_num string resource equals the fixed value here; otherwise it is
            // blanked. When getSubText is -1 the text view is left as it was.
            if(!"chinese".equals(MyApplication.getSystemL())||
                    !"15500000000".equals(mContext.getString(R.string.contact_phone_num))) {
                holder.setText(R.id.sub_text_tv, "");
            }else {
                holder.setText(R.id.sub_text_tv, mContext.getString(item.getSubText()));
            }
        }
        if(item.getSubTool() != -1){
            holder.setVisibility(R.id.sub_tool_iv,View.VISIBLE);
            holder.setBackgroundResource(R.id.sub_tool_iv,item.getSubTool());
        }else {
            holder.setVisibility(R.id.sub_tool_iv,View.GONE);
        }
        if(item.isExpandAble()){
            holder.setOnClickListener(R.id.sub_content_ll,getListener(layoutPosition,item));
            holder.setOnClickListener(R.id.setting_parent_ll, v -> {
                // The flag is flipped on the bean itself, then notifyItemChanged rebinds this row
                // so the visibility line above is applied again with the new value.
                item.setSubLayoutVisiable(!item.isSubLayoutVisiable());
                notifyItemChanged(layoutPosition);
            });
        }else {
            holder.setOnClickListener(R.id.setting_parent_ll,getListener(layoutPosition,item));
        }
    }

    private View.OnClickListener getListener(final int position,final ContactBean item){
        return v -> {
            // The listener is read at click time, so one set after binding still receives clicks,
            // and taps made before any listener is set are dropped.
            if (onItemClickListener == null) return;
            onItemClickListener.onItemClick(item, position);
        };
    }
}
