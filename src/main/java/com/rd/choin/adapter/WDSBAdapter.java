/*
 * Binds each PrinterBean in a list to a row showing an optional icon, a name and two optional
 * button labels, and routes clicks back to the screen. The screen registers a WDSBClick via
 * setWDSBClick. Taps on the left button and on the row container both call onLeftClick, and the
 * right button calls onRightClick, each with the bound bean and its Bluetooth device. Icons come
 * from loadImageFromUrl, which decodes a drawable resource id into a Drawable scaled for the
 * display density.
 */
package com.rd.choin.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.rd.choin.R;
import com.rd.choin.beans.PrinterBean;

import java.io.InputStream;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class WDSBAdapter extends SuperAdapter<PrinterBean> {
    private Context mContext;
    /**
     * Stays null until setWDSBClick is called, and every click handler checks for null, so taps
     * before registration do nothing.
     */
    private WDSBClick click;
    public void setWDSBClick(WDSBClick click){
        this.click=click;
    }

    public WDSBAdapter(Context context, List<PrinterBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext=context;
    }
    @Override
    public void onBind(final SuperViewHolder superViewHolder, int viewType, int layoutPosition, final PrinterBean item) {
        // A value of -1 skips the icon. A zero id passes this check, but loadImageFromUrl returns
        // null for it, so the ImageView then gets a null drawable.
        if (item.tubiao!=-1){
            superViewHolder.setImageDrawable(R.id.wdsb_icon_iv,loadImageFromUrl(item.tubiao));
        }
        superViewHolder.setText(R.id.wdsb_name_tv,item.name);
        if (item.left!=null){
            superViewHolder.setText(R.id.wdsb_left,item.left);
        }
        if (item.right!=null){
            superViewHolder.setText(R.id.wdsb_right,item.right);
        }
        // The selector backgrounds are applied only when the device is neither connected nor
        // bonded.
        if (!item.conn&&!item.bound){
            superViewHolder.setBackgroundResource(R.id.wdsb_left,R.drawable.selector_common_left_btn_bg);
            superViewHolder.setBackgroundResource(R.id.wdsb_right,R.drawable.selector_common_right_btn_bg);
        }
        superViewHolder.setOnClickListener(R.id.wdsb_left,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click!=null){
                    click.onLeftClick(item,item.device);
                }
            }
        });
        superViewHolder.setOnClickListener(R.id.wdsb_right,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click!=null){
                    click.onRightClick(item,item.device);
                }
            }
        });
        // Tapping the whole row calls the same onLeftClick callback as the left button.
        superViewHolder.setOnClickListener(R.id.setting_parent_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click!=null){
                    click.onLeftClick(item,item.device);
                }
            }
        });
    }
    /**
     * 把R.drawable.XXX转换为Drawable
     */
    public Drawable loadImageFromUrl(int resid) {
        // Ids of zero or below return null before any resource lookup.
        if (resid < 0 || resid == 0)
            return null;
        Drawable d = null;
        InputStream is = null;
        int dpi = mContext.getResources().getDisplayMetrics().densityDpi;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inScaled = true;
        options.inTargetDensity = dpi;
        // For example, at 480 dpi with density 3.0, inDensity is 1440 while inTargetDensity is
        // 480, so with inScaled set the decoded bitmap is scaled by 480/1440.
        options.inDensity = (int) (dpi * mContext.getResources().getDisplayMetrics().density);
        options.inJustDecodeBounds = false;
        // Decode errors are printed and swallowed, leaving the result null. The finally block
        // closes the stream whether or not decoding succeeded.
        try {
            is = mContext.getResources().openRawResource(resid);
            d = Drawable.createFromResourceStream(mContext.getResources(), null, is, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e2) {
                }
            }
        }
        return d;
    }

    public interface WDSBClick {
        void onLeftClick(PrinterBean bean, BluetoothDevice device);
        void onRightClick(PrinterBean bean, BluetoothDevice device);
    }

    public interface OnItemClickListener {
        void onItemClick(PrinterBean bean, int position);
    }

}
