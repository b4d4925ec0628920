/*
 * Binds AllPayActivity's four view fields to the views with matching ids, and releases them again.
 * The one-argument constructor looks the views up in the activity's window decor view. unbind
 * clears the fields and may be called only once.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AllPayActivity_ViewBinding implements Unbinder {
    private AllPayActivity target;

    @UiThread
    public AllPayActivity_ViewBinding(AllPayActivity target) {
        // Uses the decor view so that every id in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllPayActivity_ViewBinding(AllPayActivity target, View source) {
        this.target = target;

        // Each lookup casts the view to the field's type; the description string names the field
        // in the message used if the lookup fails.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.ldl = Utils.findRequiredViewAsType(source, R.id.ldl, "field 'ldl'", LoadDataLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AllPayActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.listView = null;
        target.refreshLayout = null;
        target.ldl = null;
    }
}
