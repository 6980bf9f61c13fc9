/*
 * Shows an image element whose picture is read from the file path held in logo.name. Each
 * constructor that receives or restores a name decodes that file fully into mBitmap, and draw
 * stretches the bitmap over the item box scaled by mScale. zoomIn grows the box by 5% within the
 * template frame and turns it square when it would overflow. zoomOut shrinks by 5% while both
 * sides are at least 40. Only stretchXie is offered for stretching, and createDefaultItem starts
 * the logo as a square.
 */
package com.rd.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.rd.label.core.Item;
import com.rd.label.core.ItemView;

import java.util.HashMap;
import java.util.Map;

public class RDLogoItemView extends ItemView {

    private final static String TAG = "LogoItemView";
    private Paint mLogoPaint;
    private Bitmap mBitmap;


    // 编辑
    public RDLogoItemView(Context context, RDTempletView templetView, Item item) {
        // decodeFile returns null for a file it cannot read or decode, which leaves mBitmap null
        // and draw painting nothing.
        super(context, templetView, item);
        if (mItem != null && mItem.logo.name != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // 完整解码图片，不只读取尺寸
            opts.inJustDecodeBounds = false;
            mBitmap = BitmapFactory.decodeFile(item.logo.name, opts);
        }
    }

    private Map<String, Integer> nameToBitmapIds = new HashMap<String, Integer>() {
    };

    // 生成新的
    public RDLogoItemView(Context context, RDTempletView templetView) {
        super(context, templetView);
    }

    // 添加新的形状
    public RDLogoItemView(Context context, RDTempletView templetView, String name, String networkPath, boolean fromNet) {
        super(context, templetView);
        if (mItem != null) {
            mItem.logo.name = name;
            mItem.logo.networkPath = networkPath;
            mItem.logo.fromNet = fromNet;

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // 完整解码图片，不只读取尺寸
            opts.inJustDecodeBounds = false;
            // fromNet and networkPath are only stored; the bitmap is still read from the local
            // path in name.
            mBitmap = BitmapFactory.decodeFile(name, opts);
        }
    }

    // 添加新的形状
    public RDLogoItemView(Context context, RDTempletView templetView, String name, boolean fromNet) {
        super(context, templetView);
        if (mItem != null) {
            mItem.logo.name = name;
            mItem.logo.fromNet = fromNet;

            // A null name skips decoding, so mBitmap stays null.
            if (mItem != null && mItem.logo.name != null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // 完整解码图片，不只读取尺寸
                opts.inJustDecodeBounds = false;
                mBitmap = BitmapFactory.decodeFile(mItem.logo.name, opts);
            }
        }

    }

    @Override
    public void draw(Canvas canvas) {
        if (mLogoPaint == null) {
            mLogoPaint = new Paint();
            mLogoPaint.setAntiAlias(true);
        }
        if (mBitmap != null) {
            // The item box is scaled by mScale.
            canvas.drawBitmap(mBitmap, null, new RectF(mItem.left * mScale, mItem.top * mScale,
                    mItem.left * mScale + mItem.width * mScale,
                    mItem.top * mScale + mItem.height * mScale), mLogoPaint);
        }
    }

    @Override
    public void zoomIn() {
        if (mItem != null) {
            float maxWidth = mTempletView.mFrameWidth;
            float maxHeight = mTempletView.mFrameHeight;
            float width = mItem.width + (mItem.width * 0.05f);
            float height = mItem.height + (mItem.height * 0.05f);
            // This grows by 5% while the logo stays inside the frame, as the frame view does. On
            // overflow, width is checked first, and both sides are set to one value, so the logo
            // becomes square. Example: frame 400 x 400, left 50, top 20, width 340: 50 + 357 > 400,
            // so both become 350.
            if (mItem.left + width <= maxWidth && mItem.top + height <= maxHeight) {
                mItem.width = width;
                mItem.height = height;
            } else if (mItem.left + width > maxWidth) {
                mItem.width = Math.min(maxWidth - mItem.left, maxHeight - mItem.top);
                mItem.height = mItem.width;
            } else if (mItem.top + height > maxHeight) {
                mItem.height = maxHeight - mItem.top;
                mItem.width = maxHeight - mItem.top;
            }
        }
    }

    @Override
    public void zoomOut() {
        // Shrinking is allowed while both sides are at least 40, so a side of 40 drops to 38 and
        // then stops.
        if (mItem != null && mItem.width >= 40 && mItem.height >= 40) {
            mItem.width = (float) (mItem.width - mItem.width * 0.05);
            mItem.height = (float) (mItem.height - mItem.height * 0.05);
        }
    }

    @Override
    public int getMaxWidth() {

        // Both bounds are the distance from the item's left or top to the frame's right or bottom
        // edge, truncated to int.
        return (int) (mTempletView.mFrameWidth - mItem.left);
    }

    @Override
    public int getMaxHeight() {

        return (int) (mTempletView.mFrameHeight - mItem.top);
    }

    @Override
    public void init() {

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
        mItem.type = Constant.TYPE_LOGO;
        // The side is the frame height minus four units, capped at 200, and it is used for both
        // width and height. Frame 150, unit 10 gives a 110 x 110 logo.
        float height = mTempletView.mFrameHeight - 4 * mTempletView.unit;
        float defulatMinHeight = 200;
        height = height < defulatMinHeight ? height : defulatMinHeight;

        mItem.width = height;
        mItem.height = height;
        mItem.left = mTempletView.unit * 2 + mTempletView.number * Constant.MARGINRIGHT;
        mItem.top = mTempletView.unit * 2 + mTempletView.number * 20;
        return mItem;
    }

    @Override
    public boolean translateForStretch(float x, float y, float dx, float dy) {
        // This returns false whenever stretchXie does not handle the move.
        if (stretchXie(x, y, dx, dy)) {
            return true;
        }

        return false;
    }

    @Override
    public int getMinWidth() {
        // The minimum size is 50 x 50, from MARGINLEFT_ORI and MARGINTOP.
        return Constant.MARGINLEFT_ORI;
    }

    @Override
    public int getMinHeight() {
        return Constant.MARGINTOP;
    }
}
