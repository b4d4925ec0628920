/*
 * Fills a clothes category cell with the class name and loads the show_img picture into iv_pic
 * through Glide.
 */
package com.fenrenix.blaze.mvvm.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.category.model.ThreeClothes;

import java.util.List;

public class CategoryClothTwoAdapter extends CommonAdapter<ThreeClothes> {

    public CategoryClothTwoAdapter(Context context, List<ThreeClothes> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, ThreeClothes model) {
        holder.setText(R.id.tv_title,model.getClass_name());
        ImageView iv_pic = holder.findViewById(R.id.iv_pic);
        // Glide loads into the view it is given, so a reused cell gets the new entry's picture.
        Glide.with(mContext).load(model.getShow_img()).into(iv_pic);
    }
}
