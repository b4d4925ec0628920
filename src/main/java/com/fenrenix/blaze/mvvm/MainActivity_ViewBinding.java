/*
 * ButterKnife binder for MainActivity: the constructor fills the content container and the four
 * tab row fields from the given root view, and unbind nulls them again. Each lookup is required,
 * so a missing id or a view of the wrong type fails at bind time. unbind works once; a second call
 * throws because target is already cleared.
 */
package com.fenrenix.blaze.mvvm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, views are searched from the window's decor view, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    target.ll_shoppingcart = Utils.findRequiredViewAsType(source, R.id.ll_shoppingcart, "field 'll_shoppingcart'", LinearLayout.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.llHome = null;
    target.llCategory = null;
    target.ll_shoppingcart = null;
    target.llMine = null;
  }
}
