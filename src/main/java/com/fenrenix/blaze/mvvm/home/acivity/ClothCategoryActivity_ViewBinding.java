/*
 * Binds the six annotated fields of a ClothCategoryActivity to the views with matching ids and
 * clears them again in unbind. When only the activity is given, the window's decor view is the
 * root searched. A missing id or a wrong widget type makes the lookup throw and name the field.
 * unbind nulls every field and throws if it is called a second time.
 */
package com.fenrenix.blaze.mvvm.home.acivity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;

public class ClothCategoryActivity_ViewBinding implements Unbinder {
  private ClothCategoryActivity target;

  public ClothCategoryActivity_ViewBinding(ClothCategoryActivity target) {
    // The decor view is the window's top-level view, so any view in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ClothCategoryActivity_ViewBinding(ClothCategoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_one, "field 'listView'", ListView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ldl = Utils.findRequiredViewAsType(source, R.id.ldl, "field 'ldl'", LoadDataLayout.class);
    target.ldl_grid = Utils.findRequiredViewAsType(source, R.id.ldl_grid, "field 'ldl_grid'", LoadDataLayout.class);
  }

  @Override
  public void unbind() {
    ClothCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the bindings as cleared for any later unbind call.
    this.target = null;

    target.toolbar = null;
    target.rl = null;
    target.listView = null;
    target.gridview = null;
    target.ldl = null;
    target.ldl_grid = null;
  }
}
