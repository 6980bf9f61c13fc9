/*
 * Shows a frame element on the label template. The constructors store a logo name and, only for a
 * local logo whose name maps to a resource id, decode that resource once into mBitmap, which draw
 * then stretches over the item box. zoomIn and zoomOut resize in 5% steps: growth is bounded by
 * the template's mFrameWidth and mFrameHeight, shrinking by getMinWidth and getMinHeight.
 * createDefaultItem sizes a new frame from the template's frame height, unit and number.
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

/**
 * A frame item drawn from a bundled bitmap resource looked up by name. It draws in item
 * coordinates times mScale.
 */
public class RDFrameItemView extends ItemView {

    private final static String TAG = "LogoItemView";
    /**
     * Created on the first draw and reused by later draws.
     */
    private Paint mLogoPaint;
    /**
     * Stays null for a network logo or an unmapped name, and draw then paints nothing.
     */
    private Bitmap mBitmap;

    /**
     * get returns null for a name that is not in this map, and such a name leaves mBitmap null.
     */
    private Map<String, Integer> nameToBitmapIds = new HashMap<String, Integer>() {
    };

    // 生成新的
    public RDFrameItemView(Context context, RDTempletView templetView) {
        super(context, templetView);
    }

    // 编辑
    public RDFrameItemView(Context context, RDTempletView templetView, Item item) {
        super(context, templetView, item);
        // The map is looked up twice: once to test that an id exists, then again to read it.
        if (mItem != null && mItem.logo.name != null && !mItem.logo.fromNet
                && nameToBitmapIds.get(mItem.logo.name) != null) {
            mBitmap = BitmapFactory.decodeResource(context.getResources(), nameToBitmapIds.get(mItem.logo.name));
        }
    }

    // 添加新的形状
    public RDFrameItemView(Context context, RDTempletView templetView, String logo, boolean fromNet) {
        super(context, templetView);
        // The name and fromNet are stored on the item even when no bitmap is decoded.
        if (mItem != null) {
            mItem.logo.name = logo;
            mItem.logo.fromNet = fromNet;
            if (!fromNet && nameToBitmapIds.get(logo) != null) {
                mBitmap = BitmapFactory.decodeResource(context.getResources(), nameToBitmapIds.get(logo));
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
            // The item box is scaled by mScale, as in the logo and line views.
            canvas.drawBitmap(mBitmap, null, new RectF(mItem.left * mScale, mItem.top * mScale,
                    mItem.left * mScale + mItem.width * mScale, mItem.top * mScale + mItem.height * mScale), mLogoPaint);
        }
    }

    @Override
    public void zoomIn() {
        if (mItem != null) {
            float maxWidth = mTempletView.mFrameWidth;
            float maxHeight = mTempletView.mFrameHeight;
            float width = mItem.width + (mItem.width * 0.05f);
            float height = mItem.height + (mItem.height * 0.05f);
            // The item must stay inside the frame, i.e. width <= frame - left. For a 600 frame with
            // left 50, the limit is 550.
            if (mItem.left + width <= maxWidth && mItem.top + height <= maxHeight) {
                mItem.width = width;
                mItem.height = height;
            } else {
                // 宽、高分别限制在画框内
                if (mItem.left + width > maxWidth) {
                    // Only the side that overflows is clamped, and the other side keeps its old
                    // size for this step. Frame 600 x 300, left 50, top 50, width 540, height 100:
                    // 50 + 567 > 600, so width becomes 550 and height stays 100 instead of 105.
                    mItem.width = maxWidth - mItem.left;
                }
                if (mItem.top + height > maxHeight) {
                    mItem.height = maxHeight - mItem.top;
                }
            }
        }
    }

    @Override
    public void zoomOut() {
        if (mItem != null) {
            // Both sides shrink by 5% only if neither drops below its minimum; otherwise nothing
            // changes, with no clamping. Width 62 would become 58.9, below the 60 minimum, so the
            // size is kept.
            float width = mItem.width - (mItem.width * 0.05f);
            float height = mItem.height - (mItem.height * 0.05f);
            if (width >= getMinWidth() && height >= getMinHeight()) {
                mItem.width = width;
                mItem.height = height;
            }
        }
    }

    @Override
    public int getMaxWidth() {
        // This is the space left to the frame's right edge, truncated to int: frame 600 with left
        // 50.5 gives 549.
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
        mItem.type = Constant.TYPE_FRAME;
        // The height is the frame height minus four units, capped at 100, and the width is three
        // times that. Frame 300, unit 10: 260 is capped to 100, giving a 300 x 100 frame.
        float height = mTempletView.mFrameHeight - 4 * mTempletView.unit;
        float defulatMinHeight = 100;
        height = height < defulatMinHeight ? height : defulatMinHeight;

        mItem.height = height;
        mItem.width = height * 3;
        // Each template number moves the start 20 further right and 20 further down from two units
        // in.
        mItem.left = mTempletView.unit * 2 + mTempletView.number * Constant.MARGINRIGHT;
        mItem.top = mTempletView.unit * 2 + mTempletView.number * 20;
        return mItem;
    }


    @Override
    public boolean translateForStretch(float x, float y, float dx, float dy) {
        // The stretches are tried in the order stretchZY, stretchSX, stretchXie, and the first
        // that handles the move ends the call, so at most one runs per move.
        if (stretchZY(x, y, dx, dy)) {
            return true;
        }
        if (stretchSX(x, y, dx, dy)) {
            return true;
        }

        if (stretchXie(x, y, dx, dy)) {
            return true;
        }

        return false;
    }

    @Override
    public int getMinWidth() {
        // With MARGINLEFT_ORI at 50 this is 60, the floor that zoomOut respects.
        return Constant.MARGINLEFT_ORI + 10;
    }

    @Override
    public int getMinHeight() {
        return 20;
    }
}
