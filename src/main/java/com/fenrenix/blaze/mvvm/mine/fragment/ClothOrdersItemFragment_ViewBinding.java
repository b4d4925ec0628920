/*
 * Connects ClothOrdersItemFragment's three view fields to the views in its layout and clears them
 * again. The constructor looks up each id in source and casts the view, and throws if a view is
 * missing or of another type. unbind nulls the fields and the stored fragment, so a second call
 * finds no target and throws IllegalStateException.
 */
package com.fenrenix.blaze.mvvm.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ClothOrdersItemFragment_ViewBinding implements Unbinder {
  private ClothOrdersItemFragment target;

  public ClothOrdersItemFragment_ViewBinding(ClothOrdersItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ldl = Utils.findRequiredViewAsType(source, R.id.ldl, "field 'ldl'", LoadDataLayout.class);
  }

  @Override
  public void unbind() {
    ClothOrdersItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ldl = null;
  }
}
