/*
 * Binds each TwoFzhi to a list row: class_name goes into tv_title, and the selected flag picks the
 * look, either the primary colour with iv_arrow shown or black with iv_arrow gone.
 */
package com.fenrenix.blaze.mvvm.category.adapter;

import android.content.Context;
import android.view.View;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.category.model.TwoFzhi;

import java.util.List;

public class CategoryOneAdapter extends CommonAdapter<TwoFzhi> {
    public CategoryOneAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, TwoFzhi bean) {
        holder.setText(R.id.tv_title, bean.getClass_name());
        // Both branches set the colour and the visibility, so a recycled row never keeps the
        // styling of the item it showed before.
        if (bean.isSelected()) {
            holder.setTextColorResource(R.id.tv_title, R.color.colorPrimary);
            holder.setVisibility(R.id.iv_arrow, View.VISIBLE);
        } else {
            holder.setTextColorResource(R.id.tv_title, R.color.black);
            holder.setVisibility(R.id.iv_arrow, View.GONE);
        }
    }

}
