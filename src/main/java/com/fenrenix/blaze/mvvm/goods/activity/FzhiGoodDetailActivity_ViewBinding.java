/*
 * Connects an FzhiGoodDetailActivity to the views of a root view and routes four clickable views,
 * btn_add, tv_cart, tv_store and btn_add_order, to one onViewClicked handler. The constructor
 * assigns every view field by id and keeps each clickable view so its listener can be removed
 * later. unbind() clears the activity's view fields, then detaches and drops the four listeners.
 * Calling it twice throws.
 */
package com.fenrenix.blaze.mvvm.goods.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.view.NoScrollWebView;
import com.youth.banner.Banner;

public class FzhiGoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * This reference doubles as the bound or unbound flag. unbind() sets it to null before clearing
   * anything.
   */
  private FzhiGoodDetailActivity target;

  /**
   * The four clickable views are kept only so unbind() can remove their listeners, since the
   * activity has no fields for them.
   */
  private View btnAddView;

  private View tvCartView;

  private View tvStoreView;

  private View btnAddOrderView;

  public FzhiGoodDetailActivity_ViewBinding(FzhiGoodDetailActivity target) {
    // Looks up views from the window's decor view, which requires the content view to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FzhiGoodDetailActivity_ViewBinding(final FzhiGoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each assignment throws if the id is missing from the root or resolves to a view of another
    // type. The quoted label names the field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.top_banner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'top_banner'", Banner.class);
    target.check_price = Utils.findRequiredViewAsType(source, R.id.check_price, "field 'check_price'", CheckBox.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
    target.lv_crock = Utils.findRequiredViewAsType(source, R.id.lv_crock, "field 'lv_crock'", ListView.class);
    target.tv_shop_count = Utils.findRequiredViewAsType(source, R.id.tv_shop_count, "field 'tv_shop_count'", TextView.class);
    target.edt_m = Utils.findRequiredViewAsType(source, R.id.edt_m, "field 'edt_m'", EditText.class);
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", ListView.class);
    target.tv_count_price = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tv_count_price'", TextView.class);
    target.tv_auto_price = Utils.findRequiredViewAsType(source, R.id.tv_auto_price, "field 'tv_auto_price'", TextView.class);
    target.tv_p1 = Utils.findRequiredViewAsType(source, R.id.tv_p1, "field 'tv_p1'", TextView.class);
    target.tv_p2 = Utils.findRequiredViewAsType(source, R.id.tv_p2, "field 'tv_p2'", TextView.class);
    target.ll_auto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'll_auto'", LinearLayout.class);
    target.ll_gh = Utils.findRequiredViewAsType(source, R.id.ll_gh, "field 'll_gh'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NoScrollWebView.class);
    // The numbered text views tv_10 to tv_16 are bound like the other fields. What they show is
    // decided by the activity.
    target.tv_10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv_10'", TextView.class);
    target.tv_11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv_11'", TextView.class);
    target.tv_12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv_12'", TextView.class);
    target.tv_13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv_13'", TextView.class);
    target.tv_14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tv_14'", TextView.class);
    target.tv_15 = Utils.findRequiredViewAsType(source, R.id.tv_15, "field 'tv_15'", TextView.class);
    target.tv_16 = Utils.findRequiredViewAsType(source, R.id.tv_16, "field 'tv_16'", TextView.class);
    // The local view variable is reassigned for each clickable view, and the matching field keeps
    // the reference.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    // All four listeners call the same handler with the clicked view, so the activity must branch
    // on which view was pressed. Debouncing filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "method 'onViewClicked'");
    tvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'onViewClicked'");
    tvStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_add_order is the fourth clickable view bound here. Its click goes to the same handler as
    // the other three.
    view = Utils.findRequiredView(source, R.id.btn_add_order, "method 'onViewClicked'");
    btnAddOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FzhiGoodDetailActivity target = this.target;
    // Fails fast on a repeat unbind instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the activity object
    // may still be referenced.
    target.toolbar = null;
    target.top_banner = null;
    target.check_price = null;
    target.tv_num = null;
    target.tv_content = null;
    target.tv_m = null;
    target.lv_crock = null;
    target.tv_shop_count = null;
    target.edt_m = null;
    target.lv_order = null;
    target.tv_count_price = null;
    target.tv_auto_price = null;
    target.tv_p1 = null;
    target.tv_p2 = null;
    target.ll_auto = null;
    target.ll_gh = null;
    target.webview = null;
    target.tv_10 = null;
    target.tv_11 = null;
    target.tv_12 = null;
    target.tv_13 = null;
    target.tv_14 = null;
    target.tv_15 = null;
    target.tv_16 = null;

    // Listeners are removed before the view references are dropped, since each anonymous listener
    // holds the activity as target.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvCartView.setOnClickListener(null);
    tvCartView = null;
    tvStoreView.setOnClickListener(null);
    tvStoreView = null;
    btnAddOrderView.setOnClickListener(null);
    btnAddOrderView = null;
  }
}
