/*
 * Shows logo pictures loaded by Glide, with no_banner as the fallback when a load fails, and
 * reports the tapped logo and its position to one optional listener.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rd.choin.R;
import com.rd.choin.beans.LogoBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class LogoDataAdapter extends SuperAdapter<LogoBean> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LogoDataAdapter(Context context, List<LogoBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LogoBean logoBean) {
        // A null item gets no image and no click listener.
        if (logoBean == null) return;
        ImageView icon = (ImageView) holder.findViewById(R.id.adapter_icon_iv);

        // These options only set an error drawable; no transform is applied, unlike the
        // centerInside used for remote labels.
        Glide.with(mContext)
                .load(logoBean.getPicture())
                .apply(new RequestOptions().error(R.drawable.no_banner))
                .into(icon);
        holder.setOnClickListener(R.id.module_parent, getListener(layoutPosition, logoBean));
    }

    /**
     * Captures the item and its bind-time position; the listener is looked up at tap time, so one
     * set after binding still receives taps.
     */
    private View.OnClickListener getListener(int position, LogoBean item) {
        return view -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onLogoSelected(item, position);
        };
    }

    public interface OnItemClickListener {
        void onLogoSelected(LogoBean item, int position);
    }
}
