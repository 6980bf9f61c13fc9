/*
 * Connects the views of CategoryDetailActivity to its click methods. The short constructor binds
 * against the window's decor view. The second constructor looks up each required view by id,
 * stores it in a field and gives it a debouncing listener that calls the matching target method.
 * unbind uses those stored fields to clear every listener and drop the references. It may run only
 * once.
 */
package com.rd.choin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the click methods of CategoryDetailActivity (delete, edit, print, share and the label
 * picture) and removes them again in unbind().
 */
public class CategoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a second call.
   */
  private CategoryDetailActivity target;

  /**
   * Each stored view is kept only so that unbind can remove its listener later.
   */
  private View view7f0900fa;

  private View view7f0900fb;

  private View view7f090100;

  private View view7f090101;

  private View viewLabelIcon;

  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target) {
    // Binds against the whole window, so the layout must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryDetailActivity_ViewBinding(final CategoryDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.detail_delete, "method 'detailDelete'");
    view7f0900fa = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another, so a
    // fast double tap triggers delete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_edit, "method 'detailEdit'");
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_print, "method 'detailPrint'");
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailPrint();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_share, "method 'detailShare'");
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailShare();
      }
    });
    // The label picture is bound like the four buttons, so its clicks are also debounced.
    view = Utils.findRequiredView(source, R.id.label_icon_iv, "method 'labelIconEdit'");
    viewLabelIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.labelIconEdit();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time fails here, before any of the views are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is cleared before its field is nulled, so the views no longer hold the target
    // activity.
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
    viewLabelIcon.setOnClickListener(null);
    viewLabelIcon = null;
  }
}
