/*
 * FrameLayout subclass with no behavior of its own; its constructors only forward to FrameLayout.
 */
package com.rd.choin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LabelParamsView extends FrameLayout {

	public LabelParamsView(Context context) {
		super(context);
	}

	public LabelParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LabelParamsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
