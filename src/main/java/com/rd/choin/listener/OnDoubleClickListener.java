/*
 * Callbacks for a double-click and for an item losing selection.
 */
package com.rd.choin.listener;

public interface OnDoubleClickListener {
    void onDoubleClick();

    void onUnSelected();
}
