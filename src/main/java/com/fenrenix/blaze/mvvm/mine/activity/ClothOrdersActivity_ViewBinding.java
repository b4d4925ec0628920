/*
 * Looks up the three views of ClothOrdersActivity by id, assigns them to its fields, and nulls
 * them again on unbind, following ButterKnife's Unbinder contract.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClothOrdersActivity_ViewBinding implements Unbinder {
  private ClothOrdersActivity target;

  public ClothOrdersActivity_ViewBinding(ClothOrdersActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClothOrdersActivity_ViewBinding(ClothOrdersActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    ClothOrdersActivity target = this.target;
    // A second unbind fails fast, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbar = null;
    target.magic_indicator = null;
  }
}
