/*
 * Draws a one-dimensional barcode item on a label canvas and keeps the generated bar bitmap cached
 * between draws. Each draw configures the text paint, measures one text line, rebuilds the bitmap
 * when needed, then scales it into the item box. For codes other than EAN it draws the caption
 * strip above or below the bars. The content can come from a list split out of the item's data,
 * paged with a 1-based index. It can also be derived from a serial step, with the EAN check digit
 * recomputed.
 */
package com.rd.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing1.FormatException;
import com.google.zxing1.WriterException;
import com.rd.label.core.Item;
import com.rd.label.core.ItemView;
import com.rd.label.core.Text;
import com.rd.label.util.EncodingUtils;
import com.rd.label.util.TLog;

import java.util.List;
import java.util.Locale;

public class RDOneBarcodeItemView extends ItemView {
	private static final String TAG = "OneBarcodeItemView";

	private static final int y_offset = 10;
	private static final int TXT_SIZE = 24;
	private int defaultBarcodeW = 270;
	private int defaultBarcodeH = 100;
	private Paint mBitmapPaint;
	/**
	 * Cached bar image, rebuilt when it is null, when isChange is set, or when the item content
	 * differs from mContent.
	 */
	private Bitmap mBitmap ;
	/**
	 * Content whose caption was last drawn. Only drawOneBarcodeText updates it, and the cache test
	 * in drawOneBarcodeAndString compares against it.
	 */
	private String mContent = "";
	private List<String> mTexts = null;
	/**
	 * Set by setCodeType so that the next draw rebuilds the bitmap for the new symbology.
	 */
	private boolean isChange;
	private Paint mTextPaint;

	public RDOneBarcodeItemView(Context context, RDTempletView parent) {
		super(context, parent);
	}

	
	public RDOneBarcodeItemView(Context context, RDTempletView parent,Item item) {
		super(context, parent, item);
		// Splits the data into the paging list and shows its first entry. The index is 1-based, so
		// entry index-1 is read.
		if(item.datas != null){
			this.mItem.datas = item.datas;
			this.mItem.index = 1;
			this.mTexts = convetToListStr(item.datas);
			if(mTexts != null && mTexts.size() > 0){
				this.mItem.content = mTexts.get(mItem.index - 1);
			}
		}
	}

	public RDOneBarcodeItemView(Context context, RDTempletView parent,String content, int codeType) {
		super(context, parent);
		if(content != null){
			this.mItem.datas = content;
			this.mItem.index = 1;
			this.mItem.barcode.codeType = codeType;
			this.mTexts = convetToListStr(mItem.datas);
			if(mTexts != null && mTexts.size() > 0){
				this.mItem.content = mTexts.get(mItem.index - 1);
			}
		}
	}

	@Override
	public void init() {
		initPaint();
	}

	private void initPaint() {
		mBitmapPaint = new Paint();
		mBitmapPaint.setAntiAlias(true);
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
	}

	@Override
	public void draw(Canvas canvas) {
		// The paint must be configured before getTextHeight, because the height comes from this
		// paint's font metrics at the scaled size.
		initTextPaint();
		float textH = getTextHeight();
		drawOneBarcodeAndString(canvas ,textH);
		
	}

	private void drawOneBarcodeAndString(Canvas canvas , float textH) {
		
		// Leaves room for one caption line. For example, height 100, scale 2 and textH 30 give 170
		// pixels of bars.
		float barcodeH = mItem.height* mScale - textH ;//格式为:上条码  下文字
		
		if (mBitmap == null||isChange||!mContent.equals(mItem.content)) {
			try {
				// 5 = EAN13, 4 = EAN8
				if (mItem.barcode.codeType == 5
						|| mItem.barcode.codeType == 4) {
					// EAN bitmaps get the full item height, plus textH as an offset for the
					// helper. The helper is given the paint and lays out its own digits, which is
					// why the caption strip is not drawn for these types later.
					mBitmap = createOneDCodeForEN13AndEN8(mItem.content, mTextPaint, (int) (mItem.width* mScale), (int)( mItem.height* mScale),(int) textH,
							convertToBarcodeFormat(mItem.barcode.codeType));
					
				}else{
					mBitmap = createOneDCode(mItem.content,(int) (mItem.width* mScale),(int) (barcodeH),
							convertToBarcodeFormat(mItem.barcode.codeType));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A failed encode leaves no bitmap, so no bars are drawn, but the caption below
				// still is for non-EAN types.
				mBitmap = null;
			}
		}
	
		if(mItem.barcode.codeType != 5 && mItem.barcode.codeType != 4){
			if (mBitmap != null) {
				int barW = mBitmap.getWidth(); 
				canvas.save();
				
				// textLocation 2 puts the caption under the bars and 1 puts it above; any other
				// value means no caption. Scaling about the draw origin stretches the bitmap
				// exactly onto the box. For example, a 135-pixel bitmap in a 270-pixel box gets an
				// x scale of 2.
				if(mItem.barcode.textLocation == 2){
					//下文字
					canvas.scale(mItem.width* mScale / barW, barcodeH / mBitmap.getHeight(),mItem.left* mScale,mItem.top* mScale);
					canvas.drawBitmap(mBitmap, mItem.left* mScale, mItem.top* mScale, mBitmapPaint);
					
				}else if(mItem.barcode.textLocation == 1){
					//上文字
					canvas.scale(mItem.width* mScale / barW, barcodeH / mBitmap.getHeight(),mItem.left* mScale,mItem.top* mScale + textH);
   					canvas.drawBitmap(mBitmap, mItem.left* mScale, mItem.top* mScale + textH, mBitmapPaint);
   					
				}else{
					//不显示文字
					canvas.scale(mItem.width* mScale / barW, mItem.height* mScale / (float)mBitmap.getHeight(),mItem.left* mScale,mItem.top* mScale);
					canvas.drawBitmap(mBitmap, mItem.left* mScale, mItem.top* mScale, mBitmapPaint);

				}
				canvas.restore();
			}
			
			if(mItem.barcode.textLocation == 2 || mItem.barcode.textLocation == 1){
				drawOneBarcodeText(canvas, textH);
			}
		}else{
			if (mBitmap != null) {
				int barW = mBitmap.getWidth(); 
				canvas.save();
				// EAN bitmaps already include their digits, so they are stretched to fill the full
				// box.
				canvas.scale(mItem.width* mScale / barW, mItem.height* mScale / (float)mBitmap.getHeight(),mItem.left* mScale,mItem.top* mScale);
				canvas.drawBitmap(mBitmap, mItem.left* mScale, mItem.top* mScale, mBitmapPaint);
				canvas.restore();
			}
		}
	}
	
	private void initTextPaint() {
		if (mTextPaint == null) {
			mTextPaint = new Paint();
			mTextPaint.setAntiAlias(true);
		}
		// Text size follows the view scale. The monospace face keeps glyph widths even, which the
		// average-width truncation in drawOneBarcodeText relies on.
		mTextPaint.setTextSize(mItem.text.size * mScale);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setTypeface(Typeface.MONOSPACE);
		mTextPaint.setColor(mItem.text.color);
	}
	
	private void drawOneBarcodeText(Canvas canvas ,float textH) {
		Rect rect = null;
		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		if (mItem.barcode.textLocation == 2) {
			rect = new Rect((int)(mItem.left * mScale), (int)(mItem.top * mScale + mItem.height * mScale - textH),
					(int)(mItem.left * mScale + mItem.width * mScale), (int)(mItem.top * mScale + mItem.height * mScale));
		}else if(mItem.barcode.textLocation == 1){
			rect = new Rect((int)(mItem.left * mScale), (int)(mItem.top * mScale), (int)(mItem.left * mScale + mItem.width * mScale), (int)(mItem.top * mScale + textH));
		}else{
			return ;
		}
		// Centers the font box vertically in the strip; top is negative. For example, top -20,
		// bottom 6 and centerY 100 give a baseline of 100 - 13 + 20 = 107.
		float baseline = rect.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2
				- fontMetrics.top;
		
		float drawWidth = mTextPaint.measureText(mItem.content);
		Rect bounds = new Rect();
        mTextPaint.getTextBounds(mItem.content, 0, mItem.content.length(), bounds);
        // The average glyph width comes from the text bounds. Empty content gives a width of 0.
        int singleWidth = mItem.content.length() > 0 ? bounds.width() / mItem.content.length() : 0;
        // For example, a 270-pixel box with 12-pixel glyphs gives 22 characters. When singleWidth
        // is 0, the float division gives infinity, and the cast yields Integer.MAX_VALUE, so empty
        // content takes the first branch.
        int showCount = (int)(mItem.width* mScale / singleWidth);
        if (mItem.content.length() <= showCount) {
        	// 正常情况下，不超过View的宽度
            canvas.drawText(mItem.content, rect.left + (mItem.width* mScale - drawWidth) / 2, baseline,mTextPaint);//字体居中
        } else {
            //超出部分替换为3个点点
        	String sub = ""; 
        	// Keeps showCount-3 characters plus three dots, so the result still fits showCount
        	// slots. For example, 30 characters with room for 22 gives 19 characters and "...".
        	if(showCount > 3){
        		sub = mItem.content.substring(0,showCount - 3)+"...";
        		canvas.drawText(sub, rect.left , baseline,mTextPaint);//默认居左
        	}else{
        		sub = "...";
        		canvas.drawText(sub, rect.left , baseline,mTextPaint);//默认居左
        	}
        }
		// Records the drawn content so that the next draw can reuse the cached bitmap.
		if(!mItem.content.equals(mContent)){
			mContent = mItem.content;
		}
	}

	/**
	 * Returns the full line box from top to bottom, not just the glyph ink. It reads mTextPaint,
	 * so that paint must exist first.
	 */
	public float getTextHeight() {
		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		float h = fontMetrics.bottom - fontMetrics.top;
		return h;
	}
	
	@Override
	public Item createDefaultItem() {
		if(mItem == null){
			mItem = new Item();
		}
		mItem.type = 1;
		// The default position moves 20 units further for each step of mTempletView.number.
		mItem.left = mTempletView.unit * 2 + mTempletView.number * 20;
		mItem.top = mTempletView.unit * 2 + mTempletView.number * 20;
		mItem.content = "123456789";
		
		float allowableHeight = 0;
		float allowableWidth = 0;
		// Height is capped at 138, or at the frame height minus four units if that is smaller, and
		// the width keeps a 400:138 ratio. For example, a frame 100 high with unit 8 gives height
		// 68 and width about 197.
		if(mTempletView.mFrameHeight - mTempletView.unit * 4 < 138){
			allowableHeight = mTempletView.mFrameHeight - mTempletView.unit * 4;
		}else{
			allowableHeight = 138;
		}
		allowableWidth = allowableHeight * 400 / 138;
		mItem.height = allowableHeight;
		mItem.width = allowableWidth;
		// Code type 3 maps to CODE_128 in convertToBarcodeFormat. It must be set before
		// createDafaultText, which picks size 40 for non-EAN types.
		mItem.barcode.codeType = 3;
		mItem.barcode.textLocation = 2;
		
		createDafaultText();
		return mItem;
	}

	private void createDafaultText(){
		if(mItem == null){
			return ;
		}
		Text text = mItem.text;
		// Creates the caption settings when the item has none, then fills in defaults.
		if(text == null){
			text = new Text();
		}
		if (mItem.barcode.codeType == 5
				|| mItem.barcode.codeType == 4) {
			text.size = 30;
		}else{
			text.size = 40;
		}
		text.color = Color.BLACK;
		text.sort = 0;
		text.location = 0;
		text.spacing = 1.0F;
		mItem.text = text;
	}
	
	@Override
	public void zoomIn() {
			if(mItem != null){
				// The check runs before the increment, so the size stops at 61. zoomOut likewise
				// stops at 14. The listener is notified even when the size did not change.
				if(mItem.text.size <= 60) {
					mItem.text.size += 1;
				}
				if (mOnZTUpdateListener != null) {
					mOnZTUpdateListener.onUpdate();
				}
			}
	}

	@Override
	public void zoomOut() {
		if(mItem != null){
			if(mItem.text.size >=15) {
				mItem.text.size -= 1;
			}	
			if (mOnZTUpdateListener != null) {
				mOnZTUpdateListener.onUpdate();
			}
		}
	}

	/**
	 * 生成1D条码，不带字符
	 * @param content
	 * @param width
	 * @param height
	 * @param quality
	 * @return
	 * @throws WriterException
	 */
	public static Bitmap createOneDCode(String content, int width, int height,
			BarcodeFormat quality) throws WriterException {
		// Converts the format to the other enum family that EncodingUtils takes.
		return EncodingUtils.createBarcode(content,width,height,convertToCodeType(quality));
	}
	
	public static Bitmap createOneDCodeForEN13AndEN8(String content,Paint paint, int width, int height,int y,
			BarcodeFormat quality) throws WriterException {
		return EncodingUtils.createBarcodeForEN13AndEN8(content, paint, width, height,y, convertToCodeType(quality));
	}
	
	/**
	 * Maps each format to the same-named constant, and any other format falls back to CODE_128.
	 */
	private static com.google.zxing1.BarcodeFormat convertToCodeType(BarcodeFormat quality){
		
		if(quality == BarcodeFormat.CODABAR){
			return com.google.zxing1.BarcodeFormat.CODABAR;
		}else if(quality == BarcodeFormat.CODE_39){
			return com.google.zxing1.BarcodeFormat.CODE_39;
		}else if(quality == BarcodeFormat.CODE_93){
			return com.google.zxing1.BarcodeFormat.CODE_93;
		}else if(quality == BarcodeFormat.CODE_128){
			return com.google.zxing1.BarcodeFormat.CODE_128;
		}else if(quality == BarcodeFormat.EAN_8){
			return com.google.zxing1.BarcodeFormat.EAN_8;
		}else if(quality == BarcodeFormat.EAN_13){
			return com.google.zxing1.BarcodeFormat.EAN_13;
		}else if(quality == BarcodeFormat.ITF){
			return com.google.zxing1.BarcodeFormat.ITF;
		}
		
		return com.google.zxing1.BarcodeFormat.CODE_128;
	}
	
	/**
	 * The bitmap is only one text line high at the unscaled text size. The StaticLayout wraps to
	 * the given width, so only its first line fits in the bitmap.
	 */
	public Bitmap stringToBitmap(String string,int w,int h) { 
		StaticLayout layout=null; 
		TextPaint tp=new TextPaint();
		tp.setAntiAlias(true);
		tp.setTextSize(mItem.text.size);
		tp.setColor(Color.BLACK);
		Paint.FontMetrics fm = tp.getFontMetrics();
		float height = fm.bottom - fm.top;
		TextPaint textPaint =  tp ; 
		int width = w; 
		Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER; 
		float spacingmult = 1.0f; 
		float spacingadd = 0.0f; 
		boolean includepad = false; 

		
		//绘制文字 
		Bitmap textBitmap = Bitmap.createBitmap(width, (int)height, Bitmap.Config.ARGB_8888); 
		Canvas canvas = new Canvas(textBitmap);
		canvas.drawBitmap(textBitmap, 0, 0, null);
		layout=new StaticLayout(string,textPaint,textBitmap.getWidth(),alignment,spacingmult,spacingadd,includepad); 
		canvas.drawColor(Color.WHITE);//设置StaticLayout背景颜色  
		layout.draw(canvas); 
		return textBitmap ; 
	} 

	/** 
	 * 将两个Bitmap 上下合成一个Bitmap对象，宽度不同时按第一个的宽度缩放第二个
	 * @param m
	 * @param m1
	 * @return
	 */
	public Bitmap combBitmap(Bitmap m , Bitmap m1){
		
		// Stacks m1 under m. If the widths differ, m1 is resized to m's width with its aspect
		// ratio kept, using integer division. For example, m1 at 100×50 under a 200-wide m becomes
		// 200×100.
		int w1 = m.getWidth();
		int w2 = m1.getWidth();
		
		Bitmap bitmap = null ;
		Canvas canvas = null ;
		if(w2 != w1){ 
			int newH = m1.getHeight() * w1 / m1.getWidth(); 
			bitmap = Bitmap.createBitmap(w1,m.getHeight() + newH, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			Bitmap temp = getNewSizeBitmap(m1, w1, newH); 
		 
			
			canvas.drawBitmap(m, 0,0, null);
			canvas.drawBitmap(temp, 0,m.getHeight(), null);
		}else{
			bitmap = Bitmap.createBitmap(w1,m.getHeight() + m1.getHeight(), Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawBitmap(m, 0,0, null);
			canvas.drawBitmap(m1, 0,m.getHeight(), null);
		} 
		
		return bitmap ; 
	} 
	
	public Bitmap getNewSizeBitmap(Bitmap m , int w ,int h){ 
		// Scales separately in x and y to the exact target size, with filtering enabled in
		// createBitmap.
		Matrix matrix = new Matrix();
		float scaleWidht = ((float)w / m.getWidth()); 
		float scaleHeight = ((float)h / m.getHeight());
		matrix.postScale(scaleWidht, scaleHeight);// 使用后乘
		Bitmap bmp = Bitmap.createBitmap(m, 0, 0, m.getWidth(), m.getHeight(), matrix, true);
		return bmp ; 
	} 

	/**
	 * 条码样式改变时修改bitmap
	 * @param codeType
	 */
	@Override
	public void setCodeType(int codeType) {
		super.setCodeType(codeType);
		// Only a real change flags the cached bitmap for rebuilding.
		if (mItem.barcode.codeType == codeType) {
			return;
		}
		isChange = true;
		mItem.barcode.codeType = codeType ;
	} 
	/**
	 * Codes 0 to 5 map in order, and any other value, including negative ones, gives ITF. Codes 4
	 * and 5 are the EAN_8 and EAN_13 cases tested elsewhere.
	 */
	private BarcodeFormat convertToBarcodeFormat(int codeType){
		if(codeType == 0){
			return BarcodeFormat.CODABAR;
		}else if(codeType == 1){
			return BarcodeFormat.CODE_39;
		}else if(codeType == 2){
			return BarcodeFormat.CODE_93;
		}else if(codeType == 3){
			return BarcodeFormat.CODE_128;
		}else if(codeType == 4){
			return BarcodeFormat.EAN_8;
		}else if(codeType == 5){
			return BarcodeFormat.EAN_13;
		}else{
			return BarcodeFormat.ITF;
		}
	}
	@Override
	public boolean translateForStretch(float dx, float dy, float minWidth,float minHeight) {
		// Returns whatever stretchXie reports.
		if(stretchXie(dx,dy,minWidth,minHeight)){
			return true ;
		}
		return false;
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
		// The room left from the item's left edge to the frame's right edge, truncated to an int.
		return (int) (mTempletView.mFrameWidth - mItem.left);
	}

	@Override
	public int getMaxHeight() {
		return (int) (mTempletView.mFrameHeight - mItem.top);
	}

	@Override
	public void showPrev() {
		super.showPrev();
		if(mTexts != null && mTexts.size() > 0){
			// Steps back one entry but never below 1.
			if(mItem.index > 2){
				mItem.index --;
			}else{
				mItem.index = 1;
			}
			mItem.content = mTexts.get(mItem.index - 1);
		}
	}

	@Override
	public void showNext() {
		super.showNext();
		if(mTexts != null && mTexts.size() > 0){
			// Steps forward one entry but stops at the last one.
			if(mItem.index < mTexts.size()){
				mItem.index ++;
			}else{
				mItem.index = mTexts.size();
			}
			mItem.content = mTexts.get(mItem.index - 1);
		}
	}

	@Override
	public void showHome() {
		super.showHome();
		if(mTexts != null && mTexts.size() > 0){
			mItem.index = 1;
			mItem.content = mTexts.get(mItem.index - 1);
		}
	}

	@Override
	public void showEnd() {
		super.showEnd();
		if(mTexts != null && mTexts.size() > 0){
			mItem.index = mTexts.size();
			mItem.content = mTexts.get(mItem.index - 1);
		}
	}

	@Override
	public void setDatas(String datas) {
		// Null data keeps the previous list. Otherwise the list is rebuilt and paging restarts at
		// entry 1.
		super.setDatas(datas);
		if(datas != null){
			this.mItem.datas = datas;
			this.mItem.index = 1;
			this.mTexts = convetToListStr(mItem.datas);
			if(mTexts != null && mTexts.size() > 0){
				mItem.content = mTexts.get(mItem.index - 1);
			}
		}
	}
	
	@Override
	public int getTotal() {
		// This is the list size when a list exists, even if the list is empty.
		if(mTexts != null){
			return mTexts.size();
		}
		return super.getTotal();
	}

	@Override
	public int getCurrentIndex() {
		return this.mItem.index;
	}

	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		if(mTexts != null && mTexts.size() > 0){
			if(index <= mTexts.size()){
				// Clamps the index into 1..size. For example, with 5 entries, 9 gives 5 and 0
				// gives 1.
				mItem.index = Math.max(index, 1);
			}else {
				mItem.index = mTexts.size();
			}
			mItem.content = mTexts.get(mItem.index - 1);
		}
	}

	@Override
	public boolean isMultiView() {
		super.isMultiView();
		// Any non-null data counts, even data that splits into an empty list.
		if(mItem.datas  != null){
			return true;
		}
		return false;
	}

	@Override
	public Item convertToItem() {
		return null;
	}


	@Override
	public boolean isSerial() {
		// A nonzero step marks the item as serial.
		if(mItem.variable != 0)
		return true ;
		else  return super.isSerial();
	}


	@Override
	public void setSerialIndex(int index) {
		super.setSerialIndex(index);
		// Each call starts from the current content, so a new result builds on what earlier calls
		// left.
		if(isSerial()){
			String barCode = mItem.content ; 
			if(!TextUtils.isEmpty(barCode)){
				try {
					if(mItem.barcode.codeType == 5){
						//截取前12位进行计算
						if(barCode.length() >= 12){
							// For EAN-13, the step is added to the first 12 digits, which are
							// zero-padded back to 12 before the check digit is appended. For
							// example, 123456789012 with step 1 and index 1 becomes 123456789013
							// plus check digit 5.
							long code = Long.parseLong(barCode.substring(0,12));
							code += mItem.variable * index ; 
							String digits = String.format(Locale.US, "%012d", code);
							mItem.content = digits + getStandardUPCEANChecksum(digits);
						}
					}else if(mItem.barcode.codeType == 4){
						//截取前7位进行计算
						if(barCode.length() >= 7){
							long code = Long.parseLong(barCode.substring(0,7));
							code += mItem.variable * index ; 
							String digits = String.format(Locale.US, "%07d", code);
							mItem.content = digits + getStandardUPCEANChecksum(digits);
						}
					}else {
						// Other types must be purely numeric. Text such as "AB" goes to the catch
						// branch and becomes "AB3" for step 1 and index 3.
						long code = Long.parseLong(barCode + "");
						code += mItem.variable * index ; 
						mItem.content = "" + code;
					}
				} catch (FormatException | NumberFormatException e) {
					// Non-digits in an EAN value reach this branch through the FormatException
					// thrown by the checksum.
					mItem.content = barCode + mItem.variable * index ;
				}
			}else{
				// Empty content becomes just the product of step and index.
				mItem.content = mItem.variable * index  + "" ;
			}
		}
		TLog.e("debug-->", "mItem.content:"+mItem.content);
	}
	


	 /**
	  * Working from the right, it weights the odd positions by 3 and the even positions by 1, then
	  * returns the amount that lifts the sum to a multiple of 10. Twelve digits sum to at most
	  * 216, so 1000 minus the sum never goes negative.
	  */
	 public int getStandardUPCEANChecksum(CharSequence s) throws FormatException
	  {
		int length = s.length();
	    int sum = 0;
	    for (int i = length - 1; i >= 0; i -= 2) {
	      int digit = s.charAt(i) - '0';
	      if ((digit < 0) || (digit > 9)) {
	        throw FormatException.getFormatInstance();
	      }
	      sum += digit;
	    }
	    sum *= 3;
	    for (int i = length - 2; i >= 0; i -= 2) {
	      int digit = s.charAt(i) - '0';
	      if ((digit < 0) || (digit > 9)) {
	        throw FormatException.getFormatInstance();
	      }
	      sum += digit;
	    }
	    return (1000 - sum) % 10;
	  }
	
	
	
}
