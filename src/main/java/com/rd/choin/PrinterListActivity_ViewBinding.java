/*
 * Binds PrinterListActivity's RecyclerView field to printerlist_rv, searching the window's decor
 * view when only the activity is given. unbind() nulls the field once and throws on any later
 * call.
 */
package com.rd.choin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrinterListActivity_ViewBinding implements Unbinder {
  private PrinterListActivity target;

  public PrinterListActivity_ViewBinding(PrinterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrinterListActivity_ViewBinding(PrinterListActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.printerlist_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrinterListActivity target = this.target;
    // The target is nulled before the field is cleared, so a second unbind() fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
