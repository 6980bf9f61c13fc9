/*
 * Binds saved label templates to list rows that show a name, size, time and a preview image
 * decoded from a file, and passes taps to optional listeners the host registers. Tapping the edit
 * icon, the name or the row body reports the template for editing. The print icon reports it for
 * printing, a long press reports the position, and the checkbox reports the position with its new
 * state. One shared flag sets every checkbox when a row is bound.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.choin.R;
import com.rd.label.core.Templet;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HistoryAdapter extends SuperAdapter<Templet> {
    private Context mContext;
    private OnItemEditClickListener onItemEditClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemPrintClickListener(OnItemPrintClickListener onItemPrintClickListener) {
        this.onItemPrintClickListener = onItemPrintClickListener;
    }

    public OnItemPrintClickListener getOnItemPrintClickListener() {
        return onItemPrintClickListener;
    }

    private OnItemPrintClickListener onItemPrintClickListener;
    private OnItemCheckedChangeListener onCheckedChangeListener;
    /**
     * Shared by all rows: onBind sets every checkbox from this flag, so no per-row checked state
     * is kept here, and a row shows a new value only when it is bound again.
     */
    private boolean mAllChecked = false;

    public HistoryAdapter(Context context, List<Templet> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Templet templet) {
        final ImageView childIv = (ImageView) holder.itemView.findViewById(R.id.adapter_edit_iv);
        // Position captured at bind time; the checkbox and long-press callbacks report this value,
        // not whatever position the row holds when it is tapped.
        final int finalLayoutPosition = layoutPosition;
        TextView childTvName = (TextView) holder.itemView.findViewById(R.id.adapter_name_tv);
        TextView childTvTime = (TextView) holder.itemView.findViewById(R.id.adapter_time_tv);
        ImageView childICon = (ImageView) holder.itemView.findViewById(R.id.adapter_module_iv);
        ImageView childICon_bg = (ImageView) holder.itemView.findViewById(R.id.adapter_module_iv_bg);

        final CheckBox cb = (CheckBox) holder.itemView.findViewById(R.id.adapter_select_cb);
        ImageView printIv = (ImageView) holder.itemView.findViewById(R.id.adapter_print_iv);
        // The listener is cleared before setChecked because a recycled row still carries the
        // previous bind's listener, which would otherwise fire with the old position when the box
        // is set in code.
        cb.setOnCheckedChangeListener(null);
        if (mAllChecked)
            cb.setChecked(true);
        else
            cb.setChecked(false);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (onCheckedChangeListener != null)
                    onCheckedChangeListener.onItemChecked(finalLayoutPosition, b);
            }
        });

        childTvName.setText(templet.getLabelName());
        // Size is truncated to whole millimetres, e.g. width 40.7 and height 30.0 show as "40x30mm
        // " followed by the template time.
        childTvTime.setText((int) (templet.labelWidth) + "x" + (int) templet.labelHeight + "mm  "
                + templet.getTempletTime());
        // decodeFile returns null when the file is missing or cannot be decoded, and setting a
        // null bitmap leaves the icon empty.
        childICon.setImageBitmap(BitmapFactory.decodeFile(templet.getPicPath()));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemLongClickListener != null)
                    onItemLongClickListener.onItemLongClick(finalLayoutPosition);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        childIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemEditClickListener != null)
                    onItemEditClickListener.onItemEditClick(templet);
            }
        });
        childTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemEditClickListener != null)
                    onItemEditClickListener.onItemEditClick(templet);
            }
        }); // 打印
        printIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemPrintClickListener != null)
                    onItemPrintClickListener.onItemPrintClick(templet);
            }
        });
        // The row body is a third route to the edit callback, alongside the edit icon and the
        // name.
        holder.setOnClickListener(R.id.adapter_history_p, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemEditClickListener != null)
                    onItemEditClickListener.onItemEditClick(templet);
            }
        });
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public void setOnItemEditClickListener(OnItemEditClickListener onItemEditClickListener) {
        this.onItemEditClickListener = onItemEditClickListener;
    }

    /**
     * Only stores the flag; rows already on screen keep their checkbox state until they are
     * rebound.
     */
    public void setAllChecked(boolean allChecked) {
        mAllChecked = allChecked;
    }

    public interface OnItemEditClickListener {
        void onItemEditClick(Templet templet);
    }

    public interface OnItemCheckedChangeListener {
        void onItemChecked(int position, boolean isCheck);
    }

    public interface OnItemPrintClickListener {
        void onItemPrintClick(Templet templet);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
