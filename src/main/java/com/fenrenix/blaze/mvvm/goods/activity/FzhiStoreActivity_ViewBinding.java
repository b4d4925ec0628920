/*
 * ButterKnife-style binder that fills FzhiStoreActivity's five annotated view fields from a root
 * view, and clears them again on unbind.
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

public class FzhiStoreActivity_ViewBinding implements Unbinder {
  private FzhiStoreActivity target;

  public FzhiStoreActivity_ViewBinding(FzhiStoreActivity target) {
    // Without an explicit root view, bindings are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FzhiStoreActivity_ViewBinding(FzhiStoreActivity target, View source) {
    this.target = target;

    // Each lookup needs the view to exist under the given id with a compatible type. The quoted
    // field name is used only to describe a failed lookup.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ldl = Utils.findRequiredViewAsType(source, R.id.ldl, "field 'ldl'", LoadDataLayout.class);
  }

  @Override
  public void unbind() {
    FzhiStoreActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.toolbar = null;
    target.toolbar_title = null;
    target.listView = null;
    target.refreshLayout = null;
    target.ldl = null;
  }
}
