/*
 * Draws a label item as a QR code. Each draw encodes mItem.content into a 200x200 ZXing bitmap
 * only when the content differs from the last drawn value, then scales that bitmap onto the item's
 * box. When the item carries datas, it is split into a list of strings, and a 1-based index picks
 * the current one. The navigation methods and setIndex move that index and copy the chosen string
 * into mItem.content, which the next draw renders. Serial mode offsets the content by index times
 * the variable step.
 */
package com.rd.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.rd.label.core.Item;
import com.rd.label.core.ItemView;
import com.rd.label.core.Text;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RDTwoBarcodeItemView extends ItemView{
	
	private static final String TAG ="TwoBarcodeItemView";
	private Bitmap mBitmap;
	private Paint mBitmapPaint;
	private Paint mTextPaint;
	/**
	 * 初始化条码的属性
	 */
	private int defaultBarcodeW=200;
	/**
	 * Fixed pixel size of the generated code bitmap. Drawing scales from this size to the item's
	 * box, so the bitmap does not depend on the item size.
	 */
	private int defaultBarcodeH=200;
	
	private boolean isChange=false;
	/**
	 * Content of the bitmap last drawn. Draw compares it with mItem.content to decide whether to
	 * encode again.
	 */
	private String mContent ="";
	
	private static final int TXT_SIZE=24;
	
	private static final int y_offset=10;
	/**
	 * Strings parsed from mItem.datas. A 1-based mItem.index selects one of them into
	 * mItem.content.
	 */
	private List<String> mTexts =null;

	public RDTwoBarcodeItemView(Context context, RDTempletView templetView,
			Item item) {
		super(context, templetView, item);
		// With datas present, the index starts at 1 and the first parsed string becomes the
		// content. An empty parse leaves the content as it was.
		if(item.datas!=null){
			mItem.datas= item.datas;
			mItem.index=1;
			mTexts =convetToListStr(item.datas);
			if(mTexts!=null&&mTexts.size()>0){
				mItem.content=mTexts.get(mItem.index-1);
			}
		}
	}

	public RDTwoBarcodeItemView(Context context, RDTempletView templetView,
			String duoline) {
		super(context, templetView);
		if(duoline!=null){
			mItem.datas= duoline;
			mItem.index=1;
			mTexts =convetToListStr(mItem.datas);
			if(mTexts!=null&&mTexts.size()>0){
				mItem.content=mTexts.get(mItem.index-1);
			}
		}
	}
	public RDTwoBarcodeItemView(Context context, RDTempletView templetView) {
		super(context, templetView);
	}
	
	public void init(){
		initPaint();
		
	};
	
	private void initPaint(){
		mBitmapPaint = new Paint();
		mBitmapPaint.setAntiAlias(true);
		mTextPaint =new Paint();
		mTextPaint.setAntiAlias(true);
	}
	

	@Override
	public void draw(Canvas canvas) {
		// The paint must be set up before getTextHeight reads its font metrics, because mTextPaint
		// may still be null if init was never called.
		initTextPaint();
		float textlenght =getTextHeight();
		drawOneBarcodeAndString(canvas,textlenght);
	}


	private void drawOneBarcodeAndString(Canvas canvas,float text_height) {
		
		float target_x=mItem.left*mScale;
		float target_y=mItem.top*mScale;
		float target_w=mItem.width*mScale;
		float target_h=mItem.height*mScale;
		
		// Encoding runs on the first draw or when the content changed, so repeated redraws reuse
		// the same bitmap.
		if(mBitmap==null||isChange||!(mContent.equals(mItem.content))){
			try {
				mBitmap=createTowDCode(mItem.content, defaultBarcodeW, defaultBarcodeH);
			} catch (Exception e) {
				e.printStackTrace();
				// A failed encode leaves no bitmap, so nothing is drawn this pass and the next
				// draw tries again.
				mBitmap=null;
			}
		}
		
		// empty content yields no code bitmap
		if(mBitmap!=null){
			canvas.save();
			
			// The scale pivots at the item's top-left, and the bitmap is drawn at that same point,
			// so it lands there and fills target_w by target_h. Example: width 100 with mScale 2
			// gives target_w 200, a scale of 1.
			canvas.scale(target_w/defaultBarcodeW, target_h/defaultBarcodeH, target_x, target_y);
			canvas.drawBitmap(mBitmap,mItem.left*mScale,mItem.top*mScale, mBitmapPaint);
			
			canvas.restore();
		}
		
		
		// Recording the drawn content here stops the next draw from encoding again unless the
		// content changes.
		if(mItem.content!=null&&!mItem.content.equals(mContent)){
			mContent=mItem.content;
		}
	}
	
	
		
	private void initTextPaint(){
		
		if(mTextPaint==null){
			mTextPaint= new Paint();
			mTextPaint.setAntiAlias(true);
		}
				
		mTextPaint.setTextSize(mItem.text.size*mScale);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setTypeface(Typeface.DEFAULT);
		mTextPaint.setColor(mItem.text.color);
	}
	
	public float getTextHeight(){
		Paint.FontMetrics fontMetrics =mTextPaint.getFontMetrics();
		// Line height from the font metrics, top to bottom.
		float height =fontMetrics.bottom - fontMetrics.top;
		return height;
	}

	@Override
	public boolean translateForStretch(float x, float y, float newx, float newy) {
		
		if(stretchXie(x, y, newx, newy)){
			return true;
		}
		
		return false;
	}
	
	
	public Item convertToItem(){
		return null;
	}
	
	public Item createDefaultItem(){
		
		if(mItem==null){
			mItem  =new Item();
		}

		mItem.type=2;
		
		// Each new item is offset by 20 per existing number, so that defaults don't stack exactly.
		mItem.left = mTempletView.unit*2+mTempletView.number*20;
		mItem.top = mTempletView.unit*2+mTempletView.number*20;
		mItem.content="123456789";
		// The side is the frame height minus four units, capped at 200. Example: frame height 300
		// with unit 10 gives 260, so the side is 200.
		float w =mTempletView.mFrameHeight-mTempletView.unit*4;
		if(w<200){
			w = mTempletView.mFrameHeight-mTempletView.unit*4;
		}else{
			w=200;
		}
		mItem.width = w;
		mItem.height = w;
		mItem.barcode.codeType=20;
		mItem.barcode.textLocation=0;
		
		createDafaultText();
		
		return mItem;
	}
	
	public int getMinWidth(){
		return 50;
	}
	
	public int getMinHeight(){
		return 50;
	}
	public int getMaxWidth(){
		// The widest size that still fits the frame from the item's current left edge.
		return (int)(mTempletView.mFrameWidth-mItem.left);
	}
	public int getMaxHeight(){
		return (int)(mTempletView.mFrameHeight-mItem.top);
	}
	
	private void createDafaultText() {
		if(mItem==null)  return ;
		Text text = mItem.text;
		if(text==null) text = new Text();
		text.size=30;
		text.color=Color.BLACK;
		text.sort=0;
		text.location= 0;
		text.spacing=1f;
		mItem.text=text;
	}
	@Override
	public void zoomIn() {
		if(mItem!=null){
			// Grows both sides by 5%, for example 100 to 105. If the right edge would pass the
			// frame, the code becomes a square of the smaller remaining width or height. If only
			// the bottom would pass, it becomes a square of the remaining height.
			float newW = mItem.width+0.05f*mItem.width;
			float newH = mItem.height+0.05f*mItem.height;
			if(mItem.left+newW<=mTempletView.mFrameWidth&&
				mItem.top+newH<=mTempletView.mFrameHeight){
				mItem.width = newW;
				mItem.height = newH;
			}else if(mItem.left+newW>mTempletView.mFrameWidth)
			{
				mItem.width= Math.min(mTempletView.mFrameWidth-mItem.left, mTempletView.mFrameHeight-mItem.top);
				mItem.height=mItem.width;
			}else if( mItem.top+newH>mTempletView.mFrameHeight)
			{
				mItem.height=mTempletView.mFrameHeight-mItem.top;
				mItem.width = mTempletView.mFrameHeight-mItem.top;
			}
		}
		
	}

	@Override
	public void zoomOut() {
		if(mItem!=null){
			// Stops shrinking once either side is under 40. Otherwise each call removes 5%.
			if(mItem.width<40||mItem.height<40){
				return;
			}
			mItem.width =(float) (mItem.width-mItem.width*0.05);
			mItem.height=(float) (mItem.height-mItem.height*0.05);
		}
	}
	
	/**
	 * 字符串生成二维码
	 * @param str
	 * @param width
	 * @param height
	 * @return
	 * @throws WriterException
	 */
	public  static Bitmap createTowDCode(String str,int width,int height) throws WriterException{
		Bitmap bitmap =null;
		// Null or empty text skips encoding and returns null, which draw treats as nothing to
		// paint.
		if(str!=null&&!"".equals(str)){
			
			Map<EncodeHintType, Object> hst = new HashMap<EncodeHintType,Object>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
			// Zero margin and the lowest error correction level let the modules fill the whole
			// requested size.
			hst.put(EncodeHintType.MARGIN, 0);
			BitMatrix matrix = null;
			try {
				matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hst);
			} catch (WriterException e) {
				throw e;
			}

			
			int[] pixels = new int[width*height];
			
			for(int y=0;y<height;y++){
				for(int x=0;x<width;x++){
					// Set modules become opaque black and the rest opaque white, stored row by row
					// at y*width+x.
					if(matrix.get(x, y)){
						pixels[y*width+x]=0xff000000;
					}else{
						pixels[y*width+x]=0xffffffff;
					}
				}
			}
			
			bitmap=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		}
		
		return bitmap;
	}
	
	/**
	 * 绘制文本
	 * @param str
	 * @param width
	 * @param height
	 * @return
	 */
	 public  Bitmap stringToBitmap(String str,int width,int height){
	        TextPaint textPaint = new TextPaint();                             // 画笔 
	        textPaint.setAntiAlias(true);                           // 抗锯齿
	        textPaint.setTextSize(mItem.text.size);               //字体大小
	        textPaint.setColor(Color.BLACK);                        //字体颜色
	        Paint.FontMetrics fontMetrics =textPaint.getFontMetrics();
	        StaticLayout lay = null;
	        // The bitmap height is one line of text taken from the font metrics. StaticLayout
	        // centres the string across the given width on a white background.
	        Bitmap bitmap = Bitmap.createBitmap(width,(int)(fontMetrics.bottom-fontMetrics.top), Bitmap.Config.ARGB_8888);  // 生成位图
	        Canvas canvas = new Canvas(bitmap);                     // 画布
	        canvas.drawBitmap(bitmap, 0, 0, null);
	        lay = new StaticLayout(str, textPaint, bitmap.getWidth(), android.text.Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
	        canvas.drawColor(Color.WHITE);       //绘制背景
	        lay.draw(canvas);
	        return bitmap;
	 }
	 
	 
	 public Bitmap combBitmap(Bitmap bmp1, Bitmap bmp2) {    
		     /*  参数说明：bmp1和bmp2分别是要上下拼接的两个图片，bmp2缩放到bmp1的宽度 */       
		     //得到图片的宽、高    
		     Bitmap bitmap=null;
		     int w1 = bmp1.getWidth();            
		     if(bmp2.getWidth()!=w1){    
		              //获取缩放后bmp2的高度    
		    	 int h2 = bmp2.getHeight() * w1 / bmp2.getWidth(); 
		         bitmap = Bitmap.createBitmap(w1, (bmp1.getHeight() + h2), Bitmap.Config.ARGB_8888);  
		         Canvas can = new Canvas(bitmap);                   
		         //对bmp2进行缩放，以便能和bmp1宽度对齐    
		         bmp2 =getNewSizeBitmap(bmp2, w1, h2);  
		         can.drawBitmap(bmp1, 0, 0, null);   
		         can.drawBitmap(bmp2, 0, bmp1.getHeight(), null);  
		    }else{
		    	int w= bmp1.getWidth();
		    	int h = bmp1.getHeight()+bmp2.getHeight();
		    	 bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);  
		         Canvas can = new Canvas(bitmap);   
		         can.drawBitmap(bmp1, 0, 0, null);   
		         can.drawBitmap(bmp2, 0, bmp1.getHeight(), null); 
		    }
		    return bitmap;  
		}  
	 
	 
	 /** 
	  * 获取被缩放或扩大后的Bitmap 
	  * @param oldbitmap 
	  * @param newwidth 
	  * @param newheight 
	  * @return 
	  */  
	 public  Bitmap getNewSizeBitmap(Bitmap oldbitmap,int newwidth,int newheight) {   
		 // Separate x and y factors, so the result is stretched to exactly the new size even if
		 // the aspect ratio changes.
		 float dWidth = newwidth/(float)(oldbitmap.getWidth()); 
		 float dHeight = newheight/(float)(oldbitmap.getHeight());
		 Matrix matrix = new Matrix();  
	     matrix.postScale(dWidth, dHeight);  
	     return Bitmap.createBitmap(oldbitmap,0,0,oldbitmap.getWidth(), oldbitmap.getHeight(), matrix, true);
	 }
	 
	
	 public  Bitmap createOneDCodeAndString(String str,int width,int height,String text1D) throws WriterException{
		 // Stacks the QR bitmap above a caption made from text1D followed by the encoded string.
		 Bitmap twoC= createTowDCode(str, width, height);
		 Bitmap oneString = stringToBitmap(text1D+str,width,50);
		 Bitmap combBitmap= combBitmap(twoC,oneString);
		 return combBitmap;
	 }

	@Override
	public void showPrev() {
		super.showPrev();
		
		if(mTexts!=null&&mTexts.size()>0){
			// Steps back one; from 2 or below the else branch sets 1. Example: index 3 becomes 2,
			// and index 2 becomes 1.
			if(mItem.index>2){
				mItem.index--;
			}else{
				mItem.index=1;
			}
			
			mItem.content=mTexts.get(mItem.index-1);
		}
	}

	@Override
	public void showNext() {
		super.showNext();
		if(mTexts==null||mTexts.size()<=0){
		}else{
			// Steps forward but stays at the list size once the last string is reached.
			if(mItem.index<mTexts.size()){
				mItem.index++;
			}else{
				mItem.index=mTexts.size();
			}
			
			mItem.content=mTexts.get(mItem.index-1);
		}
	}

	@Override
	public void showHome() {
		super.showHome();
		
		if(mTexts==null||mTexts.size()<=0){
		}else{
			mItem.index=1;
			mItem.content=mTexts.get(mItem.index-1);
		}
	}

	@Override
	public void showEnd() {
		super.showEnd();
		if(mTexts==null||mTexts.size()<=0){
		}else{
			mItem.index=mTexts.size();
			mItem.content=mTexts.get(mItem.index-1);
		}
	}

	@Override
	public void setDatas(String datas) {
		super.setDatas(datas);
		
		if(datas!=null){
			mItem.datas= datas;
			mItem.index=1;
			mTexts =convetToListStr(mItem.datas);

			if(mTexts!=null&&mTexts.size()>0){
				mItem.content=mTexts.get(mItem.index-1);
			}
		}
		
	}

	@Override
	public int getTotal() {
		if(mTexts!=null){
			return mTexts.size();
		}
		return super.getTotal();
	}

	@Override
	public int getCurrentIndex() {
		return mItem.index;
	}

	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		if(mTexts!=null&&mTexts.size()>0){
			// Indexes past the end are clamped to the last string.
			if(index>mTexts.size()){
				mItem.index=mTexts.size();
			}else{
				mItem.index=index;
			}
			
			mItem.content=mTexts.get(mItem.index-1);
		}
	}
	
	@Override
	public boolean isMultiView() {
		super.isMultiView();
		boolean isMulti = false;
		// Any non-null datas counts as multi-view, even one that parsed to an empty list.
		if(mItem.datas!=null)
			isMulti=true;
		return isMulti;
	}

	@Override
	public boolean isSerial() {
		// A non-zero step makes the item serial no matter what the base class reports.
		if(mItem.variable!=0){
			return true;
		}else{
			return super.isSerial();
		}
	}
	

	@Override
	public void setSerialIndex(int index) {
		if(isSerial()){
			String old_content= mItem.content;
			if(TextUtils.isEmpty(old_content)){
				// Empty content starts from the offset itself. Example: index 3 with step 2 gives
				// "6".
				mItem.content =index*mItem.variable+"";
			}else{
				try{
					// Numeric content is advanced arithmetically, so "42" with index 3 and step 2
					// becomes "48". Non-numeric content gets the offset appended as text, so "A1"
					// becomes "A16".
					long lnum =Long.parseLong(old_content+"");
					lnum = lnum+index*mItem.variable;
					mItem.content=lnum+"";
				}catch(NumberFormatException num){
					old_content=old_content+index*mItem.variable;
					mItem.content = old_content;
				}
			}
		}

		super.setSerialIndex(index);
	}
	

}
