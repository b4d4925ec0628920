/*
 * ButterKnife binder for EditEmailActivity that fills the toolbar, email field and submit button
 * from the given root, each lookup required, and nulls them in unbind. It attaches no listeners
 * because the activity sets its own in setListener; a second unbind throws.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class EditEmailActivity_ViewBinding implements Unbinder {
  private EditEmailActivity target;

  public EditEmailActivity_ViewBinding(EditEmailActivity target) {
    // Uses the window's decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public EditEmailActivity_ViewBinding(EditEmailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    EditEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edt_email = null;
    target.btn_submit = null;
  }
}
