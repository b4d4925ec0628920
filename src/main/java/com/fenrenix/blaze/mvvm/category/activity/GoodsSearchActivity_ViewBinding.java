/*
 * Binds GoodsSearchActivity's view fields to views found by ID in a source view, and routes clicks
 * on four buttons to its onViewClicked through debouncing listeners. The one-argument constructor
 * uses the activity window's decor view as the source. The button views are kept so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.fenrenix.blaze.mvvm.category.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  private GoodsSearchActivity target;

  private View btnPriceView;
  private View btnDefaultView;
  private View btnNumView;
  private View btnSearchView;

  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the view is absent or has the wrong type, so a layout missing any of
   * these IDs fails at bind time rather than on first use.
   */
  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.ldl = Utils.findRequiredViewAsType(source, R.id.ldl, "field 'ldl'", LoadDataLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_price, "field 'btn_price' and method 'onViewClicked'");
    target.btn_price = Utils.castView(view, R.id.btn_price, "field 'btn_price'", Button.class);
    btnPriceView = view;
    // Every button forwards to the same onViewClicked, which branches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btn_default' and method 'onViewClicked'");
    target.btn_default = Utils.castView(view, R.id.btn_default, "field 'btn_default'", Button.class);
    btnDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num, "field 'btn_num' and method 'onViewClicked'");
    target.btn_num = Utils.castView(view, R.id.btn_num, "field 'btn_num'", Button.class);
    btnNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search button has no field in the activity; it is looked up only to attach the listener
    // and is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // target is nulled before the fields are cleared, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
    target.edt_search = null;
    target.ldl = null;
    target.btn_price = null;
    target.btn_default = null;
    target.btn_num = null;

    // Removing the listeners stops later clicks from reaching the activity once it is unbound.
    btnPriceView.setOnClickListener(null);
    btnPriceView = null;
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
    btnNumView.setOnClickListener(null);
    btnNumView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
