/*
 * Connects MyFilesActivity to its layout. The constructor finds four views by id, stores them in
 * the activity's fields and sends each click to the matching handler (edit, qx, back or delete)
 * through a debouncing listener. It keeps its own reference to each view so that unbind can remove
 * the listeners. unbind clears all of this and may run only once.
 */
package com.rd.choin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyFilesActivity_ViewBinding implements Unbinder {
  private MyFilesActivity target;

  private View editView;
  private View qxView;
  private View backView;
  private View deleteView;

  public MyFilesActivity_ViewBinding(MyFilesActivity target) {
    // Given only the activity, the window's decor view is the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MyFilesActivity_ViewBinding(final MyFilesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not found. castView fails the
    // same way when the view is not of the given class. The text argument is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.wdwj_edit, "field 'mEdit' and method 'edit'");
    target.mEdit = Utils.castView(view, R.id.wdwj_edit, "field 'mEdit'", TextView.class);
    editView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.wdwj_qx, "field 'mQX' and method 'qx'");
    target.mQX = Utils.castView(view, R.id.wdwj_qx, "field 'mQX'", TextView.class);
    qxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qx();
      }
    });
    view = Utils.findRequiredView(source, R.id.wdwj_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.wdwj_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.wdwj_delete, "field 'mDelete' and method 'delete'");
    target.mDelete = Utils.castView(view, R.id.wdwj_delete, "field 'mDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    MyFilesActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;
    target.mQX = null;
    target.mBack = null;
    target.mDelete = null;

    // Removing the listeners drops their references to the activity.
    editView.setOnClickListener(null);
    editView = null;
    qxView.setOnClickListener(null);
    qxView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
