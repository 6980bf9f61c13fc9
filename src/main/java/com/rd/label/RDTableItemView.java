/*
 * Draws and edits a table element on a label template: a grid of TableItem cells stored in
 * mItem.table.tableItems as [row][column], laid out in item units and painted scaled by mScale
 * with borders, a fill for selected cells and wrapped, vertically centred text. Each draw first
 * applies any pending stretch deltas to the cells, paints unmerged cells, rebuilds mergeTableItems
 * from the cells' mergeIds, and rebuilds the screen hit boxes for the current rotation that click
 * later tests, so click depends on a prior draw. Selection made through click feeds merge, split,
 * addText and setDatas. Resizing goes through stretchXie, zoomIn/zoomOut,
 * setCloumWidth/setRowHeight and addRow/addCloum. Most of these re-derive cell positions as
 * running sums of row 0 widths and column 0 heights. Record data from datas is held in mTexts with
 * the 1-based mItem.index, and the paging methods copy the current record into cells flagged
 * isMulti, and for some methods into selected cells as well.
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
import android.widget.EditText;

import com.rd.label.core.Item;
import com.rd.label.core.ItemView;
import com.rd.label.core.TableItem;
import com.rd.label.core.Text;
import com.rd.label.util.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RDTableItemView extends ItemView {
    private static final String TAG = "TableItemView";

    /**
     * Black stroke paint for every cell and merged-rectangle border; its width is the table stroke
     * width times mScale.
     */
    private Paint mRectPaint;
    /**
     * Grey fill paint for selected cells and groups; it is drawn inset by half a stroke so the
     * border stays visible.
     */
    private Paint mRectFillPaint;
    private Paint mMergePaint;
    /**
     * Text paint for cell content. initPaint keeps its typeface when it rebuilds the paint, and
     * setFontType changes that typeface directly.
     */
    private Paint mTextPaint;
    /**
     * Records parsed from mItem.datas. mItem.index is 1-based into this list, so get(index - 1)
     * returns the record on show. It stays null until datas are given.
     */
    private List<String> mTexts = null;

    /**
     * Stroke width after scaling, truncated to an int. draw compares it with the table's stroke
     * width to decide whether the paints must be rebuilt.
     */
    private int strokeWidth;
    /**
     * Holds one union rectangle per merge group, rebuilt from the cells' mergeIds on every draw.
     * Any value written only to these entries is replaced at the next draw unless the member cells
     * carry it too. As a CopyOnWriteArrayList it lets split remove entries while it iterates.
     */
    private List<TableItem> mergeTableItems = new CopyOnWriteArrayList<>();
    /**
     * Screen hit boxes for mergeTableItems, in the same order, built by convertByRotate. click
     * pairs the two lists by position.
     */
    private List<RotateItem> mergesItems;
    /**
     * Screen hit box for each cell, indexed [row][column] like tableItems and rebuilt on every
     * draw.
     */
    private RotateItem[][] rotateItems;
    /**
     * Optional EditText. click fills it with the clicked cell's text, and it may stay null.
     */
    private EditText jianPanEdit;

    /**
     * Builds a grid only when the template item has none: columns of width/cloum and rows of
     * height/row, truncated to whole units. For example, width 100 with 3 columns gives cloWidth
     * 33.33, so the lefts are 0, 33 and 66, each width is 33 and each right is left + 33.
     */
    public RDTableItemView(Context context, RDTempletView templetView) {
        super(context, templetView);
        if (mItem.table.tableItems == null) {
            // 初始化tableItem
            mItem.table.tableItems = new TableItem[mItem.table.row][mItem.table.cloum];
            float cloWidth = mItem.width / mItem.table.cloum;
            float rowHeight = mItem.height / mItem.table.row;
            // The outer loop walks columns and the inner loop walks rows, but each cell is stored
            // at [row][column], and col and row record its indices.
            for (int i = 0; i < mItem.table.cloum; i++) {
                for (int j = 0; j < mItem.table.row; j++) {
                    TableItem tableItem = new TableItem();
                    tableItem.left = (int) (i * cloWidth);
                    tableItem.top = (int) (j * rowHeight);
                    tableItem.width = (int) cloWidth;
                    tableItem.height = (int) rowHeight;
                    tableItem.right = tableItem.left + tableItem.width;
                    tableItem.bottom = tableItem.top + tableItem.height;
                    tableItem.col = i;
                    tableItem.row = j;
                    mItem.table.tableItems[j][i] = tableItem;
                }
            }
        }
    }

    /**
     * Sets up the grid the same way as the other constructor. When the given item carries datas,
     * it also loads the records and shows the first one in every cell already flagged isMulti.
     */
    public RDTableItemView(Context context, RDTempletView templetView, Item item) {
        super(context, templetView, item);
        if (mItem.table.tableItems == null) {
            // 初始化tableItem
            mItem.table.tableItems = new TableItem[mItem.table.row][mItem.table.cloum];
            float cloWidth = mItem.width / mItem.table.cloum;
            float rowHeight = mItem.height / mItem.table.row;
            for (int i = 0; i < mItem.table.cloum; i++) {
                for (int j = 0; j < mItem.table.row; j++) {
                    TableItem tableItem = new TableItem();
                    tableItem.left = (int) (i * cloWidth);
                    tableItem.top = (int) (j * rowHeight);
                    tableItem.width = (int) cloWidth;
                    tableItem.height = (int) rowHeight;
                    tableItem.right = tableItem.left + tableItem.width;
                    tableItem.bottom = tableItem.top + tableItem.height;
                    tableItem.col = i;
                    tableItem.row = j;
                    mItem.table.tableItems[j][i] = tableItem;
                }
            }
        }

        if (item.datas != null) {  // 设置多联
            mItem.datas = item.datas;
            // The index starts at 1, so the get(index - 1) below reads the first record.
            mItem.index = 1;
            mTexts = convetToListStr(item.datas);
            if (mTexts != null && mTexts.size() > 0) {
                String str = mTexts.get(mItem.index - 1);
                if (mItem.table.tableItems != null) {
                    for (int j = 0; j < mItem.table.row; j++) {
                        for (int i = 0; i < mItem.table.cloum; i++) {
                            TableItem tableItem = mItem.table.tableItems[j][i];
                            // Only cells flagged isMulti in the stored layout receive the record
                            // text here; the other cells keep their own content.
                            if (tableItem.isMulti) {
                                tableItem.content = str;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Rebuilds all four paints from the current table stroke width, the text settings and mScale.
     * draw calls it whenever the cached paints may be stale.
     */
    private void initPaint() {
        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(Color.BLACK);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(mItem.table.strokeWidth * mScale);

        mRectFillPaint = new Paint();
        mRectFillPaint.setAntiAlias(true);
        mRectFillPaint.setColor(0xff888888);
        mRectFillPaint.setStyle(Paint.Style.FILL);
        mRectFillPaint.setStrokeCap(Paint.Cap.SQUARE);
        mRectFillPaint.setStrokeWidth(mItem.table.strokeWidth * mScale);

        mMergePaint = new Paint();
        mMergePaint.setAntiAlias(true);
        mMergePaint.setColor(Color.YELLOW);
        mMergePaint.setStyle(Paint.Style.STROKE);
        mMergePaint.setStrokeWidth(mItem.table.strokeWidth * mScale);

        // Reads the old text paint's typeface before replacing the paint, so a font set through
        // setFontType still applies after a rebuild. fontType is loaded only when there was no
        // earlier typeface.
        Typeface typeface = mTextPaint != null ? mTextPaint.getTypeface() : null;
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mItem.text.color);
        mTextPaint.setTextSize(mItem.text.size * mScale);
        if (typeface != null) {
            mTextPaint.setTypeface(typeface);
        } else if (mItem.text.fontType != null) {
            // A path starting with "fonts" is loaded from the app assets and any other value as a
            // file path. If the file load throws, the stack trace is printed and the paint keeps
            // the default typeface.
            if (mItem.text.fontType.startsWith("fonts")) {
                mTextPaint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), mItem.text.fontType));
            } else {
                try {
                    mTextPaint.setTypeface(Typeface.createFromFile(mItem.text.fontType));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (mItem.text == null) {
            mItem.text = new Text();
            mItem.text.size = (int) (40 * mScale);
            mItem.text.color = Color.BLACK;
            mItem.text.sort = 0;
            mItem.text.location = 1;
            mItem.text.spacing = 0;
            mItem.text.hang = 1;
        }
        // Stores the scaled, truncated stroke width. At mScale 1 with a stroke width of 6 this
        // stores 6, which matches the table value, so the next draw skips the rebuild.
        strokeWidth = (int) (mItem.table.strokeWidth * mScale);
    }

    /**
     * Paints are rebuilt when missing, when the stored stroke width no longer equals the table's,
     * or whenever the scale is not 1, so at any other scale they are rebuilt on every frame.
     */
    @Override
    public void draw(Canvas canvas) {
        if (mRectPaint == null || mTextPaint == null || strokeWidth != mItem.table.strokeWidth || mScale != 1.0f) {
            initPaint();
        }
        // Text size and the three style flags are reapplied on every draw, so changes to
        // mItem.text show up without a paint rebuild.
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
            // A negative skew slants the glyphs to the right, which is Android's convention for a
            // faux italic.
            mTextPaint.setTextSkewX(-0.5f);
        } else {
            mTextPaint.setTextSkewX(0);
        }
        // Paint.setLetterSpacing exists only from API 21, so on older devices the spacing setting
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTextPaint.setLetterSpacing(mItem.text.spacing);
        }
        drawTable(canvas);
    }

    /**
     * The order of steps matters here. createTableItems applies pending stretch deltas first. Then
     * unmerged cells are painted. Then updateMergeTables and convertByRotate rebuild the merged
     * rectangles and the hit boxes that click reads, and the merged rectangles are drawn last so
     * they sit over the grid.
     */
    private void drawTable(Canvas canvas) {
        //1.画Table
        createTableItems();
        TableItem[][] tableItems = mItem.table.tableItems;
        for (TableItem[] itemss : tableItems) {
            for (TableItem item : itemss) {
                // Cells with isMerge set are skipped here; they are drawn as part of their merged
                // rectangle further down.
                if (item != null && !item.isMerge) {
                    // Item coordinates are offset by the element's left and top and scaled by
                    // mScale. For example, mItem.left 20 with a cell left of 100 at scale 1.5
                    // gives x = 30 + 150 = 180.
                    canvas.drawRect(new RectF(mItem.left * mScale + item.left * mScale,
                            mItem.top * mScale + item.top * mScale,
                            mItem.left * mScale + item.left * mScale + item.width * mScale,
                            mItem.top * mScale + item.top * mScale + item.height * mScale), mRectPaint);
                    if (item.isSelected) {
                        // The fill is inset by half a stroke on every side so it sits inside the
                        // border. With stroke 6 at scale 1 the inset is 3.
                        canvas.drawRect(new RectF(mItem.left * mScale + item.left * mScale + (mItem.table.strokeWidth * mScale / 2),
                                mItem.top * mScale + item.top * mScale + (mItem.table.strokeWidth * mScale / 2),
                                mItem.left * mScale + item.left * mScale - (mItem.table.strokeWidth * mScale / 2) + item.width * mScale,
                                mItem.top * mScale + item.top * mScale - (mItem.table.strokeWidth * mScale / 2) + item.height * mScale), mRectFillPaint);
                    }
                    if (item.content != null && !"".equals(item.content)) {
                        // calculate wraps the text to the cell width and returns lines already
                        // centred vertically in the cell box.
                        CopyOnWriteArrayList<TextLine> textLines = calculate(item.content,
                                mItem.left * mScale + item.left * mScale,
                                mItem.top * mScale + item.top * mScale,
                                item.width * mScale,
                                item.height * mScale);

                        // mItem.text.sort picks the horizontal alignment: 0 draws at the line's
                        // left, 1 centres the text in the line width, and 2 aligns it to the right
                        // edge.
                        if (mItem.text.sort == 0) {
                            for (TextLine txl : textLines) {
                                Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
                                float fontHeight = metrics.bottom - metrics.top;
                                // metrics.top is negative, so this baseline centres the font box
                                // on the line. For example, centerY 50 with top -30 and bottom 10
                                // gives a height of 40 and a baseline of 60, so the glyph box
                                // spans 30 to 70.
                                float offY = txl.rect.centerY() - fontHeight / 2 - metrics.top;
                                canvas.drawText(txl.content, txl.left, offY, mTextPaint);
                            }
                        } else if (mItem.text.sort == 1) {
                            for (int k = 0; k < textLines.size(); k++) {
                                TextLine txl = textLines.get(k);
                                Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
                                float contentWidth = mTextPaint.measureText(txl.content);
                                float fontHeight = metrics.bottom - metrics.top;
                                float offY = txl.rect.centerY() - fontHeight / 2 - metrics.top;
                                // For centring, a line width of 200 and a text width of 120 give
                                // an x offset of (200 - 120) / 2 = 40 from the line's left.
                                canvas.drawText(txl.content, txl.left + (txl.width - contentWidth) / 2, offY, mTextPaint);
                            }
                        } else if (mItem.text.sort == 2) {
                            for (int k = 0; k < textLines.size(); k++) {
                                TextLine txl = textLines.get(k);
                                Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
                                float contentWidth = mTextPaint.measureText(txl.content);
                                float fontHeight = metrics.bottom - metrics.top;
                                float offY = txl.rect.centerY() - fontHeight / 2 - metrics.top;
                                // For right alignment, the same numbers give an offset of 80, so
                                // the text ends at the line's right edge.
                                canvas.drawText(txl.content, txl.left + (txl.width - contentWidth), offY, mTextPaint);
                            }
                        }
                    }
                }
            }
        }
        //2.画mergeTables
        updateMergeTables();
        // The hit boxes are rebuilt after updateMergeTables so that mergesItems lines up, index
        // for index, with the freshly rebuilt mergeTableItems.
        convertByRotate();
        for (TableItem mergeItem : mergeTableItems) {
            // Merged rectangles use the right and bottom edges computed by createMergeTable, not
            // the cell width and height fields.
            canvas.drawRect(new RectF(mItem.left * mScale + mergeItem.left * mScale,
                    mItem.top * mScale + mergeItem.top * mScale,
                    mItem.left * mScale + mergeItem.right * mScale,
                    mItem.top * mScale + mergeItem.bottom * mScale), mRectPaint);

            if (mergeItem.isSelected) {
                canvas.drawRect(new RectF(mItem.left * mScale + mergeItem.left * mScale + (mItem.table.strokeWidth * mScale / 2),
                        mItem.top * mScale + mergeItem.top * mScale + (mItem.table.strokeWidth * mScale / 2),
                        mItem.left * mScale + mergeItem.right * mScale - (mItem.table.strokeWidth * mScale / 2),
                        mItem.top * mScale + mergeItem.bottom * mScale - (mItem.table.strokeWidth * mScale / 2)), mRectFillPaint);
            }
            // Unlike plain cells, an empty string still goes to calculate here and produces one
            // blank line.
            if (mergeItem.content != null) {
                CopyOnWriteArrayList<TextLine> textLines = calculate(mergeItem.content,
                        mItem.left * mScale + mergeItem.left * mScale,
                        mItem.top * mScale + mergeItem.top * mScale,
                        mergeItem.right * mScale - mergeItem.left * mScale,
                        mergeItem.bottom * mScale - mergeItem.top * mScale);
                if (mItem.text.sort == 0) {
                    for (TextLine txl : textLines) {
                        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
                        float fontHeight = metrics.bottom - metrics.top;
                        float offY = txl.rect.centerY() - fontHeight / 2 - metrics.top;
                        canvas.drawText(txl.content, txl.left, offY, mTextPaint);
                    }
                } else if (mItem.text.sort == 1) {
                    for (int k = 0; k < textLines.size(); k++) {
                        TextLine txl = textLines.get(k);
                        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
                        float contentWidth = mTextPaint.measureText(txl.content);
                        float fontHeight = metrics.bottom - metrics.top;
                        float offY = txl.rect.centerY() - fontHeight / 2 - metrics.top;
                        canvas.drawText(txl.content, txl.left + (txl.width - contentWidth) / 2, offY, mTextPaint);
                    }
                } else if (mItem.text.sort == 2) {
                    for (int k = 0; k < textLines.size(); k++) {
                        TextLine txl = textLines.get(k);
                        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
                        float contentWidth = mTextPaint.measureText(txl.content);
                        float fontHeight = metrics.bottom - metrics.top;
                        float offY = txl.rect.centerY() - fontHeight / 2 - metrics.top;
                        canvas.drawText(txl.content, txl.left + (txl.width - contentWidth), offY, mTextPaint);
                    }
                }
            }
        }
    }

    /**
     * Holds one laid-out text line: its string, its left x and top y, the box width, and a rect
     * one font height tall whose centre draw uses to place the baseline.
     */
    class TextLine {
        String content;
        float left;
        float top;
        float width;
        boolean last;
        float itemWidht;
        RectF rect;
    }

    /**
     * Splits content into rows at "--" and wraps each row to the box width dx. Lines are stacked
     * one font height apart for as long as they fit within dy, and then the whole stack is shifted
     * so it is centred vertically in the box. The first line is always kept, even if it is taller
     * than the box.
     */
    public CopyOnWriteArrayList<TextLine> calculate(String content, float x, float y, float dx, float dy) {
        CopyOnWriteArrayList<TextLine> temp = new CopyOnWriteArrayList<>();// 未调整行距前的textline
        float fontHeight = getTextHeight();
        // "--" separates rows, so "A--B" gives the rows "A" and "B".
        String[] rows = content.split("--");
        float startY = y;
        for (int i = 0; i < rows.length; i++) {
            String mStr = rows[i];
            // A row stored as the literal text "null" counts as a blank row.
            if ("null".equals(mStr)) { // 当前行没有内容
                mStr = "";
            }
            // A blank row still takes up one line height, so it acts as a vertical gap between
            // rows.
            if ("".equals(mStr) || mStr == null || "\n".equals(mStr)) {  // 空行-换行
                TextLine tl = new TextLine();
                tl.content = mStr;
                tl.top = y;
                tl.left = x;
                tl.width = dx;
                tl.rect = new RectF(tl.left, tl.top, dx, tl.top + fontHeight);
                if (temp.size() > 0) {
                    // A line is kept only if its bottom stays strictly inside dy, measured from
                    // startY; the first line of the cell is exempt. With a font height of 20 and
                    // dy 50, lines at offsets 0 and 20 fit (bottoms 20 and 40), but the third
                    // line, with bottom 60, ends the loop.
                    if (tl.top + fontHeight - startY < dy) {
                        temp.add(tl);
                    } else {
                        // This break ends the row loop, so all later rows are dropped.
                        break;
                    }
                } else {
                    temp.add(tl);
                }
                y += fontHeight;
            } else {
                // 非空行-是否换行
                int index = getLineLetterIndex(mStr, dx);
                if (mStr.length() <= index) {// 当前行一行就放下
                    TextLine tl = new TextLine();
                    tl.content = mStr;
                    tl.top = y;
                    tl.left = x;
                    tl.width = dx;
                    tl.rect = new RectF(tl.left, tl.top, tl.left + dx, tl.top + fontHeight);
                    if (temp.size() > 0) {
                        if (tl.top + fontHeight - startY < dy) {
                            temp.add(tl);
                            y += fontHeight;
                        } else {
                            break;
                        }
                    } else {
                        temp.add(tl);
                        y += fontHeight;
                    }
                } else { // 一行宽度放不下
                    int mIndex = 0;
                    String tmStr = mStr;
                    // Repeatedly peels off the longest fitting prefix as a line until the
                    // remainder fits on one line.
                    while (true) {
                        mIndex = getLineLetterIndex(tmStr, dx);// 默认返回 1
                        if (mIndex == tmStr.length()) // 放完了
                            break;
                        TextLine tl = new TextLine(); // 有剩余重新获取序列
                        tl.content = tmStr.substring(0, mIndex);
                        tl.top = y;
                        tl.left = x;
                        tl.width = dx;
                        tl.rect = new RectF(tl.left, tl.top, tl.left + dx, tl.top + fontHeight);
                        if (temp.size() > 0) {
                            if (tl.top + fontHeight - startY < dy) {
                                temp.add(tl);
                                y += fontHeight;
                            } else {
                                // This break leaves only the wrapping loop. The remainder is still
                                // checked below and can add one more line.
                                break;
                            }
                        } else {
                            temp.add(tl);
                            y += fontHeight;
                        }
                        tmStr = tmStr.substring(mIndex, tmStr.length());
                    }
                    // After a normal exit from the loop the remainder fits, so this adds it as the
                    // row's last line.
                    int index2 = getLineLetterIndex(tmStr, dx);
                    if (index2 == tmStr.length()) {// 说明装载完了一行可以全部装下
                        TextLine tl = new TextLine();
                        tl.content = tmStr;
                        tl.top = y;
                        tl.left = x;
                        tl.width = dx;
                        tl.rect = new RectF(tl.left, tl.top, tl.left + dx, tl.top + fontHeight);
                        if (temp.size() > 0) {
                            if (tl.top + fontHeight - startY < dy) {
                                temp.add(tl);
                            } else {
                                // This break ends the row loop, dropping the rest of the content.
                                break;
                            }
                        } else {
                            temp.add(tl);
                        }
                        y += fontHeight;
                    }
                }

            }
        }

        // Half of the unused height goes above the first line. For example, dy 100 with three
        // lines of 20 gives off = 20, so the tops land at startY + 20, + 40 and + 60.
        float off = (dy - temp.size() * fontHeight) / 2; // 距离上下的间距
        y = startY + off;
        CopyOnWriteArrayList<TextLine> resultSort = new CopyOnWriteArrayList<>();
        for (TextLine tx : temp) {
            // Makes fresh copies that carry the centred tops, while left, width and content carry
            // over from the first pass.
            TextLine tl2 = new TextLine();
            tl2.content = tx.content;
            tl2.top = y;
            tl2.left = tx.left;
            tl2.width = tx.width;
            tl2.rect = new RectF(tl2.left, tl2.top, tl2.left + tl2.width, tl2.top + fontHeight);
            resultSort.add(tl2);
            y = y + fontHeight;
        }
        return resultSort;
    }

    /**
     * Returns the full font box height, bottom minus top, which calculate uses as the line step.
     * It reads mTextPaint, so the paints must already exist; draw builds them before any layout.
     */
    public float getTextHeight() {
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float height = metrics.bottom - metrics.top;
        return height;
    }

    /**
     * Returns the length of the longest prefix of str whose ink bounds fit in dx, trying lengths
     * from the whole string downwards. For "ABCD" where only three letters fit, it tries 4 and
     * then returns 3. If not even one character fits it returns 1, so wrapping still moves forward
     * one character at a time. It measures with getTextBounds, the ink extent, rather than
     * measureText.
     */
    private int getLineLetterIndex(String str, float dx) { // str需要在dx的范围，从后面减一文本总需要获取index
        float index = 1;
        for (int i = str.length(); i > 0; i--) {
            Rect bounds = new Rect();
            mTextPaint.getTextBounds(str, 0, i, bounds);
            if (bounds.width() > dx) {
                continue;
            } else {
                return i;
            }
        }
        return (int) index;
    }

    /**
     * 设置合并表格
     */
    private void updateMergeTables() {
        // Collects the distinct mergeIds other than -1 in row-major order. For each id it then
        // gathers that group's cells and adds their union rectangle to mergeTableItems, so the
        // list follows the order in which each group first appears when scanning rows from the
        // top.
        List<Integer> mergeIds = new CopyOnWriteArrayList<>();
        for (int i = 0; i < mItem.table.row; i++) {
            for (int j = 0; j < mItem.table.cloum; j++) {
                // Null cells are skipped in both scans.
                if (mItem.table.tableItems[i][j] == null)
                    continue;
                int mergeId = mItem.table.tableItems[i][j].mergeId;
                if (!mergeIds.contains(mergeId) && mergeId != -1) {
                    mergeIds.add(mergeId);
                }
            }
        }

        // Cleared on every call, so entries from an earlier draw, including ones split has
        // removed, are not carried over.
        mergeTableItems.clear();
        if (mergeIds.size() > 0) {
            List<TableItem> listTemp = new CopyOnWriteArrayList<>();
            for (int mergeId : mergeIds) {
                // listTemp is reused for each group and emptied before that group's cells are
                // gathered.
                listTemp.clear();
                for (int i = 0; i < mItem.table.row; i++) {
                    for (int j = 0; j < mItem.table.cloum; j++) {
                        if (mItem.table.tableItems[i][j] != null) {
                            TableItem item = mItem.table.tableItems[i][j];
                            if (item.mergeId == mergeId) {
                                listTemp.add(item);
                            }
                        }
                    }
                }
                if (listTemp.size() > 0) {
                    TableItem t = createMergeTable(listTemp); // 创建合并表格
                    mergeTableItems.add(t);
                }
            }
        }
    }

    /**
     * Builds a group's bounding rectangle: the smallest top and left, and the largest left + width
     * and top + height. The value -1 stands for "not set yet", so the first cell always sets all
     * four. For example, cells at left 0 and 100, each 100 wide and 50 high at top 0, give left 0,
     * right 200, width 200 and height 50. Selection, isMulti and mergeId come from the last cell
     * in the list, and content from the last cell whose content is not null.
     */
    private TableItem createMergeTable(List<TableItem> lst) {
        float top = -1;
        float left = -1;
        float right = -1;
        float bottom = -1;
        boolean isSelected = false;
        int mergeId = -1;
        String content = null;
        boolean isMulti = false;
        for (TableItem t : lst) {
            if (top == -1 || top > t.top) {
                top = t.top;
            }
            if (left == -1 || left > t.left) {
                left = t.left;
            }
            if (right == -1 || right < t.left + t.width) {
                right = t.left + t.width;
            }
            if (bottom == -1 || bottom < t.top + t.height) {
                bottom = t.top + t.height;
            }
            isSelected = t.isSelected;
            isMulti = t.isMulti;
            mergeId = t.mergeId;
            if (t.content != null) {
                content = t.content;
            }
        }
        TableItem mergeItem = new TableItem();
        mergeItem.top = top;
        mergeItem.left = left;
        mergeItem.bottom = bottom;
        mergeItem.right = right;
        mergeItem.width = right - left;
        mergeItem.height = bottom - top;
        mergeItem.isSelected = isSelected;
        mergeItem.mergeId = mergeId;
        mergeItem.content = content;
        mergeItem.isMulti = isMulti;
        return mergeItem;
    }

    /**
     * Lazily creates an evenly divided grid like the constructors do, but keeps float sizes with
     * no truncation. When the grid already exists, it applies the pending stretch deltas through
     * updateItem.
     */
    private void createTableItems() {
        if (mItem.table.tableItems == null) {
            // 初始化tableItem
            mItem.table.tableItems = new TableItem[mItem.table.row][mItem.table.cloum];
            float cloWidth = mItem.width / mItem.table.cloum;
            float rowHeight = mItem.height / mItem.table.row;
            for (int i = 0; i < mItem.table.cloum; i++) {
                for (int j = 0; j < mItem.table.row; j++) {
                    TableItem tableItem = new TableItem();
                    tableItem.left = i * cloWidth;
                    tableItem.top = j * rowHeight;
                    tableItem.width = cloWidth;
                    tableItem.height = rowHeight;
                    tableItem.right = tableItem.left + tableItem.width;
                    tableItem.bottom = tableItem.top + tableItem.height;
                    tableItem.col = i;
                    tableItem.row = j;
                    mItem.table.tableItems[j][i] = tableItem;
                }
            }
        } else {
            updateItem();
        }
    }

    /**
     * Applies the per-cell deltas X and Y left by stretchXie, then recomputes the element size and
     * all cell positions. Afterwards it zeroes the deltas so each drag step is applied only once.
     */
    private void updateItem() {
        if (!(X == 0 && Y == 0)) {
            int width = 0;
            int height = 0;
            for (int i = 0; i < mItem.table.row; i++) {
                for (int j = 0; j < mItem.table.cloum; j++) {
                    TableItem item = mItem.table.tableItems[i][j];
                    // VER_INDEX -1 widens every column; otherwise only the column at that index is
                    // widened. ORI_INDEX does the same for rows using Y.
                    if (VER_INDEX == j || VER_INDEX == -1) {
                        item.width = (item.width + X);
                    }
                    if (ORI_INDEX == i || ORI_INDEX == -1) {
                        item.height = (item.height + Y);
                    }
                    // The element width is the sum of the row 0 widths, and its height is the sum
                    // of the column 0 heights.
                    if (i == 0) {
                        width += item.width;
                    }
                    if (j == 0) {
                        height += item.height;
                    }
                }
            }
            // These merged entries are adjusted with int truncation. In drawTable,
            // updateMergeTables runs right after this and replaces them anyway.
            for (TableItem item : mergeTableItems) {
                item.width = (int) (item.width + X);
                item.height = (int) (item.height + Y);
            }
            mItem.width = width;
            mItem.height = height;

            // Tops become running sums of the column 0 heights, and lefts become running sums of
            // the row 0 widths, so all cells in a row share a top and all cells in a column share
            // a left. For example, three columns of 110 get the lefts 0, 110 and 220.
            int top = 0;
            for (int i = 1; i < mItem.table.row; i++) {
                top += mItem.table.tableItems[i - 1][0].height;
                for (int j = 0; j < mItem.table.cloum; j++) {
                    mItem.table.tableItems[i][j].top = top;
                }
            }
            int left = 0;
            for (int i = 1; i < mItem.table.cloum; i++) {
                left += mItem.table.tableItems[0][i - 1].width;
                for (int j = 0; j < mItem.table.row; j++) {
                    mItem.table.tableItems[j][i].left = left;
                }
            }
            X = 0;
            Y = 0;
            VER_INDEX = -1;
            ORI_INDEX = -1;
        }
    }

    /**
     * Pending per-cell width and height changes set by stretchXie and consumed by updateItem at
     * the next draw; 0 means nothing is pending.
     */
    float X = 0;
    float Y = 0;
    /**
     * -1 applies the deltas to every column (VER_INDEX) or every row (ORI_INDEX). Any other value
     * limits them to the column or row with that index.
     */
    int VER_INDEX = -1;
    int ORI_INDEX = -1;

    /**
     * Sets one column's width in every row, then totals the row 0 widths into mItem.width and
     * recomputes the lefts. column is a 0-based index. For example, three columns of 100 with
     * column 1 set to 150 give a width of 350 and lefts of 0, 100 and 250.
     */
    public void setCloumWidth(int column, int width) {
        if (mItem.table.tableItems == null || column > mItem.table.cloum)
            return;
        for (int i = 0; i < mItem.table.row; i++) {
            mItem.table.tableItems[i][column].width = width;
        }
        int item_width = 0;
        for (int i = 0; i < mItem.table.cloum; i++) {
            item_width += mItem.table.tableItems[0][i].width;
        }
        mItem.width = item_width;
        float left = 0;
        for (int i = 1; i < mItem.table.cloum; i++) {
            left += mItem.table.tableItems[0][i - 1].width;
            for (int j = 0; j < mItem.table.row; j++) {
                mItem.table.tableItems[j][i].left = (int) left;
            }
        }
    }

    /**
     * Works like setCloumWidth but for rows. For example, three rows of 50 with row 0 set to 80
     * give a height of 180 and tops of 0, 80 and 130.
     */
    public void setRowHeight(int row, int height) {
        if (mItem.table.tableItems == null || row > mItem.table.row)
            return;
        for (int i = 0; i < mItem.table.cloum; i++) {
            mItem.table.tableItems[row][i].height = height;
        }
        int item_height = 0;
        for (int i = 0; i < mItem.table.row; i++) {
            item_height += mItem.table.tableItems[i][0].height;
        }
        mItem.height = item_height;
        float top = 0;
        for (int i = 1; i < mItem.table.row; i++) {
            top += mItem.table.tableItems[i - 1][0].height;
            for (int j = 0; j < mItem.table.cloum; j++) {
                mItem.table.tableItems[i][j].top = (int) top;
            }
        }
    }

    /**
     * Merges the bounding rectangle of all selected cells. Every cell lying fully inside that
     * rectangle joins a new group, whether it was selected or not, so selecting the diagonal cells
     * (0,0) and (1,1) merges the whole 2×2 block. It does nothing when the table is in single
     * mode.
     */
    public void merge() {
        if (mItem.table.single) { //单联取消合并
            return;
        }
        float left = -1;
        float top = -1;
        float right = -1;
        float bottom = -1;
        // The bounds come from each selected cell's stored right and bottom fields.
        for (int i = 0; i < mItem.table.cloum; i++) {
            for (int j = 0; j < mItem.table.row; j++) {
                TableItem item = mItem.table.tableItems[j][i];
                if (item.isSelected) {
                    if (top == -1 || top > item.top) {
                        top = item.top;
                    }
                    if (left == -1 || left > item.left) {
                        left = item.left;
                    }
                    if (right == -1 || right < item.right) {
                        right = item.right;
                    }
                    if (bottom == -1 || bottom < item.bottom) {
                        bottom = item.bottom;
                    }
                }
            }
        }

        // The new id is one more than the highest id in mergeTableItems as of the last draw. With
        // groups 0 and 1 the new group gets 2, and with no groups it gets 0.
        int maxMergeId = -1;
        for (TableItem t : mergeTableItems) {
            if (t.mergeId > maxMergeId) {
                maxMergeId = t.mergeId;
            }
        }

        for (int i = 0; i < mItem.table.row; i++) {
            for (int j = 0; j < mItem.table.cloum; j++) {
                TableItem item = mItem.table.tableItems[i][j];
                if (item.left >= left && item.right <= right && item.top >= top && item.bottom <= bottom) {
                    item.mergeId = (maxMergeId + 1);
                    // isMerge hides the cells from plain drawing and from the per-cell click test,
                    // and clearing the selection means the new group starts out unselected.
                    item.isMerge = true;
                    item.isSelected = false;
                    TLog.e(TAG, "item[" + i + "][ " + j + "] ");
                }
            }
        }
    }

    /**
     * Ungroups every merged rectangle whose isSelected was true at the last draw; createMergeTable
     * copies that flag from the member cells. Each cell inside such a rectangle gets mergeId -1
     * and loses isMerge and its selection. Removing from the CopyOnWriteArrayList during the loop
     * does not throw, because the loop walks a snapshot of the list.
     */
    public void split() {
        for (TableItem mergeItem : mergeTableItems) {
            if (mergeItem.isSelected) {
                for (int i = 0; i < mItem.table.cloum; i++) {
                    for (int j = 0; j < mItem.table.row; j++) {
                        TableItem item = mItem.table.tableItems[j][i];
                        if (item.left >= mergeItem.left && item.right <= mergeItem.right
                                && item.top >= mergeItem.top && item.bottom <= mergeItem.bottom) {
                            item.isMerge = false;
                            item.mergeId = -1;
                            item.isSelected = false;
                        }
                    }
                }
                mergeTableItems.remove(mergeItem);
            }
        }
    }

    /**
     * Sets up a new table element: type 4, a height of 200 unless the frame height minus four
     * units is smaller, a width of 1.5 times the height, and a position offset by two units plus
     * 20 per templet number. For example, a frame height of 180 with unit 10 caps the height at
     * 140 and the width at 210. It uses a 3×3 grid, stroke 6 and black text of size 40, and the
     * cells themselves are created later by the constructor or by draw.
     */
    @Override
    public Item createDefaultItem() {
        if (mItem == null) {
            mItem = new Item();
        }
        mItem.type = 4;
        float height = 200;
        if ((mTempletView.mFrameHeight - mTempletView.unit * 4) < height) {
            height = mTempletView.mFrameHeight - mTempletView.unit * 4;
        }
        mItem.height = height;
        mItem.width = height * 1.5f;
        mItem.left = mTempletView.unit * 2 + mTempletView.number * 20;
        mItem.top = mTempletView.unit * 2 + mTempletView.number * 20;
        mItem.text.color = Color.BLACK;
        mItem.text.size = 40;
        mItem.table.row = 3;
        mItem.table.cloum = 3;
        mItem.table.strokeWidth = 6;//画笔大小
        return mItem;
    }

    /**
     * The maximum width runs from the element's left to the frame's right edge, and getMaxHeight
     * works the same way vertically. The fixed minimums of 90 wide and 50 high are the lower
     * bounds that stretchXie checks.
     */
    @Override
    public int getMaxWidth() {
        return (int) (mTempletView.mFrameWidth - mItem.left);
    }

    @Override
    public int getMinWidth() {
        return 90;
    }

    @Override
    public int getMaxHeight() {
        return (int) (mTempletView.mFrameHeight - mItem.top);
    }

    @Override
    public int getMinHeight() {
        return 50;
    }

    @Override
    public void init() {

    }

    /**
     * Grows every cell by 2 in each direction when the grown size passes the frame check, then
     * recomputes the totals and positions. For example, three columns of 100 become 102 each,
     * giving a width of 306 and lefts of 0, 102 and 204.
     */
    @Override
    public void zoomIn() {
        if (mItem != null) {
            boolean isFull = true;
            // copyItems holds the same cell objects, so this first pass only reads them to total
            // the would-be size and changes nothing.
            TableItem[][] copyItems = copyItems();
            int width = 0;
            int height = 0;
            for (int i = 0; i < mItem.table.row; i++) {
                for (int j = 0; j < mItem.table.cloum; j++) {
                    TableItem item = copyItems[i][j];
                    float itemWidth = item.width + 2;
                    float itemHeight = item.height + 2;
                    if (i == 0) {
                        width += itemWidth;
                    }
                    if (j == 0) {
                        height += itemHeight;
                    }
                }
            }
            // Growth is allowed only when left plus the new width is below the frame width minus
            // left, and the same holds for top and height.
            if (mItem.left + width < mTempletView.mFrameWidth - mItem.left && mItem.top + height < mTempletView.mFrameHeight - mItem.top) {
                isFull = true;
                //防止越界
            } else {
                isFull = false;
            }

            if (isFull) {
                int width2 = 0;
                int height2 = 0;
                for (int i = 0; i < mItem.table.row; i++) {
                    for (int j = 0; j < mItem.table.cloum; j++) {
                        TableItem item = mItem.table.tableItems[i][j];
                        item.width = item.width + 2;
                        item.height = item.height + 2;
                        if (i == 0) {
                            width2 += item.width;
                        }
                        if (j == 0) {
                            height2 += item.height;
                        }
                    }
                }
                mItem.width = width2;
                mItem.height = height2;
                int top = 0;
                for (int i = 1; i < mItem.table.row; i++) {
                    top += mItem.table.tableItems[i - 1][0].height;
                    for (int j = 0; j < mItem.table.cloum; j++) {
                        mItem.table.tableItems[i][j].top = top;
                    }
                }
                int left = 0;
                for (int i = 1; i < mItem.table.cloum; i++) {
                    left += mItem.table.tableItems[0][i - 1].width;
                    for (int j = 0; j < mItem.table.row; j++) {
                        mItem.table.tableItems[j][i].left = left;
                    }
                }
            }
        }
    }

    /**
     * Shrinks every cell by 2 in each direction while the element is at least 60 wide and 40 high,
     * then recomputes the totals and positions. For example, three columns of 100 become 98 each,
     * giving a width of 294.
     */
    @Override
    public void zoomOut() {
        if (mItem != null && mItem.width >= 60 && mItem.height >= 40) {

            int width = 0;
            int height = 0;
            for (int i = 0; i < mItem.table.row; i++) {
                for (int j = 0; j < mItem.table.cloum; j++) {
                    TableItem item = mItem.table.tableItems[i][j];
                    item.width = item.width - 2;
                    item.height = item.height - 2;
                    if (i == 0) {
                        width += item.width;
                    }
                    if (j == 0) {
                        height += item.height;
                    }
                }
            }
            // Merged entries shrink by twice their colNum and rowNum. updateMergeTables rebuilds
            // them at the next draw.
            for (TableItem item : mergeTableItems) {
                item.width = (int) (item.width - item.colNum * 2);
                item.height = (int) (item.height - item.rowNum * 2);
            }
            mItem.width = width;
            mItem.height = height;
            int top = 0;
            for (int i = 1; i < mItem.table.row; i++) {
                top += mItem.table.tableItems[i - 1][0].height;
                for (int j = 0; j < mItem.table.cloum; j++) {
                    mItem.table.tableItems[i][j].top = top;
                }
            }

            int left = 0;
            for (int i = 1; i < mItem.table.cloum; i++) {
                left += mItem.table.tableItems[0][i - 1].width;
                for (int j = 0; j < mItem.table.row; j++) {
                    mItem.table.tableItems[j][i].left = left;
                }
            }
        }
    }

    @Override
    public Item convertToItem() {
        return null;
    }

    /**
     * 计算点击的表格
     */
    @Override
    public boolean click(float xx, float yy, boolean childInter) {
        // When childInter is false, the click is matched against the hit boxes from the last draw
        // (rotateItems and mergesItems), so draw must have run first; the click is then consumed
        // and true is returned. Any other case goes to the superclass.
        if (!childInter) {
            for (int i = 0; i < mItem.table.cloum; i++) {
                for (int j = 0; j < mItem.table.row; j++) {
                    TableItem item = mItem.table.tableItems[j][i];
                    RotateItem rotateItem = rotateItems[j][i];
                    // Cells belonging to a merge group are skipped here and handled through their
                    // group in the loop below.
                    if (!item.isMerge) {
                        // In multi-selection mode a click toggles the cell under it. In single
                        // mode, the else branch selects the clicked cell and deselects every other
                        // unmerged cell.
                        if (!mItem.table.single) {
                            if ((xx >= rotateItem.leftMin && xx <= rotateItem.leftMax && yy >= rotateItem.topMin && yy <= rotateItem.topMax)) {
                                item.isSelected = !item.isSelected;
                                if (jianPanEdit != null) {
                                    if (!TextUtils.isEmpty(item.content) && item.isSelected) {
                                        // The stored text is shown with "null" removed first and
                                        // then "--", so "A--null--B" becomes "A----B" and then
                                        // "AB".
                                        String content = item.content.replace("null", "").replace("--", "");
                                        jianPanEdit.setText("" + content);
                                    } else {
                                        jianPanEdit.setText("");
                                    }
                                }
                            }
                        } else {
                            if ((xx >= rotateItem.leftMin && xx <= rotateItem.leftMax && yy >= rotateItem.topMin && yy <= rotateItem.topMax)) {
                                item.isSelected = true;
                                if (jianPanEdit != null) {
                                    if (!TextUtils.isEmpty(item.content)) {
                                        String content = item.content.replace("null", "").replace("--", "");
                                        jianPanEdit.setText("" + content);
                                    } else {
                                        jianPanEdit.setText("");
                                    }
                                }
                            } else {
                                item.isSelected = false;
                            }
                        }
                    }
                }
            }

            // index pairs each merge entry with its hit box, because both lists are built in the
            // same order.
            int index = 0;
            for (TableItem mergeItem : mergeTableItems) {
                RotateItem mergeRotateItem = mergesItems.get(index);
                int mergeId = mergeItem.mergeId;
                if (!mItem.table.single) {
                    if ((xx >= mergeRotateItem.leftMin && xx <= mergeRotateItem.leftMax && yy >= mergeRotateItem.topMin && yy <= mergeRotateItem.topMax)) {
                        // Every member cell is toggled, and isSelect ends up as the last member's
                        // new state, which decides whether the text is shown.
                        boolean isSelect = false;
                        for (int i = 0; i < mItem.table.row; i++) {
                            for (int j = 0; j < mItem.table.cloum; j++) {
                                if (mergeId != -1 && mergeId == mItem.table.tableItems[i][j].mergeId) {
                                    mItem.table.tableItems[i][j].isSelected = !mItem.table.tableItems[i][j].isSelected;
                                    isSelect = mItem.table.tableItems[i][j].isSelected;
                                }
                            }
                        }

                        if (jianPanEdit != null) {
                            if (isSelect && !TextUtils.isEmpty(mergeItem.content)) {
                                String content = mergeItem.content.replace("null", "").replace("--", "");
                                jianPanEdit.setText("" + content);
                            } else {
                                jianPanEdit.setText("");
                            }
                        }
                    }
                } else {
                    if ((xx >= mergeRotateItem.leftMin && xx <= mergeRotateItem.leftMax && yy >= mergeRotateItem.topMin && yy <= mergeRotateItem.topMax)) {
                        boolean isSelect = false;
                        for (int i = 0; i < mItem.table.row; i++) {
                            for (int j = 0; j < mItem.table.cloum; j++) {
                                if (mergeId != -1 && mergeId == mItem.table.tableItems[i][j].mergeId) {
                                    mItem.table.tableItems[i][j].isSelected = !mItem.table.tableItems[i][j].isSelected;
                                    isSelect = mItem.table.tableItems[i][j].isSelected;
                                }
                            }
                        }

                        if (jianPanEdit != null) {
                            if (isSelect && !TextUtils.isEmpty(mergeItem.content)) {
                                String content = mergeItem.content.replace("null", "").replace("--", "");
                                jianPanEdit.setText("" + content);
                            } else {
                                jianPanEdit.setText("");
                            }
                        }
                    } else {
                        // In single mode, a click outside a merged rectangle deselects all of that
                        // group's member cells.
                        for (int i = 0; i < mItem.table.row; i++) {
                            for (int j = 0; j < mItem.table.cloum; j++) {
                                if (mergeId != -1 && mergeId == mItem.table.tableItems[i][j].mergeId) {
                                    mItem.table.tableItems[i][j].isSelected = false;
                                }
                            }
                        }
                    }
                }
                index++;
            }


            // The listener is fetched from the templet view on first use, then told whether any
            // cell or group is now selected.
            if (listener == null) {
                listener = mTempletView.getOnTableSelectedListener();
            }
            if (listener != null) {
                listener.onSelected(this, isSelected());
            }

            return true;
        }
        return super.click(xx, yy, childInter);
    }

    //角度延伸变形
    @Override
    public boolean translateForStretch(float x, float y, float xx, float yy) {
        // Stretching is handled only by the corner drag in stretchXie, and its result is passed
        // through unchanged.
        boolean stretch = false;
        if (stretchXie(x, y, xx, yy)) {
            stretch = true;
        }
        return stretch;
    }

    /**
     * Resizes the element by a corner drag, taking the current rotation into account. The first
     * touch must land within 50 px of the corner that matches the rotation, which at 0° is the
     * bottom-right of the scaled box; it records startXieX and startXieY, and later calls with the
     * same start point continue the drag. xx and yy are drag offsets: at 0° the new width is width
     * − xx, so a width of 300 with xx −30 becomes 330. A size outside the getMin/getMax bounds is
     * ignored, but the drag is still reported as handled. Per-cell changes are left in X and Y for
     * updateItem to apply.
     */
    @Override
    public boolean stretchXie(float x, float y, float xx, float yy) {
        float deltW = 0, deltH = 0; //w h 变化量
        // At 90° and 270° the element's width runs along the screen's y axis, so yy changes the
        // width and xx changes the height.
        if (mItem.rotate != 0 && mItem.rotate != 360) {
            if (mItem.rotate == 90) {
                if (startXieX == x && startXieY == y) {
                    // At 90° the width becomes width − yy and the height becomes height + xx; for
                    // example, width 300 with yy −30 gives 330.
                    deltH = mItem.width * (1 - yy / mItem.width);
                    deltW = mItem.height * (xx / mItem.height + 1);
                    if (deltH >= getMinWidth() && deltW >= getMinHeight() && deltH <= getMaxWidth() && deltW <= getMaxHeight()) {
                        mItem.width = deltH;
                        mItem.height = deltW;
                        // Splits the change evenly across the columns; a width change of +30 over
                        // 3 columns (yy −30) adds 10 to each.
                        X = -yy / mItem.table.cloum;
                        Y = xx / mItem.table.row;
                        intervalCenterX = tempXX - mItem.height * mScale / 2;
                        intervalCenterY = tempYY + mItem.width * mScale / 2;
                    }
                    isM = true;
                    return true;
                } else {
                    // At 90° the target corner is at x = mCenterX − height·mScale/2 and y =
                    // mCenterY + width·mScale/2.
                    float LX = Math.abs(x - (mCenterX - mItem.height * mScale / 2));
                    float LY = Math.abs(y - (mCenterY + mItem.width * mScale / 2));
                    if (Math.sqrt(LX * LX + LY * LY) <= 50) {
                        startXieX = x;
                        startXieY = y;
                        deltH = mItem.width * (1 - yy / mItem.width);
                        deltW = mItem.height * (xx / mItem.height + 1);
                        if (deltH >= getMinWidth() && deltW >= getMinHeight() && deltH <= getMaxWidth() && deltW <= getMaxHeight()) {
                            tempXX = mCenterX + mItem.height * mScale / 2;
                            tempYY = mCenterY - mItem.width * mScale / 2;
                            intervalCenterX = tempXX - mItem.height * mScale / 2;
                            intervalCenterY = tempYY + mItem.width * mScale / 2;
                            X = -yy / mItem.table.cloum;
                            Y = xx / mItem.table.row;
                        }
                        isM = false;
                        return true;
                    }
                }
            } else if (mItem.rotate == 180) {
                if (startXieX == x && startXieY == y) {
                    // At 180° the width becomes width + xx and the height becomes height + yy.
                    deltW = mItem.width * (xx / mItem.width + 1);
                    deltH = mItem.height * (yy / mItem.height + 1);
                    if (deltW >= getMinWidth() && deltH >= getMinHeight() && deltW <= getMaxWidth() && deltH <= getMaxHeight()) {
                        mItem.width = deltW;
                        mItem.height = deltH;
                        intervalCenterX = tempXX - mItem.width * mScale / 2;
                        intervalCenterY = tempYY - mItem.height * mScale / 2;
                        X = xx / mItem.table.cloum;
                        Y = yy / mItem.table.row;
                    }
                    isM = true;
                    return true;
                } else {
                    // At 180° the target corner is mCenterX − width·mScale/2, mCenterY −
                    // height·mScale/2.
                    float LX = Math.abs(x - (mCenterX - mItem.width * mScale / 2));
                    float LY = Math.abs(y - (mCenterY - mItem.height * mScale / 2));
                    if (Math.sqrt(LX * LX + LY * LY) <= 50) {
                        startXieX = x;
                        startXieY = y;
                        deltW = mItem.width * (xx / mItem.width + 1);
                        deltH = mItem.height * (yy / mItem.height + 1);
                        if (deltW >= getMinWidth() && deltH >= getMinHeight() && deltW <= getMaxWidth() && deltH <= getMaxHeight()) {
                            tempXX = mCenterX + mItem.width * mScale / 2;
                            tempYY = mCenterY + mItem.height * mScale / 2;
                            intervalCenterX = tempXX - mItem.width * mScale / 2;
                            intervalCenterY = tempYY - mItem.height * mScale / 2;
                            X = xx / mItem.table.cloum;
                            Y = yy / mItem.table.row;
                        }
                        isM = false;
                        return true;
                    }
                }
            } else if (mItem.rotate == 270) {
                if (startXieX == x && startXieY == y) {
                    // At 270° the width becomes width + yy and the height becomes height − xx.
                    deltW = mItem.width * (yy / mItem.width + 1);
                    deltH = mItem.height * (1 - xx / mItem.height);
                    if (deltW >= getMinWidth() && deltH >= getMinHeight() && deltW <= getMaxWidth() && deltH <= getMaxHeight()) {
                        mItem.width = deltW;
                        mItem.height = deltH;
                        intervalCenterX = tempXX + mItem.height * mScale / 2;
                        intervalCenterY = tempYY - mItem.width * mScale / 2;
                        X = yy / mItem.table.cloum;
                        Y = -xx / mItem.table.row;
                    }
                    isM = true;
                    return true;
                } else {
                    // At 270° the target corner is mCenterX + height·mScale/2, mCenterY −
                    // width·mScale/2.
                    float LX = Math.abs(x - (mCenterX + mItem.height * mScale / 2));
                    float LY = Math.abs(y - (mCenterY - mItem.width * mScale / 2));
                    if (Math.sqrt(LX * LX + LY * LY) <= 50) {
                        startXieX = x;
                        startXieY = y;
                        deltW = mItem.width * (yy / mItem.width + 1);
                        deltH = mItem.height * (1 - xx / mItem.height);
                        if (deltW >= getMinWidth() && deltH >= getMinHeight() && deltW <= getMaxWidth() && deltH <= getMaxHeight()) {
                            tempXX = mCenterX - mItem.height * mScale / 2;
                            tempYY = mCenterY + mItem.width * mScale / 2;
                            intervalCenterX = tempXX + mItem.height * mScale / 2;
                            intervalCenterY = tempYY - mItem.width * mScale / 2;
                            X = yy / mItem.table.cloum;
                            Y = -xx / mItem.table.row;
                        }
                        isM = false;
                        return true;
                    }
                }
            }
        } else {
            if (startXieX == x && startXieY == y) {
                // When the element is unrotated, both offsets are subtracted: width − xx and
                // height − yy.
                deltW = mItem.width * (1 - xx / mItem.width);
                deltH = mItem.height * (1 - yy / mItem.height);
                if (deltW >= getMinWidth() && deltH >= getMinHeight() && deltW <= getMaxWidth() && deltH <= getMaxHeight()) {
                    mItem.width = deltW;
                    mItem.height = deltH;
                    X = -xx / mItem.table.cloum;
                    Y = -yy / mItem.table.row;
                }
                return true;
            } else {
                float LX = Math.abs(x - (mCenterX + mItem.width * mScale / 2));
                float LY = Math.abs(y - (mCenterY + mItem.height * mScale / 2));
                if (Math.sqrt(LX * LX + LY * LY) <= 50) {
                    startXieX = x;
                    startXieY = y;
                    deltW = mItem.width * (1 - xx / mItem.width);
                    deltH = mItem.height * (1 - yy / mItem.height);
                    if (deltW >= getMinWidth() && deltH >= getMinHeight() && deltW <= getMaxWidth() && deltH <= getMaxHeight()) {
                        mItem.width = deltW;
                        mItem.height = deltH;
                        X = -xx / mItem.table.cloum;
                        Y = -yy / mItem.table.row;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends one row when row exceeds the current count, copying each last-row cell's left, width
     * and height into a new cell directly below it. Otherwise, when row is smaller and more than
     * one row exists, it drops the last row. Only one row changes per call, whatever the gap
     * between row and the count.
     */
    public void addRow(int row) {
        if (row > mItem.table.row) {  //add row
            TableItem[][] table = new TableItem[mItem.table.row + 1][mItem.table.cloum];
            float height = 0;
            for (int i = 0; i < mItem.table.row; i++) {
                for (int j = 0; j < mItem.table.cloum; j++) {
                    TableItem item = mItem.table.tableItems[i][j];
                    table[i][j] = item;
                    if (i == mItem.table.row - 1) {
                        TableItem t = new TableItem();
                        t.top = item.top + item.height;
                        t.left = item.left;
                        t.width = item.width;
                        t.height = item.height;
                        t.right = t.left + t.width;
                        t.bottom = t.top + t.height;
                        t.row = i + 1;
                        t.col = j;
                        table[i + 1][j] = t;
                        // The last row's height is counted twice, once for itself and once for the
                        // new row of the same height. For example, three rows of 50 give a height
                        // of 200.
                        if (j == 0) {
                            height += item.height;
                        }
                    }
                    if (j == 0) {
                        height += item.height;
                    }
                }
            }
            mItem.table.row++;
            mItem.height = height;
            mItem.table.tableItems = table;
        } else {  //remove row
            if (mItem.table.row > 1 && row < mItem.table.row) {
                TableItem[][] table = new TableItem[mItem.table.row - 1][mItem.table.cloum];
                float height = 0;
                for (int i = 0; i < mItem.table.row - 1; i++) {
                    for (int j = 0; j < mItem.table.cloum; j++) {
                        TableItem item = mItem.table.tableItems[i][j];
                        table[i][j] = item;
                        if (j == 0) {
                            height += item.height;
                        }
                    }
                }
                mItem.table.row--;
                mItem.height = height;
                mItem.table.tableItems = table;
            }
        }
    }

    /**
     * Works like addRow but for columns. For example, three columns of 100 become four, the new
     * column sits at left 300, and the width becomes 400.
     */
    public void addCloum(int cloum) {
        if (cloum > mItem.table.cloum) {  //add column
            TableItem[][] table = new TableItem[mItem.table.row][mItem.table.cloum + 1];
            float width = 0;
            for (int i = 0; i < mItem.table.row; i++) {
                for (int j = 0; j < mItem.table.cloum; j++) {
                    TableItem item = mItem.table.tableItems[i][j];
                    table[i][j] = item;
                    if (j == mItem.table.cloum - 1) {
                        TableItem t = new TableItem();
                        t.left = item.left + item.width;
                        t.top = item.top;
                        t.width = item.width;
                        t.height = item.height;
                        t.right = t.left + t.width;
                        t.bottom = t.top + t.height;
                        t.row = i;
                        t.col = j + 1;
                        table[i][j + 1] = t;
                        if (i == 0) {
                            width += item.width;
                        }
                    }
                    if (i == 0) {
                        width += item.width;
                    }
                }
            }
            mItem.table.cloum++;
            mItem.width = width;
            mItem.table.tableItems = table;
        } else {  //remove column
            if (mItem.table.cloum > 1 && cloum < mItem.table.cloum) {
                TableItem[][] table = new TableItem[mItem.table.row][mItem.table.cloum - 1];
                float width = 0;
                for (int i = 0; i < mItem.table.row; i++) {
                    for (int j = 0; j < mItem.table.cloum - 1; j++) {
                        TableItem item = mItem.table.tableItems[i][j];
                        table[i][j] = item;
                        if (i == 0) {
                            width += item.width;
                        }
                    }
                }
                mItem.table.cloum--;
                mItem.width = width;
                mItem.table.tableItems = table;
            }
        }
    }

    /**
     * Writes text into every selected cell and every selected merge entry. Merge entries are
     * rebuilt from their cells at each draw, and click selects a group's member cells together, so
     * those cells carry the text into the rebuild.
     */
    public void addText(String text) {
        for (int i = 0; i < mItem.table.row; i++) {
            for (int j = 0; j < mItem.table.cloum; j++) {
                TableItem item = mItem.table.tableItems[i][j];
                if (item.isSelected) {
                    item.content = text;
                }
            }
        }
        for (TableItem item : mergeTableItems) {
            if (item.isSelected) {
                item.content = text;
            }
        }
    }

    /**
     * Stores the font path and, if the text paint already exists, applies it at once. null resets
     * the paint to the default typeface, a path starting with "fonts" is loaded from assets, and
     * anything else is loaded from a file. Without a paint, initPaint loads fontType later. An
     * exception from createFromFile here reaches the caller.
     */
    @Override
    public void setFontType(String font) {
        super.setFontType(font);
        if (font == null) {
            mItem.text.fontType = font;
            if (mTextPaint != null) {
                mTextPaint.setTypeface(Typeface.DEFAULT);
            }
            return;
        }
        Typeface tface = null;
        mItem.text.fontType = font;
        if (mTextPaint != null) {
            if (mItem.text.fontType != null) {
                if (mItem.text.fontType.startsWith("fonts")) {
                    tface = Typeface.createFromAsset(mContext.getAssets(), mItem.text.fontType);
                } else {
                    tface = Typeface.createFromFile(mItem.text.fontType);
                }
                mTextPaint.setTypeface(tface);
            } else {
                mTextPaint.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * Clears the selection on every cell and on the current merge entries.
     */
    public void resetSelectState() {
        for (int i = 0; i < mItem.table.row; i++) {
            for (int j = 0; j < mItem.table.cloum; j++) {
                TableItem item = mItem.table.tableItems[i][j];
                item.isSelected = false;
            }
        }

        for (TableItem item : mergeTableItems) {
            item.isSelected = false;
        }
    }

    /**
     * Returns a new array of the same shape holding the same TableItem references, so changes made
     * to cells through it affect the live grid.
     */
    private TableItem[][] copyItems() {
        TableItem[][] table = new TableItem[mItem.table.row][mItem.table.cloum];
        for (int i = 0; i < mItem.table.row; i++) {
            for (int j = 0; j < mItem.table.cloum; j++) {
                TableItem item = mItem.table.tableItems[i][j];
                table[i][j] = item;
            }
        }
        return table;
    }

    /**
     * Moves to the first record and writes it into every cell flagged isMulti or currently
     * selected, and into merge entries that match the same test.
     */
    @Override
    public void showHome() {
        super.showPrev();
        if (mTexts != null && mTexts.size() > 0) {
            mItem.index = 1;
            String str = mTexts.get(mItem.index - 1);
            if (mItem.table.tableItems != null) {
                for (int j = 0; j < mItem.table.row; j++) {
                    for (int i = 0; i < mItem.table.cloum; i++) {
                        TableItem tableItem = mItem.table.tableItems[j][i];
                        if (tableItem.isMulti || tableItem.isSelected) {
                            tableItem.content = str;
                        }
                    }
                }

                for (TableItem mergeItem : mergeTableItems) {
                    if (mergeItem.isMulti || mergeItem.isSelected) {
                        mergeItem.content = str;
                    }
                }
            }
        }
    }

    @Override
    public void showPrev() {
        super.showPrev();

        if (mTexts != null && mTexts.size() > 0) {
            // Steps back one record and never goes below 1: index 3 becomes 2, and index 2 or 1
            // becomes 1.
            if (mItem.index > 2) {
                mItem.index = mItem.index - 1;
            } else {
                mItem.index = 1;
            }
            String str = mTexts.get(mItem.index - 1);
            if (mItem.table.tableItems != null) {
                for (int j = 0; j < mItem.table.row; j++) {
                    for (int i = 0; i < mItem.table.cloum; i++) {
                        TableItem tableItem = mItem.table.tableItems[j][i];
                        if (tableItem.isMulti || tableItem.isSelected) {
                            tableItem.content = str;
                        }
                    }
                }

                for (TableItem mergeItem : mergeTableItems) {
                    if (mergeItem.isMulti || mergeItem.isSelected) {
                        mergeItem.content = str;
                    }
                }
            }

        }
    }

    @Override
    public void showNext() {
        super.showNext();
        if (mTexts != null && mTexts.size() > 0) {
            // Steps forward one record and stops at the last one; with 5 records, index 5 stays 5.
            if (mItem.index < mTexts.size()) {
                mItem.index = mItem.index + 1;
            } else {
                mItem.index = mTexts.size();
            }
            String str = mTexts.get(mItem.index - 1);
            if (mItem.table.tableItems != null) {
                for (int j = 0; j < mItem.table.row; j++) {
                    for (int i = 0; i < mItem.table.cloum; i++) {
                        TableItem tableItem = mItem.table.tableItems[j][i];
                        if (tableItem.isMulti || tableItem.isSelected) {
                            tableItem.content = str;
                        }
                    }
                }

                for (TableItem mergeItem : mergeTableItems) {
                    if (mergeItem.isMulti || mergeItem.isSelected) {
                        mergeItem.content = str;
                    }
                }
            }
        }
    }

    @Override
    public void showEnd() {
        // Jumps to the last record and writes it into isMulti and selected cells and entries, the
        // same way the other paging methods do.
        super.showNext();

        if (mTexts != null && mTexts.size() > 0) {
            mItem.index = mTexts.size();
            String str = mTexts.get(mItem.index - 1);
            if (mItem.table.tableItems != null) {
                for (int j = 0; j < mItem.table.row; j++) {
                    for (int i = 0; i < mItem.table.cloum; i++) {
                        TableItem tableItem = mItem.table.tableItems[j][i];
                        if (tableItem.isMulti || tableItem.isSelected) {
                            tableItem.content = str;
                        }
                    }
                }

                for (TableItem mergeItem : mergeTableItems) {
                    if (mergeItem.isMulti || mergeItem.isSelected) {
                        mergeItem.content = str;
                    }
                }
            }

        }
    }

    /**
     * Parses datas into records, resets to record 1 and shows it in the selected cells. Those
     * cells also become isMulti, so later paging keeps updating them, and selected merge entries
     * receive the text too.
     */
    @Override
    public void setDatas(String datas) {
        super.setDatas(datas);
        if (datas != null) {
            mItem.datas = datas;
            mItem.index = 1;
            mTexts = convetToListStr(mItem.datas);
            if (mTexts != null && mTexts.size() > 0) {
                String str = mTexts.get(mItem.index - 1);
                if (mItem.table.tableItems != null) {
                    for (int j = 0; j < mItem.table.row; j++) {
                        for (int i = 0; i < mItem.table.cloum; i++) {
                            TableItem tableItem = mItem.table.tableItems[j][i];
                            if (tableItem.isSelected) {
                                tableItem.content = str;
                                tableItem.isMulti = true;
                            }
                        }
                    }

                    for (TableItem mergeItem : mergeTableItems) {
                        if (mergeItem.isSelected) {
                            mergeItem.content = str;
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns the number of records once datas are loaded; otherwise it defers to the superclass.
     */
    @Override
    public int getTotal() {
        if (mTexts != null) {
            return mTexts.size();
        }
        return super.getTotal();
    }

    @Override
    public int getCurrentIndex() {
        return mItem.index;
    }


    /**
     * An index above the record count is clamped to the last record. Only cells and entries
     * flagged isMulti are updated here, not selected ones.
     */
    @Override
    public void setIndex(int index) {
        super.setIndex(index);
        if (mTexts != null && mTexts.size() > 0) {
            if (index <= mTexts.size()) {
                mItem.index = index;
            } else {
                mItem.index = mTexts.size();
            }
            String str = mTexts.get(mItem.index - 1);
            if (mItem.table.tableItems != null) {
                for (int j = 0; j < mItem.table.row; j++) {
                    for (int i = 0; i < mItem.table.cloum; i++) {
                        TableItem tableItem = mItem.table.tableItems[j][i];
                        if (tableItem.isMulti) {
                            tableItem.content = str;
                        }
                    }
                }

                for (TableItem mergeItem : mergeTableItems) {
                    if (mergeItem.isMulti) {
                        mergeItem.content = str;
                    }
                }
            }

        }
    }

    /**
     * Reports a multi view whenever datas are present; the superclass result is not used.
     */
    @Override
    public boolean isMultiView() {
        super.isMultiView();
        if (mItem.datas != null) {
            return true;
        }
        return false;
    }


    /**
     * Reports whether any cell or merge entry is selected; click passes this result to the
     * selection listener.
     */
    public boolean isSelected() {
        boolean selected = false;
        for (int i = 0; i < mItem.table.row; i++) {
            for (int j = 0; j < mItem.table.cloum; j++) {
                TableItem tableItem = mItem.table.tableItems[i][j];
                if (tableItem.isSelected) {
                    selected = true;
                }
            }
        }

        for (TableItem mergeItem : mergeTableItems) {
            if (mergeItem.isSelected) {
                selected = true;
            }
        }

        return selected;
    }

    /**
     * An axis-aligned screen rectangle: leftMin to leftMax horizontally and topMin to topMax
     * vertically. click tests it inclusively on all four edges.
     */
    class RotateItem {
        float leftMin;
        float leftMax;
        float topMin;
        float topMax;

        public RotateItem(float lmin, float lmax, float tmin, float tmax) {
            leftMin = lmin;
            leftMax = lmax;
            topMin = tmin;
            topMax = tmax;
        }

        @Override
        public String toString() {
            return "RotateItem{" +
                    ", leftMin=" + leftMin +
                    ", leftMax=" + leftMax +
                    ", topMin=" + topMin +
                    ", topMax=" + topMax +
                    '}';
        }
    }

    // 需要考虑合并的表格
    public void convertByRotate() {
        // Rebuilds the hit boxes for cells and merge entries from mCenterX/mCenterY and the
        // unscaled cell sizes, laid out according to the rotation. Cell (0,0) sits at the top-left
        // at 0°, the bottom-right at 180°, the top-right at 90° and the bottom-left at 270°.
        rotateItems = new RotateItem[mItem.table.row][mItem.table.cloum];
        mergesItems = new ArrayList<>();
        if (mItem.rotate == 0 || mItem.rotate == 360) {
            // For example, a centre of (200,150) with width 300 and height 150 gives the origin
            // (50,75), so a 100×50 cell at (0,0) covers x 50 to 150 and y 75 to 125.
            float tempX = mCenterX - mItem.width / 2;
            float tempY = mCenterY - mItem.height / 2;
            float tempLeft = tempX;
            for (int i = 0; i < mItem.table.cloum; i++) {
                TableItem item0 = mItem.table.tableItems[0][i];
                float tempTop = tempY;
                for (int j = 0; j < mItem.table.row; j++) {
                    TableItem item = mItem.table.tableItems[j][i];
                    rotateItems[j][i] = new RotateItem(tempLeft, tempLeft + item.width, tempTop, tempTop + item.height);
                    tempTop += item.height;
                }
                // Columns advance by the row 0 width, while rows advance by each cell's own
                // height.
                tempLeft += item0.width;
            }

            for (TableItem mergeItem : mergeTableItems) {
                float leftMin = mergeItem.left + tempX;
                float leftMax = mergeItem.left + tempX + mergeItem.width;
                float topMin = mergeItem.top + tempY;
                float topMax = mergeItem.top + tempY + mergeItem.height;
                RotateItem mergeRotateItem = new RotateItem(leftMin, leftMax, topMin, topMax);
                mergesItems.add(mergeRotateItem);
            }
        } else if (mItem.rotate == 180) {
            // x = cx + w / 2
            // y = cy + h / 2
            float tempX = mCenterX + mItem.width / 2;
            float tempY = mCenterY + mItem.height / 2;
            float tempRight = tempX;
            for (int i = 0; i < mItem.table.cloum; i++) {
                TableItem item0 = mItem.table.tableItems[0][i];
                float tempBottom = tempY;
                for (int j = 0; j < mItem.table.row; j++) {
                    TableItem item = mItem.table.tableItems[j][i];
                    // At 180° the boxes are laid out from the bottom-right corner, moving left and
                    // upwards.
                    rotateItems[j][i] = new RotateItem(tempRight - item.width, tempRight, tempBottom - item.height, tempBottom);
                    tempBottom -= item.height;
                }
                tempRight -= item0.width;
            }
            for (TableItem mergeItem : mergeTableItems) {
                float leftMin = tempX - mergeItem.left - mergeItem.width;
                float leftMax = tempX - mergeItem.left;
                float topMin = tempY - mergeItem.top - mergeItem.height;
                float topMax = tempY - mergeItem.top;
                RotateItem mergeRotateItem = new RotateItem(leftMin, leftMax, topMin, topMax);
                mergesItems.add(mergeRotateItem);
            }
        } else if (mItem.rotate == 90) {
            // At 90° the element's width runs down the screen: columns advance downwards from the
            // top, rows advance leftwards from the right edge, and a cell's height becomes its
            // box's horizontal size.
            float tempX = mCenterX + mItem.height / 2;
            float tempY = mCenterY - mItem.width / 2;
            float tempTop = tempY;
            for (int i = 0; i < mItem.table.cloum; i++) {
                TableItem item0 = mItem.table.tableItems[0][i];
                float tempRight = tempX;
                for (int j = 0; j < mItem.table.row; j++) {
                    TableItem item = mItem.table.tableItems[j][i];
                    rotateItems[j][i] = new RotateItem(tempRight - item.height, tempRight, tempTop, tempTop + item.width);
                    tempRight -= item.height;
                }
                tempTop += item0.width;
            }

            for (TableItem mergeItem : mergeTableItems) {
                // A merged rectangle's top maps to its distance from the right edge, and its left
                // maps to its distance from the top.
                float leftMin = tempX - mergeItem.top - mergeItem.height;
                float leftMax = tempX - mergeItem.top;
                float topMin = tempY + mergeItem.left;
                float topMax = tempY + mergeItem.left + mergeItem.width;
                RotateItem mergeRotateItem = new RotateItem(leftMin, leftMax, topMin, topMax);
                mergesItems.add(mergeRotateItem);
            }
        } else if (mItem.rotate == 270) {
            // At 270° columns advance upwards from the bottom edge and rows advance rightwards
            // from the left edge.
            float tempX = mCenterX - mItem.height / 2;
            float tempY = mCenterY + mItem.width / 2;
            float tempBottom = tempY;
            for (int i = 0; i < mItem.table.cloum; i++) {
                TableItem item0 = mItem.table.tableItems[0][i];
                float tempLeft = tempX;
                for (int j = 0; j < mItem.table.row; j++) {
                    TableItem item = mItem.table.tableItems[j][i];
                    rotateItems[j][i] = new RotateItem(tempLeft, tempLeft + item.height, tempBottom - item.width, tempBottom);
                    tempLeft += item.height;
                }
                tempBottom -= item0.width;
            }

            for (TableItem mergeItem : mergeTableItems) {
                float leftMin = tempX + mergeItem.top;
                float leftMax = tempX + mergeItem.top + mergeItem.height;
                float topMin = tempY - mergeItem.left - mergeItem.width;
                float topMax = tempY - mergeItem.left;
                RotateItem mergeRotateItem = new RotateItem(leftMin, leftMax, topMin, topMax);
                mergesItems.add(mergeRotateItem);
            }
        }
    }

    /**
     * Stores the EditText that click fills with the selected cell's text. Passing null makes click
     * skip that step.
     */
    public void setJianPanEditText(EditText jianPanEditText) {
        jianPanEdit = jianPanEditText;
    }

}
