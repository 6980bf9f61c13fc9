package com.rd.choin;

import android.graphics.Color;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import com.rd.choin.listener.OnDoubleClickListener;
import com.rd.choin.listener.OnLabelSortClick;
import com.rd.choin.listener.OnLabelTypesClick;
import com.rd.choin.utils.StringUtils;
import com.rd.label.RDTempletView;
import com.rd.label.core.ITime;
import com.rd.label.core.ItemView;
import com.rd.label.listener.OnLockedListener;
import com.rd.label.listener.OnTableSelectedListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LabelCreateActivity extends SuperActivity implements
        OnLabelTypesClick, OnLabelSortClick,
		GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, OnDoubleClickListener,
		OnLockedListener, OnTableSelectedListener, HttpCycleContext
		{
	@BindView(R.id.create_templetView)
	RDTempletView templetView;

    /**
     * Builds the settings panel for a time item: the shared text and position rows, plus four rows
     * for date format, time format, date and time. Each row's label and icon open the same sub
     * view, and the label is passed so it can show the new value.
     */
    private View createTimeParamsView(final ItemView itemView) {
		View view = getLayoutInflater().inflate(
				R.layout.labelcreate_params_time, null);
		setZiTiAndDaXiao(view, itemView);
		setWenBenYangShi(view, itemView);
		setWenBenDuiQI(view, itemView);
		setZJAndHJ(view, itemView);
		setWH(view, itemView);
		setXY(view, itemView);
		
		final TextView dfT = (TextView) view.findViewById(R.id.labelcreate_params_time_df_t);
		final ImageView dfN = (ImageView) view.findViewById(R.id.labelcreate_params_time_df_n);
		final TextView tfT = (TextView) view.findViewById(R.id.labelcreate_params_time_tf_t);
		final ImageView tfN = (ImageView) view.findViewById(R.id.labelcreate_params_time_tf_n);
		final TextView dT = (TextView) view.findViewById(R.id.labelcreate_params_time_d_t);
		final ImageView dN = (ImageView) view.findViewById(R.id.labelcreate_params_time_d_n);
		final TextView tT = (TextView) view.findViewById(R.id.labelcreate_params_time_t_t);
		final ImageView tN = (ImageView) view.findViewById(R.id.labelcreate_params_time_t_n);
		
		// The format rows show the raw pattern, while the date and time rows show the stored
		// moment formatted with that pattern.
		dfT.setText(itemView.mItem.time.dateFormat + "");
		this.updateDateStr(itemView.mItem.time, dT);
		tfT.setText(itemView.mItem.time.timeFormat + "");
		this.updateTimeStr(itemView.mItem.time, tT);
		
		// sub view types: 0 date format, 1 time format, 2 date, 3 time
		dfT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showTimeSubView(itemView, dfT, 0);
			}
		});
		dfN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showTimeSubView(itemView, dfT, 0);
				
			}
		});
		tfT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showTimeSubView(itemView, tfT, 1);
			}
		});
		tfN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showTimeSubView(itemView, tfT, 1);
				
			}
		});
		dT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showTimeSubView(itemView, dT, 2);
				
			}
		});
		dN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showTimeSubView(itemView, dT, 2);
				
			}
		});
		tT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showTimeSubView(itemView, tT, 3);
				
			}
		});
		
		tN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showTimeSubView(itemView, tT, 3);
				
			}
		});
		return view;
	}
    
    /**
     * A null or empty pattern shows blanks instead of formatting. A non-empty pattern that
     * SimpleDateFormat cannot parse throws IllegalArgumentException.
     */
    private void updateDateStr(ITime time, TextView tv) {
    	if(time.dateFormat == null || "".equals(time.dateFormat)){
			tv.setText("  ");
			return;
		}
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, so month 0 is January. Hour, minute, second and
		// millisecond keep the current clock values, but a date-only pattern does not show them.
		calendar.set(time.year, time.month, time.day);
		SimpleDateFormat sdf = new SimpleDateFormat(time.dateFormat);
		tv.setText(sdf.format(calendar.getTime()));
	}
    
    private void updateTimeStr(ITime time, TextView tv){
    	if(time.timeFormat == null || "".equals(time.timeFormat)){
			tv.setText(" ");
			return;
		}
		Calendar calendar = Calendar.getInstance();
		// All six fields are set here, so a time pattern that includes date letters still shows
		// the stored date. Milliseconds still come from the current clock.
		calendar.set(time.year, time.month, time.day, time.hour, time.minute, time.second);
		SimpleDateFormat sdf = new SimpleDateFormat(time.timeFormat);
		tv.setText(sdf.format(calendar.getTime()));
    }
    
    /**
     * Builds the settings panel for a line item. shape 0 and 1 pick which of the xfH and xfS
     * buttons is highlighted, and lineType 0 and 1 pick xtS or xtX. The line width is stored in px
     * and always shown in mm.
     */
    private View createLineParamsView(final ItemView itemView){
    	View view = getLayoutInflater().inflate(R.layout.labelcreate_params_line, null);
    	setXY(view, itemView);
		setWH(view, itemView);
		
		final TextView xfH = (TextView) view.findViewById(R.id.labelcreate_params_line_h);
		final TextView xfS = (TextView) view.findViewById(R.id.labelcreate_params_line_s);
		final TextView xtS = (TextView) view.findViewById(R.id.labelcreate_params_shape_xt_s);
		final TextView xtX = (TextView) view.findViewById(R.id.labelcreate_params_shape_xt_x);
		final RelativeLayout xxjgP = (RelativeLayout) view.findViewById(R.id.labelcreate_params_shape_zg_p);
		final ImageView zgJia = (ImageView) view.findViewById(R.id.labelcreate_params_shape_zg_jia);
		final TextView xxjgNr = (TextView) view.findViewById(R.id.labelcreate_params_shape_zg_nr);
		final ImageView zgJian = (ImageView) view.findViewById(R.id.labelcreate_params_shape_zg_jian);
		final ImageView xtcxJia = (ImageView) view.findViewById(R.id.labelcreate_params_shape_xtcx_jia);
		final TextView xxcxNr = (TextView) view.findViewById(R.id.labelcreate_params_shape_xtcx_nr);
		final ImageView xtcxJian = (ImageView) view.findViewById(R.id.labelcreate_params_shape_xtcx_jian);
		
		// Only the highlight is set here; the size is not touched, unlike on a click.
		if(itemView.mItem.shape.shape == 0){
			xfH.setBackgroundResource(R.drawable.left_btn_press);
	    	xfH.setTextColor(Color.WHITE);
	    	xfS.setBackgroundResource(R.drawable.right_btn_normal);
	    	xfS.setTextColor(Color.BLACK);
		}else{
			xfS.setBackgroundResource(R.drawable.right_btn_press);
	    	xfS.setTextColor(Color.WHITE);
	    	xfH.setBackgroundResource(R.drawable.left_btn_normal);
	    	xfH.setTextColor(Color.BLACK);
		}
		
		if(itemView.mItem.shape.lineType == 0){
			xtS.setBackgroundResource(R.drawable.left_btn_press);
			xtS.setTextColor(Color.WHITE);
			xtX.setBackgroundResource(R.drawable.right_btn_normal);
			xtX.setTextColor(Color.BLACK);
		}else{
			xtX.setBackgroundResource(R.drawable.right_btn_press);
			xtX.setTextColor(Color.WHITE);
			xtS.setBackgroundResource(R.drawable.left_btn_normal);
			xtS.setTextColor(Color.BLACK);
		}
		
		// jg is only editable through this row and the plus and minus buttons below.
		xxjgNr.setText(itemView.mItem.shape.jg + "");
		xxcxNr.setText(""
				+ StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.shape.lineWidth)));
		
		xxjgNr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showJGEditTextAlertDialog(itemView, xxjgNr, itemView.mItem.shape.jg + "");
			}
		});
		xxcxNr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog starts with the width already converted to mm, not the px value
				// stored on the item.
				showLWEditTextAlertDialog(itemView, xxcxNr,
						StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.shape.lineWidth)) + "");
			}
		});
		
		xtS.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.shape.lineType = 0;
				templetView.updateItemView(true);
				xtS.setBackgroundResource(R.drawable.left_btn_press);
				xtS.setTextColor(Color.WHITE);
				xtX.setBackgroundResource(R.drawable.right_btn_normal);
				xtX.setTextColor(Color.BLACK);
				// The spacing row is only used with lineType 1, so it is hidden for type 0.
				xxjgP.setVisibility(View.GONE);
				
			}
		});
		xfS.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returning when the shape is already 1 keeps a repeated click from swapping width
				// and height a second time.
				if(itemView.mItem.shape.shape != 1){
					itemView.mItem.shape.shape = 1;
				}else{
					return;
				}
				xfS.setBackgroundResource(R.drawable.right_btn_press);
				xfS.setTextColor(Color.WHITE);
				xfH.setBackgroundResource(R.drawable.left_btn_normal);
				xfH.setTextColor(Color.BLACK);
				// switching orientation swaps width and height
				float tmp = itemView.mItem.width;
				itemView.mItem.width = itemView.mItem.height;
				itemView.mItem.height = tmp;
				
				templetView.updateItemView(true);
				
			}
		});
		xfH.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Same guard as the other button: without it each click would swap the size again.
				if(itemView.mItem.shape.shape != 0){
					itemView.mItem.shape.shape = 0;
				}else{
					return;
				}
				
				float tmp = itemView.mItem.width;
				itemView.mItem.width = itemView.mItem.height;
				itemView.mItem.height = tmp;
				
				templetView.updateItemView(true);
				
				xfH.setBackgroundResource(R.drawable.left_btn_press);
				xfH.setTextColor(Color.WHITE);
				xfS.setBackgroundResource(R.drawable.right_btn_normal);
				xfS.setTextColor(Color.BLACK);
				
			}
		});
		xtX.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.shape.lineType = 1;
				templetView.updateItemView(true);
				xtX.setBackgroundResource(R.drawable.right_btn_press);
				xtX.setTextColor(Color.WHITE);
				xtS.setBackgroundResource(R.drawable.left_btn_normal);
				xtS.setTextColor(Color.BLACK);
				xxjgP.setVisibility(View.VISIBLE);
				
			}
		});
		zgJia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each step adds 1 to the spacing, with no upper limit here.
				int zg = itemView.mItem.shape.jg;
				itemView.mItem.shape.jg = ++zg;
				xxjgNr.setText(itemView.mItem.shape.jg + "");
				templetView.updateItemView(true);
				
			}
		});
		zgJian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int zg = itemView.mItem.shape.jg;
				--zg;
				// The minus button never takes the spacing below 1; at 1 the click does nothing.
				if(zg > 0){
					itemView.mItem.shape.jg = zg;
				}else{
					return;
				}
				xxjgNr.setText(itemView.mItem.shape.jg + "");
				templetView.updateItemView(true);
				
			}
		});
		xtcxJia.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each step adds 1 px, not 1 mm, so the shown mm value changes by the px-to-mm
				// ratio.
				float x = itemView.mItem.shape.lineWidth;
				itemView.mItem.shape.lineWidth = ++x;
				xxcxNr.setText(""
						+ StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.shape.lineWidth)));
				templetView.updateItemView(true);
				
			}
		});
		xtcxJian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				float x = itemView.mItem.shape.lineWidth;
				--x;
				// The width must stay above zero. For example, 1.5 becomes 0.5, and the next click
				// would give -0.5, so it is ignored and 0.5 stays.
				if(x > 0){
					itemView.mItem.shape.lineWidth = x;
				}else{
					return;
				}
				xxcxNr.setText(""
						+ StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.shape.lineWidth)));
				templetView.updateItemView(true);
				
			}
		});
		
		return view;
    }
	
}
