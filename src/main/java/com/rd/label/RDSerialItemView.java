/*
 * Shows a serial-number label item whose text is prefix, current number and suffix, laid out in
 * fixed-width lines. draw() rebuilds the content with createText, applies the item's text style to
 * the paint and splits the content into TextLine entries through calculate(). It then draws each
 * line left, centred or right aligned according to text.sort. setIndex(i) picks the number shown
 * for the i-th copy, and the setPrefix, setProfix, setStart and setIncrease setters change the
 * serial fields that createText and setIndex read. calculate() also sets the item height to one
 * line pitch per line.
 */
package com.rd.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;

import com.rd.label.core.Item;
import com.rd.label.core.ItemView;
import com.rd.label.core.Text;
import com.rd.label.util.TLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RDSerialItemView extends ItemView {
	private static final String TAG = "TextItemView";
	/** 最大文本大小 **/
	private static final int MAX_FONT_SIZE = Integer.MAX_VALUE;
	/** 最小文本大小 **/
	private static final int MIN_FONT_SIZE = 15;
	/** 笔 **/
	private Paint mTextPaint = null;
	/**
	 * Turns on the ellipsis cut-off in calculate() for lines that would pass the bottom of the
	 * frame.
	 */
	private  boolean showT = false;
	/**
	 * Cleared and refilled by each calculate() call and read by draw(). Iteration over a
	 * copy-on-write list works on a snapshot, so a clear during drawing does not disturb the loop.
	 */
	private List<TextLine> mTextLines = new CopyOnWriteArrayList<RDSerialItemView.TextLine>();

	/** 内容 **/
	private String mOriText;
	/**
	 * Number text for the current index, set by setIndex; while it is null, createText uses
	 * serial.start instead.
	 */
	private String startStr = null;

	public RDSerialItemView(Context context, RDTempletView tv) {
		super(context, tv);
	}

	public RDSerialItemView(Context context, RDTempletView tv, Item item) {
		super(context, tv, item);
	}

	@Override
	public void init() {
		// Needs mItem.text to be set, since the paint reads its colour and font. The item becomes
		// 400 wide and one line tall, and is then laid out.
		mTextPaint = crateDaultTextPaint();
		mItem.height = (int) getTextHeight();
		mItem.width = 400;
		calculate();
	}

	@Override
	public void draw(Canvas canvas) {

		if (mTextPaint == null) {
			mTextPaint = crateDaultTextPaint();
		}
		// Content must be rebuilt before calculate(), because line splitting measures
		// mItem.content with the paint size and style applied just below.
		createText();
		mTextPaint.setTextSize(mItem.text.size);
		if(mItem.text.U){
			mTextPaint.setUnderlineText(true);
		}else{
			mTextPaint.setUnderlineText(false);
		}
		if(mItem.text.B){
			mTextPaint.setFakeBoldText(true);
		}else{
			mTextPaint.setFakeBoldText(false);
		}
		if(mItem.text.I){
			//显示斜体
			mTextPaint.setTextSkewX(-0.5f);
		}else{
			mTextPaint.setTextSkewX(0.0f);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mTextPaint.setLetterSpacing(mItem.text.spacing);
		}

		calculate();
		// When the text of a rotated item changes, top moves so the item stays vertically centred
		// on mCenterY, and the lines are laid out again from the new top.
		if (!mItem.content.equals(mOriText) && mItem.rotate != 0 && mItem.rotate != 360) {
			mItem.top = mCenterY - mItem.height / 2;
			mOriText = mItem.content;
			calculate();
		}
		/** 绘制文本 **/
		if (mItem.text.sort == 0) {
			// The baseline centres the font's full top-to-bottom box within each line's rectangle:
			// centerY minus half the text height minus fontMetrics.top, which is negative.
			for (TextLine line : mTextLines) {
				Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
				float textHeight = fontMetrics.bottom - fontMetrics.top;
				float baseLine = line.rect.centerY() - (textHeight) / 2 - fontMetrics.top;
				canvas.drawText(line.content, line.left, baseLine, mTextPaint);
			}
		} else if (mItem.text.sort == 1) {
			for (int i = 0; i < mTextLines.size(); i++) {
				TextLine line = mTextLines.get(i);
				Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
				float textWidth = mTextPaint.measureText(line.content);
				float textHeight = fontMetrics.bottom - fontMetrics.top;
				float baseLine = line.rect.centerY() - (textHeight) / 2 - fontMetrics.top;
				// Centre alignment shifts each line by half of the space its text leaves in the
				// item width.
				canvas.drawText(line.content, line.left + (mItem.width - textWidth) / 2, baseLine, mTextPaint);
			}

		} else if (mItem.text.sort == 2) {
			for (int i = 0; i < mTextLines.size(); i++) {
				TextLine line = mTextLines.get(i);
				Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
				float textWidth = (float) mTextPaint.measureText(line.content);
				float textHeight = (float) (fontMetrics.bottom - fontMetrics.top);
				float baseLine = (float) (line.rect.centerY() - textHeight / 2 - fontMetrics.top);
				// Right alignment puts the end of each line against the item's right edge.
				canvas.drawText(line.content, mItem.left + (mItem.width - textWidth), baseLine, mTextPaint);
			}
		}
	}

	/**
	 * 创建默认Item
	 */
	@Override
	public Item createDefaultItem() {
		if (mItem == null) {
			mItem = new Item();
		}
		// Type 9 marks a serial item. The placeholder content and mOriText are set together, so
		// draw() does not treat the first draw as a text change.
		mItem.type = 9;
		mItem.left = mTempletView.unit * 2.0f + mTempletView.number * 20;
		mItem.top = mTempletView.unit * 2.0f + mTempletView.number * 20;
		mItem.content = "请输入起始数据";
		mOriText = "请输入起始数据";
		createDafaultText();
		return mItem;
	}

	@Override
	public int getMinWidth() {
		Rect rect = new Rect();
		mTextPaint.getTextBounds(mItem.content, 0, mItem.content.length(), rect);
		// Minimum width is the average character width of the content, enough for one character
		// per line.
		return rect.width() / mItem.content.length();
	}

	@Override
	public int getMaxWidth() {
		return (int) (mTempletView.mFrameWidth - mItem.left);
	}

	@Override
	public void zoomIn() {
		if (mItem != null) {
			// Each step adds 2 to the font size. The width then grows, if needed, to the widest
			// single character at the new size, so no character is wider than a line.
			if (mItem.text.size + 2 > Integer.MAX_VALUE) {
				mItem.text.size = Integer.MAX_VALUE;
			} else {
				mItem.text.size = mItem.text.size + 2;
				if (mTextPaint != null) {
					mTextPaint.setTextSize(mItem.text.size);
				}
				float tw = -1;
				if(mItem.content!=null){
					for(int i=0;i<mItem.content.length();i++){
						String item = mItem.content.charAt(i)+"";
						Rect mTextBounds = new Rect();
						mTextPaint.getTextBounds(item, 0, 1, mTextBounds);
						float w = mTextBounds.width();
						if(w>tw){
							tw = w;
						}
					}
				}
				if(tw>mItem.width){
					mItem.width = tw;
				}
			}
			// The listener hears of every zoom step, including one that hit a limit.
			if (mOnZTUpdateListener != null) {
				mOnZTUpdateListener.onUpdate();
			}
		}
	
	}

	@Override
	public void zoomOut() {
		if (mItem != null) {
			// Each step subtracts 1, with a floor of MIN_FONT_SIZE (15).
			if (mItem.text.size - 1 < MIN_FONT_SIZE) {
				mItem.text.size = MIN_FONT_SIZE;
			} else {
				mItem.text.size = mItem.text.size - 1;
				if (mTextPaint != null) {
					mTextPaint.setTextSize(mItem.text.size);
				}
			}
			if (mOnZTUpdateListener != null) {
				mOnZTUpdateListener.onUpdate();
			}
		}
	}

	public float getTextHeight() {
		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		float textHeight = fontMetrics.bottom - fontMetrics.top;
		return textHeight;
	}

	public int getTextHeightTest(int w) {
		Paint p = new Paint();
		p.setTextSize(w);
		Paint.FontMetrics fontMetrics = p.getFontMetrics();
		float textHeight = fontMetrics.bottom - fontMetrics.top;
		// Starting from size w, recurses down in steps of 2 until the font's full height fits in
		// the frame height minus four units. For example, starting at 60 in a frame too short for
		// 60 and 58 but tall enough for 56 returns 56.
		float zh = mTempletView.mFrameHeight - mTempletView.unit * 4.0f;
		if (zh < (textHeight)) {
			w = w - 2;
			w = getTextHeightTest(w);
		}
		return w;
	}

	private void createDafaultText() {
		if (mItem == null) {
			return;
		}
		Text text = mItem.text;
		if (text == null) {
			text = new Text();
		}
		// An existing Text is reused when present, and its default size is the largest size from
		// 60 down in steps of 2 that fits the frame height.
		text.size = getTextHeightTest(60);
		text.color = Color.BLACK;
		text.sort = 0;
		text.location = 0;
		text.spacing = 0;
		text.hang = 1f;
		mItem.text = text;
	}

	private Paint crateDaultTextPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(mItem.text.color);
		if (mItem.text.fontType != null) {
			Typeface font = Typeface.DEFAULT;
			// Font paths starting with "fonts" load from the app assets, and any other non-null
			// path loads from the file system.
			if (mItem.text.fontType.startsWith("fonts")) {
				font = Typeface.createFromAsset(mContext.getAssets(), mItem.text.fontType);
			} else {
				font = Typeface.createFromFile(mItem.text.fontType);
			}
			paint.setTypeface(font);
		} else {
			paint.setTypeface(Typeface.DEFAULT);
		}

		return paint;
	}

	public void calculate() {
		if (mTextLines == null) {
			mTextLines = new CopyOnWriteArrayList<TextLine>();
		} else {
			mTextLines.clear();
		}
		// Line pitch is the font height times text.hang, so hang 1 packs lines tightly and larger
		// values spread them.
		float textHeight = getTextHeight() * mItem.text.hang;
		if (null != mTextPaint && null != mItem && !"".equals(mItem.content)) {
			Rect mTextBounds = new Rect();
			mTextPaint.getTextBounds(mItem.content, 0, mItem.content.length(), mTextBounds);
			// Characters per line come from the average glyph width of the whole content. For
			// example, "ABCDEFG" measuring 70 gives 10 per character, and a width of 30 gives 3
			// per line, producing "ABC", "DEF" and a last line "G", three line pitches tall.
			int averageWidth = mTextBounds.width() / mItem.content.length();
			int count = (int) (mItem.width / averageWidth);
			// At least one character goes on each line, even when the item is narrower than an
			// average character.
			if (count < 1) {
				count = 1;
			}
			boolean isLast = false;
			if (mItem.content.length() > count) {
				float top = 0;
				int lastPos = 0;
				for (int i = 1; i <= mItem.content.length() / count; i++) {
					TextLine line = new TextLine();
					line.top = mItem.top + (i - 1) * textHeight;
					line.left = mItem.left;
					line.rect = new RectF(line.left, line.top, line.left, line.top+textHeight);
					if ((top + textHeight * 2 > (mTempletView.mFrameHeight - mItem.top)) && showT) {
						// 超出画框时以省略号结尾
						if(count ==1){
							line.content = "...";
						}else{
							line.content = mItem.content.substring((i - 1) * count, count * i - 1);
							line.content +=  "...";
						}
						isLast = true;
					} else {
						line.content = mItem.content.substring((i - 1) * count, count * i);
						lastPos = count * i;
						top = i * textHeight;
					}
					mTextLines.add(line);
					if (isLast) {
						break;
					}
				}
				// Characters left over after the full lines, when the length is not a multiple of
				// count, go into one last line placed below them.
				if(lastPos<mItem.content.length() && !isLast){
					TextLine line = new TextLine();
					line.content = mItem.content.substring(lastPos, mItem.content.length());
					line.top = mItem.top + (mItem.content.length() / count) * textHeight;
					line.left = mItem.left;
					line.rect = new RectF(line.left, line.top, line.left, line.top + textHeight);
					mTextLines.add(line);
				}
			} else {
				TextLine line = new TextLine();
				line.content = mItem.content;
				line.top = mItem.top;
				line.left = mItem.left;
				line.rect = new RectF(line.left, line.top, line.left, line.top + textHeight);
				mTextLines.add(line);
			}
			
		}
		if (mTextLines.size() > 0) {
			// Item height follows the line count, so the item's box matches the laid-out text.
			mItem.height = textHeight * mTextLines.size();
		}
	}

	@Override
	public boolean translateForStretch(float trans_x, float trans_y, float x, float y) {
		// Returns whatever stretchZY reports.
		if (stretchZY(trans_x, trans_y, x, y)) {
			return true;
		}
		return false;
	}

	class TextLine {
		boolean last;
		String content;
		float left;
		float top;
		RectF rect;
	}

	private void drawCenterMultiText2(Canvas canvas, List<TextLine> lines) {

		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		float fontheight = Math.abs(fontMetrics.top);
		float ascent = Math.abs(fontMetrics.ascent);
		float desent = fontMetrics.descent;
		float line_bottom = fontMetrics.bottom;

		int line_count = lines.size();

		float textHeight = fontheight + line_bottom;
		float all_line_height = line_count * textHeight;
		float allLine = line_count - 1;
		allLine = allLine / 2;
		int count = 0;
		for (TextLine line : lines) {
			float textWidth = mTextPaint.measureText(line.content);
			float draw_height = (ascent - desent) / 2;// 默认高度
			if (count < allLine) {// 垂直居上
				draw_height = -(all_line_height / 2 - count * textHeight - fontheight);
			} else if (count > allLine) {// 垂直居下
				draw_height = all_line_height / 2 - (line_count - count - 1) * textHeight - line_bottom;
			}
			canvas.drawText(line.content, mItem.left + -textWidth / 2, mItem.top + draw_height, mTextPaint);
			count++;
		}

	}

	private void createText() {
		if (mItem != null) {
			// Content is rebuilt from scratch on each call, so any other value in mItem.content is
			// replaced by prefix, number and suffix.
			mItem.content = "";
			if (mItem.serial.prefix != null) {
				mItem.content += mItem.serial.prefix;
			}
			if (startStr!=null) {
				mItem.content += startStr;
			} else if (mItem.serial.start != null) {
				mItem.content += mItem.serial.start;
			}
			if (mItem.serial.profix != null) {
				mItem.content += mItem.serial.profix;
			}
			if(("").equals(mItem.content)){
			}
		}
	}

	public void setPrefix(String str) { //序列号前缀
		if (str != null) {
			mItem.serial.prefix = str;
		}
	}

	public void setProfix(String str) { //序列号填充后缀
		if (str != null) {
			mItem.serial.profix = str;
		}
	}

	public void setStart(String str) {
		if (str != null) {
			mItem.serial.start = str;
		}
	}

	public void setIncrease(float inc) { //设置增量
		if (inc > 0)
			mItem.serial.increase = (int) inc;
	}
	
	@Override
	public void setFontType(String mFontType){
		super.setFontType(mFontType);
		if (mFontType == null) {
			// A null font resets the paint to the default typeface; a path loads from assets or
			// from a file, as in crateDaultTextPaint.
			mItem.text.fontType = mFontType;
			if (mTextPaint != null) {
				mTextPaint.setTypeface(Typeface.DEFAULT);
			}
		} else {
			TLog.e(TAG, mTextPaint+"  "+mFontType);
			mItem.text.fontType = mFontType;
			if (mTextPaint != null) {
				if (mItem.text.fontType != null) {
					Typeface font = Typeface.DEFAULT;
					if (mItem.text.fontType.startsWith("fonts")) {
						font = Typeface.createFromAsset(mContext.getAssets(), mItem.text.fontType);
					} else {
						font = Typeface.createFromFile(mItem.text.fontType);
					}
					mTextPaint.setTypeface(font);
				} else {
					mTextPaint.setTypeface(Typeface.DEFAULT);
				}
			}
		}
	}
	
	
	@Override
	public void showNext(){
		super.showNext();
	}
	
	
	@Override
	public void setIndex(int i ){
		super.setIndex(i);
		// Index 1 shows serial.start itself, and each higher index adds increase once more. For
		// example, start "100" with increase 5 at index 3 gives "110", while a start that
		// Long.parseLong cannot read counts as 0 and gives "10".
		if (i == 1){
			startStr = null;
		}
		if(i>1){
			long start = 0;
			try{
				start = Long.parseLong(mItem.serial.start); 
			}catch (Exception e) {
				TLog.e(TAG, "解析数据出错："+mItem.serial.start);
			}
			startStr = start+mItem.serial.increase*(i-1)+"";
		}
		TLog.e(TAG,"SerialItemView = "+mItem.serial.start+"  index = "+i);
	}

	@Override
	public Item convertToItem() {
		return null;
	}
}
