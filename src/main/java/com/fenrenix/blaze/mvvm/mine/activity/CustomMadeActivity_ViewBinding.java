/*
 * Binds the activity's annotated view fields to the views in its layout and routes taps on five
 * buttons to its onViewClicked method through debouncing click listeners. The constructors fill
 * the fields and install the listeners, keeping a reference to each clicked view. unbind clears
 * every field and removes every listener, and may run only once.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.view.NoScrollListView;

public class CustomMadeActivity_ViewBinding implements Unbinder {
  private CustomMadeActivity target;

  private View btnNameView;
  private View btnDateView;
  private View btnUploadView;
  private View btnAddView;
  private View btnSubmitView;

  /**
   * Looks views up from the window's decor view, so every id is searched in the whole activity
   * layout.
   */
  public CustomMadeActivity_ViewBinding(CustomMadeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomMadeActivity_ViewBinding(final CustomMadeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_name, "field 'btn_name' and method 'onViewClicked'");
    target.btn_name = Utils.castView(view, R.id.btn_name, "field 'btn_name'", Button.class);
    // Each clickable view is kept so unbind can remove its listener later.
    btnNameView = view;
    // All five buttons call the same onViewClicked, which tells them apart by view id; the
    // debouncing listener ignores rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'btn_date' and method 'onViewClicked'");
    target.btn_date = Utils.castView(view, R.id.btn_date, "field 'btn_date'", Button.class);
    btnDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'onViewClicked'");
    target.btn_upload = Utils.castView(view, R.id.btn_upload, "field 'btn_upload'", ImageButton.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onViewClicked'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are only looked up and cast.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.edt_m = Utils.findRequiredViewAsType(source, R.id.edt_m, "field 'edt_m'", EditText.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomMadeActivity target = this.target;
    // The target is nulled on the first call, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field so the activity no longer holds its views.
    target.toolbar = null;
    target.btn_name = null;
    target.btn_date = null;
    target.btn_upload = null;
    target.btn_add = null;
    target.ll_top = null;
    target.edt_m = null;
    target.edt_content = null;
    target.listView = null;
    target.btn_submit = null;
    target.tv_prompt = null;

    // Removes each listener, since it holds the activity as target, and drops the kept view.
    btnNameView.setOnClickListener(null);
    btnNameView = null;
    btnDateView.setOnClickListener(null);
    btnDateView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
