/*
 * Renders a label item that shows a formatted date and time as wrapped text on a canvas.
 * createContent builds a pattern from the item's date and time formats and writes the formatted
 * date into mItem.content. calculate then splits that content into fixed-width rows in mTextLines,
 * and draw paints each row aligned left, centre or right. calculate and getTextHeight measure with
 * mTextPaint, so the paint has to exist before they run; calculate also resets the item's height
 * from the row count.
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
import android.provider.Settings;

import com.rd.label.core.Item;
import com.rd.label.core.ItemView;
import com.rd.label.core.Text;
import com.rd.label.util.TLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RDTimeItemView extends ItemView {

	private static final String TAG = "TimeItemView";

	private static final int MAX_FONT_SIZE = Integer.MAX_VALUE;
	private static final String mDefaultFormat = "yyyy-MM-dd HH:mm:ss";

	private Paint mTextPaint = null;
	private SimpleDateFormat mSDF = null;

	private boolean showEllipsis = false;
	private String mOriText;
	private static final int MIN_FONT_SIZE = 15;
	/**
	 * Rows laid out by calculate in scaled canvas coordinates; draw reads them, and each calculate
	 * call clears and refills the list.
	 */
	private List<TextLine> mTextLines = new CopyOnWriteArrayList<TextLine>();

	public RDTimeItemView(Context context, RDTempletView templetView) {
		super(context, templetView);
	}

	public RDTimeItemView(Context context, RDTempletView view, Item item) {
        super(context, view, item);
    }

	@Override
	public Item convertToItem() {
		return null;
	}

	@Override
	public void init() {
		// The paint is created first because getTextHeight reads its font metrics;
		// crateDaultTextPaint sets no text size, so this first height uses the paint's default
		// size.
		mTextPaint = crateDaultTextPaint();

		mItem.height = (int) getTextHeight();
		if (mItem.width <= 0) {
			mItem.width = 400;
		}

		calculate();
	}

	@Override
	public void draw(Canvas canvas) {
		if (mTextPaint == null) {
			mTextPaint = crateDaultTextPaint();
		}

		// Content is rebuilt on every draw, so the text follows any change to the stored time
		// fields or formats.
		createContent();

		if (mOriText == null) {
			mOriText = mItem.content;
		}
		
		// The size is multiplied by mScale so that measuring in calculate matches the scaled
		// canvas; calculate must run after every paint change below.
		mTextPaint.setTextSize(mItem.text.size * mScale);
		if (mItem.text.U) {
			mTextPaint.setUnderlineText(true);
		} else {
			mTextPaint.setUnderlineText(false);
		}
		
		if (mItem.text.B) {
			mTextPaint.setFakeBoldText(true);
		} else {
			mTextPaint.setFakeBoldText(false);
		}
		
		if(mItem.text.I){
			mTextPaint.setTextSkewX(-0.5f);
		}else {
			mTextPaint.setTextSkewX(0);
		}
			
		// Paint.setLetterSpacing only exists from API 21, so older devices draw without letter
		// spacing.
		if (Build.VERSION.SDK_INT >= 21) {
			mTextPaint.setLetterSpacing(mItem.text.spacing);
		}
		
		calculate();

		// When the text changes on a rotated item, top is recentred on mCenterY before relayout;
		// e.g. mCenterY 300, mScale 2 and height 40 give top = 150 - 20 = 130.
		if (!mItem.content.equals(mOriText)) {
			// 文本发生改变
			if (mItem.rotate != 0 && mItem.rotate != 360) {
				mItem.top = (mCenterY / mScale - mItem.height / 2);
				mOriText = mItem.content;
				calculate();
			}
		}
		// 绘制文本 居左
		if (mItem.text.sort == 0) {
			for (int i = 0; i < mTextLines.size(); i++) {
				TextLine tl = mTextLines.get(i);
				Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
				// Centres the glyph box vertically in the row rect; e.g. centerY 50, top -40,
				// bottom 10 gives baseline 50 - 25 + 40 = 65, so the text spans 25..75 around 50.
				float baseLineY = tl.rect.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2
						- fontMetrics.top;
				canvas.drawText(tl.content, tl.left, baseLineY, mTextPaint);
			}
		}
		// 居中
		else if (mItem.text.sort == 1) {
			for (int i = 0; i < mTextLines.size(); i++) {
				TextLine tl = mTextLines.get(i);
				Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
				float textwidth = mTextPaint.measureText(tl.content);
				float baseLineY = tl.rect.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2
						- fontMetrics.top;
				// Shifts each row right by half of the unused scaled width, so rows of different
				// lengths are centred.
				canvas.drawText(tl.content, tl.left + (mItem.width * mScale - textwidth) / 2 , baseLineY,
						mTextPaint);
			}
		}
		 
		// 居右
		else if (mItem.text.sort == 2) {
			for (int i = 0; i < mTextLines.size(); i++) {
				TextLine tl = mTextLines.get(i);
				Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
				float textwidth = mTextPaint.measureText(tl.content);
				float baseLineY = tl.rect.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2
						- fontMetrics.top;
				// Pushes each row right by all of the unused scaled width so its end meets the
				// item's right edge.
				canvas.drawText(tl.content, mItem.left * mScale + (mItem.width * mScale - textwidth) , baseLineY,
						mTextPaint);
			}
		}
	}

	@Override
	public Item createDefaultItem() {
		if (mItem == null) {
			mItem = new Item();
		}
        mItem.type = 8;
        // Items created while mTempletView.number is higher start 20 units further right and down
        // per step.
        mItem.left = mTempletView.unit * 2 +mTempletView.number * 20;
        mItem.top = mTempletView.unit * 2 +mTempletView.number * 20;
		createContent();
		createDafaultText();
		return mItem;
	}

	private void createContent() {

		String format = null;
		// The final pattern is the date format, a space, then the time format, using whichever of
		// the two is set.
		if (mItem.time.dateFormat != null) {
			format = mItem.time.dateFormat;
		}
		if (mItem.time.timeFormat != null) {
			format = format == null ? mItem.time.timeFormat : format + " " + mItem.time.timeFormat;
		}
		Date date = null;
		// A non-zero stored timestamp wins; otherwise the date is rebuilt from the separate
		// year..second fields below.
		if (mItem.time.time != 0) {
			date = new Date(mItem.time.time);
		}

		// With no format at all, the default formats are stored and every time field is filled
		// from the current clock, with is12 taken from the system 12/24 setting.
		if (format == null) {
			mItem.time.dateFormat = "yyyy-MM-dd ";
			mItem.time.timeFormat = "HH:mm:ss";
			format = mDefaultFormat;

			String timeFormat = Settings.System.getString(mContext.getContentResolver(),
					Settings.System.TIME_12_24);
			if ("12".equals(timeFormat)) {
				mItem.time.is12 = true;
			} else {
				mItem.time.is12 = false;
			}

			Calendar cal = Calendar.getInstance();
			mItem.time.year = cal.get(Calendar.YEAR);
			mItem.time.month = cal.get(Calendar.MONTH);
			mItem.time.day = cal.get(Calendar.DATE);
			
			// The hour is kept as 0..23 in both modes, because it is rebuilt below as the hour of
			// the day; is12 only picks the picker's 12-hour list.
			mItem.time.hour = cal.get(Calendar.HOUR_OF_DAY);	//0..23
				
			mItem.time.minute = cal.get(Calendar.MINUTE);
			mItem.time.second = cal.get(Calendar.SECOND);

			date = cal.getTime();
		}

		TLog.e(TAG, mItem.time.year + " " + mItem.time.month + "  " + mItem.time.day + "  "
				+ mItem.time.hour + "  " + mItem.time.minute + "  " + mItem.time.second);

		// Calendar months are 0-based, matching the value stored from cal.get(Calendar.MONTH)
		// above.
		if (date == null) {
			Calendar cal = Calendar.getInstance();
			cal.set(mItem.time.year, mItem.time.month, mItem.time.day, mItem.time.hour,
					mItem.time.minute, mItem.time.second);

			date = cal.getTime();
		}
		mSDF = new SimpleDateFormat(format);
		mItem.content = mSDF.format(date);
	}

    @Override
    public int getMinWidth() {
        // Returns the average character width: total bounds width divided by the character count,
        // e.g. 190 px over 19 characters gives 10.
        Rect rect = new Rect();
        mTextPaint.getTextBounds(mItem.content, 0, mItem.content.length(), rect);
        return rect.width() / mItem.content.length();
    }
    
    @Override
	public int getMinHeight() {
        // One line's height times the line-spacing factor hang.
        return (int) (this.getTextHeight()*mItem.text.hang);
    }
    
	@Override
	public void zoomIn() {
		if (mItem != null) {
			// Grows the font by 2 and widens the item to the widest single character, so at least
			// one character fits per row; the paint keeps the unscaled size until draw sets the
			// scaled one.
			if (mItem.text.size + 2 > MAX_FONT_SIZE) {
				mItem.text.size = MAX_FONT_SIZE;
			} else {
				mItem.text.size += 2;
				if (mTextPaint != null) {
					mTextPaint.setTextSize(mItem.text.size);
				}
				
				float length = -1;
				float maxlength = -1;
				if (mItem.content != null) {
					for (int i = 0; i < mItem.content.length(); i++) {
						String str = mItem.content.charAt(i) + "";

						Rect rect = new Rect();
						mTextPaint.getTextBounds(str, 0, 1, rect);//测量字符的大小
						length = rect.width();
						if (length > maxlength) {
							maxlength = length;
						}
					}
				}
				if (maxlength > mItem.width) {
					mItem.width = maxlength;
				}
			}
			if (mOnZTUpdateListener != null) {
				mOnZTUpdateListener.onUpdate();
			}
		}
	}

	@Override
	public void zoomOut() {
		if (mItem != null) {
			// Shrinks the font by 1, with MIN_FONT_SIZE as the floor.
			if (mItem.text.size - 1 < MIN_FONT_SIZE) {
				mItem.text.size = MIN_FONT_SIZE;
			} else {
				mItem.text.size -= 1;
				if (mTextPaint != null) {
					mTextPaint.setTextSize(mItem.text.size);
				}
			}
			if (mOnZTUpdateListener != null) {
				mOnZTUpdateListener.onUpdate();
			}
		}
	}

	private void createDafaultText() {
		if (mItem == null)
			return;
		Text tText = mItem.text;
		// A missing Text is created here and attached to the item at the end.
		if (tText == null) {
			tText = new Text();
		}

		// 默认字体大小
		tText.size = getTextHeightTest(60);
		// 默认黑色
		tText.color = Color.BLACK;
		// 默认在左
		tText.sort = 0;
		tText.location = 0;
		//字间距
		tText.spacing = 0;
		//行间距
        tText.hang = 1;
		mItem.text = tText;
	}

	private Paint crateDaultTextPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(mItem.text.color);

		if (mItem.text.fontType != null) {
			Typeface typeface;
			// Paths starting with "fonts" are loaded from the app assets; anything else is read as
			// a file path, falling back to the default typeface if loading throws.
			if (mItem.text.fontType.startsWith("fonts")) {
				typeface = Typeface.createFromAsset(mContext.getAssets(), mItem.text.fontType);
			} else {
				try {
					typeface = Typeface.createFromFile(mItem.text.fontType);
				} catch (Exception e) {
					typeface = Typeface.DEFAULT;
					e.printStackTrace();
				}
			}
			paint.setTypeface(typeface);
		}else{
			paint.setTypeface(Typeface.DEFAULT);
		}
		
		return paint;
	}

	public float getTextHeight() {
		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		return fontMetrics.bottom - fontMetrics.top;
	}

	public int getTextHeightTest(int size) {
		Paint paint = new Paint();
		paint.setTextSize(size);
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float h = fontMetrics.bottom - fontMetrics.top;
		// Recurses, lowering the size by 2 each time, until a line's height fits within the frame
		// height minus four units.
		if ((mTempletView.mFrameHeight - mTempletView.unit * 4) < h) {
			size -= 2;
			size = getTextHeightTest(size);
		}
		return size;
	}

	public void calculate() {
		if (mTextLines == null) {
			mTextLines = new CopyOnWriteArrayList<TextLine>();
		} else {
			mTextLines.clear();
		}
		// Row height in scaled pixels, including the hang spacing factor.
		float hight = getTextHeight()*mItem.text.hang;
		
		if (mTextPaint == null || mItem == null) {
			return;
		}

		Rect rect = new Rect();
		mTextPaint.getTextBounds(mItem.content, 0, mItem.content.length(), rect);
		int length = (int) (rect.width() / mItem.content.length());

		// 一行显示几个字
		int xCount = (int) ((mItem.width*mScale) / length);

		if (xCount < 1) {
			xCount = 1;
		}
		if (mItem.content.length() > xCount) {
			float frameBottom = 0f;
			int end = 0;
			boolean isdone = false;
			// Builds the full rows, row i starting at top + (i - 1) * hight; e.g. 19 characters at
			// 8 per row give rows 0-8 and 8-16, and the loop after it adds 16-19 as a third row.
			for (int i = 1; i <= mItem.content.length() / xCount; i++) {
				TextLine tl = new TextLine();

				tl.top = mItem.top * mScale + (i - 1) * hight;
				tl.left = mItem.left * mScale;
				// The rect has zero width; draw uses only its vertical centre.
				tl.rect = new RectF(tl.left, tl.top, tl.left, tl.top + hight);

				// With showEllipsis set, a row whose next row would pass the frame bottom is cut
				// one character short, ends with "..." and stops the layout.
				if ((frameBottom + 2 * hight) > (mTempletView.mFrameHeight * mScale - mItem.top * mScale)
						&& showEllipsis) {
					if (xCount == 1) {
						tl.content = "...";
					} else {
						tl.content = mItem.content.substring((i - 1) * xCount, xCount * i - 1) + "...";
					}
					isdone = true;
				} else {
					tl.content = mItem.content.substring((i - 1) * xCount, xCount * i);
					end = (xCount) * i;
					frameBottom = i * hight;
				}
				mTextLines.add(tl);
				if (isdone) {
					break;
				}

			}
			// Adds the leftover characters as a last, shorter row, placed just below the full
			// rows.
			if (end < mItem.content.length()) {
				if (!isdone) {
					TextLine tl = new TextLine();
					tl.content = mItem.content.substring(end, mItem.content.length());
					tl.top = mItem.top * mScale
							+ mItem.content.length() / xCount * hight;
					tl.left = mItem.left * mScale;
					tl.rect = new RectF(tl.left, tl.top, tl.left, tl.top + hight);
					mTextLines.add(tl);
				}
			}

		} else {
			TextLine tl = new TextLine();
			tl.content = mItem.content;
			tl.top = mItem.top * mScale;
			tl.left = mItem.left * mScale;
			tl.rect = new RectF(tl.left, tl.top, tl.left, tl.top + hight);
			mTextLines.add(tl);
		}

		if (mTextLines.size() > 0) {
			// Height is stored unscaled: row count times row height divided by mScale.
			mItem.height = hight / mScale * (mTextLines.size());
		}
	}

	@Override
	public boolean translateForStretch(float x, float y, float preX, float preY) {

		if (stretchZY(x, y, preX, preY)) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public int getMaxWidth( ) {
		// Width may grow only as far as the frame's right edge.
		return (int) (mTempletView.mFrameWidth - mItem.left);
	}


	@Override
	public int getMaxHeight() {
		return Integer.MAX_VALUE;
	}

	/**
	 * One laid-out row: its text, its left and top in scaled canvas units, and a rect whose
	 * vertical span is used for baseline centring.
	 */
	class TextLine {
		float top;
		float left;
		String content;
		boolean last;
		RectF rect;
	}
	
    @Override
    public void setFontType(String path) {
        super.setFontType(path);
        // A null path clears the font and restores the default typeface.
        if(path == null){
        	mItem.text.fontType = path;
        	mTextPaint.setTypeface(Typeface.DEFAULT);
        	return;
        }
        mItem.text.fontType = path;
		Typeface typeface = null;
        if (mTextPaint != null) {
        	if(mItem.text.fontType != null) {
                if (mItem.text.fontType.startsWith("fonts")) {
					typeface = Typeface.createFromAsset(mContext.getAssets(), mItem.text.fontType);
                } else {
					try {
						typeface = Typeface.createFromFile(mItem.text.fontType);
					} catch (Exception e) {
						typeface = Typeface.DEFAULT;
						e.printStackTrace();
					}
				}
                mTextPaint.setTypeface(typeface);
        	}else{
        		mTextPaint.setTypeface(Typeface.DEFAULT);
        	}
        }
    }
}
