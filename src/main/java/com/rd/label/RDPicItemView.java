/*
 * Shows an image file as a label item, either as decoded or as a high-contrast greyscale version.
 * The constructors decode the file and size the item. draw() then keeps mBitmap in step with the
 * item's logo settings, rebuilding it through decodeSampledBitmapFromResource and createContrast
 * when black mode or the grey level differs. It paints the item rectangle, scaled by mScale, onto
 * the canvas. isPrint(true) makes draw() build a level-4 contrast image on every call, and the
 * zoom methods grow or shrink the item in 5% steps.
 */
package com.rd.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.rd.label.core.Item;
import com.rd.label.core.ItemView;
import com.rd.label.util.TLog;

public class RDPicItemView extends ItemView {
	private static final String TAG = "PicItemView";
	private Bitmap mBitmap;

	private static final int IO_BUFFER_SIZE = 5 * 1024;
	private Paint mLogoPaint;
	/**
	 * Records whether mBitmap currently holds the contrast version, so draw() can tell when the
	 * item's logo.isblack has flipped and the bitmap must be rebuilt.
	 */
	private boolean isblack = false;
	/**
	 * Grey level that draw() compares with the item's logo.greyValue; a mismatch while black mode
	 * is on makes draw() rebuild the contrast bitmap.
	 */
	private int greyValue = 4;
	private boolean isPrint = false;

	public RDPicItemView(Context context, RDTempletView tv) {
		super(context, tv);
	}

	public RDPicItemView(Context context, RDTempletView tv, Item item) {
		super(context, tv, item);
		// The full-size decode is kept only when black mode is off. In black mode it is recycled
		// first and replaced by a sampled decode sized to the item, which limits the pixels the
		// per-pixel contrast pass must visit.
		if (mItem != null && mItem.logo.name != null) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = false;
			mBitmap = BitmapFactory.decodeFile(mItem.logo.name, opt);
			if (mItem.logo.isblack) {
				if (mBitmap != null) {
					if (!mBitmap.isRecycled()) {
						mBitmap.recycle();
					}
					mBitmap = null;
				}
				mBitmap = createContrast(decodeSampledBitmapFromResource(mItem.logo.name, (int) mItem.width, (int) mItem.height), mItem.logo.greyValue);
				isblack = true;
			}
		}
	}

	public RDPicItemView(Context context, RDTempletView tv, String name, boolean fromNet) {
		super(context, tv);
		if (mItem != null && mBitmap == null) {
			mItem.logo.name = name;
			mItem.logo.fromNet = fromNet;
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = false;
			mBitmap = BitmapFactory.decodeFile(name, opt);
			// Network images fill the whole frame from the origin. Local images take their own
			// pixel size, cut to 30% when either side exceeds the frame, e.g. 1000x800 in a
			// 600x400 frame becomes 300x240.
			if (fromNet) {
				mItem.width = tv.mFrameWidth;
				mItem.height = tv.mFrameHeight;
				mItem.top = 0;
				mItem.left = 0;
			} else if (mBitmap != null) {
				// When the file at name decodes, its width and height size the item.
				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();
				if (w > tv.mFrameWidth || h > tv.mFrameHeight) {
					mItem.width = w * 0.3f;
					mItem.height = h * 0.3f;
				} else {
					mItem.width = w;
					mItem.height = h;
				}
			}
			if (mItem.logo.isblack) {
				if (mBitmap != null) {
					if (!mBitmap.isRecycled()) {
						mBitmap.recycle();
					}
					mBitmap = null;
				}
				mBitmap = createContrast(decodeSampledBitmapFromResource(mItem.logo.name, (int) mItem.width, (int) mItem.height), mItem.logo.greyValue);
				isblack = true;
			}
		}
	}

	@Override
	public void init() {

	}

	@Override
	public void draw(Canvas canvas) {
		if (mLogoPaint == null) {
			mLogoPaint = new Paint();
			mLogoPaint.setAntiAlias(true);
		}
		// Restores the frame-filling size for a network image whose width or height is not
		// positive, before that size is used for decoding and drawing.
		if (mItem.logo.fromNet && (mItem.width <= 0 || mItem.height <= 0)) {
			mItem.width = mTempletView.mFrameWidth;
			mItem.height = mTempletView.mFrameHeight;
			mItem.top = 0;
			mItem.left = 0;
		}
		// Decodes at the on-screen size (item size times mScale), so the contrast pass handles
		// about as many pixels as are displayed.
		if (mItem.logo.isblack) {
			if (isblack != mItem.logo.isblack || greyValue != mItem.logo.greyValue) {
				mBitmap = createContrast(decodeSampledBitmapFromResource(mItem.logo.name, (int) (mItem.width * mScale), (int) (mItem.height * mScale)), mItem.logo.greyValue);
				isblack = true;
			}
		} else {
			if (isblack != mItem.logo.isblack) {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = false;
				mBitmap = BitmapFactory.decodeFile(mItem.logo.name, opt);
				isblack = false;
			}
		}
		// In print mode a fresh contrast bitmap at level 4 (contrast factor 4) is built on each
		// call; the old bitmap is recycled first to free its pixels.
		if (isPrint && !mItem.logo.isblack) {
			if (mBitmap != null) {
				if (!mBitmap.isRecycled()) {
					mBitmap.recycle();
				}
				mBitmap = null;
			}
			mBitmap = createContrast(decodeSampledBitmapFromResource(mItem.logo.name, (int) mItem.width, (int) mItem.height), 4);
		}
		if (mBitmap != null) {
			// Item coordinates are multiplied edge by edge by mScale to get canvas pixels, and the
			// null source rect stretches the whole bitmap into that box.
			canvas.drawBitmap(mBitmap, null, new RectF(mItem.left * mScale, mItem.top * mScale, mItem.left * mScale + mItem.width * mScale, mItem.top * mScale + mItem.height * mScale), mLogoPaint);
		}
	}

	public void isPrint(boolean flag) {
		isPrint = flag;
	}
	@Override
	public int getMaxWidth() {
		return Integer.MAX_VALUE;
	}

	@Override
	public int getMaxHeight() {
		return Integer.MAX_VALUE;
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
	public boolean translateForStretch(float trans_x, float trans_y, float x, float y) {
		if (stretchXie(trans_x, trans_y, x, y)) {
			return true;
		}
		return false;
	}

	@Override
	public Item createDefaultItem() {
		// Type 11 marks a picture item. The side is 200 unless the frame height minus four units
		// is smaller, e.g. frame height 180 with unit 10 gives 140x140; left and top move by 20
		// per number, so successive new items sit diagonally offset.
		if (mItem == null) {
			mItem = new Item();
		}
		mItem.type = 11;
		float dif = (mTempletView.mFrameHeight - mTempletView.unit * 4.0f);
		float size = 200;
		if (dif < 200) {
			size = dif;
		}
		mItem.width = size;
		mItem.height = size;
		mItem.left = mTempletView.unit * 2.0f + mTempletView.number * 20;
		mItem.top = mTempletView.unit * 2.0f + mTempletView.number * 20;
		return mItem;
	}

	/**
	 * 计算图片采样
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// The sample size doubles while both halved dimensions still exceed the request, so the
		// decoded image stays at least the requested size. For example, 4000x3000 requested at
		// 400x300 goes 2, 4, 8 and stops at 8 (a 500x375 decode), because 2000/8=250 is no longer
		// above 400.
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;  
	}

	public static Bitmap decodeSampledBitmapFromResource(String file, int par, int reqHeight) {
		 // 首先进行解析一遍，不去载入进内存
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels. The second
        // decode reuses the same options with inSampleSize set, so the two passes must run in this
        // order.
        options.inJustDecodeBounds = true;
        
        BitmapFactory.decodeFile(file, options);
        // 计算采样率
        options.inSampleSize = calculateInSampleSize(options, par, reqHeight);
        
        // 按采样率载入进内存
        options.inJustDecodeBounds = false;
        // BitmapFactory.decodeFile yields null when the file cannot be decoded, and createContrast
        // then returns null as well.
        Bitmap bitmap = BitmapFactory.decodeFile(file, options);
        return bitmap;
	}


	/**
	 * 按对比度生成新图，各通道均取自原图的红色通道
	 */
	public static Bitmap createContrast(Bitmap bmp, double value) {
		if (bmp == null) {
			return null;
		}

		// Levels 0 to 9 map to 0..225 and anything else maps to 100. The factor is
		// ((100+value)/100)^2, so level 4 gives value 100 and factor 4.
		if (value >= 0 && value <= 9) {
			value = 25 * value;
		} else {
			value = 100;
		}

		TLog.e("leilei-->", "value = " + value);
		// 图像宽度
		int width = bmp.getWidth();
		// 图像高度
		int height = bmp.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height, bmp.getConfig());

		int pixR = 0;
		int pixG = 0;
		int pixB = 0;

		int pixColor = 0;

		int newR = 0;
		int newG = 0;
		int newB = 0;

		int newColor = 0;
		double contrast = Math.pow((100 + value) / 100, 2);

		// 通过双层循环来变幻图像
		for (int i = 0; i < width; i++) {
			for (int k = 0; k < height; k++) {
				pixColor = bmp.getPixel(i, k);
				int pixA = Color.alpha(pixColor);
				pixR = Color.red(pixColor);
				// Each channel is stretched around mid-grey and clamped to 0..255. With factor 4,
				// red 128 becomes 129 and red 191 becomes 381, clamped to 255, pushing the image
				// toward black and white.
				pixR = (int) (((((pixR / 255.0) - 0.5) * contrast) + 0.5) * 255);
				if (pixR < 0) {
					pixR = 0;
				} else if (pixR > 255) {
					pixR = 255;
				}
				pixG = Color.red(pixColor);
				pixG = (int) (((((pixG / 255.0) - 0.5) * contrast) + 0.5) * 255);
				if (pixG < 0) {
					pixG = 0;
				} else if (pixG > 255) {
					pixG = 255;
				}
				pixB = Color.red(pixColor);
				pixB = (int) ((((pixB / 255.0 - 0.5) * contrast) + 0.5) * 255);
				if (pixB < 0) {
					pixB = 0;
				} else if (pixB > 255) {
					pixB = 255;
				}
				newR = pixR;
				newG = pixG;
				newB = pixB;

				// 将新的颜色传入Bitmap中
				newColor = Color.argb(pixA, newR, newG, newB);
				bitmap.setPixel(i, k, newColor);

			}
		}
		return bitmap;
	}

	@Override
	public void zoomIn() {
		if (mItem == null) {
			return;
		}
		// A 5% growth is accepted only while the far edges stay within the frame minus a margin
		// equal to the item's own offset. Otherwise both sides are set to the remaining frame
		// width (or height), which makes the item square.
		float scale = 0.05f;
		float nw = mItem.width + mItem.width * scale;
		float nh = mItem.height + mItem.height * scale;
		if (mItem.left + nw <= mTempletView.mFrameWidth - mItem.left && mItem.top + nh <= mTempletView.mFrameHeight - mItem.top) {
			mItem.width = nw;
			mItem.height = nh;
		}else{
			if(mItem.left + nw>mTempletView.mFrameWidth - mItem.left){
				mItem.width = mTempletView.mFrameWidth - mItem.left;
				mItem.height = mTempletView.mFrameWidth - mItem.left;
			}else if(mItem.top + nh>mTempletView.mFrameHeight - mItem.top){
				mItem.height = mTempletView.mFrameHeight - mItem.top;
				mItem.width = mTempletView.mFrameHeight - mItem.top;
			}
		}
	}

	@Override
	public void zoomOut() {
		if (mItem == null) {
			return;
		}
		double scale = 0.05;

		// Shrinking stops once either side is below 50, the minimum from getMinWidth and
		// getMinHeight; a side at exactly 50 still shrinks once, to 47.5.
		if (mItem.width >= getMinWidth() && mItem.height >= getMinHeight()) {
			mItem.width = (float) (mItem.width - mItem.width * scale);
			mItem.height = (float) (mItem.height - mItem.height * scale);
		}
	}

	@Override
	public Item convertToItem() {
		return null;
	}

}
