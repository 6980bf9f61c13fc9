/*
 * Connects a LabelsActivity to the views of its already-inflated layout, so the activity's fields
 * point at real widgets and taps on its buttons run its handler methods. The constructor looks up
 * each view by resource id and assigns it to the matching activity field; views that react to
 * clicks also get a debouncing listener that calls one activity method. Each clickable view is
 * also kept in a private field of this class, so that unbind can later detach those listeners.
 * unbind clears every activity field and every listener and may run only once per binding object.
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
 * Implements ButterKnife's Unbinder contract: construction performs all lookups and listener
 * wiring, and unbind undoes both.
 */
public class LabelsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind sets it to null, and a second unbind call
   * is rejected when it finds null here.
   */
  private LabelsActivity target;

  /**
   * This and the other ListenerView fields hold the same View objects that were given click
   * listeners, so unbind can remove exactly those listeners without looking anything up again.
   */
  private View qxListenerView;

  private View editListenerView;

  private View backListenerView;

  private View searchListenerView;

  private View moveListenerView;

  private View delListenerView;

  private View topShuruOKListenerView;

  private View topShuruDelListenerView;

  private View wBxListenerView;

  private View w015ListenerView;

  private View w1630ListenerView;

  private View w3145ListenerView;

  private View w4660ListenerView;

  private View w6175ListenerView;

  private View w7690ListenerView;

  private View w91105ListenerView;

  private View w106200ListenerView;

  private View hBxListenerView;

  private View h015ListenerView;

  private View h1630ListenerView;

  private View h3145ListenerView;

  private View h4660ListenerView;

  private View h6175ListenerView;

  private View h7690ListenerView;

  private View h91105ListenerView;

  private View h106200ListenerView;

  private View searchExitListenerView;

  private View searchClearListenerView;

  private View searchResultQSYPListenerView;

  private View searchResultQSSCListenerView;

  private View searchResultQSZBListenerView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup finds nothing and throws.
   */
  public LabelsActivity_ViewBinding(LabelsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs lookups and wiring strictly in the order written, and each required lookup throws
   * IllegalStateException when the id is absent or the view has the wrong type. A failure partway
   * leaves earlier fields assigned and earlier listeners attached, and returns no binding object
   * whose unbind could clear them.
   */
  public LabelsActivity_ViewBinding(final LabelsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one call and is used only for views that get no
    // click handler here; the quoted description appears in the exception message if the view is
    // missing.
    target.gyP = Utils.findRequiredViewAsType(source, R.id.labels_gy_p, "field 'gyP'", LinearLayout.class);
    // A single local is reused for every clickable view: it is found once, then cast into the
    // activity field, remembered for unbind, and given its listener.
    View view;
    // Finding the view untyped first lets the same object be cast for the field and also stored as
    // a plain View for listener removal; the description names both the field and the method to
    // make a failure message specific.
    view = Utils.findRequiredView(source, R.id.labels_qx, "field 'qx' and method 'quanxuan'");
    target.qx = Utils.castView(view, R.id.labels_qx, "field 'qx'", TextView.class);
    // Stored before the listener is attached, so a view that has a listener always has its
    // ListenerView field set once the constructor completes.
    qxListenerView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, and the enable flag it uses is shared by all its instances, so a tap on one button
    // can swallow a near-simultaneous tap on another. The anonymous listener captures target, so
    // until unbind detaches it the view keeps the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quanxuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_edit, "field 'edit' and method 'edit'");
    target.edit = Utils.castView(view, R.id.labels_edit, "field 'edit'", TextView.class);
    editListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // The id here uses a different prefix from its neighbours; it must match the layout exactly,
    // or this lookup throws.
    target.bp = Utils.findRequiredViewAsType(source, R.id.lables_b_p, "field 'bp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.labels_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.labels_back, "field 'back'", ImageView.class);
    backListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_search, "field 'search' and method 'search'");
    target.search = Utils.castView(view, R.id.labels_search, "field 'search'", ImageView.class);
    searchListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_mv, "field 'move' and method 'move'");
    target.move = Utils.castView(view, R.id.labels_mv, "field 'move'", TextView.class);
    moveListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.move();
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_del, "field 'del' and method 'delete'");
    target.del = Utils.castView(view, R.id.labels_del, "field 'del'", TextView.class);
    delListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // The next four lookups cover the panel and input used with the topShuruOK and topShuruDel
    // handlers; only the two image buttons get listeners, and the EditText and its container are
    // plain fields.
    target.topShuruP = Utils.findRequiredViewAsType(source, R.id.create_content_jianpan_p, "field 'topShuruP'", LinearLayout.class);
    target.topShuruContent = Utils.findRequiredViewAsType(source, R.id.edit_jianpan_input, "field 'topShuruContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_jianpan_ok, "field 'topShuruOK' and method 'topShuruOK'");
    target.topShuruOK = Utils.castView(view, R.id.edit_jianpan_ok, "field 'topShuruOK'", ImageView.class);
    topShuruOKListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topShuruOK();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_jianpan_delete, "field 'topShuruDel' and method 'topShuruDel'");
    target.topShuruDel = Utils.castView(view, R.id.edit_jianpan_delete, "field 'topShuruDel'", ImageView.class);
    topShuruDelListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topShuruDel();
      }
    });
    // The ExpandableListView is only assigned; its adapter and listeners, if any, come from the
    // activity.
    target.mGYTitleLV = Utils.findRequiredViewAsType(source, R.id.labels_expand_title_rv, "field 'mGYTitleLV'", ExpandableListView.class);
    // Nine width buttons follow, wired one after another in the same way, each button calling the
    // activity method of the same name. Adding one means adding a field, a lookup here, a null-out
    // in unbind and a listener removal there.
    view = Utils.findRequiredView(source, R.id.label_ty_w_bx, "field 'wBx' and method 'wBx'");
    target.wBx = Utils.castView(view, R.id.label_ty_w_bx, "field 'wBx'", Button.class);
    wBxListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wBx();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_015, "field 'w015' and method 'w015'");
    target.w015 = Utils.castView(view, R.id.label_ty_w_015, "field 'w015'", Button.class);
    w015ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w015();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_1630, "field 'w1630' and method 'w1630'");
    target.w1630 = Utils.castView(view, R.id.label_ty_w_1630, "field 'w1630'", Button.class);
    w1630ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w1630();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_3145, "field 'w3145' and method 'w3145'");
    target.w3145 = Utils.castView(view, R.id.label_ty_w_3145, "field 'w3145'", Button.class);
    w3145ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w3145();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_4660, "field 'w4660' and method 'w4660'");
    target.w4660 = Utils.castView(view, R.id.label_ty_w_4660, "field 'w4660'", Button.class);
    w4660ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w4660();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_6175, "field 'w6175' and method 'w6175'");
    target.w6175 = Utils.castView(view, R.id.label_ty_w_6175, "field 'w6175'", Button.class);
    w6175ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w6175();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_7690, "field 'w7690' and method 'w7690'");
    target.w7690 = Utils.castView(view, R.id.label_ty_w_7690, "field 'w7690'", Button.class);
    w7690ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w7690();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_91105, "field 'w91105' and method 'w91105'");
    target.w91105 = Utils.castView(view, R.id.label_ty_w_91105, "field 'w91105'", Button.class);
    w91105ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w91105();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_w_106200, "field 'w106200' and method 'w106200'");
    target.w106200 = Utils.castView(view, R.id.label_ty_w_106200, "field 'w106200'", Button.class);
    w106200ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.w106200();
      }
    });
    // The h buttons repeat the w pattern, each lookup bound to its own id; a new entry must stay
    // consistent in all four places just as for the w group.
    view = Utils.findRequiredView(source, R.id.label_ty_h_bx, "field 'hBx' and method 'hBx'");
    target.hBx = Utils.castView(view, R.id.label_ty_h_bx, "field 'hBx'", Button.class);
    hBxListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hBx();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_015, "field 'h015' and method 'h015'");
    target.h015 = Utils.castView(view, R.id.label_ty_h_015, "field 'h015'", Button.class);
    h015ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h015();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_1630, "field 'h1630' and method 'h1630'");
    target.h1630 = Utils.castView(view, R.id.label_ty_h_1630, "field 'h1630'", Button.class);
    h1630ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h1630();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_3145, "field 'h3145' and method 'h3145'");
    target.h3145 = Utils.castView(view, R.id.label_ty_h_3145, "field 'h3145'", Button.class);
    h3145ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h3145();
      }
    });
    // The description string names the method the listener calls, so an error message for this id
    // shows the handler method below, not a method named after the field.
    view = Utils.findRequiredView(source, R.id.label_ty_h_4660, "field 'h4660' and method 'h56'");
    target.h4660 = Utils.castView(view, R.id.label_ty_h_4660, "field 'h4660'", Button.class);
    h4660ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h56();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_6175, "field 'h6175' and method 'h6175'");
    target.h6175 = Utils.castView(view, R.id.label_ty_h_6175, "field 'h6175'", Button.class);
    h6175ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h6175();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_7690, "field 'h7690' and method 'h7690'");
    target.h7690 = Utils.castView(view, R.id.label_ty_h_7690, "field 'h7690'", Button.class);
    h7690ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h7690();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_91105, "field 'h91105' and method 'h91105'");
    target.h91105 = Utils.castView(view, R.id.label_ty_h_91105, "field 'h91105'", Button.class);
    h91105ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h91105();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ty_h_106200, "field 'h106200' and method 'h106200'");
    target.h106200 = Utils.castView(view, R.id.label_ty_h_106200, "field 'h106200'", Button.class);
    h106200ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h106200();
      }
    });
    // The search bar's container and text field get no listeners here; only the exit and clear
    // icons below are clickable.
    target.searchP = Utils.findRequiredViewAsType(source, R.id.labels_search_p, "field 'searchP'", LinearLayout.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.labels_search_content, "field 'searchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.labels_search_exit, "field 'searchExit' and method 'searchExit'");
    target.searchExit = Utils.castView(view, R.id.labels_search_exit, "field 'searchExit'", ImageView.class);
    searchExitListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_search_clear, "field 'searchClear' and method 'searchClear'");
    target.searchClear = Utils.castView(view, R.id.labels_search_clear, "field 'searchClear'", ImageView.class);
    searchClearListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClear();
      }
    });
    // The search-result container and its inner button panel are plain fields; the three buttons
    // inside the panel call qsYp, qsSc and qsZb.
    target.searchResultP = Utils.findRequiredViewAsType(source, R.id.label_search_result_p, "field 'searchResultP'", LinearLayout.class);
    target.searchResultQSP = Utils.findRequiredViewAsType(source, R.id.label_search_result_qs_p, "field 'searchResultQSP'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.label_search_result_qs_yp, "field 'searchResultQSYP' and method 'qsYp'");
    target.searchResultQSYP = Utils.castView(view, R.id.label_search_result_qs_yp, "field 'searchResultQSYP'", Button.class);
    searchResultQSYPListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qsYp();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_search_result_qs_sc, "field 'searchResultQSSC' and method 'qsSc'");
    target.searchResultQSSC = Utils.castView(view, R.id.label_search_result_qs_sc, "field 'searchResultQSSC'", Button.class);
    searchResultQSSCListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qsSc();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_search_result_qs_zb, "field 'searchResultQSZB' and method 'qsZb'");
    target.searchResultQSZB = Utils.castView(view, R.id.label_search_result_qs_zb, "field 'searchResultQSZB'", Button.class);
    searchResultQSZBListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qsZb();
      }
    });
    // The result RecyclerView is the last lookup; if it is missing, every earlier field and
    // listener is already in place when the exception is thrown.
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.label_search_result_rv, "field 'searchResult'", RecyclerView.class);
  }

  /**
   * Must run at most once per binding object and only after the constructor has completed, because
   * the listener removals below assume each ListenerView field was set.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared at once while the local still reaches the
    // activity's fields below.
    LabelsActivity target = this.target;
    // A second call finds null and throws here, before any field is touched, so the clearing below
    // never runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its widgets; any activity code
    // that reads these fields afterwards sees null and must check for it.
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

    // Each listener captured the activity, so clearing them lets the activity be collected even if
    // a view outlives it. Each ListenerView field is then set to null so this object holds no
    // views after unbinding.
    qxListenerView.setOnClickListener(null);
    qxListenerView = null;
    editListenerView.setOnClickListener(null);
    editListenerView = null;
    backListenerView.setOnClickListener(null);
    backListenerView = null;
    searchListenerView.setOnClickListener(null);
    searchListenerView = null;
    moveListenerView.setOnClickListener(null);
    moveListenerView = null;
    delListenerView.setOnClickListener(null);
    delListenerView = null;
    topShuruOKListenerView.setOnClickListener(null);
    topShuruOKListenerView = null;
    topShuruDelListenerView.setOnClickListener(null);
    topShuruDelListenerView = null;
    // The width buttons are detached in the same order as they were bound; each pair of calls
    // matches one listener attached in the constructor.
    wBxListenerView.setOnClickListener(null);
    wBxListenerView = null;
    w015ListenerView.setOnClickListener(null);
    w015ListenerView = null;
    w1630ListenerView.setOnClickListener(null);
    w1630ListenerView = null;
    w3145ListenerView.setOnClickListener(null);
    w3145ListenerView = null;
    w4660ListenerView.setOnClickListener(null);
    w4660ListenerView = null;
    w6175ListenerView.setOnClickListener(null);
    w6175ListenerView = null;
    w7690ListenerView.setOnClickListener(null);
    w7690ListenerView = null;
    w91105ListenerView.setOnClickListener(null);
    w91105ListenerView = null;
    w106200ListenerView.setOnClickListener(null);
    w106200ListenerView = null;
    // The h buttons are detached here, one by one, each from the view stored when its listener was
    // set.
    hBxListenerView.setOnClickListener(null);
    hBxListenerView = null;
    h015ListenerView.setOnClickListener(null);
    h015ListenerView = null;
    h1630ListenerView.setOnClickListener(null);
    h1630ListenerView = null;
    h3145ListenerView.setOnClickListener(null);
    h3145ListenerView = null;
    h4660ListenerView.setOnClickListener(null);
    h4660ListenerView = null;
    h6175ListenerView.setOnClickListener(null);
    h6175ListenerView = null;
    h7690ListenerView.setOnClickListener(null);
    h7690ListenerView = null;
    h91105ListenerView.setOnClickListener(null);
    h91105ListenerView = null;
    h106200ListenerView.setOnClickListener(null);
    h106200ListenerView = null;
    // The search exit and clear icons are detached next, leaving only the search-result buttons.
    searchExitListenerView.setOnClickListener(null);
    searchExitListenerView = null;
    searchClearListenerView.setOnClickListener(null);
    searchClearListenerView = null;
    searchResultQSYPListenerView.setOnClickListener(null);
    searchResultQSYPListenerView = null;
    searchResultQSSCListenerView.setOnClickListener(null);
    searchResultQSSCListenerView = null;
    // Last removal: after this line no view keeps a listener from this binding and no field of
    // this object holds a view.
    searchResultQSZBListenerView.setOnClickListener(null);
    searchResultQSZBListenerView = null;
  }
}
