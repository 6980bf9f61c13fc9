/*
 * Binds views from a LabelCreateActivity layout into the activity's fields and routes clicks on
 * its header and menu controls to the activity's handler methods. Construction finds each required
 * view under a root view and casts it to the field's type. For each clickable control it keeps the
 * view in a private field and attaches a DebouncingOnClickListener that calls one no-argument
 * method on the target. unbind reverses all of this once: it nulls the activity fields, detaches
 * the sixteen listeners and drops the retained views, with the target reference as the shared
 * state marking whether bindings are live.
 */
package com.rd.choin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.choin.ui.EditScrollView;
import com.rd.choin.ui.LabelMenuView;
import com.rd.choin.ui.VEditScrollView;
import com.rd.label.RDTempletView;

public class LabelCreateActivity_ViewBinding implements Unbinder {
    /**
     * The activity being wired; it is set once in the constructor and set to null by unbind, and
     * that null is how unbind detects a second call.
     */
    private LabelCreateActivity target;

    /**
     * One retained view per control that got a click listener, sixteen in all, kept so unbind can
     * detach exactly those listeners; views that are only bound, such as magnification, have no
     * entry here.
     */
    private View view7f0900c1;
    private View view7f0900bd;
    private View view7f0900c0;
    private View view7f0900bc;
    private View view7f0900b3;
    private View view7f0900b1;
    private View view7f0900b6;
    private View view7f0900b0;
    private View view7f0900b5;
    private View view7f0900b4;
    private View view7f0900bb;
    private View view7f0900ba;
    private View view7f0900c2;
    private View view7f0900c3;
    private View view7f0900bf;
    private View view7f0900be;

    /**
     * Uses the whole window decor view as the search root, so it must run after the activity's
     * content view is set; otherwise the required lookups find nothing and throw.
     */
    public LabelCreateActivity_ViewBinding(LabelCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is absent under source, so a layout lacking any of
     * these ids aborts construction partway, with the earlier fields already assigned on target
     * and no Unbinder returned.
     */
    public LabelCreateActivity_ViewBinding(final LabelCreateActivity target, View source) {
        this.target = target;

        // Temporary reused for every control that needs both a cast field and a listener.
        View view;
        target.magnification = Utils.findRequiredViewAsType(source, R.id.create_header_magnification, "field 'magnification'", TextView.class);
        target.templetView = Utils.findRequiredViewAsType(source, R.id.create_templetView, "field 'templetView'", RDTempletView.class);
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.create_bottom_cotainer, "field 'mBottomContainer'", FrameLayout.class);
        // For controls that are both a field and a click target, the untyped view is fetched first
        // so the same instance can be cast into the field, kept for unbind and given a listener;
        // the description string names both for the error message.
        view = Utils.findRequiredView(source, R.id.create_menu_types, "field 'types' and method 'clickTypes'");
        target.types = Utils.castView(view, R.id.create_menu_types, "field 'types'", LinearLayout.class);
        view7f0900c1 = view;
        // The debouncing listener suppresses clicks that follow one another in quick succession,
        // so a rapid double tap on this control runs clickTypes once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTypes();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_menu_params, "field 'params' and method 'clickParams'");
        target.params = Utils.castView(view, R.id.create_menu_params, "field 'params'", LinearLayout.class);
        view7f0900bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickParams();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_menu_sorts, "field 'sorts' and method 'clickSorts'");
        target.sorts = Utils.castView(view, R.id.create_menu_sorts, "field 'sorts'", LinearLayout.class);
        view7f0900c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSorts();
            }
        });
        // Bound only, with no click handler, so the typed lookup is enough and no view is
        // retained.
        target.mBottomViewP = Utils.findRequiredViewAsType(source, R.id.create_bottom_viewp, "field 'mBottomViewP'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.create_menu_hide, "field 'hide' and method 'hideMenu'");
        target.hide = Utils.castView(view, R.id.create_menu_hide, "field 'hide'", ImageButton.class);
        view7f0900bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideMenu();
            }
        });
        target.hScrollView = Utils.findRequiredViewAsType(source, R.id.create_h_scrollview, "field 'hScrollView'", EditScrollView.class);
        target.vScrollView = Utils.findRequiredViewAsType(source, R.id.create_v_scrollview, "field 'vScrollView'", VEditScrollView.class);
        target.labelMenuView = Utils.findRequiredViewAsType(source, R.id.create_center_menu, "field 'labelMenuView'", LabelMenuView.class);
        target.jianPanP = Utils.findRequiredViewAsType(source, R.id.create_content_jianpan_p, "field 'jianPanP'", LinearLayout.class);
        target.createBottomPopview = Utils.findRequiredViewAsType(source, R.id.create_bottom_popview, "field 'createBottomPopview'", LinearLayout.class);
        // The field and the handler share the name multi: the ImageButton is stored in the field
        // and the method of the same name runs on click.
        view = Utils.findRequiredView(source, R.id.create_header_multi, "field 'multi' and method 'multi'");
        target.multi = Utils.castView(view, R.id.create_header_multi, "field 'multi'", ImageButton.class);
        view7f0900b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.multi();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_header_lock, "field 'lock' and method 'lock'");
        target.lock = Utils.castView(view, R.id.create_header_lock, "field 'lock'", ImageButton.class);
        view7f0900b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lock();
            }
        });
        // The field is headerSet but the handler invoked is set, so renaming either one has to be
        // matched here.
        view = Utils.findRequiredView(source, R.id.create_header_set, "field 'headerSet' and method 'set'");
        target.headerSet = Utils.castView(view, R.id.create_header_set, "field 'headerSet'", ImageButton.class);
        view7f0900b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.set();
            }
        });
        // The five views of the multi-page strip are bound as plain fields only; clicks on them
        // are not wired here, and prev and next are reached through the create_header_prev and
        // create_header_next controls below.
        target.mMultiParent = Utils.findRequiredViewAsType(source, R.id.edit_multi_parent, "field 'mMultiParent'", LinearLayout.class);
        target.mPrev = Utils.findRequiredViewAsType(source, R.id.edit_multi_prev, "field 'mPrev'", TextView.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.edit_multi_next, "field 'mNext'", TextView.class);
        target.mCurrent = Utils.findRequiredViewAsType(source, R.id.edit_multi_current, "field 'mCurrent'", TextView.class);
        target.mTotal = Utils.findRequiredViewAsType(source, R.id.edit_multi_total, "field 'mTotal'", TextView.class);
        // From here on the controls are click targets only, and the activity has no field for
        // them, so the retained view field is this binding's only reference to each.
        view = Utils.findRequiredView(source, R.id.create_header_back, "method 'back'");
        view7f0900b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_header_prev, "method 'prev'");
        view7f0900b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.prev();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_header_next, "method 'next'");
        view7f0900b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        // delete, copy, zoomin, zoomout, rotate and print follow the same pattern: lookup, retain,
        // then attach a listener that calls the same-named method on target.
        view = Utils.findRequiredView(source, R.id.create_menu_delete, "method 'delete'");
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_menu_copy, "method 'copy'");
        view7f0900ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copy();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_menu_zoomin, "method 'zoomin'");
        view7f0900c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zoomin();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_menu_zoomout, "method 'zoomout'");
        view7f0900c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zoomout();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_menu_rotate, "method 'rotate'");
        view7f0900bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rotate();
            }
        });
        // Once this last listener is attached, all sixteen retained views are non-null, which
        // unbind relies on because it dereferences each one without a null check.
        view = Utils.findRequiredView(source, R.id.create_menu_print, "method 'print'");
        view7f0900be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.print();
            }
        });
    }

    /**
     * Must be called at most once per binding, after the constructor has completed; a second call
     * throws.
     */
    @Override
    public void unbind() {
        LabelCreateActivity target = this.target;
        // A second call finds target already null and fails here, before any view field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any repeated or re-entrant unbind throws instead of running
        // again.
        this.target = null;

        // After these resets the activity no longer holds any view from the layout, and any of its
        // code that reads these fields later gets null.
        target.magnification = null;
        target.templetView = null;
        target.mBottomContainer = null;
        target.types = null;
        target.params = null;
        target.sorts = null;
        target.mBottomViewP = null;
        target.hide = null;
        target.hScrollView = null;
        target.vScrollView = null;
        target.labelMenuView = null;
        target.jianPanP = null;
        target.createBottomPopview = null;
        target.multi = null;
        target.lock = null;
        target.headerSet = null;
        target.mMultiParent = null;
        target.mPrev = null;
        target.mNext = null;
        target.mCurrent = null;
        target.mTotal = null;

        // Each listener is an anonymous class that captures target, so removing it before dropping
        // the view stops the view from keeping the activity reachable.
        view7f0900c1.setOnClickListener(null);
        view7f0900c1 = null;
        view7f0900bd.setOnClickListener(null);
        view7f0900bd = null;
        view7f0900c0.setOnClickListener(null);
        view7f0900c0 = null;
        view7f0900bc.setOnClickListener(null);
        view7f0900bc = null;
        view7f0900b3.setOnClickListener(null);
        view7f0900b3 = null;
        view7f0900b1.setOnClickListener(null);
        view7f0900b1 = null;
        view7f0900b6.setOnClickListener(null);
        view7f0900b6 = null;
        view7f0900b0.setOnClickListener(null);
        view7f0900b0 = null;
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f0900b4.setOnClickListener(null);
        view7f0900b4 = null;
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
        view7f0900c2.setOnClickListener(null);
        view7f0900c2 = null;
        view7f0900c3.setOnClickListener(null);
        view7f0900c3 = null;
        view7f0900bf.setOnClickListener(null);
        view7f0900bf = null;
        view7f0900be.setOnClickListener(null);
        // After this line the binding holds no views and no target, and cannot be reused.
        view7f0900be = null;
    }
}
