/*
 * Callback that receives the current list of ItemView objects through chenged.
 */
package com.rd.label.listener;

import com.rd.label.core.ItemView;

import java.util.List;

public interface OnMultiViewChangedListener {
    public void chenged(List<ItemView> viewList);
}
