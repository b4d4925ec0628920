/*
 * Binds PayPopupView's views and digit-button clicks for ButterKnife, and clears them again. The
 * constructor looks up three views and assigns them into the popup's fields. It then finds ten
 * digit buttons, each of which forwards its clicks to onViewClikc. It keeps every button in its
 * own field so that unbind can detach each listener and drop every reference.
 */
package com.fenrenix.blaze.mvvm.account.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class PayPopupView_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a repeat call.
   */
  private PayPopupView target;

  /**
   * Each of these ten fields holds one digit button found in the constructor and is released in
   * unbind.
   */
  private View view7f090230;

  private View view7f090231;

  private View view7f090239;

  private View view7f09023a;

  private View view7f09023b;

  private View view7f09023c;

  private View view7f09023d;

  private View view7f09023e;

  private View view7f09023f;

  private View view7f090240;

  /**
   * The popup serves as its own view root, so the target is also the source searched for views.
   */
  public PayPopupView_ViewBinding(PayPopupView target) {
    this(target, target);
  }

  public PayPopupView_ViewBinding(final PayPopupView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so the
    // layout must contain all three views.
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", RelativeLayout.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    target.tv_forgot = Utils.findRequiredViewAsType(source, R.id.tv_forgot, "field 'tv_forgot'", TextView.class);
    // Only the View is needed for the digit buttons, because the click handler takes a plain View.
    view = Utils.findRequiredView(source, R.id.tv_0, "method 'onViewClikc'");
    view7f090230 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not append two
    // digits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onViewClikc'");
    view7f090231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onViewClikc'");
    view7f090239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'onViewClikc'");
    view7f09023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "method 'onViewClikc'");
    view7f09023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "method 'onViewClikc'");
    view7f09023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "method 'onViewClikc'");
    view7f09023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7, "method 'onViewClikc'");
    view7f09023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_8, "method 'onViewClikc'");
    view7f09023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_9, "method 'onViewClikc'");
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikc(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayPopupView target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any further unbind call fail at the guard above.
    this.target = null;

    // Nulling these fields lets the popup's bound views be released.
    target.tv_del = null;
    target.edt_pwd = null;
    target.tv_forgot = null;

    // Each digit button is detached from its listener before its field is nulled, for all ten
    // buttons.
    view7f090230.setOnClickListener(null);
    view7f090230 = null;
    view7f090231.setOnClickListener(null);
    view7f090231 = null;
    view7f090239.setOnClickListener(null);
    view7f090239 = null;
    view7f09023a.setOnClickListener(null);
    view7f09023a = null;
    view7f09023b.setOnClickListener(null);
    view7f09023b = null;
    view7f09023c.setOnClickListener(null);
    view7f09023c = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
    view7f09023e.setOnClickListener(null);
    view7f09023e = null;
    view7f09023f.setOnClickListener(null);
    view7f09023f = null;
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
  }
}
