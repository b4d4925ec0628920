/*
 * Fills and clears the view fields of CreateFzhiOrderActivity for ButterKnife. The constructor
 * looks up each view by its id in the source view and assigns it to the matching field. unbind
 * nulls the same fields so the activity no longer holds its views.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class CreateFzhiOrderActivity_ViewBinding implements Unbinder {
  private CreateFzhiOrderActivity target;

  public CreateFzhiOrderActivity_ViewBinding(CreateFzhiOrderActivity target) {
    // Without an explicit source view, lookups run against the activity window's decor view, which
    // contains the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public CreateFzhiOrderActivity_ViewBinding(CreateFzhiOrderActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent from the layout or the view
    // is not of the given type, and the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.btn_update = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btn_update'", Button.class);
    target.sw_sf = Utils.findRequiredViewAsType(source, R.id.sw_sf, "field 'sw_sf'", Switch.class);
    target.tv_expree = Utils.findRequiredViewAsType(source, R.id.tv_expree, "field 'tv_expree'", TextView.class);
    target.sw_fp = Utils.findRequiredViewAsType(source, R.id.sw_fp, "field 'sw_fp'", Switch.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  public void unbind() {
    CreateFzhiOrderActivity target = this.target;
    // Clearing target first makes a second unbind call fail fast with this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.tv_name = null;
    target.tv_address = null;
    target.btn_update = null;
    target.sw_sf = null;
    target.tv_expree = null;
    target.sw_fp = null;
    target.edt_content = null;
    target.tv_price = null;
    target.btn_ok = null;
  }
}
