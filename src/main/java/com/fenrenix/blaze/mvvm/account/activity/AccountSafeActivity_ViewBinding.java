/*
 * ButterKnife binder for AccountSafeActivity: it fills the toolbar field and hooks each of the six
 * row views to onViewClicked through a DebouncingOnClickListener. The row views are kept in fields
 * so that unbind can remove their listeners later. unbind clears the toolbar, detaches and drops
 * each row, and throws if called a second time. Every lookup is required, so a layout missing any
 * of these ids fails at bind time.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * Held only so unbind can detach the click listeners; each is set once in the constructor.
   */
  private View rlPhoneView;
  private View rlEmailView;
  private View rlPwdView;
  private View rlPaypwdView;
  private View rlDelView;
  private View rlZcView;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string names the bound method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    rlPhoneView = view;
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "method 'onViewClicked'");
    rlEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd, "method 'onViewClicked'");
    rlPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_paypwd, "method 'onViewClicked'");
    rlPaypwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_del, "method 'onViewClicked'");
    rlDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zc, "method 'onViewClicked'");
    rlZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // The cleared target marks a finished unbind, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing each listener drops the views' references back to the activity before the fields
    // are cleared.
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlEmailView.setOnClickListener(null);
    rlEmailView = null;
    rlPwdView.setOnClickListener(null);
    rlPwdView = null;
    rlPaypwdView.setOnClickListener(null);
    rlPaypwdView = null;
    rlDelView.setOnClickListener(null);
    rlDelView = null;
    rlZcView.setOnClickListener(null);
    rlZcView = null;
  }
}
