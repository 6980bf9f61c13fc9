/*
 * Callback that is given an ItemView and a show flag when a table is selected.
 */
package com.rd.label.listener;

import com.rd.label.core.ItemView;

public interface OnTableSelectedListener {
    public void onSelected(ItemView view,boolean show);
}
