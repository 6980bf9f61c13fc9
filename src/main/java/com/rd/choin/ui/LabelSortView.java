/*
 * Panel of eight sort buttons, each found in the inflated layout and mapped to one callback of
 * OnLabelSortClick. The listener field is read at click time, so setListener may be called before
 * or after inflation. A click while no listener is set does nothing.
 */
package com.rd.choin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.choin.R;
import com.rd.choin.listener.OnLabelSortClick;

public class LabelSortView extends LinearLayout {
	private OnLabelSortClick listener;
	private LinearLayout shang;
	private LinearLayout xia;
	private LinearLayout zuo;
	private LinearLayout you;
	private LinearLayout spjz;
	private LinearLayout spjf;
	private LinearLayout czjf;
	private LinearLayout czjz;

	public LabelSortView(Context context) {
		super(context);
	}

	public LabelSortView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LabelSortView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListener(OnLabelSortClick listener) {
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		// All eight ids must exist in this view's inflated layout; otherwise findViewById yields
		// null and registering its click handler fails.
		super.onFinishInflate();
		
		shang = (LinearLayout)findViewById(R.id.labelcreate_sort_shang);
		xia = (LinearLayout)findViewById(R.id.labelcreate_sort_xia);
		zuo = (LinearLayout)findViewById(R.id.labelcreate_sort_zuo);
		you = (LinearLayout)findViewById(R.id.labelcreate_sort_you);
		spjz = (LinearLayout)findViewById(R.id.labelcreate_sort_spjz);
		czjf = (LinearLayout)findViewById(R.id.labelcreate_sort_czjf);
		spjf = (LinearLayout)findViewById(R.id.labelcreate_sort_spjf);
		czjz = (LinearLayout)findViewById(R.id.labelcreate_sort_czjz);
		
		// Each handler below calls exactly one listener method. There is no shared dispatch, so
		// adding a button means adding another lookup and handler.
		shang.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onSortShang();
			}
		});
		xia.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onSortXia();
			}
		});
		zuo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onSortZuo();
			}
		});
		you.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onSortYou();
			}
		});
		spjz.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onSortSPJZ();
			}
		});
		czjz.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onSortCZJZ();
			}
		});
		spjf.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onSortSPJF();
			}
		});
		czjf.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onSortCZJF();
			}
		});
	}

	
}
