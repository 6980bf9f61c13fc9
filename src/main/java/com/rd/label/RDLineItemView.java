/*
 * Draws a straight line element. Each draw rebuilds the paint from the item's shape settings and
 * strokes one path across the item box: horizontal through its vertical middle for LINE_H,
 * vertical through its horizontal middle otherwise. shape.lineWidth is the stroke thickness,
 * scaled by mScale, and zoomIn and zoomOut change that thickness rather than the box. Stretching
 * is allowed only along the line's own direction.
 */
package com.rd.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.rd.label.core.Item;
import com.rd.label.core.ItemView;

public class RDLineItemView extends ItemView {

    private static String TAG = "LineItemView";
    private Paint mLinePaint;

    public RDLineItemView(Context context, RDTempletView templetView) {
        super(context, templetView);
    }

    public RDLineItemView(Context context, RDTempletView templetView, Item item) {
        super(context, templetView, item);
    }


    @Override
    public void init() {

    }

    /**
     * These settings are applied on every draw, so a changed lineWidth, lineType or jg shows at
     * the next draw. The path effect is reset to null for solid lines because the same Paint is
     * reused.
     */
    private void initPaint() {
        if (mLinePaint == null) {
            mLinePaint = new Paint();
        }
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Style.STROKE);
        mLinePaint.setColor(Color.BLACK);
        mLinePaint.setStrokeWidth(mItem.shape.lineWidth * mScale);
        if (mItem.shape.lineType == 1) {
            // Dashes are 20 long with gaps of shape.jg, starting at phase 2. These lengths are not
            // multiplied by mScale, unlike the stroke width.
            PathEffect effect = new DashPathEffect(new float[]{20, mItem.shape.jg}, 2);
            mLinePaint.setPathEffect(effect);
        } else {
            mLinePaint.setPathEffect(null);
        }
    }


    @Override
    public void draw(Canvas canvas) {
        initPaint();
        // 画线
        drawLine(canvas);
    }

    private void drawLine(Canvas canvas) {
        // For a box with left 10, top 20, width 300 and height 12.5 at mScale 1, a horizontal line
        // runs from (10, 26.25) to (310, 26.25).
        Path path = new Path();
        if (mItem.shape.shape == Constant.LINE_H) {
            path.moveTo(mItem.left * mScale, mItem.top * mScale + mItem.height * mScale / 2.0f);
            path.lineTo(mItem.left * mScale + mItem.width * mScale, mItem.top * mScale + mItem.height * mScale / 2.0f);
            canvas.drawPath(path, mLinePaint);
        } else {
            path.moveTo(mItem.left * mScale + mItem.width * mScale / 2.0f, mItem.top * mScale);
            path.lineTo(mItem.left * mScale + mItem.width * mScale / 2.0f, mItem.top * mScale + mItem.height * mScale);
            canvas.drawPath(path, mLinePaint);
        }
    }

    @Override
    public Item convertToItem() {
        return null;
    }

    @Override
    public Item createDefaultItem() {
        if (mItem == null) {
            mItem = new Item();
        }
        mItem.type = Constant.TYPE_LINE;
        // The default is a 300-wide solid horizontal line, 10 thick, in a box 12.5 high (1.25
        // times the thickness). setLineWidth uses twice the thickness instead.
        mItem.width = 300;
        mItem.shape.lineWidth = 10;
        mItem.shape.shape = Constant.LINE_H;
        mItem.height = mItem.shape.lineWidth * 1.25f;
        mItem.left = mTempletView.unit * 2 + mTempletView.number * Constant.MARGINRIGHT;
        mItem.shape.lineType = 0;
        mItem.top = mTempletView.unit * 2 + mTempletView.number * 20;
        return mItem;
    }

    @Override
    public void zoomIn() {
        if (mItem != null) {
            // Thickness grows by 1 while the result stays under 50, so whole steps stop at 49. The
            // box height is left unchanged.
            if (mItem.shape.lineWidth + 1 < 50) {
                mItem.shape.lineWidth += 1;
            }
        }
    }

    @Override
    public void zoomOut() {
        if (mItem != null) {
            // Thickness stops at 1 and never falls below it through this method.
            if (mItem.shape.lineWidth - 1 >= 1) {
                mItem.shape.lineWidth -= 1;
            }
        }
    }

    public void setLineWidth(float lineWidth) {
        if (mItem != null) {
            // The box height follows at twice the thickness: a thickness of 8 gives a box 16 high.
            mItem.shape.lineWidth = lineWidth;
            mItem.height = mItem.shape.lineWidth * 2.0f;
        }
    }

    public void setLineType(int lineType) {
        if (mItem != null) {
            mItem.shape.lineType = lineType;
        }
    }

    @Override
    public int getMaxWidth() {

        // The width is bounded by the frame's right edge, while the height has no bound.
        return (int) (mTempletView.mFrameWidth - mItem.left);
    }

    @Override
    public int getMaxHeight() {

        return Integer.MAX_VALUE;
    }

    @Override
    public int getMinWidth() {
        return 10;
    }


    @Override
    public boolean translateForStretch(float x, float y, float dx, float dy) {
        // Horizontal lines stretch only through stretchZY and vertical ones only through
        // stretchSX. Any other shape value is never stretched.
        if ((mItem.shape.shape == Constant.LINE_H)) {
            if (stretchZY(x, y, dx, dy)) {
                return true;
            }
        } else if ((mItem.shape.shape == Constant.LINE_S)) {
            if (stretchSX(x, y, dx, dy)) {
                return true;
            }
        }

        return false;
    }
}
