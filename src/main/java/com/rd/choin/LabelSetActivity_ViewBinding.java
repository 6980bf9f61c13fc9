/*
 * Connects a LabelSetActivity to its layout. The constructor looks up each required view by
 * resource id and assigns it to a field on the activity. For clickable views it also installs a
 * debouncing click listener that calls an activity method. This object keeps its own reference to
 * each clickable view so unbind can later detach those listeners. The calls must come in order:
 * construct once, then unbind once, which nulls the activity's bound fields, clears all sixteen
 * listeners, and throws IllegalStateException if called again.
 */
package com.rd.choin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LabelSetActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; it is non-null from construction until unbind, which sets
   * it to null and uses that null as the already-unbound marker.
   */
  private LabelSetActivity target;

  /**
   * One field per installed listener, so unbind can still reach each clicked view after the
   * activity's own fields have been nulled; this one holds the deviceName view.
   */
  private View view7f090268;

  private View view7f090269;

  private View view7f09026c;

  private View view7f09026b;

  private View view7f090266;

  private View view7f090270;

  private View view7f090262;

  private View view7f090265;

  private View view7f090263;

  private View view7f090264;

  private View view7f090274;

  private View view7f090276;

  private View view7f09027a;

  private View view7f090279;

  private View view7f090278;

  private View view7f090267;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set; otherwise the required lookups below throw.
   */
  public LabelSetActivity_ViewBinding(LabelSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: findRequiredView throws if the id is absent under source, and
   * castView throws if the view is not the expected type. The quoted description strings only feed
   * those error messages.
   */
  public LabelSetActivity_ViewBinding(final LabelSetActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view through its lookup, cast, storage and listener setup.
    View view;
    view = Utils.findRequiredView(source, R.id.labelset_devicename, "field 'deviceName' and method 'setDeviceName1'");
    target.deviceName = Utils.castView(view, R.id.labelset_devicename, "field 'deviceName'", TextView.class);
    view7f090268 = view;
    // The debouncing listener ignores further clicks until its reset is posted on the main thread,
    // so a fast double tap reaches setDeviceName1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDeviceName1();
      }
    });
    // The image view bound here calls setDeviceName, while the text view above calls
    // setDeviceName1; they are separate handlers on the activity.
    view = Utils.findRequiredView(source, R.id.labelset_exchangedevicename, "field 'setdeviceName' and method 'setDeviceName'");
    target.setdeviceName = Utils.castView(view, R.id.labelset_exchangedevicename, "field 'setdeviceName'", ImageView.class);
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDeviceName();
      }
    });
    // Width, height and label name are inputs only: they get no listener and no stored view, so
    // unbind just nulls them on the activity.
    target.width = Utils.findRequiredViewAsType(source, R.id.labelset_labelwidth, "field 'width'", EditText.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.labelset_labelheight, "field 'height'", EditText.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelset_labelname, "field 'labelName'", EditText.class);
    // jianxi, heibiao, chuankong and lianxu repeat the same four steps, each routing its click to
    // the activity method of the same name.
    view = Utils.findRequiredView(source, R.id.labelset_jianxi, "field 'jianxi' and method 'jianxi'");
    target.jianxi = Utils.castView(view, R.id.labelset_jianxi, "field 'jianxi'", TextView.class);
    view7f09026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jianxi();
      }
    });
    view = Utils.findRequiredView(source, R.id.labelset_heibiao, "field 'heibiao' and method 'heibiao'");
    target.heibiao = Utils.castView(view, R.id.labelset_heibiao, "field 'heibiao'", TextView.class);
    view7f09026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heibiao();
      }
    });
    view = Utils.findRequiredView(source, R.id.labelset_chuankong, "field 'chuankong' and method 'chuankong'");
    target.chuankong = Utils.castView(view, R.id.labelset_chuankong, "field 'chuankong'", TextView.class);
    view7f090266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chuankong();
      }
    });
    view = Utils.findRequiredView(source, R.id.labelset_lianxu, "field 'lianxu' and method 'lianxu'");
    target.lianxu = Utils.castView(view, R.id.labelset_lianxu, "field 'lianxu'", TextView.class);
    view7f090270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lianxu();
      }
    });
    // The four r* views follow the same pattern; their resource ids carry 0, 90, 180 and 270 in
    // their names, and each calls its same-named handler.
    view = Utils.findRequiredView(source, R.id.labelset_0, "field 'r0' and method 'r0'");
    target.r0 = Utils.castView(view, R.id.labelset_0, "field 'r0'", TextView.class);
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.r0();
      }
    });
    view = Utils.findRequiredView(source, R.id.labelset_90, "field 'r90' and method 'r90'");
    target.r90 = Utils.castView(view, R.id.labelset_90, "field 'r90'", TextView.class);
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.r90();
      }
    });
    view = Utils.findRequiredView(source, R.id.labelset_180, "field 'r180' and method 'r180'");
    target.r180 = Utils.castView(view, R.id.labelset_180, "field 'r180'", TextView.class);
    view7f090263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.r180();
      }
    });
    view = Utils.findRequiredView(source, R.id.labelset_270, "field 'r270' and method 'r270'");
    target.r270 = Utils.castView(view, R.id.labelset_270, "field 'r270'", TextView.class);
    view7f090264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.r270();
      }
    });
    // shang, xia, zuo and you follow the same lookup, cast, store and listen sequence.
    view = Utils.findRequiredView(source, R.id.labelset_shang, "field 'shang' and method 'shang'");
    target.shang = Utils.castView(view, R.id.labelset_shang, "field 'shang'", TextView.class);
    view7f090274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shang();
      }
    });
    view = Utils.findRequiredView(source, R.id.labelset_xia, "field 'xia' and method 'xia'");
    target.xia = Utils.castView(view, R.id.labelset_xia, "field 'xia'", TextView.class);
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xia();
      }
    });
    view = Utils.findRequiredView(source, R.id.labelset_zuo, "field 'zuo' and method 'zuo'");
    target.zuo = Utils.castView(view, R.id.labelset_zuo, "field 'zuo'", TextView.class);
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zuo();
      }
    });
    view = Utils.findRequiredView(source, R.id.labelset_you, "field 'you' and method 'you'");
    target.you = Utils.castView(view, R.id.labelset_you, "field 'you'", TextView.class);
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.you();
      }
    });
    // Unlike the TextViews around it, this view is cast to ImageButton; its resource id is
    // labelset_xilanlabel while the field and handler are named xianlan.
    view = Utils.findRequiredView(source, R.id.labelset_xilanlabel, "field 'xianlan' and method 'xianlan'");
    target.xianlan = Utils.castView(view, R.id.labelset_xilanlabel, "field 'xianlan'", ImageButton.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xianlan();
      }
    });
    // The xianlanP container gets no listener, so no view reference for it is stored here.
    target.xianlanP = Utils.findRequiredViewAsType(source, R.id.labelset_xianlan_parent, "field 'xianlanP'", LinearLayout.class);
    // Apart from the device-name pair, this is the only binding whose handler name, createNew,
    // differs from its field name.
    view = Utils.findRequiredView(source, R.id.labelset_createnew, "field 'mCreate' and method 'createNew'");
    target.mCreate = Utils.castView(view, R.id.labelset_createnew, "field 'mCreate'", TextView.class);
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createNew();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling it lets this method both detect a repeat call and
    // still clear the activity's fields.
    LabelSetActivity target = this.target;
    // On a second call target is already null, so this throws before anything touches the view
    // fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set on the activity, including the three EditTexts and the
    // container that never had listeners.
    target.deviceName = null;
    target.setdeviceName = null;
    target.width = null;
    target.height = null;
    target.labelName = null;
    target.jianxi = null;
    target.heibiao = null;
    target.chuankong = null;
    target.lianxu = null;
    target.r0 = null;
    target.r90 = null;
    target.r180 = null;
    target.r270 = null;
    target.shang = null;
    target.xia = null;
    target.zuo = null;
    target.you = null;
    target.xianlan = null;
    target.xianlanP = null;
    target.mCreate = null;

    // Listeners are removed through the stored view fields because the activity's fields were just
    // cleared. Each removal drops an anonymous listener that holds the target, and nulling the
    // field then releases the view.
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f09026c.setOnClickListener(null);
    view7f09026c = null;
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    view7f090263.setOnClickListener(null);
    view7f090263 = null;
    view7f090264.setOnClickListener(null);
    view7f090264 = null;
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
  }
}
