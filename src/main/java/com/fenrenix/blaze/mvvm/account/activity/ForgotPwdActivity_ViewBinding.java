/*
 * Butter Knife binding for ForgotPwdActivity. The constructor looks up each annotated view by id
 * and assigns it to the activity's fields, and unbind later clears those fields and drops the
 * reference to the activity.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class ForgotPwdActivity_ViewBinding implements Unbinder {
    private ForgotPwdActivity target;

    public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target) {
        // Looks up views from the window's decor view, so the activity's layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target, View source) {
        this.target = target;

        // If a view is absent or has another type, findRequiredViewAsType throws an exception
        // whose text includes the quoted field description.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        target.edt_sms = Utils.findRequiredViewAsType(source, R.id.edt_sms, "field 'edt_sms'", EditText.class);
        target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
        target.edt_pwd2 = Utils.findRequiredViewAsType(source, R.id.edt_pwd2, "field 'edt_pwd2'", EditText.class);
        target.btn_code = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", Button.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.iv_mark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
    }

    @Override
    public void unbind() {
        ForgotPwdActivity target = this.target;
        // A second unbind throws. Clearing target first stops this object from holding the
        // activity once unbind has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.edt_phone = null;
        target.edt_sms = null;
        target.edt_pwd = null;
        target.edt_pwd2 = null;
        target.btn_code = null;
        target.btn_submit = null;
        target.iv_mark = null;
    }
}
