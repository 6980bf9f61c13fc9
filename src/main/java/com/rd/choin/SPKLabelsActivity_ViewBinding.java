/*
 * Connects SPKLabelsActivity to the views in its layout with the Butter Knife library and routes
 * their clicks to the activity's handler methods. The constructor looks up each view by resource
 * id under one root view and stores it in a field on the activity. For every clickable view it
 * also attaches a debouncing listener that calls one no-argument method on the activity, and it
 * keeps that view in a private field. unbind() later uses those private fields to detach the
 * listeners and clears every activity field it set. The activity must call unbind() at most once,
 * and only after binding.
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
 * One instance owns the bindings for one activity instance. The anonymous listeners it creates
 * hold the activity through the captured constructor parameter until unbind() removes them from
 * their views.
 */
public class SPKLabelsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() sets it to null, and a second unbind()
   * call uses that null to detect that the bindings are already cleared.
   */
  private SPKLabelsActivity target;

  /**
   * Each ...ClickView field keeps the view whose listener was set in the constructor, so unbind()
   * can detach it. There are 31 of them, one per clickable view, and each is assigned exactly once
   * in the constructor.
   */
  private View qxClickView;
  private View editClickView;
  private View backClickView;
  private View searchClickView;
  private View moveClickView;
  private View deleteClickView;
  private View topShuruOkClickView;
  private View topShuruDelClickView;
  private View wBxClickView;
  private View w015ClickView;
  private View w1630ClickView;
  private View w3145ClickView;
  private View w4660ClickView;
  private View w6175ClickView;
  private View w7690ClickView;
  private View w91105ClickView;
  private View w106200ClickView;
  private View hBxClickView;
  private View h015ClickView;
  private View h1630ClickView;
  private View h3145ClickView;
  private View h4660ClickView;
  private View h6175ClickView;
  private View h7690ClickView;
  private View h91105ClickView;
  private View h106200ClickView;
  private View searchExitClickView;
  private View searchClearClickView;
  private View qsYpClickView;
  private View qsScClickView;
  private View qsZbClickView;

  /**
   * Binds against the window's decor view, which covers the whole activity layout. The activity's
   * content view must already be set, or the lookups below fail.
   */
  public SPKLabelsActivity_ViewBinding(SPKLabelsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs straight through. It either binds all 41 activity fields and 31 listeners, or it throws
   * at the first id that is missing or has the wrong view type, leaving the fields before that
   * point set and the rest untouched.
   */
  public SPKLabelsActivity_ViewBinding(final SPKLabelsActivity target, View source) {
    this.target = target;

    // Holds the view being bound for clickable views, so the same instance gets the cast field,
    // the stored ClickView field and the listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. If labels_gy_p is absent or
    // not a LinearLayout, it throws an IllegalStateException whose message includes the quoted
    // description "field 'gyP'".
    target.gyP = Utils.findRequiredViewAsType(source, R.id.labels_gy_p, "field 'gyP'", LinearLayout.class);
    // The description names both the field and the handler method, so a failed lookup of labels_qx
    // reports "field 'qx' and method 'quanxuan'". The castView call on the next line then reports
    // only the field if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.labels_qx, "field 'qx' and method 'quanxuan'");
    target.qx = Utils.castView(view, R.id.labels_qx, "field 'qx'", TextView.class);
    // Kept before the listener is attached, so unbind() can find this exact view without looking
    // it up again.
    qxClickView = view;
    // DebouncingOnClickListener calls doClick for the first click and ignores rapid repeat clicks
    // that follow it, so a fast double tap on the select-all view runs quanxuan() once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quanxuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_edit, "field 'edit' and method 'edit'");
    target.edit = Utils.castView(view, R.id.labels_edit, "field 'edit'", TextView.class);
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // Plain field binding with no listener: the view is only stored on the activity. There is no
    // ClickView for it, so unbind() only nulls the field.
    target.bp = Utils.findRequiredViewAsType(source, R.id.lables_b_p, "field 'bp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.labels_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.labels_back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_search, "field 'search' and method 'search'");
    target.search = Utils.castView(view, R.id.labels_search, "field 'search'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // The field is named move, and the id labels_mv differs from it. Both are checked together:
    // the id picks the view, and the field receives it as a TextView.
    view = Utils.findRequiredView(source, R.id.labels_mv, "field 'move' and method 'move'");
    target.move = Utils.castView(view, R.id.labels_mv, "field 'move'", TextView.class);
    moveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.move();
      }
    });
    // The field is del, but the handler is delete(). The description string records both names, so
    // an error message names the method that would have been wired.
    view = Utils.findRequiredView(source, R.id.labels_del, "field 'del' and method 'delete'");
    target.del = Utils.castView(view, R.id.labels_del, "field 'del'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // The next four bindings belong to one input strip. It has a LinearLayout container, an
    // EditText for typed content, and two ImageViews whose clicks go to topShuruOK() and
    // topShuruDel().
    target.topShuruP = Utils.findRequiredViewAsType(source, R.id.create_content_jianpan_p, "field 'topShuruP'", LinearLayout.class);
    target.topShuruContent = Utils.findRequiredViewAsType(source, R.id.edit_jianpan_input, "field 'topShuruContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_jianpan_ok, "field 'topShuruOK' and method 'topShuruOK'");
    target.topShuruOK = Utils.castView(view, R.id.edit_jianpan_ok, "field 'topShuruOK'", ImageView.class);
    topShuruOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topShuruOK();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_jianpan_delete, "field 'topShuruDel' and method 'topShuruDel'");
    target.topShuruDel = Utils.castView(view, R.id.edit_jianpan_delete, "field 'topShuruDel'", ImageView.class);
    topShuruDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topShuruDel();
      }
    });
    // The ExpandableListView is only bound. No adapter or listener is set here, so the activity
    // must configure it itself after binding.
    target.mGYTitleLV = Utils.findRequiredViewAsType(source, R.id.labels_expand_title_rv, "field 'mGYTitleLV'", ExpandableListView.class);
    // Nine width buttons start here: wBx and eight range buttons from w015 to w106200. Each one
    // calls the activity method with the same name as its field, so changing a button's behaviour
    // means editing that method, not this class.
    view = Utils.findRequiredView(source, R.id.label_ty_w_bx, "field 'wBx' and method 'wBx'");
    target.wBx = Utils.castView(view, R.id.label_ty_w_bx, "field 'wBx'", Button.class);
    wBxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wBx();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_015, "field 'w015' and method 'w015'");
    target.w015 = Utils.castView(view, R.id.label_ty_w_015, "field 'w015'", Button.class);
    w015ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w015();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_1630, "field 'w1630' and method 'w1630'");
    target.w1630 = Utils.castView(view, R.id.label_ty_w_1630, "field 'w1630'", Button.class);
    w1630ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w1630();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_3145, "field 'w3145' and method 'w3145'");
    target.w3145 = Utils.castView(view, R.id.label_ty_w_3145, "field 'w3145'", Button.class);
    w3145ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w3145();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_4660, "field 'w4660' and method 'w4660'");
    target.w4660 = Utils.castView(view, R.id.label_ty_w_4660, "field 'w4660'", Button.class);
    w4660ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w4660();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_6175, "field 'w6175' and method 'w6175'");
    target.w6175 = Utils.castView(view, R.id.label_ty_w_6175, "field 'w6175'", Button.class);
    w6175ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w6175();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_7690, "field 'w7690' and method 'w7690'");
    target.w7690 = Utils.castView(view, R.id.label_ty_w_7690, "field 'w7690'", Button.class);
    w7690ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w7690();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_91105, "field 'w91105' and method 'w91105'");
    target.w91105 = Utils.castView(view, R.id.label_ty_w_91105, "field 'w91105'", Button.class);
    w91105ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w91105();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_106200, "field 'w106200' and method 'w106200'");
    target.w106200 = Utils.castView(view, R.id.label_ty_w_106200, "field 'w106200'", Button.class);
    w106200ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w106200();
      }
    });
    // Nine height buttons mirror the width block, with the same pattern of fields, ids and
    // same-named handler methods.
    view = Utils.findRequiredView(source, R.id.label_ty_h_bx, "field 'hBx' and method 'hBx'");
    target.hBx = Utils.castView(view, R.id.label_ty_h_bx, "field 'hBx'", Button.class);
    hBxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hBx();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_015, "field 'h015' and method 'h015'");
    target.h015 = Utils.castView(view, R.id.label_ty_h_015, "field 'h015'", Button.class);
    h015ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h015();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_1630, "field 'h1630' and method 'h1630'");
    target.h1630 = Utils.castView(view, R.id.label_ty_h_1630, "field 'h1630'", Button.class);
    h1630ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h1630();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_3145, "field 'h3145' and method 'h3145'");
    target.h3145 = Utils.castView(view, R.id.label_ty_h_3145, "field 'h3145'", Button.class);
    h3145ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h3145();
      }
    });
    // Differs from its neighbours: the h4660 button calls target.h56(), not a method named h4660.
    // Renaming either the field or h56() must keep this pairing in step.
    view = Utils.findRequiredView(source, R.id.label_ty_h_4660, "field 'h4660' and method 'h56'");
    target.h4660 = Utils.castView(view, R.id.label_ty_h_4660, "field 'h4660'", Button.class);
    h4660ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h56();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_6175, "field 'h6175' and method 'h6175'");
    target.h6175 = Utils.castView(view, R.id.label_ty_h_6175, "field 'h6175'", Button.class);
    h6175ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h6175();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_7690, "field 'h7690' and method 'h7690'");
    target.h7690 = Utils.castView(view, R.id.label_ty_h_7690, "field 'h7690'", Button.class);
    h7690ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h7690();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_91105, "field 'h91105' and method 'h91105'");
    target.h91105 = Utils.castView(view, R.id.label_ty_h_91105, "field 'h91105'", Button.class);
    h91105ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h91105();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_106200, "field 'h106200' and method 'h106200'");
    target.h106200 = Utils.castView(view, R.id.label_ty_h_106200, "field 'h106200'", Button.class);
    h106200ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h106200();
      }
    });
    // Search area bindings: a container, an EditText for the query, and two ImageViews whose
    // clicks call searchExit() and searchClear().
    target.searchP = Utils.findRequiredViewAsType(source, R.id.labels_search_p, "field 'searchP'", LinearLayout.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.labels_search_content, "field 'searchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.labels_search_exit, "field 'searchExit' and method 'searchExit'");
    target.searchExit = Utils.castView(view, R.id.labels_search_exit, "field 'searchExit'", ImageView.class);
    searchExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_search_clear, "field 'searchClear' and method 'searchClear'");
    target.searchClear = Utils.castView(view, R.id.labels_search_clear, "field 'searchClear'", ImageView.class);
    searchClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClear();
      }
    });
    // Result area: two LinearLayout containers, then three Buttons wired to qsYp(), qsSc() and
    // qsZb(), then a RecyclerView.
    target.searchResultP = Utils.findRequiredViewAsType(source, R.id.label_search_result_p, "field 'searchResultP'", LinearLayout.class);
    target.searchResultQSP = Utils.findRequiredViewAsType(source, R.id.label_search_result_qs_p, "field 'searchResultQSP'", LinearLayout.class);
    // The field names use the searchResultQS prefix, while the handlers use short qs names. The
    // description string links each pair, for example searchResultQSYP with qsYp().
    view = Utils.findRequiredView(source, R.id.label_search_result_qs_yp, "field 'searchResultQSYP' and method 'qsYp'");
    target.searchResultQSYP = Utils.castView(view, R.id.label_search_result_qs_yp, "field 'searchResultQSYP'", Button.class);
    qsYpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qsYp();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_search_result_qs_sc, "field 'searchResultQSSC' and method 'qsSc'");
    target.searchResultQSSC = Utils.castView(view, R.id.label_search_result_qs_sc, "field 'searchResultQSSC'", Button.class);
    qsScClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qsSc();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_search_result_qs_zb, "field 'searchResultQSZB' and method 'qsZb'");
    target.searchResultQSZB = Utils.castView(view, R.id.label_search_result_qs_zb, "field 'searchResultQSZB'", Button.class);
    qsZbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qsZb();
      }
    });
    // The last binding, and like the ExpandableListView it gets no adapter or layout manager here.
    // The RecyclerView is only handed to the activity.
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.label_search_result_rv, "field 'searchResult'", RecyclerView.class);
  }

  /**
   * Must be called once, typically when the activity is destroyed, so that views and listeners
   * stop referring to it. After this call no field set by the constructor is usable.
   */
  @Override
  public void unbind() {
    // Copied to a local before the member is cleared, so the rest of the method can still reach
    // the activity after this.target becomes null.
    SPKLabelsActivity target = this.target;
    // Guards against a second call. The first call sets this.target to null, so a repeat call
    // throws here before touching any view or field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a retried unbind() fails fast
    // instead of running halfway again.
    this.target = null;

    // Nulls the same 41 activity fields the constructor assigned, in the same order. Code in the
    // activity that reads these fields after unbind() gets null.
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

    // Each listener captured the activity when it was created. Setting it to null on its view
    // drops that reference, and nulling the stored view then releases the view from this object.
    qxClickView.setOnClickListener(null);
    qxClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    moveClickView.setOnClickListener(null);
    moveClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    topShuruOkClickView.setOnClickListener(null);
    topShuruOkClickView = null;
    topShuruDelClickView.setOnClickListener(null);
    topShuruDelClickView = null;
    wBxClickView.setOnClickListener(null);
    wBxClickView = null;
    w015ClickView.setOnClickListener(null);
    w015ClickView = null;
    w1630ClickView.setOnClickListener(null);
    w1630ClickView = null;
    w3145ClickView.setOnClickListener(null);
    w3145ClickView = null;
    w4660ClickView.setOnClickListener(null);
    w4660ClickView = null;
    w6175ClickView.setOnClickListener(null);
    w6175ClickView = null;
    w7690ClickView.setOnClickListener(null);
    w7690ClickView = null;
    w91105ClickView.setOnClickListener(null);
    w91105ClickView = null;
    w106200ClickView.setOnClickListener(null);
    w106200ClickView = null;
    hBxClickView.setOnClickListener(null);
    hBxClickView = null;
    h015ClickView.setOnClickListener(null);
    h015ClickView = null;
    h1630ClickView.setOnClickListener(null);
    h1630ClickView = null;
    h3145ClickView.setOnClickListener(null);
    h3145ClickView = null;
    h4660ClickView.setOnClickListener(null);
    h4660ClickView = null;
    h6175ClickView.setOnClickListener(null);
    h6175ClickView = null;
    h7690ClickView.setOnClickListener(null);
    h7690ClickView = null;
    h91105ClickView.setOnClickListener(null);
    h91105ClickView = null;
    h106200ClickView.setOnClickListener(null);
    h106200ClickView = null;
    searchExitClickView.setOnClickListener(null);
    searchExitClickView = null;
    searchClearClickView.setOnClickListener(null);
    searchClearClickView = null;
    // The last three pairs undo the result-area buttons bound last in the constructor. Any new
    // clickable view added there needs a matching pair here too, or its listener keeps the
    // activity reachable.
    qsYpClickView.setOnClickListener(null);
    qsYpClickView = null;
    qsScClickView.setOnClickListener(null);
    qsScClickView = null;
    qsZbClickView.setOnClickListener(null);
    qsZbClickView = null;
  }
}
