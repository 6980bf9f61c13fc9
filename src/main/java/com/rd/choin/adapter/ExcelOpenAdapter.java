/*
 * Shows ExcelBean rows with a 1-based index and their content. For plain entries, which are
 * neither sheet nor row, it wires an edit area and a lock area to two separate listeners. Edit
 * taps reach OnItemClickListener unless the bean is locked. Lock taps reach OnItemLockListener
 * with the row position, whatever the lock state. Both listeners are read when the tap happens, so
 * they can be set before or after binding.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rd.choin.R;
import com.rd.choin.beans.ExcelBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ExcelOpenAdapter extends SuperAdapter<ExcelBean> {

    private Context mContext;

    public ExcelOpenAdapter(Context context, List<ExcelBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ExcelBean item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    private OnItemLockListener onItemLockListener;

    public interface OnItemLockListener {
        void onItemLock(ExcelBean item,int position);
    }

    public void setOnItemLockListener(OnItemLockListener listener) {
        this.onItemLockListener = listener;
    }
    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final ExcelBean item) {

        TextView indexTV = (TextView)holder.findViewById(R.id.adapter_excel_title_iv);
        TextView contentTv = (TextView)holder.findViewById(R.id.adapter_excel_content_tv);
        TextView zhTv = (TextView)holder.findViewById(R.id.adapter_excel_zh_tv);

        // The index is 1-based: position 0 shows "1".
        indexTV.setText(""+(layoutPosition + 1));
        contentTv.setText(item.getContent());

        if(!item.isSheet() && !item.isRow()) {
            holder.findViewById(R.id.adapter_excel_edit_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Locked beans swallow edit taps before the listener check, so a locked entry
                    // cannot be edited from here until its lock flag changes.
                    if(item.isLock()){
                        return;
                    }
                    if (onItemClickListener == null) {
                        return;
                    }
                    onItemClickListener.onItemClick(item);
                }
            });

            holder.findViewById(R.id.adapter_excel_jy_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemLockListener == null) {
                        return;
                    }
                    onItemLockListener.onItemLock(item,layoutPosition);
                }
            });
        } else {
            // Clearing both handlers matters because holders are reused: a sheet or row entry
            // bound into a holder that last showed a plain entry would otherwise keep that entry's
            // handlers and report the wrong bean.
            holder.findViewById(R.id.adapter_excel_edit_ll).setOnClickListener(null);
            holder.findViewById(R.id.adapter_excel_jy_ll).setOnClickListener(null);
        }
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to SuperAdapter with no change to the created holder.
        SuperViewHolder superViewHolder = super.onCreateViewHolder(parent,viewType);
        return superViewHolder;
    }
}
