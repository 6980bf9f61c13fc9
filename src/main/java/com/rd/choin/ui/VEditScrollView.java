/*
 * ScrollView that shares touches with the template view it scrolls. On each press,
 * dispatchTouchEvent checks whether it hit an element and sets selected, which makes onTouchEvent
 * hand the gesture to gestureDetector instead of scrolling. onScrollChanged passes the scroll
 * offset to templetView for its hit test. setGestureDetector must be called before a press lands
 * on an element, because onTouchEvent then uses the detector.
 */
package com.rd.choin.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.rd.choin.listener.OnDoubleClickListener;
import com.rd.label.RDTempletView;

/**
 * Vertical scroller for the label editor, the twin of EditScrollView. A touch that lands on an
 * element of templetView goes to gestureDetector instead of scrolling, and quick repeated taps
 * report a double click.
 */
public class VEditScrollView extends ScrollView {
    private GestureDetector gestureDetector;
    private RDTempletView templetView;
    private Handler mHandler = new Handler();
    /**
     * Last vertical scroll offset, updated in onScrollChanged and passed to canClick.
     */
    private float mY;
    boolean selected = false;
    private int clickNum = 0;
    private long preTime = 0;
    private OnDoubleClickListener mDoubleListener;

    public VEditScrollView(Context context) {
        super(context);
    }

    public VEditScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VEditScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setTempletView(RDTempletView templetView) {
        this.templetView = templetView;
    }

    public void setDoubleListener(OnDoubleClickListener listener) {
        mDoubleListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (selected) {
            return gestureDetector.onTouchEvent(ev);
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same hit test and tap counting as EditScrollView, with the vertical scroll offset.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != templetView) {
                if (templetView.canClick(ev, 0, mY)) {
                    selected = true;
                    // On the first tap, a check is scheduled 500 ms later and preTime holds this
                    // tap's time. Any later press within 200 ms of that first tap adds to
                    // clickNum, and one later than that clears both counters. For example, taps at
                    // 0 and 150 ms give clickNum 1 and a double click at 500 ms, while taps at 0
                    // and 300 ms clear the count, so nothing is reported.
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
                    // A press off every element clears the selection and the tap count. A pending
                    // 500 ms check then finds clickNum 0 and reports nothing.
                    templetView.unSelecte();
                    selected = false;
                    clickNum = 0;
                    preTime = 0;
                    if (null != mDoubleListener) mDoubleListener.onUnSelected();
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // selected is cleared only after the event is dispatched, so the release still reaches
            // gestureDetector through onTouchEvent.
            boolean handled = super.dispatchTouchEvent(ev);
            selected = false;
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Keeps templetView's hit testing in step with the vertical scroll position.
        mY = getScrollY();
        if (null != templetView) {
            templetView.setMY(mY);
        }
    }
}
