/*
 * Binds FzhiOrderDetailActivity's views, ButterKnife style. The constructor finds each required
 * view by id under the source view, checks its type and stores it in the activity field of the
 * same name. unbind nulls those same fields and marks the binding cleared, so it can run only
 * once.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class FzhiOrderDetailActivity_ViewBinding implements Unbinder {
  private FzhiOrderDetailActivity target;

  public FzhiOrderDetailActivity_ViewBinding(FzhiOrderDetailActivity target) {
    // Without an explicit source, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FzhiOrderDetailActivity_ViewBinding(FzhiOrderDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at once, with the quoted field name in the
    // message, so layout and field types must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.tv_pay_state = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tv_pay_state'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_kd_id = Utils.findRequiredViewAsType(source, R.id.tv_kd_id, "field 'tv_kd_id'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_wl = Utils.findRequiredViewAsType(source, R.id.btn_wl, "field 'btn_wl'", Button.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    FzhiOrderDetailActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbind must not
    // touch them.
    target.toolbar = null;
    target.edt_content = null;
    target.tv_pay_state = null;
    target.tv_address = null;
    target.tv_kd_id = null;
    target.tv_name = null;
    target.tv_num = null;
    target.tv_date = null;
    target.tv_price = null;
    target.tv_order_id = null;
    target.tv_state = null;
    target.btn_submit = null;
    target.btn_wl = null;
    target.listview = null;
  }
}
