/*
 * Assigns the toolbar, title, list, refresh layout and load-state views of a ClothStoreActivity
 * from a root view by id, and nulls them again in unbind(). It sets no click listeners, so
 * unbinding only clears fields.
 */
package com.fenrenix.blaze.mvvm.goods.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ClothStoreActivity_ViewBinding implements Unbinder {
  private ClothStoreActivity target;

  public ClothStoreActivity_ViewBinding(ClothStoreActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClothStoreActivity_ViewBinding(ClothStoreActivity target, View source) {
    this.target = target;

    // Every lookup is required, and a missing id or a mismatched view type throws an error that
    // names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ldl = Utils.findRequiredViewAsType(source, R.id.ldl, "field 'ldl'", LoadDataLayout.class);
  }

  @Override
  public void unbind() {
    ClothStoreActivity target = this.target;
    // The null target marks a binding that has already been cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.listView = null;
    target.refreshLayout = null;
    target.ldl = null;
  }
}
