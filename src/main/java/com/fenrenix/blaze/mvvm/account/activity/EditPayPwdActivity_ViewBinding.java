/*
 * Binds EditPayPwdActivity's views by id and routes clicks on its code and submit buttons to
 * onViewClicked, then undoes both on unbind.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class EditPayPwdActivity_ViewBinding implements Unbinder {
    private EditPayPwdActivity target;

    /**
     * The two button views are kept so that unbind can detach their click listeners after the
     * activity's fields are cleared.
     */
    private View btnCodeView;
    private View btnSubmitView;

    public EditPayPwdActivity_ViewBinding(EditPayPwdActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set; a
        // missing required id makes the finders throw.
        this(target, target.getWindow().getDecorView());
    }

    public EditPayPwdActivity_ViewBinding(final EditPayPwdActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        target.edt_sms = Utils.findRequiredViewAsType(source, R.id.edt_sms, "field 'edt_sms'", EditText.class);
        target.edt_pay_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pay_pwd, "field 'edt_pay_pwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onViewClicked'");
        target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", Button.class);
        btnCodeView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
        // after the previous click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditPayPwdActivity target = this.target;
        // A second unbind throws instead of silently repeating the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.edt_phone = null;
        target.edt_sms = null;
        target.edt_pay_pwd = null;
        target.btn_code = null;
        target.btn_submit = null;

        // Removing the listeners drops the views' references back to the activity through the
        // anonymous listeners.
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
