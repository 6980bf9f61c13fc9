package com.rd.choin.beans;

import com.rd.label.core.ItemView;
import com.rd.label.core.Templet;

import java.util.List;

/**
 * A templet and its item views handed to PreviewActivity.
 */
public class PreviewBean {
    public Templet templet;
    public List<ItemView> items;
}
