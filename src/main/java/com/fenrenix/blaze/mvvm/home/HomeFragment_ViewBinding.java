/*
 * Connects a HomeFragment to the views in its layout and detaches it again. The constructor looks
 * up twelve required views by id under the source root and stores each one, cast to its widget
 * type, in the fragment's fields. It then attaches debounced click listeners to the search button,
 * the edit field and the icon, and routes all three to the fragment's onViewClicked. Those three
 * views are kept in fields so that unbind can remove their listeners; unbind also nulls every
 * fragment field set here and can run only once.
 */
package com.fenrenix.blaze.mvvm.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.view.JudgeNestedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view1121;

  private View view1120;

  private View view10fa;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view has another
    // type, so the layout must contain all twelve ids.
    target.gv_pic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'gv_pic'", GridView.class);
    target.gv_good = Utils.findRequiredViewAsType(source, R.id.gv_good, "field 'gv_good'", RecyclerView.class);
    target.gv_menu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'gv_menu'", GridView.class);
    target.top_banner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'top_banner'", Banner.class);
    target.bottom_banner = Utils.findRequiredViewAsType(source, R.id.bottom_banner, "field 'bottom_banner'", Banner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    target.viewPagerGood = Utils.findRequiredViewAsType(source, R.id.viewPagerGood, "field 'viewPagerGood'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewHome, "field 'scrollView'", JudgeNestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayoutHome, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ldl = Utils.findRequiredViewAsType(source, R.id.ldl, "field 'ldl'", LoadDataLayout.class);
    target.fl_activity = Utils.findRequiredViewAsType(source, R.id.fl_activity, "field 'fl_activity'", FrameLayout.class);
    View view;
    // All three click views share the fragment's onViewClicked, which must tell them apart by the
    // view it receives; DebouncingOnClickListener drops a click that follows too closely on
    // another.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    // Kept only so that unbind can clear this listener.
    view1121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_search, "method 'onViewClicked'");
    view1120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view10fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the fragment drop its view references, and any later use of them
    // fails with a NullPointerException.
    target.gv_pic = null;
    target.gv_good = null;
    target.gv_menu = null;
    target.top_banner = null;
    target.bottom_banner = null;
    target.magicIndicator = null;
    target.magicIndicatorTitle = null;
    target.viewPagerGood = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.ldl = null;
    target.fl_activity = null;

    // Clearing the listeners removes the link from the views back to the fragment.
    view1121.setOnClickListener(null);
    view1121 = null;
    view1120.setOnClickListener(null);
    view1120 = null;
    view10fa.setOnClickListener(null);
    view10fa = null;
  }
}
