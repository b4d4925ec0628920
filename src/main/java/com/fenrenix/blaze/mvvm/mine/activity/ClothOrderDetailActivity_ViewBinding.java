/*
 * Binds ClothOrderDetailActivity's fourteen view fields to the views with matching ids, and clears
 * them again. The one-argument constructor searches the activity's window decor view, so each id
 * must exist in that window's hierarchy. unbind nulls every field it set and may run only once for
 * a given binding.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class ClothOrderDetailActivity_ViewBinding implements Unbinder {
    private ClothOrderDetailActivity target;

    @UiThread
    public ClothOrderDetailActivity_ViewBinding(ClothOrderDetailActivity target) {
        // Uses the decor view so that every id in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClothOrderDetailActivity_ViewBinding(ClothOrderDetailActivity target, View source) {
        this.target = target;

        // Each call finds the id under source and casts the view to the field's type; the
        // description string names the field in the failure message if the view is missing or of
        // another type.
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

    @CallSuper
    @Override
    public void unbind() {
        ClothOrderDetailActivity target = this.target;
        // A null target means unbind has already run, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once unbinding is done.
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
