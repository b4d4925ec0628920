/*
 * Connects each annotated RegisterActivity field to its view: the constructor looks up every id in
 * a source view and casts it, and unbind clears them again. The one-argument constructor uses the
 * activity window's decor view as the source, so it needs the content view already set. unbind can
 * run only once, since it nulls target and throws on a second call.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Delegates to the two-argument form with the window's decor view, which holds the whole
   * inflated layout.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or of another type, naming the field in its
    // message, so a layout change that drops one of these ids breaks binding at construction.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_sms = Utils.findRequiredViewAsType(source, R.id.edt_sms, "field 'edt_sms'", EditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    target.edt_pay_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pay_pwd, "field 'edt_pay_pwd'", EditText.class);
    target.tv_xybg = Utils.findRequiredViewAsType(source, R.id.tv_xybg, "field 'tv_xybg'", TextView.class);
    target.btn_code = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.check_xy = Utils.findRequiredViewAsType(source, R.id.check_xy, "field 'check_xy'", CheckBox.class);
    target.tv_xy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'tv_xy'", TextView.class);
    target.tv_yd = Utils.findRequiredViewAsType(source, R.id.tv_yd, "field 'tv_yd'", TextView.class);
    target.iv_mark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the views still be cleared below,
    // while a second unbind sees null and throws.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edt_name = null;
    target.edt_phone = null;
    target.edt_sms = null;
    target.edt_pwd = null;
    target.edt_pay_pwd = null;
    target.tv_xybg = null;
    target.btn_code = null;
    target.btn_submit = null;
    target.check_xy = null;
    target.tv_xy = null;
    target.tv_yd = null;
    target.iv_mark = null;
  }
}
