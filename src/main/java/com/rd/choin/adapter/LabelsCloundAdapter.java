/*
 * Lists label templates from a remote source: Glide loads each picture into the icon, and the name
 * line adds the size in millimetres. Tapping either the edit icon or the whole item sends the item
 * to one optional edit listener.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rd.choin.R;
import com.rd.choin.beans.LabelItemBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class LabelsCloundAdapter extends SuperAdapter<LabelItemBean> {
    private Context mContext;

    public void setOnCloundItemListener(OnCloundItemListener onCloundItemListener) {
        this.onCloundItemListener = onCloundItemListener;
    }

    /**
     * Public, so it can also be assigned directly instead of through the setter.
     */
    public OnCloundItemListener onCloundItemListener;

    public LabelsCloundAdapter(Context context, List<LabelItemBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LabelItemBean item) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.labels_local_icon_iv);
        // centerInside scales the picture to fit inside the view without cropping; if the load
        // fails, Glide shows no_banner.
        RequestOptions options = RequestOptions.centerInsideTransform();
        options = options.error(R.drawable.no_banner);
        Glide.with(mContext).load(item.getPicture()).apply(options).into(imageView);

        // E.g. name "Tag", width 40 and length 30 give "Tag(40x30mm)"; the values are printed as
        // returned, with no rounding.
        holder.setText(R.id.labels_local_name_tv, item.getLabelName() + "(" + item.getLabelWidth() + "x" + item.getLabelLength() + "mm" + ")");
        // The secondary text line of the shared layout is hidden here.
        holder.setVisibility(R.id.labels_local_other_tv, View.GONE);
        holder.setOnClickListener(R.id.labels_local_edit_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCloundItemListener != null) {
                    onCloundItemListener.onItemEdit(item);
                }
            }
        });

        holder.setOnClickListener(R.id.labels_local_item_p, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCloundItemListener != null) {
                    onCloundItemListener.onItemEdit(item);
                }
            }
        });
    }

    public interface OnCloundItemListener {
        void onItemEdit(LabelItemBean labelItem);
    }
}
