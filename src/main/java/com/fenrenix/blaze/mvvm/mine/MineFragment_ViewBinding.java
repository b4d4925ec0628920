/*
 * Sets MineFragment's list field from the given view by id, and nulls it on unbind. A second
 * unbind throws IllegalStateException, because the first unbind clears the target reference.
 */
package com.fenrenix.blaze.mvvm.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.lv_mine = Utils.findRequiredViewAsType(source, R.id.lv_mine, "field 'lv_mine'", ListView.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_mine = null;
    }
}
