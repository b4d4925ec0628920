/*
 * Looks up EditPhoneActivity's toolbar, two edit texts and two buttons by id, and clears them on
 * unbind. It attaches no click listeners, since the activity registers those in setListener.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class EditPhoneActivity_ViewBinding implements Unbinder {
    private EditPhoneActivity target;

    public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
        // Uses the window's decor view as root, so the content view must be set first; any missing
        // id makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public EditPhoneActivity_ViewBinding(EditPhoneActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        target.edt_sms = Utils.findRequiredViewAsType(source, R.id.edt_sms, "field 'edt_sms'", EditText.class);
        target.btn_code = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", Button.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    }

    @Override
    public void unbind() {
        EditPhoneActivity target = this.target;
        // Unbinding twice throws rather than clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so the binding no longer holds the activity.
        this.target = null;

        target.toolbar = null;
        target.edt_phone = null;
        target.edt_sms = null;
        target.btn_code = null;
        target.btn_submit = null;
    }
}
