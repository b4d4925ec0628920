/*
 * Connects a ClothGoodDetailActivity to the views of a root view and routes three clickable views
 * to its onViewClicked handler. The constructor fills each view field by id and keeps a reference
 * to every view that gets a click listener. unbind() reverses both steps: it clears the fields and
 * detaches the listeners. It must run only once per binding.
 */
package com.fenrenix.blaze.mvvm.goods.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.view.NoScrollWebView;
import com.youth.banner.Banner;

public class ClothGoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live. unbind() sets it to null and uses that to detect a second
   * call.
   */
  private ClothGoodDetailActivity target;

  /**
   * The click-bound views are held here only so unbind() can detach their listeners later.
   */
  private View btnAddView;

  private View tvCartView;

  private View tvStoreView;

  public ClothGoodDetailActivity_ViewBinding(ClothGoodDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ClothGoodDetailActivity_ViewBinding(final ClothGoodDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the root or the view is not of the
    // stated type. The quoted text names the failing field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.top_banner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'top_banner'", Banner.class);
    target.check_price = Utils.findRequiredViewAsType(source, R.id.check_price, "field 'check_price'", CheckBox.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.recycler_size = Utils.findRequiredViewAsType(source, R.id.recycler_size, "field 'recycler_size'", RecyclerView.class);
    target.tv_shop_count = Utils.findRequiredViewAsType(source, R.id.tv_shop_count, "field 'tv_shop_count'", TextView.class);
    target.edt_m = Utils.findRequiredViewAsType(source, R.id.edt_m, "field 'edt_m'", EditText.class);
    target.recycler_color = Utils.findRequiredViewAsType(source, R.id.recycler_color, "field 'recycler_color'", RecyclerView.class);
    target.tv_kc = Utils.findRequiredViewAsType(source, R.id.tv_kc, "field 'tv_kc'", TextView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_color = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_color'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NoScrollWebView.class);
    // The local view variable is reused for each clickable view, and the field copy is what
    // survives the constructor.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    // The debouncing listener filters rapid repeat clicks. It passes the clicked view, so the
    // single handler can tell btn_add, tv_cart and tv_store apart.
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
  }

  @Override
  public void unbind() {
    ClothGoodDetailActivity target = this.target;
    // A second unbind() fails fast here rather than touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view hierarchy.
    target.toolbar = null;
    target.top_banner = null;
    target.check_price = null;
    target.tv_num = null;
    target.tv_content = null;
    target.recycler_size = null;
    target.tv_shop_count = null;
    target.edt_m = null;
    target.recycler_color = null;
    target.tv_kc = null;
    target.tv_prompt = null;
    target.tv_size = null;
    target.tv_color = null;
    target.webview = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvCartView.setOnClickListener(null);
    tvCartView = null;
    tvStoreView.setOnClickListener(null);
    tvStoreView = null;
  }
}
