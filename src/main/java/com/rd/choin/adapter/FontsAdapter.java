/*
 * Binds FontBean rows whose name is drawn in the font itself once it is downloaded. Each bind
 * builds the font file path from CommBusiness.getFontPath() plus the bean's file key. It uses that
 * file as the typeface when the bean is marked downloaded and the file exists. It then picks the
 * downloaded or not-downloaded icon and wires that icon to OnItemClickListener for fonts not yet
 * downloaded.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.rd.choin.R;
import com.rd.choin.beans.FontBean;
import com.rd.choin.controller.CommBusiness;
import com.rd.label.util.TLog;

import java.io.File;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class FontsAdapter extends SuperAdapter<FontBean> {

    private Context mContext;
    private static final String TAG = "FontsAdapter";

    public FontsAdapter(Context context, List<FontBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(FontBean item,int position,TextView downloadTV);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final FontBean item) {

        String fontName = item.getName();

        String fileDir = CommBusiness.getFontPath() + item.getFileKey();
        File file = new File(fileDir);

        // Logs the bean on every bind.
        TLog.e(TAG,"FontBean:" +item);
        TextView fontNameTv = (TextView) holder.findViewById(R.id.font_name_tv);
        // Both checks are needed: a bean flagged downloaded whose file is missing falls back to
        // the default typeface, and setting DEFAULT also replaces a typeface left on a reused
        // holder.
        if(item.isDownload() && file.exists()) {
            Typeface typeface = Typeface.createFromFile(file);
            fontNameTv.setTypeface(typeface);
        } else {
            fontNameTv.setTypeface(Typeface.DEFAULT);
        }
        if(fontName == null){
            String filekey = item.getFileKey();
            // Without a name, the label is the file key between its last "/" and last ".", e.g.
            // "fonts/Song.ttf" shows "Song"; a key with no dot after its last slash makes
            // substring throw.
            fontNameTv.setText(filekey.substring(filekey.lastIndexOf("/")+ 1,filekey.lastIndexOf(".")));
        }else {
            fontNameTv.setText("" + item.getName());
        }

        if(item.isDownload()){
            holder.setBackgroundResource(R.id.font_download_iv,R.drawable.font_item_down);
        }else {
            holder.setBackgroundResource(R.id.font_download_iv,R.drawable.font_item_undown);
        }
        holder.setOnClickListener(R.id.font_download_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener == null){
                    return;
                }
                // Taps on an already downloaded font are ignored; otherwise the listener gets the
                // bean, its bind-time position and the icon view cast to TextView.
                if(item.isDownload()){
                    return;
                }
                onItemClickListener.onItemClick(item,layoutPosition,(TextView) holder.findViewById(R.id.font_download_iv));
            }
        });
    }
}
