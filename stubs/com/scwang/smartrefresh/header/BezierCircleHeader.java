// Stand-in for com.scwang.smartrefresh.header.BezierCircleHeader (not served by any registry): a refresh header
// painted in the primary colour with a circle in the accent colour.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class BezierCircleHeader extends View implements RefreshHeader {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBackColor = 0xff283645, mFrontColor = Color.WHITE;

    public BezierCircleHeader(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (100 * context.getResources().getDisplayMetrics().density)));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) mBackColor = colors[0];
        if (colors.length > 1) mFrontColor = colors[1];
        invalidate();
    }

    /**
     * The library's header animates a wave and bouncing ball as the user pulls; this always draws
     * one fixed circle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mBackColor);
        mPaint.setColor(mFrontColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getHeight() / 6f, mPaint);
    }
}
