/*
 * Connects ScanActivity's views to its fields and click methods. The one-argument constructor uses
 * the activity's decor view as the root. It looks up each id, stores the views in the target's
 * fields, and routes clicks on cancel, confirm and the scan button to scanCal, scanOK and scanBtn.
 * The three clickable views are kept so unbind can detach their listeners later.
 */
package com.rd.choin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    /**
     * Clickable views held only so unbind can clear their listeners.
     */
    private View view2131297105;

    private View view2131297106;

    private View view2131297104;

    public ScanActivity_ViewBinding(ScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups fail with the given description when the id is missing or the
        // view has the wrong type, so the layout must contain all five ids.
        target.scantext = Utils.findRequiredViewAsType(source, R.id.scan_text, "field 'scantext'", TextView.class);
        view = Utils.findRequiredView(source, R.id.scan_cal, "field 'scancal' and method 'scanCal'");
        target.scancal = Utils.castView(view, R.id.scan_cal, "field 'scancal'", TextView.class);
        view2131297105 = view;
        // ButterKnife's debouncing listener ignores a further click that arrives before the
        // previous one has been handled, so scanCal can't run twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanCal();
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_ok, "field 'scanok' and method 'scanOK'");
        target.scanok = Utils.castView(view, R.id.scan_ok, "field 'scanok'", TextView.class);
        view2131297106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanOK();
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_btn, "field 'scanbtn' and method 'scanBtn'");
        target.scanbtn = Utils.castView(view, R.id.scan_btn, "field 'scanbtn'", ImageView.class);
        view2131297104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanBtn();
            }
        });
        target.yuyinAnim = Utils.findRequiredViewAsType(source, R.id.scan_yuyin_anim, "field 'yuyinAnim'", ImageView.class);
    }

    @Override
    public void unbind() {
        ScanActivity target = this.target;
        // Bindings can be cleared once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scantext = null;
        target.scancal = null;
        target.scanok = null;
        target.scanbtn = null;
        target.yuyinAnim = null;

        // Removing the listeners drops the references they hold to the activity.
        view2131297105.setOnClickListener(null);
        view2131297105 = null;
        view2131297106.setOnClickListener(null);
        view2131297106 = null;
        view2131297104.setOnClickListener(null);
        view2131297104 = null;
    }
}
