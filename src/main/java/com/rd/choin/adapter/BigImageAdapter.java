/*
 * Shows a list of Bitmaps through SuperAdapter, one image per row. The constructor hands the list
 * and row layout straight to SuperAdapter, and onBind puts each row's bitmap into its big_image_iv
 * view.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.rd.choin.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class BigImageAdapter extends SuperAdapter<Bitmap> {

    private Context mContext;

    public BigImageAdapter(Context context, List<Bitmap> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final Bitmap item) {
        holder.setImageBitmap(R.id.big_image_iv,item);
    }

}
