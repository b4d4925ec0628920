/*
 * Connects FzhiOrdersActivity's three view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup throws if the
 * id is absent or the view has another type.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FzhiOrdersActivity_ViewBinding implements Unbinder {
  private FzhiOrdersActivity target;

  @UiThread
  public FzhiOrdersActivity_ViewBinding(FzhiOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FzhiOrdersActivity_ViewBinding(FzhiOrdersActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FzhiOrdersActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
    target.toolbar = null;
  }
}
