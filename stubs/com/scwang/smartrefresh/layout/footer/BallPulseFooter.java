// Stand-in for com.scwang.smartrefresh.layout.footer.BallPulseFooter (not served by any registry): a load-more
// footer of three dots, in the accent colour when primary colours are set.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class BallPulseFooter extends View implements RefreshFooter {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BallPulseFooter(Context context) {
        super(context);
        mPaint.setColor(Color.GRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (60 * context.getResources().getDisplayMetrics().density)));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) mPaint.setColor(colors[1]);
    }

    /**
     * Draws three still dots, whereas the library's BallPulseFooter animates them pulsing while
     * loading.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 10f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) canvas.drawCircle(cx + i * 3 * r, cy, r, mPaint);
    }
}
