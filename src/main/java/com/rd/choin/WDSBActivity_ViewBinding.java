/*
 * Connects WDSBActivity's layout to its fields. Each required view is found in source, cast and
 * stored in the target, and the wdsb_ss_tips view gets a debounced click that calls
 * startDiscovery. The one-argument constructor searches the window's decor view, so the content
 * view must be set first. A missing or wrongly typed view throws during construction.
 */
package com.rd.choin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class WDSBActivity_ViewBinding implements Unbinder {
  private WDSBActivity target;

  /**
   * Kept so unbind can detach the click listener installed on it.
   */
  private View view2131231171;

  public WDSBActivity_ViewBinding(WDSBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WDSBActivity_ViewBinding(final WDSBActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.wdsb_tab, "field 'mTab'", TabLayout.class);
    target.mLJ = Utils.findRequiredViewAsType(source, R.id.wdsb_ylj, "field 'mLJ'", RecyclerView.class);
    target.mPD = Utils.findRequiredViewAsType(source, R.id.wdsb_ypd, "field 'mPD'", RecyclerView.class);
    target.mSS = Utils.findRequiredViewAsType(source, R.id.wdsb_ss, "field 'mSS'", RecyclerView.class);
    target.wifiP = Utils.findRequiredViewAsType(source, R.id.wifi_p, "field 'wifiP'", LinearLayout.class);
    target.filterP = Utils.findRequiredViewAsType(source, R.id.bt_p, "field 'filterP'", LinearLayout.class);
    target.mSSStateText = Utils.findRequiredViewAsType(source, R.id.wdsb_state, "field 'mSSStateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wdsb_ss_tips, "method 'startDiscovery'");
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDiscovery();
      }
    });
  }

  @Override
  public void unbind() {
    WDSBActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mLJ = null;
    target.mPD = null;
    target.mSS = null;
    target.wifiP = null;
    target.filterP = null;
    target.mSSStateText = null;

    // Detaching the listener stops a late click from calling startDiscovery on the released
    // activity.
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
  }
}
