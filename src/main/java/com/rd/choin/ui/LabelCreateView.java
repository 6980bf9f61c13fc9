/*
 * LinearLayout subclass whose three constructors pass straight to the superclass, so it lays out
 * children exactly as a LinearLayout does.
 */
package com.rd.choin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LabelCreateView extends LinearLayout {

	public LabelCreateView(Context context) {
		super(context);
	}

	public LabelCreateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LabelCreateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
