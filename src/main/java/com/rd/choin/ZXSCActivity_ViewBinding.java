/*
 * Finds the required WebView in source, casts it and assigns it to mWebView; the one-argument form
 * searches the window's decor view. unbind clears the field and throws if called again.
 */
package com.rd.choin;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZXSCActivity_ViewBinding implements Unbinder {
  private ZXSCActivity target;

  public ZXSCActivity_ViewBinding(ZXSCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZXSCActivity_ViewBinding(ZXSCActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.zxsc_wv, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ZXSCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
