/*
 * Assigns LogoListActivity.mLogosTitleLV from the view with id logos_expand_title_rv, searched
 * under the window's decor view or a given root. unbind nulls the field, and calling it a second
 * time throws IllegalStateException.
 */
package com.rd.choin;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LogoListActivity_ViewBinding implements Unbinder {
  private LogoListActivity target;

  public LogoListActivity_ViewBinding(LogoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoListActivity_ViewBinding(LogoListActivity target, View source) {
    this.target = target;

    target.mLogosTitleLV = Utils.findRequiredViewAsType(source, R.id.logos_expand_title_rv, "field 'mLogosTitleLV'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    LogoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogosTitleLV = null;
  }
}
