/*
 * Draws a label shape item as a rounded rectangle, a circle or ellipse, or a regular polygon,
 * choosing by mItem.shape.shape, with every item coordinate multiplied by mScale to get canvas
 * pixels. Each draw call first rebuilds mShapePaint from the item's shape settings and then draws,
 * so a change to the item shows on the next draw with no other call needed. createDefaultItem
 * gives a new item of type 5 sized to fit the templet frame. The zoom and max-size methods limit
 * the item's width and height to the frame space right of and below its current left/top.
 */
package com.rd.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;

import com.rd.label.core.Item;
import com.rd.label.core.ItemView;

/**
 * Shape item
 * 
 */
public class RDShapeItemView extends ItemView {

	/**
	 * One Paint reused by every draw; initPaint sets its colour, style and path effect again each
	 * time, so they follow the item's current shape settings.
	 */
	private Paint mShapePaint = new Paint();

	private Bitmap shapeBitmap;

	public RDShapeItemView(Context context, RDTempletView templetView) {
		super(context, templetView);
	}

	public RDShapeItemView(Context context, RDTempletView templetView, Item item) {
		super(context, templetView, item);
	}

	/**
	 * Stroke width matters only for the outline style, so it is set only there, scaled by mScale
	 * like the geometry. lineType 1 gives a dash pattern of 20 px on and mItem.shape.jg px off,
	 * starting 10 px into the pattern; any other lineType removes the effect.
	 */
	private void initPaint() {
		mShapePaint.setAntiAlias(true);
		mShapePaint.setColor(Color.BLACK);
		if (mItem.shape.fill) {
			mShapePaint.setStyle(Paint.Style.FILL);
		} else {
			mShapePaint.setStyle(Paint.Style.STROKE);
			mShapePaint.setStrokeWidth(mItem.shape.lineWidth * mScale);
		}
		if (mItem.shape.lineType == 1) {
			DashPathEffect dpe = new DashPathEffect(new float[] { 20, mItem.shape.jg }, 10);
			mShapePaint.setPathEffect(dpe);
		} else {
			mShapePaint.setPathEffect(null);
		}
	}

	@Override
	public void init() {
		
	}

	@Override
	public void draw(Canvas canvas) {
		initPaint();
		drawShape(canvas);
	}

	private void drawShape(Canvas canvas) {
		if (mItem != null) {
			if (mItem.shape.shape == 1) {// draw rect
				// The float-coordinate drawRoundRect overload needs API 21, so below Lollipop the
				// RectF overload is used instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// mItem.shape.hd is passed as both corner radii, so corners are rounded
					// equally on x and y; 0 gives square corners.
					canvas.drawRoundRect(//
							mItem.left * mScale, //
							mItem.top * mScale, //
							mItem.left * mScale + mItem.width * mScale, //
							mItem.top * mScale + mItem.height * mScale, //
							mItem.shape.hd, //
							mItem.shape.hd, //
							mShapePaint);//

				} else {
					canvas.drawRoundRect(new RectF(//
							mItem.left * mScale, //
							mItem.top * mScale, //
							mItem.left * mScale + mItem.width * mScale, //
							mItem.top * mScale + mItem.height * mScale), //
							mItem.shape.hd, //
							mItem.shape.hd, //
							mShapePaint);//
				}
			} else if (mItem.shape.shape == 0) {// draw circle (ellipse)
				if (mItem.shape.zy) {// circle
					// A circle must fit both sides of the box, so the radius is half the shorter
					// side: width 250, height 200 and scale 1 give radius 100, centred at (left +
					// 125, top + 100).
					float radius = mItem.height * mScale / 2;
					if (mItem.width < mItem.height) {
						radius = mItem.width * mScale / 2;
					}
					canvas.drawCircle(mItem.left * mScale + mItem.width * mScale / 2, //
							mItem.top * mScale + mItem.height * mScale / 2, //
							radius, mShapePaint);
				} else {// ellipse
					RectF oval = new RectF(//
							mItem.left * mScale, //
							mItem.top * mScale, //
							mItem.left * mScale + mItem.width * mScale, //
							mItem.top * mScale + mItem.height * mScale);//

					// A full 360° sweep with useCenter true fills or outlines the whole ellipse
					// inscribed in the item's box.
					canvas.drawArc(oval, 0, 360, true, mShapePaint);
				}
			} else if(mItem.shape.shape == 2){
				// The polygon uses the same shorter-side radius as the circle, centred in the
				// item's box, with mItem.shape.bx vertices.
				float radius = mItem.height * mScale / 2;
				if (mItem.width < mItem.height) {
					radius = mItem.width * mScale / 2;
				}
				drawMultShape(canvas,mShapePaint,mItem.shape.bx,radius);
			}
		}
	}

	@Override
	public Item createDefaultItem() {
		if (mItem == null) {
			mItem = new Item();
		}
		// Type 5 is one of the two types that RDTempletDB stores with a shape row.
		mItem.type = 5;

		// Default height is 200, or less when the frame is shorter than 200 plus four units; width
		// is always 50 more. Frame height 180 and unit 10 give height 140, width 190.
		float tempWidth = 200;
		if ((mTempletView.mFrameHeight - mTempletView.unit * 4) < 200) {
			tempWidth = mTempletView.mFrameHeight - mTempletView.unit * 4;
		}
		mItem.width = tempWidth + 50;
		mItem.height = tempWidth;
		// Each step of mTempletView.number shifts the default position 20 further right and down.
		mItem.left = mTempletView.unit * 2 + mTempletView.number * 20;
		mItem.top = mTempletView.unit * 2 + mTempletView.number * 20;
		mItem.text.color = Color.BLACK;
		mItem.shape.lineWidth = 10;
		mItem.shape.lineType = 0;
		mItem.shape.shape = 0;// 圆形

		return mItem;
	}

	@Override
	public int getMinWidth() {
		return 50;
	}

	@Override
	public int getMinHeight() {
		return 50;
	}

	@Override
	public int getMaxWidth() {
		// Largest width that keeps the right edge inside the frame from the current left; it goes
		// to zero or below when left reaches the frame width.
		return (int) (mTempletView.mFrameWidth - mItem.left);
	}

	@Override
	public int getMaxHeight() {
		return (int) (mTempletView.mFrameHeight - mItem.top);
	}

	@Override
	public void zoomIn() {
		if (mItem != null) {
			// Grows both sides by 5% per call. If width would pass the frame edge, the remaining
			// room is used for both width and height; otherwise the height limit is checked the
			// same way. Frame width 400, left 100 and width 290 give 304.5 > 300, so both become
			// 300.
			float tempWidth = mItem.width + mItem.width * 0.05f;
			float tempHeight = mItem.height + mItem.height * 0.05f;
			if (tempWidth <= (mTempletView.mFrameWidth - mItem.left)//
					&& tempHeight <= (mTempletView.mFrameHeight - mItem.top)) {
				mItem.width = tempWidth;
				mItem.height = tempHeight;
			} else {
				if (tempWidth > (mTempletView.mFrameWidth - mItem.left)) {
					mItem.width = mTempletView.mFrameWidth - mItem.left;
					mItem.height = mTempletView.mFrameWidth - mItem.left;
				} else {
					if (tempHeight > (mTempletView.mFrameHeight - mItem.top)) {
						mItem.height = mTempletView.mFrameHeight - mItem.top;
						mItem.width = mTempletView.mFrameHeight - mItem.top;
					}
				}

			}
		}
	}

	@Override
	public void zoomOut() {
		if (mItem != null) {
			// Shrinks 5% per call only while both sides are at least 40, so an item stops just
			// under 40, for example 40 becomes 38.
			if (mItem.width >= 40 && mItem.height >= 40) {
				mItem.width -= mItem.width * 0.05;
				mItem.height -= mItem.height * 0.05;
			}
		}
	}

	@Override
	public Item convertToItem() {
		return null;
	}

	@Override
	public boolean translateForStretch(float oldX, float oldY, float newX, float newY) {
		if (stretchXie(oldX, oldY, newX, newY)) {
			return true;
		}
		return false;
	}
	
	/**
	 * draw mutable angle shape
	 *
	 * @param canvas
	 * @param paint
	 * @param n
	 * @param radius
	 */
	public void drawMultShape(Canvas canvas,Paint paint,int n,float radius){
		Path path = new Path();
		// Fewer than three vertices cannot make a polygon, so nothing is drawn.
		if(n < 3)return;
		//画n边形   
		for (int i = 0; i < n; i++) {   
		   if (i == 0) {   
		    // Vertices start at angle 0, to the right of centre. The step is 360 / n degrees
		    // without rounding, so all sides are equal.
		    path.moveTo((float)mItem.left * mScale +mItem.width * mScale / 2 + radius * (float) Math.cos(2 * Math.PI * i / n), (float)mItem.top * mScale +mItem.height * mScale / 2 + radius * (float) Math.sin(2 * Math.PI * i / n));   
		   } else {   
		    path.lineTo((float)mItem.left * mScale +mItem.width * mScale / 2 + radius * (float) Math.cos(2 * Math.PI * i / n), (float)mItem.top * mScale +mItem.height * mScale / 2 + radius * (float) Math.sin(2 * Math.PI * i / n));   
		   }   
		}   
		// Joins the last vertex back to the first, adding the final side.
		path.close();   
		canvas.drawPath(path, paint);   
	}
	
	/**
	 * Takes degrees, not radians: sin(90) gives 1 and sin(30) gives 0.5.
	 */
	float sin(int angle) { // 实现角度到弧度的转换处理
		return (float) Math.sin(Math.PI * angle / 180);
	}
	
	float cos(int angle) { // 实现角度到弧度的转换处理
		return (float) Math.cos(Math.PI * angle / 180);
	}
}
