/*
 * Finds the fragment's grid and refresh layout in an inflated view, assigns them to its fields,
 * and sets them back to null on unbind.
 */
package com.fenrenix.blaze.mvvm.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HomeGoodsDataFragment_ViewBinding implements Unbinder {
  private HomeGoodsDataFragment target;

  public HomeGoodsDataFragment_ViewBinding(HomeGoodsDataFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeGoodsDataFragment target = this.target;
    // Unbinding works once; a second call throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
