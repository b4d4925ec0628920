/*
 * Connects QuicklyOrderActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. It also attaches click listeners to the add,
 * search and submit buttons, all of which call onViewClicked. The button views are kept here so
 * unbind() can detach their listeners, and unbind() then clears every field and can run only once.
 */
package com.fenrenix.blaze.mvvm.home.acivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.view.NoScrollListView;

public class QuicklyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value means the bindings were already released.
   */
  private QuicklyOrderActivity target;

  /**
   * Held only so unbind() can remove the click listener set in the constructor.
   */
  private View btnSubmitView;
  private View btnSearchView;
  private View btnAddView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public QuicklyOrderActivity_ViewBinding(QuicklyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuicklyOrderActivity_ViewBinding(final QuicklyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type;
    // the string names the field for that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.ll_m = Utils.findRequiredViewAsType(source, R.id.ll_m, "field 'll_m'", LinearLayout.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.edt_m = Utils.findRequiredViewAsType(source, R.id.edt_m, "field 'edt_m'", EditText.class);
    target.edt_color = Utils.findRequiredViewAsType(source, R.id.edt_color, "field 'edt_color'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    // The submit button is both a field and a click target, so it is found once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // A debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.tv_ptum = Utils.findRequiredViewAsType(source, R.id.tv_ptum, "field 'tv_ptum'", TextView.class);
    target.tv_t_num = Utils.findRequiredViewAsType(source, R.id.tv_t_num, "field 'tv_t_num'", TextView.class);
    target.tv_p_num2 = Utils.findRequiredViewAsType(source, R.id.tv_p_num2, "field 'tv_p_num2'", TextView.class);
    // Search and add are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuicklyOrderActivity target = this.target;
    // A second call fails here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_pic = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_price = null;
    target.rl_search = null;
    target.ll_m = null;
    target.ll_list = null;
    target.edt_m = null;
    target.edt_color = null;
    target.listView = null;
    target.btn_submit = null;
    target.tv_prompt = null;
    target.tv_ptum = null;
    target.tv_t_num = null;
    target.tv_p_num2 = null;

    // Setting each listener to null drops the reference from the button to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
