/*
 * Binds RechargeFeeActivity's views and click handlers from a root view and later releases them.
 * The constructor looks up each required id, casting where the activity field is typed. It wires
 * both checkboxes and the submit button to the single onViewClicked method through debounced
 * listeners. unbind clears the activity's fields and listeners in one pass and may run only once.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class RechargeFeeActivity_ViewBinding implements Unbinder {
  private RechargeFeeActivity target;

  private View viewBtnSubmit;

  private View viewCheckAliay;

  private View viewCheckWx;

  public RechargeFeeActivity_ViewBinding(RechargeFeeActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeFeeActivity_ViewBinding(final RechargeFeeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.edt_fee = Utils.findRequiredViewAsType(source, R.id.edt_fee, "field 'edt_fee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.check_wx, "field 'check_wx' and method 'onViewClicked'");
    target.check_wx = Utils.castView(view, R.id.check_wx, "field 'check_wx'", CheckBox.class);
    viewCheckWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_aliay, "field 'check_aliay' and method 'onViewClicked'");
    target.check_aliay = Utils.castView(view, R.id.check_aliay, "field 'check_aliay'", CheckBox.class);
    viewCheckAliay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button has no field on the activity. This binding holds the only reference to it,
    // which unbind needs to detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeFeeActivity target = this.target;
    // A second call throws, because target is set to null just below, and that marks the binding
    // as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_fee = null;
    target.edt_fee = null;
    target.check_wx = null;
    target.check_aliay = null;

    // Removing each listener drops its captured reference to the activity.
    viewCheckWx.setOnClickListener(null);
    viewCheckWx = null;
    viewCheckAliay.setOnClickListener(null);
    viewCheckAliay = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
