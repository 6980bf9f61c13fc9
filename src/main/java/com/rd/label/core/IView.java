/*
 * Declares what a drawable label element must support: setup via init, three listener setters, hit
 * tests and float-based moves, zoom and rotate steps, click handling, drawing onto an Android
 * Canvas, conversion to Item, and stepping through an indexed data set with first, previous, next
 * and last moves.
 */
package com.rd.label.core;

import android.graphics.Canvas;

import com.rd.label.listener.OnWHUpdateListener;
import com.rd.label.listener.OnXYUpdateListener;
import com.rd.label.listener.OnZTUpdateListener;

public interface IView {
    void init();

    void setWHUpdateListener(OnWHUpdateListener widthHeightUpdateListener);

    void setXYUpdateListener(OnXYUpdateListener xyUpdateListener);

    void setZTUpdateListener(OnZTUpdateListener ztUpdateListener);

    boolean canLaShen(float x, float y, float threshold_x, float threshold_y);

    boolean translateForStretch(float moveX, float moveY, float left, float top);

    boolean translateForNormal(float moveX, float moveY, float left, float top);

    boolean translate(float moveX, float moveY, float left, float top);

    float[] laShenXY();

    void zoomIn();

    void zoomOut();

    void rotate();

    boolean click(float x, float y, boolean click);

    void doubleClick();

    void draw(Canvas canvas);

    Item createDefaultItem();

    void setDatas(String datas);

    void setIndex(int i);

    void setIndexData(String indexData);

    void showPrev();

    void showNext();

    void showHome();

    void showEnd();

    boolean isMultiView();

    void setSerialIndex(int i);

    Item convertToItem();

    Item copy();

    int getCurrentIndex();

    int getTotal();

    /**
     * The size bounds are ints, while the coordinates and offsets passed to the gesture methods
     * are floats.
     */
    int getMinWidth();

    int getMaxWidth();

    int getMinHeight();

    int getMaxHeight();

    boolean isSerial();

    String uuid();

    void createUUID();
}
