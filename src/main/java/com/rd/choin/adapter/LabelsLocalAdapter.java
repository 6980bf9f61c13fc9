/*
 * Lists templates stored on the device with a decoded preview, a name and a size line, and draws a
 * red rounded border around selected entries. An edit-mode flag decides what tapping the item
 * does: in edit mode it reports a selection together with the item's background view, otherwise it
 * opens the template for editing. The edit icon always opens it.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import com.rd.choin.LabelsActivity.LocalTemplet;
import com.rd.choin.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class LabelsLocalAdapter extends SuperAdapter<LocalTemplet> {
    private Context mContext;
    /**
     * Read inside the click handler at tap time, so setEdit changes what the next tap does without
     * rebinding.
     */
    private boolean isEdit;

    public void setOnLocalItemListener(OnLocalItemListener onLocalItemListener) {
        this.onLocalItemListener = onLocalItemListener;
    }

    public OnLocalItemListener onLocalItemListener;

    public LabelsLocalAdapter(Context context, List<LocalTemplet> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LocalTemplet item) {
        holder.setImageBitmap(R.id.labels_local_icon_iv, BitmapFactory.decodeFile(item.templet.getPicPath()));
        holder.setText(R.id.labels_local_name_tv, item.templet.getLabelName());
        // Width and height are truncated to whole millimetres, e.g. 50.9 by 25.0 becomes "50x25mm
        // " followed by the template time.
        holder.setText(R.id.labels_local_other_tv, (int) item.templet.getLabelWidth() + "x" + (int) item.templet.getLabelHeight() + "mm " + item.templet.getTempletTime());
        // Passed to onItemSelect so the listener can restyle the highlight directly; the bound
        // border follows item.selected only on the next bind.
        View bg = (View) holder.findViewById(R.id.labels_local_item_p);
        if (item.selected) {

            holder.setBackgroundResource(R.id.labels_local_item_p, R.drawable.shape_rectangle_5_radius_red);
        } else {
            holder.setBackgroundResource(R.id.labels_local_item_p, R.drawable.shape_rectangle_5_radius_transparent);
        }
        holder.setOnClickListener(R.id.labels_local_item_p, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLocalItemListener != null) {
                    if (isEdit) onLocalItemListener.onItemSelect(item, bg);
                    else onLocalItemListener.onItemEdit(item);
                }
            }
        });
        holder.setOnClickListener(R.id.labels_local_edit_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLocalItemListener != null) {
                    onLocalItemListener.onItemEdit(item);
                }
            }
        });
    }

    public interface OnLocalItemListener {
        void onItemEdit(LocalTemplet item);

        void onItemSelect(LocalTemplet item, View bg);
    }
}
