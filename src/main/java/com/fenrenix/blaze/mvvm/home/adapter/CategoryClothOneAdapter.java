/*
 * Fills one row of the first-level clothes category list with the entry's title. The selected
 * entry is marked by the primary colour and a visible arrow.
 */
package com.fenrenix.blaze.mvvm.home.adapter;

import android.content.Context;
import android.view.View;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.category.model.TwoClothes;

import java.util.List;

public class CategoryClothOneAdapter extends CommonAdapter<TwoClothes> {

    public CategoryClothOneAdapter(Context context, List<TwoClothes> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, TwoClothes model) {
        holder.setText(R.id.tv_title,model.getTitle());
        // Both branches set the colour and the arrow, so a reused row never keeps the marking of
        // an entry it showed before.
        if(model.isSelected()){
            holder.setTextColorResource(R.id.tv_title,R.color.colorPrimary);
            holder.setVisibility(R.id.iv_arrow, View.VISIBLE);
        }else{
            holder.setTextColorResource(R.id.tv_title,R.color.black);
            holder.setVisibility(R.id.iv_arrow, View.GONE);
        }
    }
}
