/*
 * Lays out and draws a single editable text item on a label template, and also lets that item page
 * through a list of text values and hold a serial number. Each draw rebuilds the Paint style from
 * mItem.text and calls calculate, which splits mItem.content at newlines and wraps each paragraph
 * into TextLine entries by measured pixel width. The draw loop then paints those lines left,
 * centered or right aligned, squeezing a line horizontally when it is wider than the item. The
 * item's height is rewritten by calculate to match the line count. showPrev, showNext, showHome,
 * showEnd, setIndex and setIndexData move a 1-based mItem.index over mTexts and copy the chosen
 * entry into mItem.content.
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
import android.text.TextUtils;

import com.rd.label.core.Item;
import com.rd.label.core.ItemView;
import com.rd.label.core.Text;
import com.rd.label.util.TLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RDTextItemView extends ItemView {
    private String mOriText;
    private static final String TAG = "TextItemView";
    private Paint mTextPaint = null;
    /**
     * Rebuilt from scratch by each calculate call and read by draw; the copy-on-write list lets
     * draw iterate while another calculate replaces its entries.
     */
    private java.util.List<TextLine> mTextLines = new CopyOnWriteArrayList<TextLine>();

    /**
     * Entries parsed from mItem.datas; mItem.index is a 1-based position into this list, so the
     * current entry is mTexts.get(index - 1).
     */
    private java.util.List<String> mTexts = null;

    private boolean showT = false;
    //最小字体大小
    private static final int MIN_FONT_SIZE = 15;
    //最大字体大小
    private static final int MAX_FONT_SIZE = Integer.MAX_VALUE;
    /**
     * Only read by getLineLetterNum to choose which sample glyph measures the per-line letter
     * count.
     */
    private boolean isNew = true;

    public RDTextItemView(Context context, RDTempletView templetView) {
        super(context, templetView);
    }

    public RDTextItemView(Context context, RDTempletView templetView, Item item) {
        super(context, templetView, item);
        TLog.e("tester-->", "mItem.variable:" + mItem.variable + " item: " + item.variable);
        // With datas present the item starts on the first entry, index 1, and its content is
        // replaced by that entry.
        if (item.datas != null) {
            mItem.datas = item.datas;
            mItem.index = 1;
            mTexts = convetToListStr(item.datas);
            if (mTexts != null && mTexts.size() > 0) {
                mItem.content = mTexts.get(mItem.index - 1);
            }
        }
        // A template carrying networkPicPath marks the item as not new, which switches
        // getLineLetterNum to the Latin sample glyph.
        if (templetView != null && templetView.mTemplet.networkPicPath != null) {
            isNew = false;
        }
    }

    public RDTextItemView(Context context, RDTempletView templetView, String datas) {
        super(context, templetView);
        if (datas != null) {
            mItem.datas = datas;
            mItem.index = 1;
            mTexts = convetToListStr(mItem.datas);
            if (mTexts != null && mTexts.size() > 0) {
                mItem.content = mTexts.get(mItem.index - 1);
            }
        }
    }

    public void init() {

    }

    public void draw(Canvas canvas) {
        // The paint is built lazily on first draw because it needs mItem.text for color and
        // typeface.
        if (mTextPaint == null) {
            mTextPaint = crateDaultTextPaint();
        }
        // Style is reapplied on every draw so edits to mItem.text show without rebuilding the
        // paint; text size is multiplied by mScale to get screen pixels.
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
        if (mItem.text.I) {
            // A negative skew slants glyphs to the right to imitate italics when no italic face is
            // loaded.
            mTextPaint.setTextSkewX(-0.5f);
        } else {
            mTextPaint.setTextSkewX(0);
        }
        if (mItem.text.D) {
            mTextPaint.setStrikeThruText(true);
        } else {
            mTextPaint.setStrikeThruText(false);
        }
        // setLetterSpacing exists only from API 21, so older devices draw with default spacing.
        if (Build.VERSION.SDK_INT >= 21) {
            mTextPaint.setLetterSpacing(mItem.text.spacing);
        }
        calculate();
        // When content changed on a rotated item, top is reset so the item's center stays at
        // mCenterY, then lines are rebuilt for the new height; mOriText is updated only on this
        // rotated path.
        if (!mItem.content.equals(mOriText)) {
            if (mItem.rotate != 0 && mItem.rotate != 360) {
                mItem.top = mCenterY / mScale - mItem.height / 2;
                mOriText = mItem.content;
                calculate();
            }
        }

        if (mItem.text.sort == 0) {
            for (TextLine textLine : mTextLines) {
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                // Centers the font's full top-to-bottom box in the line rect: with top -50, bottom
                // 14 and centerY 100, baseline = 100 - 32 + 50 = 118.
                float baseline = textLine.rect.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
                canvas.save();
                // If the line measures wider than the item, sx below 1 squeezes it horizontally;
                // shorter lines keep sx at 1 so they are never stretched.
                float sx = mItem.width * mScale / mTextPaint.measureText(textLine.content);
                if (sx > 1f) {
                    sx = 1;
                }
                // The scale pivots at the item's left edge and vertical middle, so squeezed text
                // stays anchored to the left side.
                canvas.scale(sx, 1.0f, mItem.left * mScale, mItem.top * mScale + mItem.height * mScale / 2);
                canvas.drawText(textLine.content,
                        textLine.left, baseline, mTextPaint);
                canvas.restore();
            }
        } else if (mItem.text.sort == 1) {
            for (int i = 0; i < mTextLines.size(); i++) {
                TextLine textLine = mTextLines.get(i);
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                float tx = mTextPaint.measureText(textLine.content);
                float baseline = textLine.rect.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
                canvas.save();
                // textLine.width is set by calculate to mItem.width * mScale, so for a non-zero
                // width this ratio is 1 and no squeeze is applied in this mode.
                float sx = mItem.width * mScale / textLine.width;
                if (sx > 1f) {
                    sx = 1;
                }
                canvas.scale(sx, 1.0f, mItem.left * mScale,
                        mItem.top * mScale + mItem.height * mScale / 2);
                // Centered mode shifts each line right by half the free space: width 400, text 300
                // gives an offset of 50 pixels.
                canvas.drawText(textLine.content,
                        textLine.left + (mItem.width * mScale - tx) / 2, baseline, mTextPaint);
                canvas.restore();
            }
        } else if (mItem.text.sort == 2) {
            for (int i = 0; i < mTextLines.size(); i++) {
                TextLine textLine = mTextLines.get(i);
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                float tx = mTextPaint.measureText(textLine.content);
                float baseline = textLine.rect.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
                canvas.save();
                float sx = mItem.width * mScale / textLine.width;
                if (sx > 1f) {
                    sx = 1;
                }
                canvas.scale(sx, 1.0f, mItem.left * mScale,
                        mItem.top * mScale + mItem.height * mScale / 2);
                canvas.drawText(textLine.content,
                        mItem.left * mScale + (mItem.width * mScale - tx), baseline, mTextPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Returns the widest single-character bound in the content, the narrowest width that still
     * fits every glyph; needs mTextPaint already built by draw or createDefaultItem.
     */
    public int getMinWidth() {
        int min = 0;
        for (int i = 0; i < mItem.content.length(); i++) {
            Rect rect = new Rect();
            mTextPaint.getTextBounds("" + mItem.content.charAt(i), 0, 1, rect);
            int mRealTinyLetterWidth = rect.width();
            if (min < mRealTinyLetterWidth) {
                min = mRealTinyLetterWidth;
            }
        }
        return min;
    }

    /**
     * Builds a fresh text item; each added item is offset by number * 20 so new items cascade
     * instead of stacking exactly.
     */
    public Item createDefaultItem() {
        if (mItem == null) {
            mItem = new Item();
        }
        mItem.type = 0;
        mItem.left = mTempletView.unit * 2 + mTempletView.number * 20;
        mItem.top = mTempletView.unit * 2 + mTempletView.number * 20;
        mItem.content = "双击编辑文本";
        mOriText = "双击编辑文本";
        // Text settings must exist before the paint is built, because crateDaultTextPaint reads
        // the color and font from mItem.text.
        createDafaultText();
        mTextPaint = crateDaultTextPaint();
        // The starting height is one line of the paint's font; calculate later overwrites it with
        // lines times line height.
        mItem.height = (int) getTextHeight();
        mItem.width = 400;
        calculate();
        return mItem;
    }

    private void createDafaultText() {
        if (mItem == null) {
            return;
        }
        Text text = mItem.text;
        if (text == null) {
            text = new Text();
        }
        // Starts from size 60 and lets getTextHeightTest shrink it until one line fits the frame.
        text.size = getTextHeightTest(60);
        text.color = Color.BLACK;
        text.sort = 0;
        text.location = 0;
        text.spacing = 0;
        text.hang = 1.0f;
        mItem.text = text;
    }

    /**
     * Loads the typeface from assets when the path begins with "fonts", otherwise from the file
     * system; a failing file load falls back to the default face.
     */
    private Paint crateDaultTextPaint() {

        Paint mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mItem.text.color);
        Typeface typeface;
        if (mItem.text.fontType != null) {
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
        } else {
            mTextPaint.setTypeface(Typeface.DEFAULT);
        }
        return mTextPaint;
    }

    /**
     * Full line height from the font metrics, bottom minus top, in the paint's current text size.
     */
    public float getTextHeight() {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    /**
     * Recursively lowers the size by 2 while the font's line height is taller than the frame
     * height minus four units, and returns the first size that fits; with a frame that already
     * fits, 60 comes back unchanged.
     */
    public int getTextHeightTest(int size) {
        int height = size;
        Paint paint = new Paint();
        paint.setTextSize(size);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float maxHeight = fontMetrics.bottom - fontMetrics.top;
        if ((mTempletView.mFrameHeight - (mTempletView.unit * 2 + mTempletView.unit * 2)) < maxHeight) {
            size = size - 2;
            height = getTextHeightTest(size);
        }
        return height;
    }

    public int getMinHeight() {
        // One line at the current line spacing factor, so an item can never be shorter than a
        // single line.
        return (int) (getTextHeight() * mItem.text.hang);
    }

    public int getMaxHeight() {
        return Integer.MAX_VALUE;
    }

    public void calculate() {
        if (mTextLines == null) {
            mTextLines = new CopyOnWriteArrayList<TextLine>();
        } else {
            mTextLines.clear();
        }
        // hang is the line spacing factor: a 64-pixel font with hang 1.0 gives 64 pixels between
        // line tops.
        float lineHeight = getTextHeight() * mItem.text.hang;
        float lineTop = mItem.top * mScale;
        String strs[] = mItem.content.split("\n");
        for (int j = 0; j < strs.length; j++) {
            String str = strs[j];
            // A paragraph holding the literal word null is laid out as an empty line.
            if ("null".equals(str)) {
                str = "";
            }
            // Empty paragraphs still produce a line so blank lines keep their vertical space.
            if ("".equals(str) || str == null) {
                TextLine line = new TextLine();
                line.content = str;
                line.top = lineTop;
                line.left = mItem.left * mScale;
                line.width = mItem.width * mScale;
                line.rect = new RectF(line.left, line.top, mItem.width * mScale,
                        line.top + lineHeight);
                mTextLines.add(line);
                lineTop = lineTop + lineHeight;
                continue;
            }
            String tempStr = "";
            // 超出宽度的段落按可容纳的字符数拆分成多行
            if (str.length() > getLineLetterIndex(str)) {
                // Repeatedly cuts off the longest prefix that fits: with width 200 and glyphs
                // about 40 wide, "abcdef" becomes "abcde" and then "f".
                while (getLineLetterIndex(str) != str.length()) {
                    int num = getLineLetterIndex(str);
                    tempStr = str.substring(0, num);
                    TextLine line = new TextLine();
                    line.content = tempStr;
                    line.top = lineTop;
                    line.left = mItem.left * mScale;
                    line.width = mItem.width * mScale;
                    line.rect = new RectF(line.left, line.top, line.left + mItem.width * mScale,
                            line.top + lineHeight);
                    mTextLines.add(line);
                    lineTop = lineTop + lineHeight;
                    // The remainder goes round the loop until it fits whole, then the block below
                    // adds it as the last line.
                    str = str.substring(num, str.length());
                    TLog.e("tester-->str", str + "  " + getLineLetterIndex(str) + "   " + str.length());
                }
                if (getLineLetterIndex(str) == str.length()) {
                    TextLine line = new TextLine();
                    line.content = str;
                    line.top = lineTop;
                    line.left = mItem.left * mScale;
                    line.width = mItem.width * mScale;
                    line.rect = new RectF(line.left, line.top, line.left + mItem.width * mScale,
                            line.top + lineHeight);
                    mTextLines.add(line);
                }
            } else {
                TextLine line = new TextLine();
                line.content = str;
                line.top = lineTop;
                line.left = mItem.left * mScale;
                line.width = mItem.width * mScale;
                line.rect = new RectF(line.left, line.top, line.left + mItem.width * mScale,
                        line.top + lineHeight);
                mTextLines.add(line);
            }
            // Moves to the next paragraph's top; the wrapped lines inside the loop already
            // advanced lineTop for each extra line.
            lineTop = lineTop + lineHeight;
        }
        if (mTextLines.size() > 0) {
            // Height is stored unscaled, dividing by mScale, so it matches the other item
            // coordinates.
            mItem.height = (lineHeight / mScale) * (mTextLines.size());
        }
    }

    private int getLineLetterNum() {
        TLog.e(TAG, "tester-------isNew = " + isNew);
        String Letter;
        if (isNew) {
            Letter = "签";
        } else {
            Letter = "a";
        }
        Rect rect = new Rect();
        mTextPaint.getTextBounds(Letter, 0, 1, rect);
        int mRealTinyLetterWidth = rect.width();
        // Divides the item width by one sample glyph's width, never returning less than 1.
        int num = (int) (mItem.width / mRealTinyLetterWidth);
        return num < 1 ? 1 : num;
    }

    /**
     * Tries prefixes from longest to shortest and returns the length of the first whose bounds fit
     * mItem.width * mScale; if no prefix fits, the whole length is returned, so such a line is
     * kept intact.
     */
    private int getLineLetterIndex(String str) {
        String tempStr;
        for (int i = str.length(); i > 0; i--) {
            tempStr = str;
            Rect rect = new Rect();
            mTextPaint.getTextBounds(tempStr, 0, i, rect);
            int width = rect.width();
            if (width > mItem.width * mScale) {
                continue;
            }
            return i;
        }
        return str.length();
    }

    /**
     * One laid-out line: its text plus the pixel box that draw uses for alignment and baseline.
     */
    class TextLine {
        String content;
        float width;
        float top;
        float left;
        RectF rect;
        boolean last;
    }

    public void setFontType(String type) {
        super.setFontType(type);
        // A null type clears the stored font and resets the paint to the default face.
        if (type == null) {
            mItem.text.fontType = type;
            if (mTextPaint != null) {
                mTextPaint.setTypeface(Typeface.DEFAULT);
            }
            return;
        }
        TLog.e(TAG, mTextPaint + "  " + type);
        mItem.text.fontType = type;
        // Without a paint the path is only stored; crateDaultTextPaint reads it when draw first
        // builds the paint.
        if (mTextPaint == null) {
            return;
        }
        Typeface typeface;
        if (mItem.text.fontType != null) {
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
        } else {
            mTextPaint.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public boolean translateForStretch(float dx, float dy, float y2, float parentHeight) {
        return stretchZY(dx, dy, y2, parentHeight);
    }

    public int getMaxWidth() {
        // The item may widen only up to the right edge of the template frame.
        return (int) (mTempletView.mFrameWidth - mItem.left);
    }

    public Item convertToItem() {
        return null;
    }

    @Override
    public void showPrev() {
        super.showPrev();
        if (mTexts != null && mTexts.size() > 0) {
            // Steps back one entry, clamped at index 1.
            if (mItem.index > 2) {
                mItem.index--;
            } else {
                mItem.index = 1;
            }
            mItem.content = mTexts.get(mItem.index - 1);
        }
    }

    @Override
    public void showNext() {
        super.showNext();
        if (mTexts != null && mTexts.size() > 0) {
            // Steps forward one entry, clamped at the last entry.
            if (mItem.index < mTexts.size()) {
                mItem.index++;
            } else {
                mItem.index = mTexts.size();
            }
            mItem.content = mTexts.get(mItem.index - 1);
        }
    }

    @Override
    public void showHome() {
        super.showHome();
        if (mTexts != null && mTexts.size() > 0) {
            mItem.index = 1;
            mItem.content = mTexts.get(mItem.index - 1);
        }
    }

    @Override
    public void showEnd() {
        super.showEnd();
        if (mTexts != null && mTexts.size() > 0) {
            mItem.index = mTexts.size();
            mItem.content = mTexts.get(mItem.index - 1);
        }
    }

    @Override
    public void setDatas(String datas) {
        super.setDatas(datas);
        if (datas != null) {
            mItem.datas = datas;
            mItem.index = 1;
            mTexts = convetToListStr(mItem.datas);
            if (mTexts != null && mTexts.size() > 0) {
                mItem.content = mTexts.get(mItem.index - 1);
            }
        }
    }

    public int getTotal() {
        if (mTexts != null) {
            return mTexts.size();
        }
        return super.getTotal();
    }

    public int getCurrentIndex() {
        return mItem.index;
    }

    @Override
    public void setIndex(int index) {
        super.setIndex(index);
        if (mTexts != null && mTexts.size() > 0) {

            // Out-of-range indexes are clamped into 1..size before the entry is read.
            mItem.index = index;
            if (index >= mTexts.size()) {
                mItem.index = mTexts.size();
            }
            if (index < 1) {
                mItem.index = 1;
            }
            mItem.content = mTexts.get(mItem.index - 1);
        }
    }

    @Override
    public boolean isMultiView() {
        super.isMultiView();
        // Any non-null datas makes this a multi-value item, even before it is parsed.
        if (mItem.datas == null) {
            return false;
        }
        return true;
    }

    @Override
    public void setIndexData(String data) {
        super.setIndexData(data);
        if (mTexts != null && mTexts.size() > 0) {
            // Replaces the current entry, then writes the list back into mItem.datas so the stored
            // string stays in step with mTexts.
            if (mItem.index <= mTexts.size()) {
                mTexts.set(mItem.index - 1, data);
                mItem.datas = convertToStr(mTexts);
                mItem.content = mTexts.get(mItem.index - 1);
            }
        }
    }

    /**
     * 判断点击位置是否在拉伸按钮区域内
     */
    @Override
    public boolean canLaShen(float x, float y, float dx, float dy) {
        // The stretch handle sits at the middle of the item's right edge and turns with the item:
        // 90 puts it below the center, 180 to the left, 270 above; a touch within 50 pixels
        // counts, and other angles return false.
        if (mItem.rotate != 0 && mItem.rotate != 360) {
            if (mItem.rotate == 90) {
                float a = Math.abs(x - mCenterX);
                float b = Math.abs(y - (mCenterY + mItem.width * mScale / 2));
                if (Math.sqrt(a * a + b * b) <= 50) {
                    return true;
                }
            } else if (mItem.rotate == 180) {
                float a = Math.abs(x - (mCenterX - mItem.width * mScale / 2));
                float b = Math.abs(y - mCenterY);
                if (Math.sqrt(a * a + b * b) <= 50) {
                    return true;
                }
            } else if (mItem.rotate == 270) {
                float a = Math.abs(x - mCenterX);
                float b = Math.abs(y - (mCenterY - mItem.width * mScale / 2));
                if (Math.sqrt(a * a + b * b) <= 50) {
                    return true;
                }
            }
        } else {
            float a = Math.abs(x - (mCenterX + mItem.width * mScale / 2));
            float b = Math.abs(y - mCenterY);
            if (Math.sqrt(a * a + b * b) <= 50) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSerial() {
        TLog.e("tester-->", "mItem.variable:" + mItem.variable);
        // A non-zero step makes the item a serial number.
        if (mItem.variable != 0) {
            return true;
        }
        return super.isSerial();
    }

    @Override
    public void setSerialIndex(int prints) {
        // The step times prints is added to the current content: "100" with step 1 and prints 5
        // gives "105"; a trailing "--" is kept; non-numeric text gets the product appended, so
        // "A12--" becomes "A125--"; empty content becomes the product alone.
        if (isSerial()) {
            String str = mItem.content;
            if (!TextUtils.isEmpty(str)) {
                boolean isEnd = false;
                try {
                    if (str.endsWith("--")) {
                        str = str.substring(0, str.length() - 2);
                        isEnd = true;
                    }
                    long temp = Long.parseLong("" + str);
                    if (isEnd) {
                        mItem.content = (temp + mItem.variable * prints) + "--";
                    } else {
                        mItem.content = "" + (temp + mItem.variable * prints);
                    }
                } catch (NumberFormatException e) {
                    if (isEnd) {
                        mItem.content = str + (mItem.variable * prints) + "--";
                    } else {
                        mItem.content = str + mItem.variable * prints;
                    }
                }

            } else{
                mItem.content = "" + mItem.variable * prints;
            }
            return;
        }
        super.setSerialIndex(prints);
    }

    @Override
    public float[] laShenXY() {
        return new float[0];
    }

    /**
     * 增大字体
     */
    @Override
    public void zoomIn() {
        if (mItem != null) {
            // Growing raises the size by 2 and then widens the item to its widest single glyph,
            // measured at the unscaled size.
            if (mItem.text.size + 2 > MAX_FONT_SIZE) {
                mItem.text.size = MAX_FONT_SIZE;
            } else {
                mItem.text.size += 2;
                if (mTextPaint != null) {
                    mTextPaint.setTextSize(mItem.text.size);
                }
                float maxWidth = -1;
                if (mItem.content != null) {
                    for (int i = 0; i < mItem.content.length(); i++) {
                        String str = "" + mItem.content.charAt(i);
                        Rect rect = new Rect();
                        mTextPaint.getTextBounds(str, 0, str.length(), rect);
                        float w = rect.width();
                        if (w > maxWidth) {
                            maxWidth = w;
                        }
                    }
                }
                if (maxWidth > mItem.width) {
                    mItem.width = maxWidth;
                }
            }
            if (mOnZTUpdateListener != null) {
                mOnZTUpdateListener.onUpdate();
            }
        }

    }

    /**
     * 减小字体
     */
    @Override
    public void zoomOut() {
        if (mItem != null) {
            // Shrinking lowers the size by 1, clamped at MIN_FONT_SIZE.
            if (mItem.text.size - 1 < MIN_FONT_SIZE) {
                mItem.text.size = MIN_FONT_SIZE;
            } else {
                mItem.text.size -= 1;
                if (mTextPaint != null) {
                    mTextPaint.setTextSize(mItem.text.size);
                }
            }
            // The listener is told after each step so the caller can redraw and re-layout.
            if (mOnZTUpdateListener != null) {
                mOnZTUpdateListener.onUpdate();
            }
        }

    }
}
