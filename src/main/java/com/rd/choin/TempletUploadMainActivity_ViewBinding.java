/*
 * Binds the upload screen's two RecyclerViews and two click targets onto a
 * TempletUploadMainActivity, then detaches them again. The constructor looks up each view by id
 * and fails if one is absent; it stores the two clickable views so that unbind can strip their
 * listeners. Clicks are routed through debouncing listeners to the activity's upload and back
 * methods. unbind may run only once per binding.
 */
package com.rd.choin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TempletUploadMainActivity_ViewBinding implements Unbinder {
  private TempletUploadMainActivity target;

  /**
   * Kept only so unbind can clear the listener on the upload_ok view.
   */
  private View view7f090404;

  /**
   * Kept only so unbind can clear the listener on the upload_back view.
   */
  private View view7f090402;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set.
   */
  public TempletUploadMainActivity_ViewBinding(TempletUploadMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TempletUploadMainActivity_ViewBinding(final TempletUploadMainActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleRV = Utils.findRequiredViewAsType(source, R.id.upload_title_rv, "field 'mTitleRV'", RecyclerView.class);
    target.mContentRV = Utils.findRequiredViewAsType(source, R.id.upload_content_rv, "field 'mContentRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_ok, "method 'upload'");
    view7f090404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_back, "method 'back'");
    view7f090402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    TempletUploadMainActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRV = null;
    target.mContentRV = null;

    view7f090404.setOnClickListener(null);
    view7f090404 = null;
    view7f090402.setOnClickListener(null);
    view7f090402 = null;
  }
}
