/*
 * Connects the views of a labels preview screen to fields of LabelsPreviewActivity and routes
 * their clicks to methods on that activity. The constructor looks up each required view by
 * resource id under a root view, checks its type and stores it in a field of the target. For every
 * clickable view it also keeps the view in one of its own fields and installs a debouncing click
 * listener that calls the matching target method. unbind reverses this by clearing the target's
 * fields, then removing each listener and dropping the stored views. A binding is meant to be
 * built once after the layout exists and unbound once; a second unbind throws.
 */
package com.rd.choin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * One instance holds the state of one binding between one activity and its view tree, and the
 * Unbinder contract is how the owner later releases it.
 */
public class LabelsPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where it is set to null first so that any later unbind
   * call can tell the binding is already cleared.
   */
  private LabelsPreviewActivity target;

  /**
   * Each view field below keeps one clickable view so unbind can detach its listener. They are
   * needed because unbind nulls the target's own fields before it reaches the listeners, so the
   * target can no longer supply the views at that point. Views that get no listener have no field
   * here.
   */
  private View view2131296574;

  private View view2131296570;

  private View view2131296567;

  private View view2131296568;

  private View view2131296569;

  private View view2131296564;

  private View view2131296563;

  private View view2131296466;

  private View view2131296465;

  private View view2131296404;

  private View view2131296399;

  private View view2131296400;

  private View view2131296401;

  private View view2131296402;

  private View view2131296403;

  private View view2131296405;

  private View view2131296406;

  private View view2131296407;

  private View view2131296408;

  private View view2131296409;

  private View view2131296410;

  private View view2131296411;

  private View view2131296412;

  private View view2131296413;

  private View view2131296414;

  private View view2131296415;

  private View view2131296416;

  private View view2131296562;

  private View view2131296457;

  private View view2131296454;

  private View view2131296456;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole window. The layout must already be set on the activity, or the first required lookup
   * fails.
   */
  public LabelsPreviewActivity_ViewBinding(LabelsPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order, and each lookup throws if its view is absent or of the wrong type. A
   * failure partway leaves the earlier target fields assigned and their listeners attached, with
   * no binding object returned to undo them.
   */
  public LabelsPreviewActivity_ViewBinding(final LabelsPreviewActivity target, View source) {
    // Stored before any lookup so that unbind, the only later user, always has the activity to
    // clear.
    this.target = target;

    // Reused for every clickable view: it holds the untyped result of the lookup, which is then
    // cast for the target field and stored unchanged in a view field.
    View view;
    // Combines the required lookup and the type check in one call, because this view gets no click
    // handling. The quoted text only goes into the exception message when the lookup fails.
    target.gyP = Utils.findRequiredViewAsType(source, R.id.labels_gy_p, "field 'gyP'", LinearLayout.class);
    // The description names both the field and the method because this one view fills a field and
    // also triggers a click handler, and that text appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.labels_qx, "field 'qx' and method 'quanxuan'");
    // Casts the same view found above to TextView for the target field. If the view under this id
    // has another type, the cast throws with the field description.
    target.qx = Utils.castView(view, R.id.labels_qx, "field 'qx'", TextView.class);
    view2131296574 = view;
    // The debouncing listener ignores a click that arrives before clicks have been re-enabled on
    // the main thread, so a quick double tap runs the handler only once. The anonymous class
    // captures the final target parameter, which is why every listener keeps the activity
    // reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only calls the activity method with no arguments. The clicked view p0 is ignored, so the
        // method must find whatever state it needs on the activity itself.
        target.quanxuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_edit, "field 'edit' and method 'edit'");
    target.edit = Utils.castView(view, R.id.labels_edit, "field 'edit'", TextView.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // Looked up without a listener. Like the other plain lookups it is only assigned to the
    // target, so unbind clears it there and keeps no copy here.
    target.bp = Utils.findRequiredViewAsType(source, R.id.lables_b_p, "field 'bp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.labels_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.labels_back, "field 'back'", ImageView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_search, "field 'search' and method 'search'");
    target.search = Utils.castView(view, R.id.labels_search, "field 'search'", ImageView.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_mv, "field 'move' and method 'move'");
    target.move = Utils.castView(view, R.id.labels_mv, "field 'move'", TextView.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.move();
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_del, "field 'del' and method 'delete'");
    target.del = Utils.castView(view, R.id.labels_del, "field 'del'", TextView.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // This container, its EditText and its two image buttons are bound together. Only the two
    // image buttons get click handlers; text changes in the input are not watched by this class.
    target.topShuruP = Utils.findRequiredViewAsType(source, R.id.create_content_jianpan_p, "field 'topShuruP'", LinearLayout.class);
    // The input is bound as EditText, so a layout that puts a plain TextView under this id fails
    // the type check here.
    target.topShuruContent = Utils.findRequiredViewAsType(source, R.id.edit_jianpan_input, "field 'topShuruContent'", EditText.class);
    // Bound through the two-step lookup and cast, because the same view also needs the click
    // listener that calls topShuruOK on the activity.
    view = Utils.findRequiredView(source, R.id.edit_jianpan_ok, "field 'topShuruOK' and method 'topShuruOK'");
    target.topShuruOK = Utils.castView(view, R.id.edit_jianpan_ok, "field 'topShuruOK'", ImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topShuruOK();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_jianpan_delete, "field 'topShuruDel' and method 'topShuruDel'");
    target.topShuruDel = Utils.castView(view, R.id.edit_jianpan_delete, "field 'topShuruDel'", ImageView.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topShuruDel();
      }
    });
    // Only assigned to the activity; nothing in this class gives the ExpandableListView an adapter
    // or any child or group listener.
    target.mGYTitleLV = Utils.findRequiredViewAsType(source, R.id.labels_expand_title_rv, "field 'mGYTitleLV'", ExpandableListView.class);
    // Starts the first run of nine buttons, wBx through w106200. Each button is found, cast to
    // Button, kept in its own view field and given a listener that calls the target method named
    // in its description, one method per button.
    view = Utils.findRequiredView(source, R.id.label_ty_w_bx, "field 'wBx' and method 'wBx'");
    target.wBx = Utils.castView(view, R.id.label_ty_w_bx, "field 'wBx'", Button.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wBx();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_015, "field 'w015' and method 'w015'");
    target.w015 = Utils.castView(view, R.id.label_ty_w_015, "field 'w015'", Button.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w015();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_1630, "field 'w1630' and method 'w1630'");
    target.w1630 = Utils.castView(view, R.id.label_ty_w_1630, "field 'w1630'", Button.class);
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w1630();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_3145, "field 'w3145' and method 'w3145'");
    target.w3145 = Utils.castView(view, R.id.label_ty_w_3145, "field 'w3145'", Button.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w3145();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_4660, "field 'w4660' and method 'w4660'");
    target.w4660 = Utils.castView(view, R.id.label_ty_w_4660, "field 'w4660'", Button.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w4660();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_6175, "field 'w6175' and method 'w6175'");
    target.w6175 = Utils.castView(view, R.id.label_ty_w_6175, "field 'w6175'", Button.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w6175();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_7690, "field 'w7690' and method 'w7690'");
    target.w7690 = Utils.castView(view, R.id.label_ty_w_7690, "field 'w7690'", Button.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w7690();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_91105, "field 'w91105' and method 'w91105'");
    target.w91105 = Utils.castView(view, R.id.label_ty_w_91105, "field 'w91105'", Button.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w91105();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_106200, "field 'w106200' and method 'w106200'");
    target.w106200 = Utils.castView(view, R.id.label_ty_w_106200, "field 'w106200'", Button.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w106200();
      }
    });
    // Starts the second run of nine buttons, hBx through h106200, wired the same way as the first
    // run. Each lookup here is independent, so the order of binding affects no result unless a
    // lookup throws.
    view = Utils.findRequiredView(source, R.id.label_ty_h_bx, "field 'hBx' and method 'hBx'");
    target.hBx = Utils.castView(view, R.id.label_ty_h_bx, "field 'hBx'", Button.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hBx();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_015, "field 'h015' and method 'h015'");
    target.h015 = Utils.castView(view, R.id.label_ty_h_015, "field 'h015'", Button.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h015();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_1630, "field 'h1630' and method 'h1630'");
    target.h1630 = Utils.castView(view, R.id.label_ty_h_1630, "field 'h1630'", Button.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h1630();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_3145, "field 'h3145' and method 'h3145'");
    target.h3145 = Utils.castView(view, R.id.label_ty_h_3145, "field 'h3145'", Button.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h3145();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_4660, "field 'h4660' and method 'h56'");
    target.h4660 = Utils.castView(view, R.id.label_ty_h_4660, "field 'h4660'", Button.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h56();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_6175, "field 'h6175' and method 'h6175'");
    target.h6175 = Utils.castView(view, R.id.label_ty_h_6175, "field 'h6175'", Button.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h6175();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_7690, "field 'h7690' and method 'h7690'");
    target.h7690 = Utils.castView(view, R.id.label_ty_h_7690, "field 'h7690'", Button.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h7690();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_91105, "field 'h91105' and method 'h91105'");
    target.h91105 = Utils.castView(view, R.id.label_ty_h_91105, "field 'h91105'", Button.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h91105();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_106200, "field 'h106200' and method 'h106200'");
    target.h106200 = Utils.castView(view, R.id.label_ty_h_106200, "field 'h106200'", Button.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h106200();
      }
    });
    // The search container and its input are plain lookups, and the search text is not observed by
    // this class. Only the exit and clear icons below get listeners.
    target.searchP = Utils.findRequiredViewAsType(source, R.id.labels_search_p, "field 'searchP'", LinearLayout.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.labels_search_content, "field 'searchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.labels_search_exit, "field 'searchExit' and method 'searchExit'");
    target.searchExit = Utils.castView(view, R.id.labels_search_exit, "field 'searchExit'", ImageView.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_search_clear, "field 'searchClear' and method 'searchClear'");
    target.searchClear = Utils.castView(view, R.id.labels_search_clear, "field 'searchClear'", ImageView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClear();
      }
    });
    // Two containers for search results are bound without listeners. The three buttons that follow
    // each call their own activity method: qsYp, qsSc and qsZb.
    target.searchResultP = Utils.findRequiredViewAsType(source, R.id.label_search_result_p, "field 'searchResultP'", LinearLayout.class);
    target.searchResultQSP = Utils.findRequiredViewAsType(source, R.id.label_search_result_qs_p, "field 'searchResultQSP'", LinearLayout.class);
    // The field name and the handler name differ here: the button lands in searchResultQSYP while
    // its click calls qsYp, as the description string records.
    view = Utils.findRequiredView(source, R.id.label_search_result_qs_yp, "field 'searchResultQSYP' and method 'qsYp'");
    target.searchResultQSYP = Utils.castView(view, R.id.label_search_result_qs_yp, "field 'searchResultQSYP'", Button.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qsYp();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_search_result_qs_sc, "field 'searchResultQSSC' and method 'qsSc'");
    target.searchResultQSSC = Utils.castView(view, R.id.label_search_result_qs_sc, "field 'searchResultQSSC'", Button.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qsSc();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_search_result_qs_zb, "field 'searchResultQSZB' and method 'qsZb'");
    target.searchResultQSZB = Utils.castView(view, R.id.label_search_result_qs_zb, "field 'searchResultQSZB'", Button.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qsZb();
      }
    });
    // The last lookup. The RecyclerView from androidx is only assigned to the target, with no
    // adapter or listener set by this class.
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.label_search_result_rv, "field 'searchResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local variable so the activity's fields can still be cleared after this.target
    // is set to null on the next lines.
    LabelsPreviewActivity target = this.target;
    // A second unbind finds target already null and throws, which keeps the clearing from running
    // on a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is touched, so the binding counts as cleared even if a later step
    // fails.
    this.target = null;

    // Each of the activity's view fields is set to null, so the activity no longer refers to views
    // of its layout. Code that reads these fields after unbind sees null.
    target.gyP = null;
    target.qx = null;
    target.edit = null;
    target.bp = null;
    target.back = null;
    target.search = null;
    target.move = null;
    target.del = null;
    target.topShuruP = null;
    target.topShuruContent = null;
    target.topShuruOK = null;
    target.topShuruDel = null;
    target.mGYTitleLV = null;
    target.wBx = null;
    target.w015 = null;
    target.w1630 = null;
    target.w3145 = null;
    target.w4660 = null;
    target.w6175 = null;
    target.w7690 = null;
    target.w91105 = null;
    target.w106200 = null;
    target.hBx = null;
    target.h015 = null;
    target.h1630 = null;
    target.h3145 = null;
    target.h4660 = null;
    target.h6175 = null;
    target.h7690 = null;
    target.h91105 = null;
    target.h106200 = null;
    target.searchP = null;
    target.searchContent = null;
    target.searchExit = null;
    target.searchClear = null;
    target.searchResultP = null;
    target.searchResultQSP = null;
    target.searchResultQSYP = null;
    target.searchResultQSSC = null;
    target.searchResultQSZB = null;
    target.searchResult = null;

    // Removing each listener breaks the path from the view back to the activity that every
    // captured target creates. The stored view is then dropped as well. The order of these pairs
    // has no effect, since each pair touches only its own view.
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}
