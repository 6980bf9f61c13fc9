/*
 * Offers a list of date or time format patterns, taken from one of four arrays chosen by two
 * constructor flags. showTime picks time over date; isZW picks the arrays with Chinese-style
 * patterns ending in "无" over those ending in "None". getCount, getView and setCurPosition(String)
 * all choose the array the same way, so a position names the same entry in each. Each row's text
 * is the pattern, and its tag is that pattern prefixed with "time:" or "date:".
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rd.choin.R;

public class DateTimeFormatAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Nine date entries, three of them with Chinese unit characters that dateFormatsN lacks, so a
     * position can name different patterns in the two arrays: position 3 is "yyyy-MM-dd" here but
     * "yyyy/MM/dd" in dateFormatsN.
     */
    private static final String[] dateFormats = {"yyyy年MM月dd日","yyyy年MM月","MM月dd日","yyyy-MM-dd","yyyy-MM","MM-dd","yyyy/MM/dd","yyyy/MM","无"};
    private static final String[] timeFormats = {"HH:mm:ss","HH:mm","无"};

    private static String[] dateFormatsN = {"yyyy-MM-dd","yyyy-MM","MM-dd","yyyy/MM/dd","yyyy/MM","None"};
    private static String[] timeFormatsN = {"HH:mm:ss","HH:mm","None"};
    private  boolean showTime;
    private boolean isZW;
    private LayoutInflater mInflater;
    /**
     * Selected index; it stays 0 until a setCurPosition call changes it.
     */
    private int mCurPosition = 0;

    public DateTimeFormatAdapter(Context c, boolean showTime, boolean isZW) {
        this.mContext = c;
        this.showTime = showTime;
        this.isZW = isZW;
        // The last entry of each array holds the "None" choice
        dateFormatsN = new String[6];
        // Every construction replaces the static N arrays, which all instances share. The last
        // slot of each holds "None", so that row's tag reads "date:None" or "time:None".
        dateFormatsN[0] = "yyyy-MM-dd";
        dateFormatsN[1] = "yyyy-MM";
        dateFormatsN[2] = "MM-dd";
        dateFormatsN[3] = "yyyy/MM/dd";
        dateFormatsN[4] = "yyyy/MM";
        dateFormatsN[5] = "None";

        timeFormatsN = new String[3];
        timeFormatsN[0] = "HH:mm:ss";
        timeFormatsN[1] = "HH:mm";
        timeFormatsN[2] = "None";

        mInflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCurPosition(int position) {
        this.mCurPosition = position;
    }

    /**
     * Looks info up by exact equals in the array chosen by showTime and isZW and stores the first
     * matching index; when nothing matches, the previous position is kept. Example: with showTime
     * false and isZW false, "MM-dd" gives 2; with isZW true the same string gives 5.
     */
    public void setCurPosition(String info) {
        if(showTime){
            if(isZW){
                for(int i=0;i<timeFormats.length;i++){
                    if(timeFormats[i].equals(info)){
                        mCurPosition = i;
                        return;
                    }
                }
            }else {
                for(int i=0;i<timeFormatsN.length;i++){
                    if(timeFormatsN[i].equals(info)){
                        mCurPosition = i;
                        return;
                    }
                }
            }
        }else {
            if(isZW){
                for(int i=0;i<dateFormats.length;i++){
                    if(dateFormats[i].equals(info)){
                        mCurPosition = i;
                        return;
                    }
                }
            }else {
                for(int i=0;i<dateFormatsN.length;i++){
                    if(dateFormatsN[i].equals(info)){
                        mCurPosition = i;
                        return;
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Count follows the chosen array: 9 for isZW dates, 6 for the other dates, 3 for either
        // time list.
        if(isZW){
            return showTime ? timeFormats.length : dateFormats.length;
        }else {
            return showTime ? timeFormatsN.length : dateFormatsN.length;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call without a parent, and the layout's root is cast
        // straight to TextView.
        TextView dataTimeTv = (TextView)mInflater.inflate(R.layout.adapter_timeordate_item_layout, null);
        if(showTime){
            if(isZW){
                dataTimeTv.setText(timeFormats[position]);
                // The tag carries the kind and the pattern together, e.g. "time:HH:mm" or, for the
                // last row, "time:无".
                dataTimeTv.setTag("time:" + timeFormats[position]);
            }else {
                dataTimeTv.setText(timeFormatsN[position]);
                dataTimeTv.setTag("time:" + timeFormatsN[position]);
            }
        }else {
            if(isZW){
                dataTimeTv.setText(dateFormats[position]);
                dataTimeTv.setTag("date:" + dateFormats[position]);
            }else {
                dataTimeTv.setText(dateFormatsN[position]);
                dataTimeTv.setTag("date:" + dateFormatsN[position]);
            }
        }

        return dataTimeTv;
    }
}
