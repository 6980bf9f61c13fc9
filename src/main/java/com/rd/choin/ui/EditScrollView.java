/*
 * Horizontal scroll container for a label editor that checks each finger-down against the attached
 * RDTempletView to decide whether it lands on an editable item. On a hit, the view marks itself
 * selected and sends its touch stream to an external GestureDetector instead of scrolling. It also
 * counts quick repeat taps and reports a double click after a 500 ms window. On a miss, it
 * deselects the item and tells the listener. The horizontal scroll offset is kept in mY and pushed
 * to the templet view on every scroll, so hit tests use the scrolled coordinates.
 */
package com.rd.choin.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import com.rd.choin.R;
import com.rd.choin.listener.OnDoubleClickListener;
import com.rd.label.RDTempletView;

public class EditScrollView extends HorizontalScrollView {
    private static final String TAG = "EditScrollView";
    /**
     * Supplied through setGestureDetector; it must be set before any touch that selects an item,
     * because onTouchEvent then calls it with no null check.
     */
    private GestureDetector gestureDetector;
    private int mStatueBarH = 0;
    private int mNavigationBarH = 0;
    private int mMenuH = 0;
    private int mScreenW, mScreenH;
    private boolean isShowMenu = true;
    private RDTempletView templetView;
    private Handler mHandler = new Handler();
    /**
     * Holds getScrollX(), the horizontal scroll offset, and is passed to canClick so hit testing
     * accounts for the scroll.
     */
    private float mY;
    /**
     * True from a DOWN that hits an item until the following UP has been dispatched.
     */
    boolean selected = false;
    /**
     * Number of extra DOWNs that arrived within 200 ms of preTime during the current tap sequence.
     */
    private int clickNum = 0;
    /**
     * Time of the first DOWN of the current tap sequence; 0 means no sequence is open and the next
     * hit starts one.
     */
    private long preTime = 0;
    private OnDoubleClickListener mDoubleListener;

    public EditScrollView(Context context) {
        this(context, null);
    }

    public EditScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Screen size and bar heights are read once here and are not refreshed on rotation or
        // resize.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mScreenW = displayMetrics.widthPixels;
        mScreenH = displayMetrics.heightPixels;

        // Reads the platform "status_bar_height" dimen; it stays 0 if the id is missing and falls
        // back to 48 px if the lookup throws.
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                mStatueBarH = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            mStatueBarH = 48;
        }
        // Any failure here leaves the navigation bar height at 0.
        try {
            mNavigationBarH = getNavigationBarHeight(context);
        } catch (Exception e) {
        }
        mMenuH = context.getResources().getDimensionPixelSize(R.dimen.y250);
    }

    /**
     * Treats the device as having an on-screen navigation bar only when it reports neither a
     * permanent menu key nor a hardware back key.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (!hasMenuKey && !hasBackKey) {
            hasNavigationBar = true;
        }
        return hasNavigationBar;
    }

    /**
     * Returns the platform navigation bar height in pixels, or 0 when the dimen id is missing or
     * checkDeviceHasNavigationBar returns false.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            if (checkDeviceHasNavigationBar(context)) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setTempletView(RDTempletView templetView) {
        this.templetView = templetView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While an item is selected, events go only to the gesture detector, so the scroll view's
        // own scrolling is bypassed for that gesture.
        if (selected) {
            return gestureDetector.onTouchEvent(ev);
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Selection and tap counting are decided only on DOWN; MOVE falls through to normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != templetView) {

                if (templetView.canClick(ev, mY, 0)) {
                    selected = true;
                    // Example: a first hit at t=0 posts the 500 ms check and records preTime. A
                    // second hit at t=150 is under 200 ms, so clickNum becomes 1, and at t=500 the
                    // runnable fires onDoubleClick and then resets both counters. If the second
                    // hit comes at t=300 instead, the counters reset and the pending runnable
                    // finds clickNum 0, so it only clears state.
                    if (0 == clickNum && 0 == preTime) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (0 != clickNum && null != mDoubleListener) {
                                    mDoubleListener.onDoubleClick();
                                }
                                clickNum = 0;
                                preTime = 0;
                            }
                        }, 500);
                        preTime = System.currentTimeMillis();
                    } else {
                        if (System.currentTimeMillis() - preTime < 200) {
                            clickNum++;
                        } else {
                            preTime = 0;
                            clickNum = 0;
                        }
                    }
                } else {
                    // A touch that misses every item clears the selection and both counters, so
                    // any pending 500 ms check reports nothing.
                    templetView.unSelecte();
                    selected = false;
                    clickNum = 0;
                    preTime = 0;
                    if (null != mDoubleListener) mDoubleListener.onUnSelected();
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The UP is dispatched before selected is cleared, so onTouchEvent still hands this UP
            // to the gesture detector.
            boolean handled = super.dispatchTouchEvent(ev);
            selected = false;
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Keeps the templet view's offset in step with the scroll so its hit tests match what is
        // on screen.
        mY = getScrollX();
        if (null != templetView) {
            templetView.setMX(mY);
        }

    }

    /**
     * Stores the menu flag and requests a new measure and layout pass.
     */
    public void updateHeight(boolean isShowMenu) {
        this.isShowMenu = isShowMenu;
        requestLayout();
    }

    public void setDoubleListener(OnDoubleClickListener listener) {
        mDoubleListener = listener;
    }

    public float getMY() {
        return mY;
    }
}
