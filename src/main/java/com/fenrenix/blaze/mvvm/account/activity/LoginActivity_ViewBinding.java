/*
 * Butter Knife binding for LoginActivity. The constructor finds each required view by id and
 * assigns it to the activity's fields, and unbind nulls those fields and releases the activity.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view makes this throw, naming the field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
        target.btn_forgot = Utils.findRequiredViewAsType(source, R.id.btn_forgot, "field 'btn_forgot'", Button.class);
        target.btn_reg = Utils.findRequiredViewAsType(source, R.id.btn_reg, "field 'btn_reg'", Button.class);
        target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
        target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btn_login = null;
        target.btn_forgot = null;
        target.btn_reg = null;
        target.edt_name = null;
        target.edt_pwd = null;
    }
}
