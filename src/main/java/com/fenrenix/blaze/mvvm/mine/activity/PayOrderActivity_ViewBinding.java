/*
 * Connects PayOrderActivity's view fields to views found by id and routes events from the layout
 * to its handlers. Each of the four payment checkboxes gets two listeners: a check-change listener
 * that forwards to onViewCheckedChanged, and a click listener that forwards to onViewClikc. The
 * close icon gets only the click listener and has no field in the activity. The views carrying
 * listeners are also kept here, so unbind can detach those listeners after clearing the activity's
 * fields.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  private View checkWxView;
  private View checkAliayView;
  private View checkYeView;
  private View checkYjView;
  private View ivCloseView;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or if the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The description names the field and both methods, and it appears in the exception thrown
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.check_wx, "field 'check_wx', method 'onViewCheckedChanged', and method 'onViewClikc'");
    target.check_wx = Utils.castView(view, R.id.check_wx, "field 'check_wx'", CheckBox.class);
    checkWxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Runs on taps and on every setChecked call, such as the four in clearCheck, so one
        // selection can trigger it several times.
        target.onViewCheckedChanged(p0, p1);
      }
    });
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run, so a
    // quick double tap calls onViewClikc once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_aliay, "field 'check_aliay', method 'onViewCheckedChanged', and method 'onViewClikc'");
    target.check_aliay = Utils.castView(view, R.id.check_aliay, "field 'check_aliay'", CheckBox.class);
    checkAliayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_ye, "field 'check_ye', method 'onViewCheckedChanged', and method 'onViewClikc'");
    target.check_ye = Utils.castView(view, R.id.check_ye, "field 'check_ye'", CheckBox.class);
    checkYeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_yj, "field 'check_yj', method 'onViewCheckedChanged', and method 'onViewClikc'");
    target.check_yj = Utils.castView(view, R.id.check_yj, "field 'check_yj'", CheckBox.class);
    checkYjView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClikc(p0);
      }
    });
    // Bound for its click only, so nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClikc'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClikc(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_fee = null;
    target.btn_submit = null;
    target.tv_price = null;
    target.tv_content = null;
    target.check_wx = null;
    target.check_aliay = null;
    target.check_ye = null;
    target.check_yj = null;

    ((CompoundButton) checkWxView).setOnCheckedChangeListener(null);
    // Both listeners are detached before the reference is dropped; the cast is needed because only
    // CompoundButton has setOnCheckedChangeListener.
    checkWxView.setOnClickListener(null);
    checkWxView = null;
    ((CompoundButton) checkAliayView).setOnCheckedChangeListener(null);
    checkAliayView.setOnClickListener(null);
    checkAliayView = null;
    ((CompoundButton) checkYeView).setOnCheckedChangeListener(null);
    checkYeView.setOnClickListener(null);
    checkYeView = null;
    ((CompoundButton) checkYjView).setOnCheckedChangeListener(null);
    checkYjView.setOnClickListener(null);
    checkYjView = null;
    // The close icon had only a click listener, so only that one is detached.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
