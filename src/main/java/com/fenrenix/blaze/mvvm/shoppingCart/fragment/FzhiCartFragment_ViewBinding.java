/*
 * Wires FzhiCartFragment's annotated fields to its views: the constructor looks up each R.id in
 * source and assigns the view, cast to the field's type, to the matching field of target.
 * findRequiredViewAsType raises an error if an id is missing or has the wrong type. unbind nulls
 * every field and then the target reference.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class FzhiCartFragment_ViewBinding implements Unbinder {
  private FzhiCartFragment target;

  /**
   * source must be the fragment's inflated root containing all eight ids, since each of them is
   * required.
   */
  public FzhiCartFragment_ViewBinding(FzhiCartFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.ldl = Utils.findRequiredViewAsType(source, R.id.ldl, "field 'ldl'", LoadDataLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.rl_listview = Utils.findRequiredViewAsType(source, R.id.rl_listview, "field 'rl_listview'", RelativeLayout.class);
    target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", CheckBox.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    FzhiCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.listView = null;
    target.ldl = null;
    target.refreshLayout = null;
    target.rl_bottom = null;
    target.rl_listview = null;
    target.check_all = null;
    target.btn_ok = null;
    target.tv_price = null;
  }
}
