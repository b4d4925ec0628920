/*
 * Connects SeckillActivity to its layout. The constructor looks up the toolbar, list, refresh
 * layout and LoadDataLayout by id, casts each one and stores it in the activity. unbind() clears
 * those fields once and throws on a second call.
 */
package com.fenrenix.blaze.mvvm.home.acivity;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SeckillActivity_ViewBinding implements Unbinder {
  private SeckillActivity target;

  public SeckillActivity_ViewBinding(SeckillActivity target) {
    // Uses the window's decor view as the search root for the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  public SeckillActivity_ViewBinding(SeckillActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ldl = Utils.findRequiredViewAsType(source, R.id.ldl, "field 'ldl'", LoadDataLayout.class);
  }

  @Override
  public void unbind() {
    SeckillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
    target.ldl = null;
  }
}
