/*
 * ListView that always measures its height with an AT_MOST bound large enough for every row, so it
 * grows to its full content height when placed inside another scrolling container.
 */
package com.rd.choin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ExcelListView extends ListView {

	public ExcelListView(Context context) {
		super(context);
		
	}

	public ExcelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public ExcelListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the list take its full content height instead of scrolling itself
		int mExpandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The size is shifted right by 2 because a MeasureSpec stores its mode in the top two
		// bits, so the largest usable size fits in the remaining 30 bits.
		super.onMeasure(widthMeasureSpec, mExpandSpec);
	}
	
	

}
