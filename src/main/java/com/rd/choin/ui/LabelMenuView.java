/*
 * LinearLayout subclass that adds nothing: each constructor hands its arguments directly to
 * LinearLayout.
 */
package com.rd.choin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LabelMenuView extends LinearLayout {

	public LabelMenuView(Context context) {
		super(context);
	}

	public LabelMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LabelMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
