/*
 * Draws and edits a label template on an Android view: a millimetre ruler along the top and left
 * edges, a white frame sized to the label, an optional background image, and item views (text,
 * barcodes, shapes, tables, pictures and more) chosen by an integer type code. Stored item rows
 * are turned into Item objects and then into typed item views kept in iItems, whose order is the
 * drawing order, so the last entry is on top. Touch handling and the add, delete, copy, align and
 * zoom operations work on a selection list and, after most edits, push a copied item list onto an
 * undo stack that revoke and recove walk. The frame size and the pixels-per-millimetre unit are
 * computed while the ruler is drawn, or lazily by the export methods, and hit tests, copies and
 * exports depend on them. Export methods render the items onto an offscreen bitmap, scale it to
 * the label's physical size in pixels, write a PNG and, in the save variants, insert the template
 * and its items into the database again.
 */
package com.rd.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.rd.label.core.Item;
import com.rd.label.core.ItemDB;
import com.rd.label.core.ItemView;
import com.rd.label.core.Table;
import com.rd.label.core.TableDB;
import com.rd.label.core.TableItem;
import com.rd.label.core.Templet;
import com.rd.label.listener.OnLockedListener;
import com.rd.label.listener.OnMultiViewChangedListener;
import com.rd.label.listener.OnTableSelectedListener;
import com.rd.label.util.DimenUtils;
import com.rd.label.util.FileUtil;
import com.rd.label.util.TLog;
import com.rd.label.util.TimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 模板画布
 *
 */
public class RDTempletView extends View {

    /**
     * createPath appends IMAGE_PATH or TEMP_PATH to the app's root file directory to pick where
     * rendered label images go.
     */
    public static final String IMAGE_PATH = "/images";
    public static final String PRINT_PATH = "/print";
    private static final String TEMP_PATH = "/temp";
    private static final String TAG = "TempletView";

    /**
     * Background image decoded from the template's background path on the first draw that needs it
     * and reused by later draws.
     */
    private Bitmap mBGBitmap;
    private Bitmap mPicBitmap;
    private Paint mRulePaint;
    private Paint mRuleTextPaint;
    private Paint mFramePaint;
    private Paint mBGPaint;
    /**
     * Focus view that single-selection operations act on; switching selection modes keeps this
     * view as the starting selection.
     */
    private ItemView mSelectedView;

    public Templet mTemplet;

    /**
     * Database helper used by the save variants; when it is null those methods still render and
     * write the PNG but skip every database step.
     */
    private RDTempletDB mTempletDB;
    /**
     * 画布宽高
     */
    public float mFrameWidth = 0;
    /**
     * Pixel size of the white label frame drawn at offset (50, 50). Width is the view width minus
     * 70 px (50 left, 20 right) times mScale; height is the label height in mm times unit.
     * Example: width 1080, scale 1, label 50 x 30 mm gives a 1010 x 606 px frame.
     */
    public float mFrameHeight = 0;

    /**
     * Width basis for the frame; it starts as the screen width and the export methods reset it to
     * the screen width when it is zero.
     */
    public int mWidth;
    public int mHeight;

    private Context mContext;

    /**
     * Text size shared by both ruler paints, reapplied on each ruler draw.
     */
    private int mDefaultTextSize = 20;

    /**
     * Screen size read once in the constructor; onMeasure sizes the view from mScreenW and the
     * save methods store both values with the template.
     */
    private int mScreenW, mScreenH;

    /**
     * Pixels per label millimetre, mFrameWidth / labelWidth; a 1010 px frame over a 50 mm label
     * gives 20.2.
     */
    public float unit;

    /**
     * Vertical distance subtracted from touch y to turn it into frame coordinates; the constructor
     * sets it to 50 so it matches the 50 px frame offset used when drawing.
     */
    public int marginTop = 0;

    /**
     * Status bar height in pixels, 0 when the platform resource is not found and 48 when the
     * lookup throws.
     */
    private int mStatueBarH = 0;
    private int actionBarH = 0;

    /**
     * Switches onDraw to preview mode, which hides the ruler and draws every item deselected.
     */
    private boolean isPreview = false;

    private Bitmap mE100ToumingBg, mE100HauseBG;

    private boolean isFromShare;

    private OnMultiViewChangedListener onMultiViewChangedListener;

    private OnTableSelectedListener onTableSelectedListener;

    /**
     * The listener returned here is the one handed to new table views created by addItem(4).
     */
    public OnTableSelectedListener getOnTableSelectedListener() {
        return onTableSelectedListener;
    }

    /**
     * Scroll offsets set through setMX and setMY and added to touch coordinates before hit tests
     * in scroll and click.
     */
    private float mSX, mSY;

    public void setOnTableSelectedListener(OnTableSelectedListener onTableSelectedListener) {
        this.onTableSelectedListener = onTableSelectedListener;
    }

    /**
     * Item
     */
    private List<ItemView> iItems = new CopyOnWriteArrayList<ItemView>();
    /**
     * Select
     */
    private List<ItemView> mSelectItems = new CopyOnWriteArrayList<ItemView>();

    /**
     * 撤销
     */
    private List<List<Item>> mRevokeItems = new CopyOnWriteArrayList<List<Item>>();
    /**
     * 恢复
     */
    private List<List<Item>> mRecoveItems = new CopyOnWriteArrayList<List<Item>>();

    /**
     * 是否单个选中
     */
    private boolean isSingleSelection = true;

    /**
     * Chains to the three-argument constructor, which has already set mWidth to the screen width.
     */
    public RDTempletView(Context context) {
        this(context, null);
        mWidth = mScreenW;
    }

    public RDTempletView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads screen metrics and the system status bar height, fixes marginTop at 50 and creates the
     * paints; the frame size stays zero until the first ruler draw or export computes it.
     */
    public RDTempletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mScreenW = displayMetrics.widthPixels;
        mWidth = mScreenW;
        mScreenH = displayMetrics.heightPixels;
        try {
            // Asks the platform for its own status_bar_height dimension; an id of 0 means not
            // found and leaves mStatueBarH at 0.
            int resourceId = mContext.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                mStatueBarH = mContext.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            mStatueBarH = 48;
        }
        // Action bar height comes from the app's y50 dimension resource.
        actionBarH = mContext.getResources().getDimensionPixelSize(R.dimen.y50);
        marginTop = 50;
        initPaint();
    }

    public void setFromShare(boolean fromShare) {
        isFromShare = fromShare;
    }

    /**
     * Replaces the template and rebuilds the item views from its stored rows. The old views and
     * selection are dropped first so nothing still points at a view of the previous template.
     * Items are loaded only when the template has a database id; a template without one shows an
     * empty canvas. The method ends by reporting lock state and pushing the loaded state as the
     * first undo snapshot.
     */
    public void setTemplet(Templet templet) {
        mTemplet = templet;
        iItems.clear();
        mSelectItems.clear();
        mSelectedView = null;
        //获取模板数据库中所有的Items(ItemDB是模板数据库表中Item的映射实体类)
        if (mTemplet.getId() != null) {
            List<ItemDB> listItemDB = mTemplet.getItemList();//这里的ItemList是从模板数据中读取的，与对应的模板id关联
            //遍历所有Items，将ItemDB转换成ItemView存放在ArrayList<ItemView> iItems中
            if (listItemDB != null && listItemDB.size() > 0) {
                // Type codes map to view classes: 0 text, 1 one-dimensional barcode, 2
                // two-dimensional barcode, 4 table, 5 shape, 6 line, 7 logo, 8 time, 9 serial, 10
                // frame, 11 picture; any other code is skipped without error.
                for (ItemDB itemDB : listItemDB) {
                    //将ItemDB转换成Item
                    Item item = covertItemDBtoItem(itemDB);

                    if (item.type == 0) {//文字类型
                        iItems.add(new RDTextItemView(mContext, this, item));
                    } else if (item.type == 1) {//一维码
                        iItems.add(new RDOneBarcodeItemView(mContext, this, item));
                    } else if (item.type == 2) {//二维码
                        iItems.add(new RDTwoBarcodeItemView(mContext, this, item));
                    } else if (item.type == 7) {//LOGO
                        iItems.add(new RDLogoItemView(mContext, this, item));
                    } else if (item.type == 8) {//时间
                        iItems.add(new RDTimeItemView(mContext, this, item));
                    } else if (item.type == 5) {//图形
                        iItems.add(new RDShapeItemView(mContext, this, item));
                    } else if (item.type == 6) {//直线
                        iItems.add(new RDLineItemView(mContext, this, item));
                    } else if (item.type == 4) {//表格
                        iItems.add(new RDTableItemView(mContext, this, item));
                    } else if (item.type == 11) {//图片
                        iItems.add(new RDPicItemView(mContext, this, item));
                    } else if (item.type == 10) {//拓印框
                        iItems.add(new RDFrameItemView(mContext, this, item));
                    } else if (item.type == 9) {//流水号
                        iItems.add(new RDSerialItemView(mContext, this, item));
                    }
                }
            }
            // In single-selection mode the last view, the topmost in drawing order, becomes the
            // selection; in multi mode nothing is selected after loading.
            if (iItems != null && iItems.size() > 0) {
                if (isSingleSelection) {
                    for (ItemView tempItemView : iItems) {
                        tempItemView.setSelected(false);
                    }
                    //默认将最后一个Item设置为选中状态
                    ItemView itemView = iItems.get(iItems.size() - 1);
                    itemView.setSelected(true);
                    mSelectItems.add(itemView);
                    mSelectedView = itemView;
                }
            }
        }
        // setLocked tells the lock listener whether any selected item is locked, and
        // updateItemView(true) records this state as the base of the undo stack.
        setLocked();
        updateItemView(true);
    }

    /**
     * Same conversion as setTemplet for templates fetched from the network: it reads the itemList
     * field directly, does not require an id, and uses covertItemDBtoItemFromNet, which copies no
     * item id or template id.
     */
    public void setTempletFromNet(Templet templet) {
        mTemplet = templet;
        iItems.clear();
        //获取模板数据库中所有的Items(ItemDB是模板数据库表中Item的映射实体类)
        List<ItemDB> listItemDB = mTemplet.itemList;
        //遍历所有Items，将ItemDB转换成ItemView存放在ArrayList<ItemView> iItems中
        if (listItemDB != null && listItemDB.size() > 0) {
            for (ItemDB itemDB : listItemDB) {
                //将ItemDB转换成Item
                Item item = covertItemDBtoItemFromNet(itemDB);

                if (item.type == 0) {//文字类型
                    iItems.add(new RDTextItemView(mContext, this, item));
                } else if (item.type == 1) {//一维码
                    iItems.add(new RDOneBarcodeItemView(mContext, this, item));
                } else if (item.type == 2) {//二维码
                    iItems.add(new RDTwoBarcodeItemView(mContext, this, item));
                } else if (item.type == 7) {//LOGO
                    iItems.add(new RDLogoItemView(mContext, this, item));
                } else if (item.type == 8) {//时间
                    iItems.add(new RDTimeItemView(mContext, this, item));
                } else if (item.type == 5) {//图形
                    iItems.add(new RDShapeItemView(mContext, this, item));
                } else if (item.type == 6) {//直线
                    iItems.add(new RDLineItemView(mContext, this, item));
                } else if (item.type == 4) {//表格
                    iItems.add(new RDTableItemView(mContext, this, item));
                } else if (item.type == 11) {//图片
                    iItems.add(new RDPicItemView(mContext, this, item));
                } else if (item.type == 10) {//拓印框
                    iItems.add(new RDFrameItemView(mContext, this, item));
                } else if (item.type == 9) {//流水号
                    iItems.add(new RDSerialItemView(mContext, this, item));
                }
            }
            if (iItems != null && iItems.size() > 0) {
                if (isSingleSelection) {
                    for (ItemView tempItemView : iItems) {
                        tempItemView.setSelected(false);
                    }
                    //默认将最后一个Item设置为选中状态
                    ItemView itemView = iItems.get(iItems.size() - 1);
                    itemView.setSelected(true);
                    mSelectItems.add(itemView);
                    mSelectedView = itemView;
                }
            }
        }
        setLocked();
        updateItemView(true);
    }

    /**
     * Sets only the template and the frame geometry for the current mWidth, without building any
     * item views. Example: mWidth 1080 and a 40 mm wide label give a 1010 px frame and unit 25.25.
     */
    public void setTempletFromSPK(Templet templet) {
        mTemplet = templet;
        iItems.clear();
        mFrameWidth = mWidth - 50 - 20;
        unit = mFrameWidth / mTemplet.getLabelWidth();
        mFrameHeight = mTemplet.getLabelHeight() * unit;
    }

    /**
     * 将每一个ItemDB变量，转换为Item
     *
     * @param itemDB
     * @return
     */
    private Item covertItemDBtoItem(ItemDB itemDB) {
        // Copies each stored field, including the row id and template id, into a new Item; only
        // type 4 items also get their table converted.
        Item item = new Item();
        item.left = itemDB.getLeft();//控件左
        item.top = itemDB.getTop();//控件上
        item.width = itemDB.getWidth();//控件宽度
        item.height = itemDB.getHeight();//控件高度
        item.type = itemDB.getType();//控件类型
        item.rotate = itemDB.getRotate();//控件旋转角度
        item.scale = itemDB.getScale();//控件缩放系数
        item.lock = itemDB.getLock();//控件锁定状态
        item.content = itemDB.getContent();//控件内容
        item.pic = itemDB.getPic();//控件图片路径
        item.needPrint = itemDB.getNeedPrint();
        item.datas = itemDB.getDatas();
        item.index = itemDB.index;//控件当前批量序号
        item.excelname = itemDB.getExcelname();//Excel
        item.exceldatas = itemDB.getExceldatas();
        item.excelcloum = itemDB.getExcelcloum();
        item.variable = itemDB.getVariable();
        item.id = itemDB.getId();
        item.templetId = itemDB.getTempletId();
        item.text = itemDB.getText();
        item.time = itemDB.getTime();
        item.serial = itemDB.getSerial();
        item.shape = itemDB.getShape();
        item.barcode = itemDB.getBarcode();
        item.logo = itemDB.getLogo();

        if (item.type == 4) {
            item.table = convertTableDBtoTable(itemDB.getTable());
        }
        return item;
    }

    /**
     * 将每一个ItemDB变量，转换为Item
     *
     * @param itemDB
     * @return
     */
    private Item covertItemDBtoItemFromNet(ItemDB itemDB) {
        // Network variant reads the sub-objects through public fields and leaves id and templetId
        // unset, so items loaded this way carry no database identity.
        Item item = new Item();
        item.left = itemDB.getLeft();//控件左
        item.top = itemDB.getTop();//控件上
        item.width = itemDB.getWidth();//控件宽度
        item.height = itemDB.getHeight();//控件高度
        item.type = itemDB.getType();//控件类型
        item.rotate = itemDB.getRotate();//控件旋转角度
        item.scale = itemDB.getScale();//控件缩放系数
        item.lock = itemDB.getLock();//控件锁定状态
        item.content = itemDB.getContent();//控件内容
        item.pic = itemDB.getPic();//控件图片路径
        item.needPrint = itemDB.getNeedPrint();
        item.datas = itemDB.getDatas();
        item.index = itemDB.index;//控件当前批量序号
        item.excelname = itemDB.getExcelname();//Excel
        item.exceldatas = itemDB.getExceldatas();
        item.excelcloum = itemDB.getExcelcloum();
        item.variable = itemDB.getVariable();
        item.text = itemDB.text;
        item.time = itemDB.time;
        item.serial = itemDB.serial;
        item.shape = itemDB.shape;
        item.barcode = itemDB.barcode;
        item.logo = itemDB.logo;

        if (item.type == 4) {
            item.table = convertTableDBtoTable(itemDB.table);
        }
        return item;
    }

    /**
     * 将每一个Item变量，转换成ItemDB
     *
     * @param item
     * @return
     */
    private ItemDB covertItemtoItemDB(Item item) {
        // copyParam supplies the plain fields; the sub-objects and, for tables, a flattened cell
        // list are attached afterwards.
        ItemDB itemDB = item.copyParam();
        itemDB.setText(item.text);
        itemDB.setTime(item.time);
        itemDB.setSerial(item.serial);
        itemDB.setShape(item.shape);
        itemDB.setBarcode(item.barcode);
        itemDB.setLogo(item.logo);
        if (itemDB.type == 4) {
            itemDB.setTable(convertTabletoTableDB(item.table));
        }
        return itemDB;
    }


    /**
     * convert
     * TableDB t0 Table
     *
     * @param tableDB
     * @return
     */
    private Table convertTableDBtoTable(TableDB tableDB) {
        // The grid is rebuilt from a flat row-major list: cell [i][j] takes element i * cloum + j,
        // so in a 2 x 3 table cell [1][2] takes element 5. The list must hold at least row * cloum
        // entries; a null or empty list leaves every cell null.
        Table table = new Table();
        table.row = tableDB.row;
        table.cloum = tableDB.cloum;
        table.single = tableDB.single;
        table.strokeWidth = tableDB.strokeWidth;

        table.tableItems = new TableItem[table.row][table.cloum];
        // getTableItems is called when the field is null, and the field is checked again
        // afterwards before the cells are filled.
        if (tableDB.tableItems == null) {
            tableDB.getTableItems();
        }
        if (tableDB.tableItems != null && tableDB.tableItems.size() > 0) {
            int n = 0;
            for (int i = 0; i < table.row; i++) {
                for (int j = 0; j < table.cloum; j++) {
                    table.tableItems[i][j] = tableDB.tableItems.get(n);
                    n++;
                }
            }
        }
        return table;
    }

    private TableDB convertTabletoTableDB(Table table) {
        // Flattens the grid row by row, the inverse of convertTableDBtoTable, so cell order
        // survives a save and reload.
        TableDB tableDB = new TableDB();
        tableDB.setRow(table.row);
        tableDB.setCloum(table.cloum);
        tableDB.setSingle(table.single);
        tableDB.setStrokeWidth(table.strokeWidth);

        List<TableItem> tableItems = new CopyOnWriteArrayList<TableItem>();
        if (table.tableItems != null && table.tableItems.length > 0) {
            for (int i = 0; i < table.row; i++) {
                for (int j = 0; j < table.cloum; j++) {
                    tableItems.add(table.tableItems[i][j]);
                }
            }
        }

        tableDB.setTableItems(tableItems);
        return tableDB;
    }


    public void setTempletDB(RDTempletDB templetDB) {
        mTempletDB = templetDB;
    }

    /**
     * init paint
     */
    private void initPaint() {
        // Ruler ticks are stroked 2 px wide; this paint's text size is set, but the tick numbers
        // are drawn with mRuleTextPaint.
        mRulePaint = new Paint();
        mRulePaint.setAntiAlias(true);
        mRulePaint.setTextSize(mDefaultTextSize);
        mRulePaint.setColor(Color.parseColor("#C2C2C2"));
        mRulePaint.setStrokeWidth(2f);
        mRulePaint.setStyle(Paint.Style.STROKE);

        mRuleTextPaint = new Paint();
        mRuleTextPaint.setAntiAlias(true);
        mRuleTextPaint.setTextSize(mDefaultTextSize);
        mRuleTextPaint.setColor(Color.parseColor("#C2C2C2"));

        // mFramePaint fills the label frame in white; mBGPaint only carries anti-aliasing for
        // drawing the background bitmap.
        mFramePaint = new Paint();
        mFramePaint.setAntiAlias(true);
        mFramePaint.setStyle(Paint.Style.FILL);
        mFramePaint.setColor(Color.WHITE);

        mBGPaint = new Paint();
        mBGPaint.setAntiAlias(true);
        mBGPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * On window focus changed
     *
     * @param hasWindowFocus has window focus
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Requests a new layout so onMeasure recomputes the size from the current template and
        // scale.
        super.onWindowFocusChanged(hasWindowFocus);
        requestLayout();
    }

    /**
     * Zoom factor applied to the view size, the frame width and each item view; setScale changes
     * it and pushes it to the views.
     */
    private float mScale = 1f;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size depends only on the screen width, the label's aspect ratio and mScale; with no
        // template or a zero label width nothing is set here and the size from super.onMeasure
        // stays.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0, height = 0;

        if (mTemplet != null) {
            if (mTemplet.getLabelWidth() != 0) {
                // Tall label example: screen 1080, label 40 x 60 mm, scale 1 gives 1080 x 1620.
                // Wide labels get 40 px extra height and, when zoomed below 1, 50 px extra width:
                // a 60 x 40 label at scale 0.5 gives 590 x 400.
                if (mTemplet.getLabelHeight() >= mTemplet.getLabelWidth()) {
                    width = (int) (mScreenW * mScale);
                    height = (int) (mScreenW * mTemplet.getLabelHeight() / mTemplet.getLabelWidth()
                            * mScale);
                    setMeasuredDimension(width, height);
                } else {
                    width = (int) (mScreenW * mScale + ((mScale < 1f) ? 50 : 0));
                    height = (int) (mScreenW * mTemplet.getLabelHeight() / mTemplet.getLabelWidth()
                            * mScale) + 40;
                    setMeasuredDimension(width, height);
                }
            }
        }
        requestLayout();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a template is set.
        super.onDraw(canvas);

        if (mTemplet == null) {
            return;
        }

        // Clears the canvas and then fills it with the editor background colour behind the frame.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawColor(Color.parseColor("#E8E9EB"));

        // Preview mode: the frame size is computed once if still zero, the ruler is skipped and
        // items are drawn deselected so the selected state never shows.
        if (isPreview) {
            if (mFrameWidth == 0 || mFrameHeight == 0) {
                mFrameWidth = mWidth - 20 - 50;
                unit = mFrameWidth / mTemplet.labelWidth;
                mFrameHeight = mTemplet.labelHeight * unit;
            }
            RectF oval = new RectF(50f, 50f, mFrameWidth + 50f, 50f + mFrameHeight);

            onDrawFrame(canvas, oval, isPrint);// 画拓印画框
            canvas.save();
            // Items keep coordinates relative to the frame's top-left corner, so the canvas is
            // moved to the frame origin (50, 50) before drawing them and restored afterwards.
            canvas.translate(50f, 50f);
            for (ItemView item : iItems) {
                item.setSelected(false);
                item.onDraw(canvas);
            }
            canvas.restore();
        } else {
            // Drawing the ruler also recomputes mFrameWidth, unit and mFrameHeight, so in edit
            // mode the frame geometry follows the current width and scale on every draw.
            drawRulerView(canvas, (int) mTemplet.labelWidth, (int) mTemplet.labelHeight);

            RectF oval = new RectF(50f, 50f, mFrameWidth + 50f, 50f + mFrameHeight);

            onDrawFrame(canvas, oval, !isPrint);// 画拓印画框

            canvas.save();
            canvas.translate(50f, 50f);
            for (ItemView item : iItems) {
                item.onDraw(canvas);
            }
            canvas.restore();
        }

    }

    /**
     * When set, saveForYP1 leaves type 1 items out of the image, and both YP1 exports switch
     * picture items into print mode.
     */
    private boolean isNeedToPrint = false;

    public void setNeedToPrint(boolean f) {
        isNeedToPrint = f;
    }

    /**
     * maxNumber is the frame height divided by 20, refreshed by each ruler draw; number counts
     * item additions and wraps back to 0 after passing maxNumber.
     */
    public int maxNumber;
    public int number = 0;

    /**
     * draw ruler
     *
     * @param canvas
     *            canvas
     */
    private void drawRulerView(Canvas canvas, int width, int height) {
        // draw horizontal
        mFrameWidth = (mWidth - 50 - 20) * mScale;
        // One tick per millimetre along each axis from 0 to the label size; every fifth tick is
        // longer (25 px against 15 px), and only the final value is written as a number.
        unit = mFrameWidth / width;
        mFrameHeight = height * unit;
        maxNumber = (int) (mFrameHeight / 20);
        mRuleTextPaint.setTextSize(mDefaultTextSize);
        for (int j = 0; j <= width; j++) {

            if (j % 5 == 0) {
                canvas.drawLine(50f + j * unit, 45f, 50f + j * unit, 20f, mRulePaint);
            } else {
                canvas.drawLine(50f + j * unit, 45f, 50f + j * unit, 30f, mRulePaint);
            }
        }

        for (int j = 0; j <= width; j++) {

            // Only the end of the scale is labelled; a zero-width label uses a smaller text offset
            // so the 0 sits over its tick.
            if (j == width) {
                if (j == 0) {
                    canvas.drawText("" + j, j * unit + 50f - 5f, 20f, mRuleTextPaint);
                } else {
                    canvas.drawText("" + j, j * unit + 50f - 10f, 20f, mRuleTextPaint);
                }
            }
        }

        // draw vertical
        for (int i = 0; i <= height; i++) {

            if (i % 5 == 0) {
                canvas.drawLine(20f, i * unit + 50f, 45f, i * unit + 50f, mRulePaint);
            } else {
                canvas.drawLine(30f, i * unit + 50f, 45f, i * unit + 50f, mRulePaint);
            }
        }

        for (int i = 0; i <= height; i++) {

            if (i == height) {
                canvas.save();
                // The vertical end label is drawn rotated by -90 degrees around a point beside its
                // tick so it reads along the left ruler; save and restore keep the rotation from
                // reaching later drawing.
                canvas.rotate(-90f, 30f, i * unit + 50f - 5f);

                if (i == 0) {
                    canvas.drawText("" + i, 20f, i * unit + 50f - 15f, mRuleTextPaint);
                } else {
                    canvas.drawText("" + i, 15f, i * unit + 50f - 15f, mRuleTextPaint);
                }
                canvas.restore();
            }
        }
    }


    /**
     * When true, drawBG draws the background only if the template's noValue flag is set.
     */
    private boolean isPrint = false;

    public void setPrint(boolean print) {
        isPrint = print;
    }

    /**
     * on draw frame
     *
     * @param canvas     canvas
     * @param oval       rect
     * @param isSPKorYPH
     */
    public void onDrawFrame(Canvas canvas, RectF oval, boolean isSPKorYPH) {

        // Draws the frame as a white rectangle with 5 px rounded corners, then the background
        // image over it.
        mFramePaint.setColor(Color.WHITE);

        canvas.drawRoundRect(oval, 5f, 5f, mFramePaint);

        drawBG(canvas, oval, isSPKorYPH);
    }


    private void drawBG(Canvas canvas, RectF oval, boolean isSPK) {
        // The image is decoded with BitmapFactory the first time it is needed and cached; if
        // decoding fails the field stays null and decoding is tried again on the next draw. The
        // image is stretched to fill the whole frame rectangle.
        if (mTemplet.getBackgroundPath() != null) {
            if (mBGBitmap == null) {
                mBGBitmap = BitmapFactory.decodeFile(mTemplet.getBackgroundPath());
            }
            if (mBGBitmap != null) {
                if (!isPrint || mTemplet.noValue) {
                    canvas.drawBitmap(mBGBitmap, null, new RectF(oval.left, oval.top, oval.right,
                            oval.bottom), mBGPaint);
                }
            }
        }
    }

    /**
     * @param bm 位图
     * @param F  亮度 ，亮度取值范围为 0 -- 9
     * @return 处理过的位图
     */
    public static Bitmap createContrast(Bitmap bm, double F) {
        // image size
        int width = bm.getWidth();
        // Scales each colour channel's distance from mid-grey by ((100 + 25F) / 100) squared,
        // keeping alpha. F from 0 to 9 maps to 0..225; any other value uses 100, a factor of 4.
        // Example: F = 2 gives 50 and a factor of 2.25, so a red of 200 becomes 255 * ((0.784 -
        // 0.5) * 2.25 + 0.5), about 290, clamped to 255. F = 0 gives factor 1 and leaves channels
        // as they are up to rounding.
        int height = bm.getHeight();
        // create output bitmap

        Bitmap bmp = Bitmap.createBitmap(width, height, bm.getConfig());
        // color information
        int r, g, b, a;
        // scan through all pixels

        if (F >= 0 && F <= 9) {
            F = 25 * F;
        } else {
            F = 100;
        }

        F = ((100 + F) / 100) * ((100 + F) / 100);
        // Pixels are read and written one at a time, so the cost grows with the pixel count of the
        // input.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // get pixel color
                int pixel = bm.getPixel(x, y);

                a = Color.alpha(pixel);
                // apply filter contrast for every channel R, G, B
                r = Color.red(pixel);
                r = (int) (255.0 * (((r / 255.0 - 0.5) * F) + 0.5));
                if (r < 0) {
                    r = 0;
                } else if (r > 255) {
                    r = 255;
                }

                g = Color.green(pixel);
                g = (int) (255.0 * (((g / 255.0 - 0.5) * F) + 0.5));
                if (g < 0) {
                    g = 0;
                } else if (g > 255) {
                    g = 255;
                }

                b = Color.blue(pixel);
                b = (int) (255.0 * (((b / 255.0 - 0.5) * F) + 0.5));
                if (b < 0) {
                    b = 0;
                } else if (b > 255) {
                    b = 255;
                }

                bmp.setPixel(x, y, Color.argb(a, r, g, b));
            }
        }
        // return final image
        return bmp;
    }

    /**
     * Last gesture start point seen by scroll, in frame coordinates, used to tell a new drag from
     * further moves of the same one.
     */
    private float startX, startY;


    /**
     * on scroll
     *
     * @param e1        event 1
     * @param e2        event 2
     * @param distanceX x
     * @param distanceY y
     */
    public boolean scroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // Without a start event nothing moves, but the event is still reported as consumed.
        if (e1 == null) {
            return true;
        }
        float x = e1.getX();
        float y = e1.getY();
        // Positions come from e1, the gesture's starting touch, shifted into frame coordinates by
        // the 50 px left offset and marginTop, plus the scroll offsets.
        float currentX = x - 50 + mSX;
        float currentY = y - marginTop + mSY;
        boolean save = false;
        // save becomes true only when the start point differs from the last one seen, that is on
        // the first move of a new drag, so a drag pushes one undo snapshot rather than one per
        // move event. Example: 30 move events from one touch-down give a single snapshot.
        if (startX != currentX || startY != currentY) {
            save = true;
            startX = currentX;
            startY = currentY;
        }
        TLog.e("debug-->", "end = " + e2);
        // Locked items are not moved; translate reports whether the item actually moved, and only
        // then is the view redrawn.
        if (isSingleSelection) {
            if (mSelectedView != null && e1 != null && !mSelectedView.mItem.lock) {
                if (mSelectedView.translate(currentX, currentY, distanceX, distanceY)) {
                    updateItemView(save);
                }
            }
        } else {
            // In multi mode every unlocked selected item is moved by the same distance, followed
            // by one redraw.
            boolean moved = false;
            for (ItemView view : mSelectItems) {
                if (view != null && e1 != null && !view.mItem.lock) {
                    if (view.translate(currentX, currentY, distanceX, distanceY)) {
                        moved = true;
                    }
                }
            }
            if (moved) {
                updateItemView(save);
            }
        }
        return true;
    }

    /**
     * on click
     *
     * @param event event
     */
    public boolean click(MotionEvent event) {
        // Only ACTION_DOWN is handled; any other action returns false without changes.
        boolean click = false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            click = true;
            float currentX = event.getX() + mSX;
            float currentY = event.getY() + mSY;

            // Each currently selected item receives the touch with the flag true before the
            // selection is recomputed.
            if (mSelectItems.size() > 0) {
                float x = currentX - 50;
                float y = currentY - marginTop;
                for (ItemView itemView : mSelectItems) {
                    itemView.click(x, y, true);
                }
            }
            if (isSingleSelection) {
                mSelectItems.clear();
                if (mSelectedView != null) {
                    mSelectedView.setSelected(false);
                }
                mSelectedView = null;
                click = false;
                // Hit testing runs from the end of iItems, so the topmost drawn item under the
                // finger wins; a touch on empty space leaves nothing selected and returns false.
                for (int i = iItems.size() - 1; i >= 0; i--) {
                    ItemView itemView = iItems.get(i);
                    float x = currentX - 50;
                    float y = currentY - marginTop;
                    if (itemView.canSelected(x, y)) {
                        itemView.setSelected(true);
                        itemView.click(x, y, false);
                        mSelectedView = itemView;
                        mSelectItems.add(mSelectedView);
                        click = true;
                        break;
                    }
                }
                TLog.e("debug-->", "click:itemView = " + mSelectedView);
            } else {// more choice
                // Multi mode toggles the first hit item from the start of the list: an unselected
                // one is added to the selection and the call returns true, a selected one is
                // deselected, receives the click and the call returns false.
                click = false;
                for (ItemView itemView : iItems) {
                    float x = currentX - 50;
                    float y = currentY - marginTop;
                    if (itemView.canSelected(x, y)) {
                        if (!itemView.getSelected()) {
                            itemView.setSelected(true);
                            mSelectedView = itemView;
                            if (!mSelectItems.contains(mSelectedView)) {
                                mSelectItems.add(mSelectedView);
                            }
                            click = true;
                        } else {
                            itemView.setSelected(false);
                            itemView.click(x, y, false);
                        }
                        break;
                    }
                }
            }

            // Lock state is reported and the view redrawn, but selection changes record no undo
            // snapshot.
            setLocked();
            updateItemView(false);

        }

        return click;
    }

    /**
     * Checks whether a touch, shifted by the given offsets, lands inside the frame and on some
     * item. Example: with the frame starting at x = 50, a shifted x of 30 returns false before any
     * item is tested.
     */
    public boolean canClick(MotionEvent event, float x, float y) {
        float currentX = event.getX() + x;
        float currentY = event.getY() + y;
        if (currentX < 50 || currentX > 50 + mFrameWidth) {
            return false;
        }
        if (currentY < marginTop || currentY > marginTop + mFrameHeight) {
            return false;
        }
        for (ItemView view : iItems) {
            if (view.canSelected(currentX - 50f, currentY - marginTop)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True whenever a focus view exists, whatever its lock state.
     */
    public boolean canMove() {
        return mSelectedView != null;
    }

    public ItemView getSelectedView() {
        if (mSelectedView != null) {
            return mSelectedView;
        }
        return null;
    }

    /**
     * Clears the selection and redraws; no undo snapshot is recorded.
     */
    public void unSelecte() {
        if (mSelectItems != null && mSelectItems.size() > 0) {
            for (ItemView itemView : mSelectItems) {
                itemView.setSelected(false);
            }
            mSelectItems.clear();
            mSelectedView = null;
        }
        updateItemView(false);
    }

    /**
     * Zoom and rotation act on the focus view in single mode and on each selected view in multi
     * mode; each call records a snapshot, even when nothing was selected.
     */
    public void zoomIn() {
        if (isSingleSelection) {
            if (mSelectedView != null) {
                mSelectedView.zoomIn();
            }
        } else {
            if (mSelectItems != null && mSelectItems.size() > 0) {
                for (ItemView view : mSelectItems) {
                    view.zoomIn();
                }
            }
        }
        updateItemView(true);
    }

    public void zoomOut() {
        if (isSingleSelection) {
            if (mSelectedView != null) {
                mSelectedView.zoomOut();
            }
        } else {
            if (mSelectItems != null && mSelectItems.size() > 0) {
                for (ItemView view : mSelectItems) {
                    view.zoomOut();
                }
            }
        }
        updateItemView(true);
    }

    public void rotate() {
        if (isSingleSelection) {
            if (mSelectedView != null) {
                mSelectedView.rotate();
            }
        } else {
            if (mSelectItems != null && mSelectItems.size() > 0) {
                for (ItemView view : mSelectItems) {
                    view.rotate();
                }
            }
        }
        updateItemView(true);
    }

    /**
     * add a new item of the given type and select it
     */
    public void addItem(int type) {
        // Adds a default view of the given type code and makes it the only selection. Supported
        // codes are 0, 1, 2, 4, 5, 6, 7, 8 and 9; any other code creates nothing but still clears
        // the selection list and records a snapshot. Table views also get the table selection
        // listener.
        if (iItems == null) {
            iItems = new CopyOnWriteArrayList<ItemView>();
        }
        ItemView view = null;
        // The selection list is emptied before the new view is made its only entry.
        mSelectItems.clear();
        if (type == 0) {
            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
            }
            view = new RDTextItemView(mContext, this);
        } else if (type == 1) {
            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
            }
            view = new RDOneBarcodeItemView(mContext, this);
        } else if (type == 2) {
            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
            }
            view = new RDTwoBarcodeItemView(mContext, this);
        } else if (type == 4) {
            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
            }
            view = new RDTableItemView(mContext, this);
            view.setListener(onTableSelectedListener);
        } else if (type == 5) {
            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
            }
            view = new RDShapeItemView(mContext, this);
        } else if (type == 6) {
            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
            }
            view = new RDLineItemView(mContext, this);
        } else if (type == 7) {
            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
            }
            view = new RDLogoItemView(mContext, this);
        } else if (type == 8) {
            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
            }
            view = new RDTimeItemView(mContext, this);
        } else if (type == 9) {
            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
            }
            view = new RDSerialItemView(mContext, this);
        }
        // number wraps: with maxNumber 30 successive adds take it to 1, 2, ..., 31, and the next
        // add resets it to 0.
        if (number <= maxNumber) {
            number++;
        } else {
            number = 0;
        }

        if (view != null) {
            iItems.add(view);
            // New views take the current zoom so they draw at the same scale as the existing ones.
            view.mScale = mScale;
            mSelectedView = view;
            mSelectItems.add(mSelectedView);
        }
        setLocked();
        updateItemView(true);

    }


    /**
     * Adds a logo view built from a picture path and the record flag, deselects the others, makes
     * it the sole selection and records a snapshot; the add methods below follow this same
     * sequence with other views.
     */
    public void addLogoItem(String pic, boolean record) {
        if (iItems == null) {
            iItems = new CopyOnWriteArrayList<ItemView>();
        }
        ItemView view = null;
        view = new RDLogoItemView(mContext, this, pic, record);
        view.mScale = mScale;
        for (ItemView itemView : iItems) {
            itemView.setSelected(false);
        }
        if (number <= maxNumber) {
            number++;
        } else {
            number = 0;
        }

        mSelectItems.clear();
        iItems.add(view);
        mSelectedView = view;
        mSelectItems.add(mSelectedView);
        setLocked();
        updateItemView(true);
    }

    /**
     * Network variant hands both the picture name and the local path to the logo view.
     */
    public void addLogoItemFromNetwork(String picName, String picPath, boolean record) {
        if (iItems == null) {
            iItems = new CopyOnWriteArrayList<ItemView>();
        }
        ItemView view;
        view = new RDLogoItemView(mContext, this, picName, picPath, record);
        view.mScale = mScale;
        for (ItemView itemView : iItems) {
            itemView.setSelected(false);
        }
        if (number <= maxNumber) {
            number++;
        } else {
            number = 0;
        }

        mSelectItems.clear();
        iItems.add(view);
        mSelectedView = view;
        mSelectItems.add(mSelectedView);
        setLocked();
        updateItemView(true);
    }

    /**
     * Adds a type 10 frame item built from a picture path.
     */
    public void addFrameItem(String pic, boolean record) {
        if (iItems == null) {
            iItems = new CopyOnWriteArrayList<ItemView>();
        }
        ItemView view = null;
        view = new RDFrameItemView(mContext, this, pic, record);
        view.mScale = mScale;
        for (ItemView itemView : iItems) {
            itemView.setSelected(false);
        }
        if (number <= maxNumber) {
            number++;
        } else {
            number = 0;
        }

        mSelectItems.clear();
        iItems.add(view);
        mSelectedView = view;
        mSelectItems.add(mSelectedView);
        setLocked();
        updateItemView(true);
    }

    /**
     * Adds a type 11 picture item built from a picture path.
     */
    public void addPicItem(String pic, boolean record) {
        if (iItems == null) {
            iItems = new CopyOnWriteArrayList<ItemView>();
        }
        ItemView view = null;
        view = new RDPicItemView(mContext, this, pic, record);
        view.mScale = mScale;
        for (ItemView itemView : iItems) {
            itemView.setSelected(false);
        }
        if (number <= maxNumber) {
            number++;
        } else {
            number = 0;
        }

        mSelectItems.clear();
        iItems.add(view);
        mSelectedView = view;
        mSelectItems.add(mSelectedView);
        setLocked();
        updateItemView(true);
    }


    /**
     * Two-dimensional code view created with defaults, then given the string as its content.
     */
    public void addTwoCodeItem(String str) {
        if (iItems == null) {
            iItems = new CopyOnWriteArrayList<ItemView>();
        }
        ItemView view = null;
        view = new RDTwoBarcodeItemView(mContext, this);
        view.mScale = mScale;
        view.mItem.content = str;
        for (ItemView itemView : iItems) {
            itemView.setSelected(false);
        }
        if (number <= maxNumber) {
            number++;
        } else {
            number = 0;
        }

        mSelectItems.clear();
        iItems.add(view);
        mSelectedView = view;
        mSelectItems.add(mSelectedView);
        setLocked();
        updateItemView(true);
    }

    /**
     * Here the string goes to the view's constructor instead of being written into the content
     * field afterwards.
     */
    public void addTwoCodeItemFromDatas(String str) {
        if (iItems == null) {
            iItems = new CopyOnWriteArrayList<ItemView>();
        }
        ItemView view = null;
        view = new RDTwoBarcodeItemView(mContext, this, str);//参数str是二维码数据
        view.mScale = mScale;
        for (ItemView itemView : iItems) {
            itemView.setSelected(false);
        }
        if (number <= maxNumber) {
            number++;
        } else {
            number = 0;
        }

        mSelectItems.clear();
        iItems.add(view);
        mSelectedView = view;
        mSelectItems.add(mSelectedView);
        setLocked();
        updateItemView(true);

    }

    /**
     * One-dimensional barcode with the given content and the view's default code type.
     */
    public void addOneCodeItem(String str) {
        if (iItems == null) {
            iItems = new CopyOnWriteArrayList<ItemView>();
        }
        ItemView view = null;
        view = new RDOneBarcodeItemView(mContext, this);
        view.mScale = mScale;
        view.mItem.content = str;
        for (ItemView itemView : iItems) {
            itemView.setSelected(false);
        }
        if (number <= maxNumber) {
            number++;
        } else {
            number = 0;
        }
        mSelectItems.clear();
        iItems.add(view);
        mSelectedView = view;
        mSelectItems.add(mSelectedView);
        setLocked();
        updateItemView(true);
    }

    /**
     * Also overrides the barcode code type, so the new view's item must already hold a barcode
     * object when constructed.
     */
    public void addOneCodeItem(String str, int codeType) {
        if (iItems == null) {
            iItems = new CopyOnWriteArrayList<ItemView>();
        }
        ItemView view = null;
        view = new RDOneBarcodeItemView(mContext, this);
        view.mScale = mScale;
        view.mItem.content = str;
        view.mItem.barcode.codeType = codeType;
        for (ItemView itemView : iItems) {
            itemView.setSelected(false);
        }
        if (number <= maxNumber) {
            number++;
        } else {
            number = 0;
        }

        mSelectItems.clear();
        iItems.add(view);
        mSelectedView = view;
        mSelectItems.add(mSelectedView);
        setLocked();
        updateItemView(true);
    }

    /**
     * The code type is passed to the constructor and written onto the item's barcode again
     * afterwards.
     */
    public void addOneCodeItemFromDatas(String str, int codeType) {
        if (iItems == null) {
            iItems = new CopyOnWriteArrayList<ItemView>();
        }
        ItemView view = null;
        view = new RDOneBarcodeItemView(mContext, this, str, codeType);
        view.mScale = mScale;
        view.mItem.barcode.codeType = codeType;


        for (ItemView itemView : iItems) {
            itemView.setSelected(false);
        }
        if (number <= maxNumber) {
            number++;
        } else {
            number = 0;
        }

        mSelectItems.clear();
        iItems.add(view);
        mSelectedView = view;
        mSelectItems.add(mSelectedView);
        setLocked();
        updateItemView(true);
    }

    /**
     * Text view created with defaults, then given the string as its content.
     */
    public void addTextItem(String str) {
        if (iItems == null) {
            iItems = new CopyOnWriteArrayList<ItemView>();
        }
        ItemView view = null;
        view = new RDTextItemView(mContext, this);
        view.mScale = mScale;
        view.mItem.content = str;
        for (ItemView itemView : iItems) {
            itemView.setSelected(false);
        }
        if (number <= maxNumber) {
            number++;
        } else {
            number = 0;
        }
        mSelectItems.clear();
        iItems.add(view);
        mSelectedView = view;
        mSelectItems.add(mSelectedView);
        setLocked();
        updateItemView(true);
    }

    /**
     * Text view built from the datas string through its constructor.
     */
    public void addTextItemFromDatas(String datas) {
        if (iItems == null) {
            iItems = new CopyOnWriteArrayList<ItemView>();
        }
        ItemView view = null;
        view = new RDTextItemView(mContext, this, datas);
        view.mScale = mScale;
        for (ItemView itemView : iItems) {
            itemView.setSelected(false);
        }
        if (number <= maxNumber) {
            number++;
        } else {
            number = 0;
        }

        mSelectItems.clear();
        iItems.add(view);
        mSelectedView = view;
        mSelectItems.add(mSelectedView);
        setLocked();
        updateItemView(true);
    }

    /**
     * delete item
     */
    public void deleteItem() {
        // Single mode: after the focus view is removed, the last remaining view becomes selected
        // so the focus never points at a removed view; removing the only view leaves none. Nothing
        // is removed when the focus view is not in iItems.
        if (isSingleSelection) {
            if (iItems == null || mSelectedView == null) {
                return;
            }
            if (iItems.size() > 0) {
                if (iItems.contains(mSelectedView)) {
                    // Deselected before removal so the removed view no longer reports itself as
                    // selected.
                    mSelectedView.setSelected(false);
                    iItems.remove(mSelectedView);
                    mSelectItems.clear();
                    if (iItems.size() > 0) {
                        mSelectedView = iItems.get(iItems.size() - 1);
                        mSelectedView.setSelected(true);
                        mSelectItems.add(mSelectedView);
                    } else {
                        mSelectedView = null;
                    }
                }
            }
        } else {
            if (iItems == null || mSelectItems == null) {
                return;
            }
            // Removes every selected view from iItems and then clears the selection.
            for (ItemView view : mSelectItems) {
                iItems.remove(view);
            }
            mSelectItems.clear();
            mSelectedView = null;
        }
        // Both branches finish by recording a snapshot, so a deletion can be undone with revoke.
        setLocked();
        updateItemView(true);
    }


    /**
     * single Selection
     *
     * @param isSingle is single
     */
    public void setSingleSelection(boolean isSingle) {
        // Switching to single mode keeps the last entry of the selection as focus and deselects
        // all others; with nothing selected the last view in iItems is chosen. Example: a
        // selection of [A, C] keeps C.
        if (isSingle) {
            if (mSelectItems.size() > 0) {
                mSelectedView = mSelectItems.get(mSelectItems.size() - 1);
                mSelectItems.clear();
                mSelectItems.add(mSelectedView);
                for (ItemView itemView : iItems) {
                    if (itemView != mSelectedView) {
                        itemView.setSelected(false);
                    }
                }
            } else {
                if (iItems.size() > 0) {
                    mSelectedView = iItems.get(iItems.size() - 1);
                    mSelectedView.setSelected(true);
                    mSelectItems.add(mSelectedView);
                }
            }
        } else {
            // Switching to multi mode starts the selection from the current focus view alone.
            mSelectItems.clear();
            if (mSelectedView != null) {
                mSelectItems.add(mSelectedView);
            }
        }
        isSingleSelection = isSingle;
        setLocked();
        updateItemView(false);
    }


    /**
     * Variant of setSingleSelection: in single mode, current true clears all selection instead of
     * keeping one view; in multi mode, notAll true selects every view in drawing order, otherwise
     * the focus view alone. No snapshot is taken.
     */
    public void setSingleSelection(boolean isSingle, boolean notAll, boolean current) {
        if (isSingle) {
            if (!current) {
                if (mSelectItems.size() > 0) {
                    mSelectedView = mSelectItems.get(mSelectItems.size() - 1);
                    mSelectItems.clear();
                    mSelectItems.add(mSelectedView);
                    for (ItemView itemView : iItems) {
                        if (itemView != mSelectedView) {
                            itemView.setSelected(false);
                        }
                    }
                } else {
                    if (iItems.size() > 0) {
                        mSelectedView = iItems.get(iItems.size() - 1);
                        mSelectedView.setSelected(true);
                        mSelectItems.add(mSelectedView);
                    }
                }
            } else {
                // With current set, no view is focused or selected afterwards.
                mSelectedView = null;
                if (mSelectItems.size() > 0) {
                    mSelectItems.clear();
                }
                for (ItemView itemView : iItems) {
                    itemView.setSelected(false);
                }
            }
        } else {
            mSelectItems.clear();
            // Every view is marked selected and added in drawing order.
            if (notAll) {
                for (ItemView itemView : iItems) {
                    itemView.setSelected(true);
                    mSelectItems.add(itemView);
                }
            } else {
                if (mSelectedView != null) {
                    mSelectItems.add(mSelectedView);
                }
            }
        }
        // The mode flag is written only after the selection is rebuilt, so the branches above read
        // the mode being left.
        isSingleSelection = isSingle;
        setLocked();
        updateItemView(false);
    }

    /**
     * mRevokeItems is the undo stack and its last entry is the current state, because
     * updateItemView(true) pushes a copy after each change. Undo needs two entries: it rebuilds
     * the views from the second-to-last entry, pops the last and pushes a copy of it onto the redo
     * stack. Example: undo [A, B, C] and redo [] become [A, B] and [C], with B shown.
     */
    public void revoke() {
        TLog.e(TAG, "revoke:size = " + mRevokeItems.size());
        if (mRevokeItems != null && mRevokeItems.size() > 1) {
            List<Item> topList = mRevokeItems.get(mRevokeItems.size() - 2);
            List<Item> removeList = mRevokeItems.remove(mRevokeItems.size() - 1);
            TLog.e(TAG, "revoke:topList.size = " + topList.size());
            // iItems must be cleared first because setItemList appends; setItemList also resets
            // the selection to the last rebuilt view.
            iItems.clear();
            setItemList(topList);
            mRecoveItems.add(getItemList(removeList));
            setLocked();
            updateItemView(false);
        }
    }

    /**
     * Pops the newest redo entry, rebuilds the views from it and pushes a copy back onto the undo
     * stack so a later revoke can step back again. Continuing the example, [A, B] and [C] become
     * [A, B, C] and [].
     */
    public void recove() {
        TLog.e(TAG, "revoke:size = " + mRecoveItems.size());
        if (mRecoveItems != null && mRecoveItems.size() > 0) {
            List<Item> topList = mRecoveItems.remove(mRecoveItems.size() - 1);
            TLog.e(TAG, "revoke:topList.size = " + topList.size());
            iItems.clear();
            setItemList(topList);
            mRevokeItems.add(getItemList(topList));
            setLocked();
            updateItemView(false);
        }
    }

    public boolean isSingleSelection() {
        return isSingleSelection;
    }

    /**
     * Duplicates the focus view's item, or each selected item in multi mode, and adds a new view
     * of the matching type as the selection. A copy whose right or bottom edge would pass the
     * frame is refused.
     */
    public void copy() {
        if (isSingleSelection) {
            if (mSelectedView != null) {
                Item copyItem = mSelectedView.copy();
                // Example: with a 1010 px frame, a copy at left 900 with width 150 reaches 1050,
                // so it is dropped and nothing changes.
                if (copyItem.left + copyItem.width > mFrameWidth || copyItem.top +
                        copyItem.height > mFrameHeight) {
                    return;
                }
                ItemView view = null;
                if (copyItem.type == 0) {
                    view = new RDTextItemView(mContext, this, copyItem);
                } else if (copyItem.type == 7) {
                    view = new RDLogoItemView(mContext, this, copyItem);
                } else if (copyItem.type == 1) {
                    view = new RDOneBarcodeItemView(mContext, this, copyItem);
                } else if (copyItem.type == 2) {
                    view = new RDTwoBarcodeItemView(mContext, this, copyItem);
                } else if (copyItem.type == 8) {
                    view = new RDTimeItemView(mContext, this, copyItem);
                } else if (copyItem.type == 9) {
                    view = new RDSerialItemView(mContext, this, copyItem);
                } else if (copyItem.type == 4) {
                    view = new RDTableItemView(mContext, this, copyItem);
                } else if (copyItem.type == 5) {
                    view = new RDShapeItemView(mContext, this, copyItem);
                } else if (copyItem.type == 11) {
                    view = new RDPicItemView(mContext, this, copyItem);
                } else if (copyItem.type == 10) {
                    view = new RDFrameItemView(mContext, this, copyItem);
                } else if (copyItem.type == 6) {
                    view = new RDLineItemView(mContext, this, copyItem);
                }
                // Only the new copy stays selected and becomes the focus.
                for (ItemView itemView : iItems) {
                    itemView.setSelected(false);
                }
                iItems.add(view);
                mSelectedView = view;
                mSelectItems.clear();
                mSelectItems.add(mSelectedView);
                setLocked();
            }
        } else {
            if (mSelectItems != null && mSelectItems.size() > 0) {
                // Iteration runs over a snapshot of the copy-on-write list, so copies added to
                // mSelectItems during the loop are not copied again. Processing stops at the first
                // copy that would leave the frame; copies made before it remain.
                for (ItemView itemView : mSelectItems) {
                    Item copyItem = itemView.copy();
                    if (copyItem.left + copyItem.width > mFrameWidth) {
                        return;
                    }
                    if (copyItem.top + copyItem.height > mFrameHeight) {
                        return;
                    }
                    ItemView view = null;
                    if (copyItem.type == 0) {
                        view = new RDTextItemView(mContext, this, copyItem);
                    } else if (copyItem.type == 7) {
                        view = new RDLogoItemView(mContext, this, copyItem);
                    } else if (copyItem.type == 1) {
                        view = new RDOneBarcodeItemView(mContext, this, copyItem);
                    } else if (copyItem.type == 2) {
                        view = new RDTwoBarcodeItemView(mContext, this, copyItem);
                    } else if (copyItem.type == 8) {
                        view = new RDTimeItemView(mContext, this, copyItem);
                    } else if (copyItem.type == 9) {
                        view = new RDSerialItemView(mContext, this, copyItem);
                    } else if (copyItem.type == 4) {
                        view = new RDTableItemView(mContext, this, copyItem);
                    } else if (copyItem.type == 5) {
                        view = new RDShapeItemView(mContext, this, copyItem);
                    } else if (copyItem.type == 11) {
                        view = new RDPicItemView(mContext, this, copyItem);
                    } else if (copyItem.type == 10) {
                        view = new RDFrameItemView(mContext, this, copyItem);
                    } else if (copyItem.type == 6) {
                        view = new RDLineItemView(mContext, this, copyItem);
                    }
                    for (ItemView item : iItems) {
                        item.setSelected(false);
                    }
                    iItems.add(view);
                    mSelectItems.add(view);
                }
                setLocked();
            }
        }
        updateItemView(true);
    }


    /**
     * save
     */
    public Long save(int saveType, boolean isUpdate) {
        // Renders the frame at its on-screen size, scales it to the label's size in pixels,
        // inserts the template and its items into the database and writes the PNG. Any exception
        // is logged and the method still returns the template id.
        try {
            //根据模板画布的宽度和高度定个bitmap
            Bitmap view = Bitmap.createBitmap((int) mFrameWidth, (int) mFrameHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(view);

            canvas.save();

            //画一个圆角矩形当画布背景
            RectF rectF = new RectF(0f, 0f, mFrameWidth, mFrameHeight);
            // The bitmap is exactly frame-sized, so the frame and items are drawn at origin 0,0;
            // items are deselected so the selected state does not reach the image, and multi-value
            // items are set to index 1 before drawing.
            onDrawFrame(canvas, rectF, true);//画拓印画框

            //遍历所有RDItemView类型，画到canvas上，view是中间过渡bitmap
            for (ItemView tempItemView : iItems) {
                tempItemView.setSelected(false);
                if (tempItemView.isMultiView()) {
                    tempItemView.setIndex(1);
                }
                tempItemView.onDraw(canvas);
            }

            canvas.restore();

            //生成这个预览图
            Bitmap newResult = Bitmap.createScaledBitmap(view,
                    (int) mmToPx(mTemplet.labelWidth), (int) mmToPx(mTemplet.labelHeight), false);

            String path = mTemplet.getPicPath();//获取模板路径，首次为null

            // A fresh file path is generated when none exists, when saveType is 5, or when the
            // template was stored with save type 1; otherwise the existing image path is reused
            // and its file overwritten.
            if (path == null || saveType == 5 || mTemplet.getSaveType() == 1) {
                path = createPath(mTemplet, false);//新建模板路径

            }
            mTemplet.setPicPath(path);

            // The isUpdate argument is replaced by whether the template already has an id.
            isUpdate = mTemplet.getId() != null;
            //将每个templet对应的属性和item保存到数据库中//这里存在两个表的更新，一个是模板表，一个是与之对应的item表
            if (mTempletDB != null) {
                mTemplet.setTempletTime(TimeUtils.formatTime("MM/dd HH:mm"));//时间

                //如果是数据库中已经存在的,先删除，后添加
                if (isUpdate && saveType != 5 && mTemplet.getSaveType() != 1) {
                    //删除数据库中的该模板(包括该模板依托的Items)
                    mTempletDB.deleteTemplet(mTemplet);
                }
                // An existing template row is deleted first unless saveType is 5 or the template's
                // stored save type is 1. saveType 5 therefore keeps the old row, gets a new image
                // path and is then stored as type 0.
                if (saveType == 5) {
                    saveType = 0;
                }
                mTemplet.setSaveType(saveType);
                List<Item> items = new ArrayList<>();
                for (ItemView itemView : iItems) {
                    items.add(itemView.mItem);
                }
                //清空item中所有的id
                if (isUpdate) {
                    // Ids are cleared on the live Item objects and on the template so the insert
                    // writes fresh rows; the views keep these Item objects, now without ids.
                    clearItems(items);
                    mTemplet.setId(null);//清空后的模板视为新建的模板
                }
                // Frame and screen sizes are stored with the template; the stored height adds the
                // y96 dimension to the screen height.
                mTemplet.frameWidth = mFrameWidth;
                mTemplet.frameHeight = mFrameHeight;
                mTemplet.widthPixels = mScreenW;
                mTemplet.heightPixels = mScreenH + getResources().getDimension(R.dimen.y96);
                mTemplet.setIsSerial(isSerial());
                mTemplet.setTotal(getTotal());
                boolean success = mTempletDB.insertTemplet(mTemplet, items);
                TLog.e("debug-->", "success = " + success);
                // The database helper is closed after each save.
                mTempletDB.close();
            }

            // The PNG is written after the database step, so if writing throws the database
            // already holds the new rows.
            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);
            newResult.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            // Both bitmaps are recycled after writing; an exception earlier in the method skips
            // recycling.
            if (!view.isRecycled()) {
                view.recycle();
            }

            if (!newResult.isRecycled()) {
                newResult.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
            TLog.e(TAG, "" + e.getMessage());
        }
        // Returns the template id as it stands after the insert.
        return mTemplet.getId();
    }

    /**
     * save
     */
    public Long save1() {

        // Always writes to a fresh image path, always deletes the stored template first when it
        // has an id, and stores save type 0; errors are only printed.
        try {
            Bitmap view = Bitmap.createBitmap((int) mFrameWidth, (int) mFrameHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(view);

            canvas.save();

            RectF rectF = new RectF(0f, 0f, mFrameWidth, mFrameHeight);

            onDrawFrame(canvas, rectF, true);//画拓印画框

            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
                if (itemView.isMultiView()) {
                    itemView.setIndex(1);
                }
                itemView.onDraw(canvas);
            }
            canvas.restore();
            Bitmap newResult = Bitmap.createScaledBitmap(view,
                    (int) mmToPx(mTemplet.labelWidth), (int) mmToPx(mTemplet.labelHeight), false);
            // A new path is made on every call, so each save writes a separate image file.
            String path = createPath(mTemplet, false);

            mTemplet.setPicPath(path);
            boolean isUpdate = false;
            if (mTemplet.getId() != null) {
                isUpdate = true;
            }
            // save templet.
            if (mTempletDB != null) {
                mTemplet.setTempletTime(TimeUtils.formatTime("MM/dd HH:mm"));
                if (isUpdate) {
                    mTempletDB.deleteTemplet(mTemplet);
                }
                mTemplet.setSaveType(0);
                List<Item> items = new ArrayList<>();

                for (ItemView itemView : iItems) {
                    items.add(itemView.mItem);
                }

                if (isUpdate) {
                    clearItems(items);
                    mTemplet.setId(null);
                }
                mTemplet.frameWidth = mFrameWidth;
                mTemplet.frameHeight = mFrameHeight;
                mTemplet.widthPixels = mScreenW;
                mTemplet.heightPixels = mScreenH + getResources().getDimension(R.dimen.y96);
                mTemplet.setIsSerial(isSerial());
                mTemplet.setTotal(getTotal());
                mTempletDB.insertTemplet(mTemplet, items);
                mTempletDB.close();
            }
            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);
            newResult.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            if (!view.isRecycled()) {
                view.recycle();
            }

            if (!newResult.isRecycled()) {
                newResult.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        TLog.e("debug-->", "mTemplet.getId() = " + mTemplet.getId());
        return mTemplet.getId();
    }

    /**
     * save
     */
    public Long saveForPrint() {

        // Like save1, but an existing row is not deleted: the template is inserted again without
        // ids and stored with save type 6.
        try {
            Bitmap view = Bitmap.createBitmap((int) mFrameWidth, (int) mFrameHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(view);

            canvas.save();

            RectF rectF = new RectF(0f, 0f, mFrameWidth, mFrameHeight);

            onDrawFrame(canvas, rectF, true);//画拓印画框

            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
                if (itemView.isMultiView()) {
                    itemView.setIndex(1);
                }
                itemView.onDraw(canvas);
            }
            canvas.restore();

            Bitmap newResult = Bitmap.createScaledBitmap(view,
                    (int) mmToPx(mTemplet.labelWidth), (int) mmToPx(mTemplet.labelHeight), false);

            String path = createPath(mTemplet, false);

            mTemplet.setPicPath(path);
            boolean isUpdate = false;
            if (mTemplet.getId() != null) {
                isUpdate = true;
            }
            // save templet.
            if (mTempletDB != null) {
                mTemplet.setTempletTime(TimeUtils.formatTime("MM/dd HH:mm"));
                // Save type 6 is set here regardless of the template's previous save type.
                mTemplet.setSaveType(6);
                List<Item> items = new ArrayList<>();

                for (ItemView itemView : iItems) {
                    items.add(itemView.mItem);
                }

                if (isUpdate) {
                    clearItems(items);
                    mTemplet.setId(null);
                }
                mTemplet.frameWidth = mFrameWidth;
                mTemplet.frameHeight = mFrameHeight;
                mTemplet.widthPixels = mScreenW;
                mTemplet.heightPixels = mScreenH + getResources().getDimension(R.dimen.y96);
                mTemplet.setIsSerial(isSerial());
                mTemplet.setTotal(getTotal());
                mTempletDB.insertTemplet(mTemplet, items);
                mTempletDB.close();
            }
            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);
            newResult.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            if (!view.isRecycled()) {
                view.recycle();
            }

            if (!newResult.isRecycled()) {
                newResult.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
            TLog.e(TAG, "" + e.getMessage());
        }
        return mTemplet.getId();
    }


    /**
     * Copies the source file into the destination in 1 KB chunks until read returns 0 or less;
     * both streams are closed in finally.
     */
    private static void copyFileUsingFileStreams(File source, File dest)
            throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
        } finally {
            input.close();
            output.close();
        }
    }


    /**
     * Nulls the ids on each item, its table cells and its sub-objects so that inserting them
     * creates new rows instead of reusing old ones.
     */
    private void clearItems(List<Item> items) {
        if (items != null && items.size() > 0) {
            for (Item item : items) {
                item.id = null;
                item.templetId = null;
                if (item.table != null) {
                    TableItem tableItems[][] = item.table.tableItems;
                    // Cells are walked using row and cloum, so every cell in that range must be
                    // non-null.
                    for (int i = 0; i < item.table.row; i++) {
                        for (int j = 0; j < item.table.cloum; j++) {
                            tableItems[i][j].setId(null);
                            tableItems[i][j].setTableItemId(null);
                        }
                    }
                }
                if (item.text != null) {
                    item.text.setId(null);
                }
                if (item.barcode != null) {
                    item.barcode.setId(null);
                }
                if (item.serial != null) {
                    item.serial.setId(null);
                }
                if (item.time != null) {
                    item.time.setId(null);
                }
                if (item.logo != null) {
                    item.logo.setId(null);
                }
                if (item.shape != null) {
                    item.shape.setId(null);
                }
            }
        }
    }

    /**
     * save
     */
    public String save() {
        // Writes only an image into the images directory, with no database change; returns the
        // path, or null on any failure.
        String path = null;
        try {
            // Frame geometry is computed from the screen width when the view has not drawn yet, so
            // export works before layout. Example: screen 1080 and a 50 x 30 mm label give a 1010
            // x 606 px frame.
            if (mWidth == 0 || mFrameWidth == 0 || mFrameHeight == 0) {
                mWidth = mScreenW;
                mFrameWidth = mWidth - 50 - 20;
                unit = mFrameWidth / mTemplet.getLabelWidth();
                mFrameHeight = mTemplet.getLabelHeight() * unit;
            }
            Bitmap view = Bitmap.createBitmap((int) mFrameWidth, (int) mFrameHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(view);

            canvas.save();

            RectF rectF = new RectF(0f, 0f, mFrameWidth, mFrameHeight);

            // The background is drawn whatever the isPrint flag says, since drawBG checks only
            // isPrint and noValue.
            onDrawFrame(canvas, rectF, false);//画拓印画框

            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
                itemView.onDraw(canvas);
            }
            canvas.restore();
            canvas.save();
            canvas.restore();


            Bitmap newResult = Bitmap.createScaledBitmap(view,
                    (int) mmToPx(mTemplet.labelWidth), (int) mmToPx(mTemplet.labelHeight), false);

            path = createPath(mTemplet, false);
            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);
            newResult.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.close();

            if (!view.isRecycled()) {
                view.recycle();
            }

            if (!newResult.isRecycled()) {
                newResult.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            TLog.e(TAG, "" + e.getMessage());
            path = null;
        }
        return path;

    }

    /**
     * save the label picture rotated by the given angle code
     *
     * @param angle 1 = 90, 2 = 180, 3 = 270, otherwise 0
     * @return
     */
    public String saveForYP1(int angle) {
        // Same rendering as save(), with an optional rotation of the scaled image before writing.
        String path = null;
        try {
            if (mWidth == 0 || mFrameWidth == 0 || mFrameHeight == 0) {
                mWidth = mScreenW;
                mFrameWidth = mWidth - 50 - 20;
                unit = mFrameWidth / mTemplet.getLabelWidth();
                mFrameHeight = mTemplet.getLabelHeight() * unit;
            }
            Bitmap view = Bitmap.createBitmap((int) mFrameWidth, (int) mFrameHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(view);

            canvas.save();

            RectF rectF = new RectF(0f, 0f, mFrameWidth, mFrameHeight);

            onDrawFrame(canvas, rectF, false);//画拓印画框

            for (ItemView itemView : iItems) {
                // With isNeedToPrint set, type 1 items are left out of the image and picture items
                // are switched to print mode; those picture views stay in that mode after the
                // call.
                if (isNeedToPrint && itemView.mItem.type == 1) {
                    continue;
                }
                if (isNeedToPrint && itemView.mItem.type == 11) {
                    RDPicItemView pic = (RDPicItemView) itemView;
                    pic.isPrint(true);
                }
                itemView.setSelected(false);
                itemView.onDraw(canvas);
            }
            canvas.restore();


            Bitmap newResult = Bitmap.createScaledBitmap(view,
                    (int) mmToPx(mTemplet.labelWidth), (int) mmToPx(mTemplet.labelHeight), false);
            Bitmap ratationBitmap = null;
            int angleRotate = -1;
            // Angle codes 1, 2 and 3 rotate by 90, 180 and 270 degrees; any other code keeps the
            // original orientation.
            if (angle == 1) {
                angleRotate = 90;
            } else if (angle == 2) {
                angleRotate = 180;
            } else if (angle == 3) {
                angleRotate = 270;
            } else {
                angleRotate = 0;
            }
            if (angleRotate > 0) {
                Matrix m = new Matrix();
                m.setRotate(angleRotate);
                try {
                    ratationBitmap = Bitmap.createBitmap(newResult, 0, 0, newResult.getWidth(),
                            newResult.getHeight(), m, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            path = createPath(mTemplet, false);
            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);
            // If creating the rotated bitmap threw, ratationBitmap is still null and the unrotated
            // image is written instead.
            if (angleRotate > 0 && ratationBitmap != null) {
                ratationBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                newResult.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.close();
            if (!view.isRecycled()) {
                view.recycle();
            }
            if (!newResult.isRecycled()) {
                newResult.recycle();
            }
            if (ratationBitmap != null) {
                if (!ratationBitmap.isRecycled()) {
                    ratationBitmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TLog.e(TAG, "" + e.getMessage());
        }
        return path;
    }

    /**
     * save the label picture at 8 px per mm (width at most 48 mm), rotated by the given angle code
     *
     * @param angle 1 = 90, 2 = 180, 3 = 270, otherwise 0
     * @return
     */
    public String saveForYP1Test(int angle) {
        // Renders straight at a fixed pixel density rather than scaling a frame-sized image, then
        // rotates by the angle code as saveForYP1 does.
        String path = null;
        try {
            if (mWidth == 0 || mFrameWidth == 0 || mFrameHeight == 0) {
                mWidth = mScreenW;
                mFrameWidth = mWidth - 50 - 20;
                unit = mFrameWidth / mTemplet.getLabelWidth();
                mFrameHeight = mTemplet.getLabelHeight() * unit;
            }
            // The bitmap uses 8 px per mm with the width capped at 48 mm, keeping the aspect
            // ratio. Example: a 60 x 40 mm label gives scale 0.8, 48 x 32 mm and a 384 x 256 px
            // bitmap; a 40 x 30 mm label gives 320 x 240.
            int multiples = 8;
            float width = mTemplet.labelWidth;
            if (width > 48) {
                width = 48;
            }
            float scale = width / mTemplet.labelWidth;
            float height = mTemplet.labelHeight * scale;
            width = width * multiples;
            height = height * multiples;
            Bitmap view = Bitmap.createBitmap((int) (width), (int) (height),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(view);

            canvas.save();

            RectF rectF = new RectF(0f, 0f, width, height);

            // The frame and background are drawn across the whole smaller bitmap.
            onDrawFrame(canvas, rectF, false);//画拓印画框

            for (ItemView itemView : iItems) {
                if (isNeedToPrint && itemView.mItem.type == 11) {
                    RDPicItemView pic = (RDPicItemView) itemView;
                    pic.isPrint(true);
                }
                itemView.setSelected(false);
                // Each item's scale is set so that a frame-sized layout fits the smaller bitmap.
                // With a 384 px target and a 1010 px frame it is about 0.38. The previous scale is
                // put back after drawing.
                float oldScale = itemView.mScale;
                itemView.mScale = width / mFrameWidth;
                itemView.onDraw(canvas);
                itemView.mScale = oldScale;
            }
            canvas.restore();


            // The unscaled bitmap is rotated and written directly; there is no createScaledBitmap
            // step in this method.
            Bitmap ratationBitmap = null;
            int angleRotate = -1;
            if (angle == 1) {
                angleRotate = 90;
            } else if (angle == 2) {
                angleRotate = 180;
            } else if (angle == 3) {
                angleRotate = 270;
            } else {
                angleRotate = 0;
            }
            if (angleRotate > 0) {
                Matrix m = new Matrix();
                m.setRotate(angleRotate);
                try {
                    ratationBitmap = Bitmap.createBitmap(view, 0, 0, view.getWidth(),
                            view.getHeight(), m, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            path = createPath(mTemplet, false);
            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);
            if (angleRotate > 0 && ratationBitmap != null) {
                ratationBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                view.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.close();
            if (!view.isRecycled()) {
                view.recycle();
            }
            if (ratationBitmap != null) {
                if (!ratationBitmap.isRecycled()) {
                    ratationBitmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TLog.e(TAG, "" + e.getMessage());
        }
        return path;
    }

    /**
     * Renders the label as save() does and returns the bitmap scaled to the label size in pixels,
     * or null if rendering failed; the caller owns the result.
     */
    public Bitmap createBitmap() {
        Bitmap newResult = null;
        try {
            if (mWidth == 0 || mFrameWidth == 0 || mFrameHeight == 0) {
                mWidth = mScreenW;
                mFrameWidth = mWidth - 50 - 20;
                unit = mFrameWidth / mTemplet.getLabelWidth();
                mFrameHeight = mTemplet.getLabelHeight() * unit;
            }
            Bitmap view = Bitmap.createBitmap((int) mFrameWidth, (int) mFrameHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(view);

            canvas.save();

            RectF rectF = new RectF(0f, 0f, mFrameWidth, mFrameHeight);

            onDrawFrame(canvas, rectF, true);//画拓印画框

            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
                itemView.onDraw(canvas);
            }
            canvas.restore();
            canvas.save();
            canvas.restore();

            newResult = Bitmap.createScaledBitmap(view,
                    (int) mmToPx(mTemplet.labelWidth), (int) mmToPx(mTemplet.labelHeight), false);

        } catch (Exception e) {
            e.printStackTrace();
            TLog.e(TAG, "" + e.getMessage());
        }
        return newResult;

    }

    /**
     * covert
     * List<Item> to  List<ItemDB>
     *
     * @param items input list
     * @return out put list
     */
    private List<ItemDB> covertItemstoItemDB(List<Item> items) {
        // Converts each Item into an ItemDB; a null or empty list gives an empty list.
        List<ItemDB> itemDBs = new CopyOnWriteArrayList<>();
        if (items != null && items.size() > 0) {
            for (Item item : items) {
                itemDBs.add(covertItemtoItemDB(item));
            }
        }
        return itemDBs;
    }

    /**
     * @return
     */
    public String preview() {
        // Writes the rendered label to the temp directory and returns its path, or null when the
        // file cannot be opened. The frame size must already be non-zero, because
        // Bitmap.createBitmap throws for a zero width or height and nothing here catches it.
        Bitmap view = Bitmap.createBitmap((int) mFrameWidth, (int) mFrameHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(view);

        canvas.save();

        RectF rectF = new RectF(0f, 0f, mFrameWidth, mFrameHeight);

        onDrawFrame(canvas, rectF, true);

        for (ItemView itemView : iItems) {
            itemView.setSelected(false);
            itemView.onDraw(canvas);
        }
        canvas.restore();
        canvas.save();
        canvas.restore();

        Bitmap newResult = Bitmap.createScaledBitmap(view,
                (int) mmToPx(mTemplet.labelWidth), (int) mmToPx(mTemplet.labelHeight), false);

        // Preview images go to the temp directory rather than the images directory.
        String path = createPath(mTemplet, true);
        Log.e("debug-->", "path = " + path);
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            newResult.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            path = null;
        }
        try {
            if (fos != null) {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Joins the label name, width and height with hyphens and appends the current time in
     * milliseconds, with no file extension; the time suffix makes names differ between saves at
     * different milliseconds.
     */
    public String createImageFileName(Templet template) {
        return "/" + template.labelName + "-" + template.labelWidth + "-" + template.labelHeight +
                "-"
                + System.currentTimeMillis();
    }

    /**
     * Creates the target directory on every call, then returns a full path under images or, for
     * previews, temp.
     */
    public String createPath(Templet template, boolean isPreview) {
        new File(FileUtil.getRootFileDir(mContext) + (isPreview ? TEMP_PATH : IMAGE_PATH)).mkdirs();
        if (isPreview == false) {
            return FileUtil.getRootFileDir(mContext) + IMAGE_PATH + createImageFileName(template);

        } else {
            return FileUtil.getRootFileDir(mContext) + TEMP_PATH + createImageFileName(template);
        }
    }

    /**
     * millimeter to pixel
     *
     * @param mm millimeter
     * @return pixel
     */
    private float mmToPx(float mm) {
        // applyDimension in millimetres uses the display's xdpi, px = mm * xdpi / 25.4, rounded to
        // a whole pixel. Example: 50 mm at 400 dpi gives about 787 px.
        return Math.round(TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, mContext.getResources()
                        .getDisplayMetrics()));
    }

    /**
     * When saved is true, pushes a copy of the current items onto the undo stack before
     * invalidating; content edits pass true, selection and zoom changes pass false. Apart from
     * recove, this is the only place undo entries are added.
     */
    public void updateItemView(boolean saved) {
        if (saved) {
            mRevokeItems.add(getItemList());
            TLog.e(TAG, "updateItemView save = " + saved);
        }
        invalidate();

    }

    private OnLockedListener mLockListener;

    public void setLockListener(OnLockedListener l) {
        mLockListener = l;
    }

    /**
     * Toggles locking as a group: if any selected item is locked all selected items are unlocked,
     * otherwise all are locked. Example: one of three locked items leads to all three unlocked.
     * There is no redraw or snapshot.
     */
    public void lock() {
        boolean lock = false;
        if (mSelectItems != null && mSelectItems.size() > 0) {
            for (ItemView view : mSelectItems) {
                if (view.mItem.lock) {
                    lock = true;
                }
            }
            for (ItemView view : mSelectItems) {
                if (lock) {
                    view.mItem.lock = false;
                } else {
                    view.mItem.lock = true;
                }
            }
            setLocked();
        }
    }

    /**
     * Reports true when at least one selected item is locked; an empty selection reports false.
     */
    private void setLocked() {
        boolean locked = false;
        for (ItemView view : mSelectItems) {
            if (view.mItem.lock) {
                locked = true;
            }
        }
        if (mLockListener != null) {
            mLockListener.locked(locked);
        }
    }


    /**
     * Sort codes: 0 left, 1 right, 2 top, 3 bottom, 5 horizontal centre, 6 vertical centre, 4
     * equal horizontal spacing, 7 equal vertical spacing. Alignment skips locked items, while
     * spacing moves them too. Single mode aligns against the frame edges or centre, multi mode
     * against the selection's own extremes. A snapshot is recorded whenever something is selected.
     */
    public void sort(int sortType) {
        if (mSelectItems != null && mSelectItems.size() > 0) {
            if (sortType == 7) {
                sortCZJF();
            } else if (sortType == 4) {
                sortSPJF();
            } else {
                for (ItemView view : mSelectItems) {
                    if (view.mItem.lock) {
                        continue;
                    }
                    if (sortType == 0) {
                        // The reference is recomputed for each item, but earlier moves leave it
                        // unchanged, since the extreme item, or the widest or tallest item's
                        // centre, stays where it is.
                        view.mItem.left = getSortLeft();
                    } else if (sortType == 1) {
                        view.mItem.left = getSortRight() - view.mItem.width;
                    } else if (sortType == 5) {
                        view.mItem.left = getSortCZJZ() - view.mItem.width / 2f;
                    } else if (sortType == 6) {
                        view.mItem.top = getSortSPJZ() - view.mItem.height / 2f;
                    } else if (sortType == 2) {
                        view.mItem.top = getSortTop();
                    } else if (sortType == 3) {
                        view.mItem.top = getSortBottom() - view.mItem.height;
                    }
                }
            }
            updateItemView(true);
        }
    }

    /**
     * 水平靠左
     *
     * @return
     */
    private float getSortLeft() {
        // Leftmost left edge among selected items in multi mode, or 0, the frame edge, in single
        // mode.
        float left = Float.MAX_VALUE;
        if (!isSingleSelection) {
            if (mSelectItems.size() > 0) {
                for (ItemView view : mSelectItems) {
                    if (view.mItem.left < left) {
                        left = view.mItem.left;
                    }
                }
            }
        } else {
            left = 0;
        }
        return left;
    }

    /**
     * 垂直靠上
     *
     * @return
     */
    private float getSortTop() {
        // Topmost top edge in multi mode, 0 in single mode; sort calls this only with a non-empty
        // selection, so the initial maximum is always replaced.
        float Top = Float.MAX_VALUE;
        if (mSelectItems.size() > 0) {
            if (!isSingleSelection) {
                for (ItemView view : mSelectItems) {
                    if (view.mItem.top < Top) {
                        Top = view.mItem.top;
                    }
                }
            } else {
                Top = 0;
            }
        }
        return Top;
    }

    /**
     * 水平靠右
     *
     * @return
     */
    private float getSortRight() {
        // Rightmost right edge in multi mode, the frame width in single mode.
        float curRight = Float.MIN_VALUE;
        if (mSelectItems.size() > 0) {
            if (!isSingleSelection) {
                for (ItemView view : mSelectItems) {
                    if ((view.mItem.left + view.mItem.width) > curRight) {
                        curRight = view.mItem.left + view.mItem.width;
                    }
                }
            } else {
                curRight = mFrameWidth;
            }
        }
        return curRight;
    }

    /**
     * 垂直靠下
     *
     * @return
     */
    private float getSortBottom() {
        // Lowest bottom edge in multi mode, the frame height in single mode.
        float buttom = Float.MIN_VALUE;
        if (mSelectItems.size() > 0) {
            if (!isSingleSelection) {
                for (ItemView view : mSelectItems) {
                    if ((view.mItem.top + view.mItem.height) > buttom) {
                        buttom = view.mItem.top + view.mItem.height;
                    }
                }
            } else {
                buttom = mFrameHeight;
            }
        }
        return buttom;
    }

    /**
     * 垂直居中
     *
     * @return
     */
    private float getSortCZJZ() {
        // Multi mode returns the centre x of the widest selected item, the first one on ties;
        // single mode returns the frame centre, and the value stays -1 without a focus view.
        // Example: a 1010 px frame and a 200 px wide item give left 505 - 100 = 405.
        float z = -1f;
        if (mSelectItems.size() > 0) {
            if (!isSingleSelection) {
                float max = Float.MIN_VALUE;// 最大宽度
                for (ItemView view : mSelectItems) {
                    if (view.mItem.width > max) {
                        max = view.mItem.width;
                        z = view.mItem.left + max / 2f;
                    }
                }
            } else {
                if (mSelectedView != null) {
                    z = mFrameWidth / 2f;
                }
            }
        }
        return z;
    }

    /**
     * 水平居中
     *
     * @return
     */
    private float getSortSPJZ() {
        // Multi mode returns the centre y of the tallest selected item; single mode returns the
        // frame centre, and the value stays -1 without a focus view.
        float s = -1f;
        if (mSelectItems.size() > 0) {
            if (!isSingleSelection) {
                float max = Float.MIN_VALUE;
                for (ItemView view : mSelectItems) {
                    if (view.mItem.height > max) {
                        max = view.mItem.height;
                        s = view.mItem.top + max / 2f;
                    }
                }
            } else {
                if (mSelectedView != null) {
                    s = mFrameHeight / 2f;
                }
            }
        }
        return s;
    }

    /**
     * 水平均分
     */
    private void sortSPJF() {
        // With more than two selected items, sorts a copy by left edge, keeps the first and last
        // in place and spaces the middle ones evenly. Example: lefts 0, 150 and 400, each 100
        // wide: span 500, widths 300, gap 100, so the middle left becomes 200.
        if (mSelectItems.size() > 0) {
            List<ItemView> items = new ArrayList<ItemView>();
            items.addAll(mSelectItems);
            if (items.size() > 2) {
                listSortBySPJF(items);
                float right = items.get(items.size() - 1).mItem.left
                        + items.get(items.size() - 1).mItem.width;
                float start = items.get(0).mItem.left;
                float xW = right - start;
                float totleWidth = 0;
                for (ItemView itemView : items) {
                    totleWidth += itemView.mItem.width;
                }
                // When the widths add up to more than the span a toast is shown and nothing moves;
                // the caller still records a snapshot.
                if (xW < totleWidth) {
                    Toast.makeText(mContext, "组件宽度总和小于间隙和", Toast.LENGTH_SHORT).show();
                    return;
                }
                // gap = (span - total widths) / (n - 1), where the span runs from the first left
                // edge to the right edge of the last item in left-edge order.
                float jX = (xW - totleWidth) / (items.size() - 1);
                for (int i = 0; i < items.size(); i++) {
                    if (i != 0 && i != items.size() - 1) {
                        items.get(i).mItem.left = items.get(i - 1).mItem.left
                                + items.get(i - 1).mItem.width + jX;
                    }
                }
            }
        }

    }

    /**
     * 垂直均分
     */
    private void sortCZJF() {
        // Vertical version of sortSPJF using top and height. Example: tops 0, 50 and 300 with
        // heights of 80: span 380, heights 240, gap 70, so the middle top becomes 150.
        if (mSelectItems.size() > 0) {
            List<ItemView> items = new ArrayList<ItemView>();
            items.addAll(mSelectItems);
            if (items.size() > 2) {
                listSortByCZJF(items);
                float bottom = items.get(items.size() - 1).mItem.top
                        + items.get(items.size() - 1).mItem.height;
                float top = items.get(0).mItem.top;
                float xW = bottom - top;
                float totleHeight = 0;
                for (ItemView itemView : items) {
                    totleHeight += itemView.mItem.height;
                }
                if (xW < totleHeight) {
                    Toast.makeText(mContext, "组件高度总和小于间隙和", Toast.LENGTH_SHORT).show();
                    return;
                }
                float jX = (xW - totleHeight) / (items.size() - 1);
                for (int i = 0; i < items.size(); i++) {
                    if (i != 0 && i != items.size() - 1) {
                        items.get(i).mItem.top = items.get(i - 1).mItem.top
                                + items.get(i - 1).mItem.height + jX;
                    }
                }
            }
        }

    }

    /**
     * Sorts the list in place by top edge, ascending, and returns the same list.
     */
    public static List<ItemView> listSortByCZJF(List<ItemView> list) {
        Collections.sort(list, new Comparator<ItemView>() {
            @Override
            public int compare(ItemView arg0, ItemView arg1) {
                return arg0.mItem.top > arg1.mItem.top ? 1 : -1;
            }
        });
        return list;
    }

    /**
     * Sorts the list in place by left edge, ascending, and returns the same list.
     */
    public static List<ItemView> listSortBySPJF(List<ItemView> list) {
        Collections.sort(list, new Comparator<ItemView>() {
            @Override
            public int compare(ItemView arg0, ItemView arg1) {
                return arg0.mItem.left > arg1.mItem.left ? 1 : -1;
            }
        });
        return list;
    }

    /**
     * Largest total reported by any view, at least 1, so an empty canvas gives 1; save stores it
     * with the template.
     */
    public int getTotal() {
        int total = 1;
        for (Iterator<ItemView> iterator = iItems.iterator(); iterator.hasNext(); ) {
            ItemView view = iterator.next();
            if (view.getTotal() > total) {
                total = view.getTotal();
            }
        }
        return total;
    }

    /**
     * True when any text, one-dimensional or two-dimensional barcode item has a non-zero variable;
     * other item types are not checked.
     */
    public boolean isSerial() {
        for (ItemView view : iItems) {
            if (view.mItem.type == 0 || view.mItem.type == 1 || view.mItem.type == 2) {
                if (view.mItem.variable != 0) {
                    return true;
                }
            }
        }
        return false;
    }


    public Templet getTemplet() {
        return mTemplet;
    }

    /**
     * Returns the live list, so changes through it affect drawing directly.
     */
    public List<ItemView> getItems() {
        return iItems;
    }

    /**
     * Sets the template without rebuilding items or frame geometry.
     */
    public void setTemppletForPreview(Templet templet) {
        mTemplet = templet;
    }


    /**
     * Returns the views' own Item objects in drawing order.
     */
    public List<Item> getItemViewList() {
        List<Item> items = new ArrayList<>();
        for (ItemView view : iItems) {
            items.add(view.mItem);
        }
        return items;
    }

    /**
     * Replaces the views with new ones built from copyOne of each given view's item, covering the
     * same type codes as setTemplet. Selection and the undo stack are not touched.
     */
    public void setItemViewList(List<ItemView> views) {
        if (iItems.size() > 0) {
            iItems.clear();
        }
        List<ItemView> tmp = new CopyOnWriteArrayList<>();
        if (views != null) {
            for (ItemView view : views) {
                Item copyItem = view.mItem.copyOne();
                if (copyItem.type == 0) {
                    tmp.add(new RDTextItemView(mContext, this, copyItem));
                } else if (copyItem.type == 7) {
                    tmp.add(new RDLogoItemView(mContext, this, copyItem));
                } else if (copyItem.type == 1) {
                    tmp.add(new RDOneBarcodeItemView(mContext, this, copyItem));
                } else if (copyItem.type == 2) {
                    tmp.add(new RDTwoBarcodeItemView(mContext, this, copyItem));
                } else if (copyItem.type == 9) {
                    tmp.add(new RDSerialItemView(mContext, this, copyItem));
                } else if (copyItem.type == 5) {
                    tmp.add(new RDShapeItemView(mContext, this, copyItem));
                } else if (copyItem.type == 4) {
                    tmp.add(new RDTableItemView(mContext, this, copyItem));
                } else if (copyItem.type == 6) {
                    tmp.add(new RDLineItemView(mContext, this, copyItem));
                } else if (copyItem.type == 8) {
                    tmp.add(new RDTimeItemView(mContext, this, copyItem));
                } else if (copyItem.type == 11) {
                    tmp.add(new RDPicItemView(mContext, this, copyItem));
                } else if (copyItem.type == 10) {
                    tmp.add(new RDFrameItemView(mContext, this, copyItem));
                }
            }
        }
        if (tmp.size() > 0) {
            iItems.addAll(tmp);
        }
    }

    public void setPreview(boolean flag) {
        isPreview = flag;

    }

    /**
     * Sets the index on every multi-value view and on every type 9 serial view.
     */
    public void setCurrentIndex(int index) {
        for (ItemView view : iItems) {
            if (view.isMultiView()) {
                view.setIndex(index);
            }
            if (view.mItem.type == 9) {
                view.setIndex(index);
            }
        }
    }

    /**
     * Passes the serial index only to views that report isSerial.
     */
    public void setSerialIndex(int index) {
        for (ItemView view : iItems) {
            if (view.isSerial()) {
                view.setSerialIndex(index);
            }
        }
    }

    /**
     * Sets the index only on views whose total is greater than 1.
     */
    public void setIndex(int index) {
        for (ItemView view : iItems) {
            if (view.getTotal() > 1) {
                view.setIndex(index);
            }
        }
    }

    /**
     * The scroll offsets are read by scroll and click when turning touch positions into frame
     * coordinates.
     */
    public void setMY(float y) {
        mSY = y;
    }

    public void setMX(float x) {
        mSX = x;
    }

    /**
     * set scale
     * @param scale
     */
    public void setScale(float scale) {
        // Stores the zoom, applies it to every view, redraws without a snapshot and requests
        // layout so onMeasure resizes the view.
        mScale = scale;
        if (iItems != null && iItems.size() > 0) {
            for (ItemView itemView : iItems) {
                itemView.mScale = scale;
            }
        }
        updateItemView(false);
        requestLayout();
    }

    /**
     * get scale
     * @return scale
     */
    public float getScale() {
        return mScale;
    }

    /**
     * convertPxToMm
     * @param px  px
     * @return    mm
     */
    public float convertPxToMm(float px) {
        // Both conversions use the current frame width against the label width, so they give
        // meaningful results only after the frame geometry has been computed.
        return DimenUtils.caculatePxTomm(mFrameWidth, px, mTemplet.labelWidth);
    }

    /**
     * convertMmToPx
     * @param mm  mm
     * @return  px
     */
    public float convertMmToPx(float mm) {
        return DimenUtils.caculateMmToPx(mFrameWidth, mm, mTemplet.labelWidth);
    }

    /**
     * get item list
     * @return list
     */
    public List<Item> getItemList() {
        // Builds the undo snapshot from copyOne of each item, in drawing order.
        List<Item> result = new ArrayList<Item>();
        for (ItemView itemView : iItems) {
            result.add(itemView.mItem.copyOne());
        }
        return result;
    }

    /**
     * get item list
     * @param list
     * @return  list
     */
    public List<Item> getItemList(List<Item> list) {
        // Copies each item with copyOne; revoke uses this to store the popped state on the redo
        // stack.
        List<Item> result = new ArrayList<Item>();
        for (Item item : list) {
            result.add(item.copyOne());
        }
        return result;
    }

    /**
     * Appends new views built from copyOne of each item, so callers clear iItems first. Afterwards
     * the last view becomes the only selection, in either selection mode.
     */
    public void setItemList(List<Item> list) {
        List<ItemView> tmp = new CopyOnWriteArrayList<ItemView>();
        if (list != null) {
            for (Item item : list) {
                Item copyItem = item.copyOne();
                if (copyItem.type == 0) {
                    tmp.add(new RDTextItemView(mContext, this, copyItem));
                } else if (copyItem.type == 7) {
                    tmp.add(new RDLogoItemView(mContext, this, copyItem));
                } else if (copyItem.type == 1) {
                    tmp.add(new RDOneBarcodeItemView(mContext, this, copyItem));
                } else if (copyItem.type == 2) {
                    tmp.add(new RDTwoBarcodeItemView(mContext, this, copyItem));
                } else if (copyItem.type == 9) {
                    tmp.add(new RDSerialItemView(mContext, this, copyItem));
                } else if (copyItem.type == 5) {
                    tmp.add(new RDShapeItemView(mContext, this, copyItem));
                } else if (copyItem.type == 4) {
                    tmp.add(new RDTableItemView(mContext, this, copyItem));
                } else if (copyItem.type == 6) {
                    tmp.add(new RDLineItemView(mContext, this, copyItem));
                } else if (copyItem.type == 8) {
                    tmp.add(new RDTimeItemView(mContext, this, copyItem));
                } else if (copyItem.type == 11) {
                    tmp.add(new RDPicItemView(mContext, this, copyItem));
                } else if (copyItem.type == 10) {
                    tmp.add(new RDFrameItemView(mContext, this, copyItem));
                }
            }
        }
        if (tmp.size() > 0) {
            iItems.addAll(tmp);
        }
        // Selection is rebuilt from scratch, so no reference to a view from before the rebuild
        // survives.
        mSelectItems.clear();
        mSelectedView = null;
        if (iItems != null && iItems.size() > 0) {
            for (ItemView itemView : iItems) {
                itemView.setSelected(false);
            }
            ItemView itemView = iItems.get(iItems.size() - 1);
            itemView.setSelected(true);
            mSelectItems.add(itemView);
            mSelectedView = itemView;
        }
    }


}
