/*
 * Mirrors this view's scroll position onto one linked view: every scroll change calls scrollTo on
 * the view passed to setScrollView with the same x and y offsets, so the two stay aligned.
 */
package com.rd.choin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ExcelHorizontalScrollView extends HorizontalScrollView {
	private View mView;
	public ExcelHorizontalScrollView(Context context)
	{
		super(context);
	}

	public ExcelHorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		// Until setScrollView is called, scrolling affects only this view.
		if (mView != null)
		{
			mView.scrollTo(l, t);
		}
	}

	public void setScrollView(View view)
	{
		this.mView = view;
	}
}
