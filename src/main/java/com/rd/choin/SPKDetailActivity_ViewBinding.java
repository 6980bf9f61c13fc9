/*
 * Butter Knife binding for SPKDetailActivity. The constructor finds the nine text views and the
 * select view under the given root, assigns the text views into the activity's fields and attaches
 * the click handler. unbind clears all of these again. The one-argument constructor uses the
 * window's decor view as the root.
 */
package com.rd.choin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SPKDetailActivity_ViewBinding implements Unbinder {

    private SPKDetailActivity target;
    private View selectView;

    public SPKDetailActivity_ViewBinding(SPKDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SPKDetailActivity_ViewBinding(final SPKDetailActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view has another type. The
        // string names the field in that error.
        target.barcode = Utils.findRequiredViewAsType(source, R.id.spk_detail_barcode, "field 'barcode'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.spk_detail_name, "field 'name'", TextView.class);
        target.cd = Utils.findRequiredViewAsType(source, R.id.spk_detail_cd, "field 'cd'", TextView.class);
        target.dw = Utils.findRequiredViewAsType(source, R.id.spk_detail_dw, "field 'dw'", TextView.class);
        target.gg = Utils.findRequiredViewAsType(source, R.id.spk_detail_gg, "field 'gg'", TextView.class);
        target.dj = Utils.findRequiredViewAsType(source, R.id.spk_detail_dj, "field 'dj'", TextView.class);
        target.lsj = Utils.findRequiredViewAsType(source, R.id.spk_detail_lsj, "field 'lsj'", TextView.class);
        target.cxj = Utils.findRequiredViewAsType(source, R.id.spk_detail_cxj, "field 'cxj'", TextView.class);
        target.wjy = Utils.findRequiredViewAsType(source, R.id.spk_detail_wjy, "field 'wjy'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.spk_detail_tv, "method 'select'");
        this.selectView = view;
        // The debouncing listener filters rapid repeat clicks before it calls select.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.select();
            }
        });
    }

    @Override
    public void unbind() {
        SPKDetailActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.barcode = null;
        target.name = null;
        target.cd = null;
        target.dw = null;
        target.gg = null;
        target.dj = null;
        target.lsj = null;
        target.cxj = null;
        target.wjy = null;
        // Removing the listener stops the view from holding a reference to the activity through
        // the handler.
        selectView.setOnClickListener(null);
        selectView = null;
    }
}
