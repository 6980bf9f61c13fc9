/*
 * Shows recent templates on the main screen with a preview decoded from the file path, a name, a
 * truncated size and a time, and reports the tapped template and its position to one optional
 * listener. Item ids are the positions.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.rd.choin.R;
import com.rd.label.core.Templet;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MainHistoryAdapter extends SuperAdapter<Templet> {
    private static final String TAG = "MainHistoryAdapter";
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public MainHistoryAdapter(Context context, List<Templet> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Templet templet) {
        // Null entries are not bound and get no click listener.
        if (templet == null) return;

        holder.setImageBitmap(R.id.adapter_icon_iv, BitmapFactory.decodeFile(templet.getPicPath()));
        holder.setText(R.id.adapter_name_tv, templet.getLabelName());
        // Size is truncated to whole millimetres, e.g. 60.5 by 40.2 gives "60x40mm".
        holder.setText(R.id.adapter_lw_tv,  (int) (templet.getLabelWidth()) + "x" + (int) templet.getLabelHeight() + "mm");
        // Appending an empty string turns the time into text, so the string overload of setText is
        // used even if the value is numeric.
        holder.setText(R.id.adapter_time_tv, templet.getTempletTime() + "");
        ImageView fromTV = (ImageView) holder.findViewById(R.id.adapter_from_tv);
        holder.setOnClickListener(R.id.module_parent, getListener(layoutPosition, templet));
    }

    private View.OnClickListener getListener(int position, Templet item) {
        return view -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onItemClick(item, position);
        };
    }

    public interface OnItemClickListener {
        void onItemClick(Templet item, int position);
    }

    /**
     * Ids equal positions, so an item's id changes when the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
