/*
 * Binds WfPayActivity's toolbar, list and refresh layout from a root view, which defaults to the
 * window's decor view, and clears those fields on unbind. Each lookup is required. unbind throws
 * if called a second time, because the first call clears the target reference.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class WfPayActivity_ViewBinding implements Unbinder {
  private WfPayActivity target;

  public WfPayActivity_ViewBinding(WfPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WfPayActivity_ViewBinding(final WfPayActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    WfPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
