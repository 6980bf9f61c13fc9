/*
 * Binds printer rows with an optional icon, the name and the zhikuang text, highlights the printer
 * whose def flag is set, and passes row taps with the bean and its position to one listener. The
 * icon comes from loadImageFromUrl, which decodes a raw resource into a Drawable scaled by screen
 * density. readBitMap is a separate static helper that decodes a raw resource into a Bitmap.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.rd.choin.R;
import com.rd.choin.beans.PrinterBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class PrinterListAdpater extends SuperAdapter<PrinterBean> {

    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PrinterListAdpater(Context context, List<PrinterBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, PrinterBean item) {
        // A tubiao of -1 leaves the icon view as it was; 0 or any other non-positive value still
        // reaches loadImageFromUrl, which returns null, so a null drawable is set.
        if (item.tubiao != -1) {
            holder.setImageDrawable(R.id.printerlist_icon_iv, loadImageFromUrl(item.tubiao));
        }
        // The highlight is applied only when def is true; other printers get a transparent
        // background.
        if (item.def) {//默认打印机
            holder.setBackgroundColor(R.id.printer_parent_ll, mContext.getResources().getColor(R.color.common_item_press));
        } else {
            holder.setBackgroundColor(R.id.printer_parent_ll, Color.TRANSPARENT);
        }

        holder.setText(R.id.printerlist_xulie_tv, item.name);
        holder.setText(R.id.printerlist_zhikuang_tv, item.zhikuang);

        holder.setOnClickListener(R.id.printer_parent_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) return;
                onItemClickListener.onItemClick(item, layoutPosition);
            }

        });
    }

    /**
     * Decodes a raw resource into a 16-bit ARGB_4444 bitmap and closes the stream after decoding;
     * the result is whatever BitmapFactory returns, null when it cannot decode.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        if (null != is) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns null for ids of zero or below and whenever opening or decoding throws, so callers
     * must accept a null Drawable.
     */
    public Drawable loadImageFromUrl(int resId) {
        if (resId < 0 || resId == 0) {
            return null;
        }
        Drawable d = null;
        int mDensity = mContext.getResources().getDisplayMetrics().densityDpi;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 stores no alpha and uses half the memory of ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inScaled = true;
        opts.inTargetDensity = mDensity;
        // inDensity is the screen dpi times the display density factor, so the decode scales down
        // by that factor: with densityDpi 480 and density 3.0, inDensity is 1440 and the image is
        // decoded at 480/1440, a third of its size.
        opts.inDensity = (int) (mDensity * mContext.getResources().getDisplayMetrics().density);
        opts.inJustDecodeBounds = false;
        InputStream is = null;
        try {
            is = mContext.getResources().openRawResource(resId);
            d = Drawable.createFromResourceStream(mContext.getResources(), null, is, null, opts);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Failures while closing are ignored, because the drawable, if any, is already built
            // by then.
            if (null != is) {
                try {
                    is.close();
                } catch (Exception e2) {
                }
            }
        }
        return d;
    }

    public interface OnItemClickListener {

        void onItemClick(PrinterBean item, int position);
    }
}
