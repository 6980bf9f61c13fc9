/*
 * Binds a PrintActivity's view fields to views found under a root view and gives many of those
 * views debounced click listeners that call the activity's handler methods. The constructor that
 * takes only the activity uses the window's decor view as that root. The views that get listeners
 * are also kept in this object's own fields, so unbind() can clear the activity's fields first and
 * then detach every listener. An instance is single-use: after one unbind() the target is gone and
 * a second call throws.
 */
package com.rd.choin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the binding between one PrintActivity and its views until unbind() is called; it is not
 * meant to be reused or rebound afterwards.
 */
public class PrintActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here as its "already cleared"
   * marker.
   */
  private PrintActivity target;

  /**
   * Each view that gets a click listener is also kept here, so unbind() can detach the listener
   * after the target's own fields are nulled. The print_cancel view has no target field, so this is
   * its only reference.
   */
  private View view2131296335;

  private View view2131296808;

  private View view2131296326;

  private View view2131296766;

  private View view2131296890;

  private View view2131296889;

  private View view2131296896;

  private View view2131296895;

  private View view2131296692;

  private View view2131296693;

  private View view2131296694;

  private View view2131296695;

  private View view2131296571;

  private View view2131297135;

  private View view2131296880;

  private View view2131296878;

  private View view2131296338;

  private View view2131296328;

  public PrintActivity_ViewBinding(PrintActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found. The layout must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PrintActivity_ViewBinding(final PrintActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener, so the same
    // found instance is cast into the field, stored for unbind() and given its listener.
    View view;
    target.mCopyLess = Utils.findRequiredViewAsType(source, R.id.printer_copy_less_iv, "field 'mCopyLess'", ImageView.class);
    target.mCopyAdd = Utils.findRequiredViewAsType(source, R.id.printer_copy_add_iv, "field 'mCopyAdd'", ImageView.class);
    target.mPrintStart = Utils.findRequiredViewAsType(source, R.id.print_start, "field 'mPrintStart'", TextView.class);
    target.mPrintInfo = Utils.findRequiredViewAsType(source, R.id.print_info, "field 'mPrintInfo'", TextView.class);
    target.mAABB = Utils.findRequiredViewAsType(source, R.id.printer_page_open, "field 'mAABB'", ImageView.class);
    target.mStateText = Utils.findRequiredViewAsType(source, R.id.print_state, "field 'mStateText'", TextView.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.printer_preview_iv, "field 'previewView'", ImageView.class);
    // The view is looked up once as a plain View and then cast. The description string names both
    // the field and the handler, so a missing id or wrong type fails with an error that points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.printer_dyjsb, "field 'dyjsb' and method 'dyjsbF'");
    target.dyjsb = Utils.castView(view, R.id.printer_dyjsb, "field 'dyjsb'", TextView.class);
    // The local copy is what unbind() later uses to remove this listener, because target.dyjsb is
    // nulled before the listeners are detached.
    view2131296335 = view;
    // The anonymous listener captures the final target parameter, so the view holds a reference to
    // the activity until the listener is cleared in unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dyjsbF();
      }
    });
    view = Utils.findRequiredView(source, R.id.printer_dyjsb_to, "field 'todyjsb' and method 'dyjsbtoF'");
    target.todyjsb = Utils.castView(view, R.id.printer_dyjsb_to, "field 'todyjsb'", ImageView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dyjsbtoF();
      }
    });
    view = Utils.findRequiredView(source, R.id.printer_dynd, "field 'dynd' and method 'dyndF'");
    target.dynd = Utils.castView(view, R.id.printer_dynd, "field 'dynd'", TextView.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dyndF();
      }
    });
    view = Utils.findRequiredView(source, R.id.printer_dysd, "field 'dysd' and method 'dysdF'");
    target.dysd = Utils.castView(view, R.id.printer_dysd, "field 'dysd'", TextView.class);
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dysdF();
      }
    });
    view = Utils.findRequiredView(source, R.id.printer_ym_add, "field 'ymadd' and method 'ymaddF'");
    target.ymadd = Utils.castView(view, R.id.printer_ym_add, "field 'ymadd'", ImageView.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ymaddF();
      }
    });
    view = Utils.findRequiredView(source, R.id.printer_ym_jian, "field 'ymjian' and method 'ymjianF'");
    target.ymjian = Utils.castView(view, R.id.printer_ym_jian, "field 'ymjian'", ImageView.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ymjianF();
      }
    });
    view = Utils.findRequiredView(source, R.id.printer_xl_add, "field 'xladd' and method 'xladdF'");
    target.xladd = Utils.castView(view, R.id.printer_xl_add, "field 'xladd'", ImageView.class);
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xladdF();
      }
    });
    view = Utils.findRequiredView(source, R.id.printer_xl_jian, "field 'xljian' and method 'xljianF'");
    target.xljian = Utils.castView(view, R.id.printer_xl_jian, "field 'xljian'", ImageView.class);
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xljianF();
      }
    });
    // Views that only display state are bound as fields with a single typed lookup and get no
    // listener.
    target.ymtext = Utils.findRequiredViewAsType(source, R.id.printer_ym_neirong, "field 'ymtext'", TextView.class);
    target.xltext = Utils.findRequiredViewAsType(source, R.id.printer_xl_neirong, "field 'xltext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.printer_fx_0, "field 'fx0' and method 'fx0F'");
    target.fx0 = Utils.castView(view, R.id.printer_fx_0, "field 'fx0'", TextView.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fx0F();
      }
    });
    view = Utils.findRequiredView(source, R.id.printer_fx_90, "field 'fx90' and method 'fx90F'");
    target.fx90 = Utils.castView(view, R.id.printer_fx_90, "field 'fx90'", TextView.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fx90F();
      }
    });
    view = Utils.findRequiredView(source, R.id.printer_fx_180, "field 'fx180' and method 'fx180F'");
    target.fx180 = Utils.castView(view, R.id.printer_fx_180, "field 'fx180'", TextView.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fx180F();
      }
    });
    view = Utils.findRequiredView(source, R.id.printer_fx_270, "field 'fx270' and method 'fx270F'");
    target.fx270 = Utils.castView(view, R.id.printer_fx_270, "field 'fx270'", TextView.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fx270F();
      }
    });
    view = Utils.findRequiredView(source, R.id.print_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.print_back, "field 'back'", ImageView.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.print_edit, "field 'edit' and method 'edit'");
    target.edit = Utils.castView(view, R.id.print_edit, "field 'edit'", TextView.class);
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // The two RelativeLayout containers are bound as fields only; nothing here reacts to clicks on
    // them.
    target.ymP = Utils.findRequiredViewAsType(source, R.id.printer_ym_p, "field 'ymP'", RelativeLayout.class);
    target.copyP = Utils.findRequiredViewAsType(source, R.id.printer_copy_p, "field 'copyP'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.printer_sd_add_iv, "field 'sdAdd' and method 'setSdAdd'");
    target.sdAdd = Utils.castView(view, R.id.printer_sd_add_iv, "field 'sdAdd'", ImageView.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSdAdd();
      }
    });
    target.sddText = Utils.findRequiredViewAsType(source, R.id.printer_sd_tv, "field 'sddText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.printer_sd_less_iv, "field 'sdLess' and method 'setSdLess'");
    target.sdLess = Utils.castView(view, R.id.printer_sd_less_iv, "field 'sdLess'", ImageView.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSdLess();
      }
    });
    // Bound for their click handlers; print_start's field was bound above.
    view = Utils.findRequiredView(source, R.id.print_start, "method 'printStart'");
    // This is the same print_start view already stored in mPrintStart. It is kept again here so
    // its listener can still be detached after mPrintStart is nulled.
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printStart();
      }
    });
    // The lookup is still required, so a layout without print_cancel makes construction fail even
    // though no activity field depends on it.
    view = Utils.findRequiredView(source, R.id.print_cancel, "method 'printCancel'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printCancel();
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy and then nulling the field means the rest of the method can still reach
    // the activity. A repeated call hits the null check and throws instead of silently doing the
    // work again.
    PrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding views after unbind. Any activity
    // code that touches these fields later sees null.
    target.mCopyLess = null;
    target.mCopyAdd = null;
    target.mPrintStart = null;
    target.mPrintInfo = null;
    target.mAABB = null;
    target.mStateText = null;
    target.previewView = null;
    target.dyjsb = null;
    target.todyjsb = null;
    target.dynd = null;
    target.dysd = null;
    target.ymadd = null;
    target.ymjian = null;
    target.xladd = null;
    target.xljian = null;
    target.ymtext = null;
    target.xltext = null;
    target.fx0 = null;
    target.fx90 = null;
    target.fx180 = null;
    target.fx270 = null;
    target.back = null;
    target.edit = null;
    target.ymP = null;
    target.copyP = null;
    target.sdAdd = null;
    target.sddText = null;
    target.sdLess = null;

    // Removing each listener drops the view's reference to the captured activity. Nulling the
    // stored view afterwards releases this object's own hold on it. Each pair must stay together,
    // because once the field is null the listener can no longer be reached.
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
