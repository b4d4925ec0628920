/*
 * Fills a home picture cell by loading the shuff_img of a HomeAdv entry into iv_pic through Glide.
 * No text is set.
 */
package com.fenrenix.blaze.mvvm.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.home.model.HomeAdv;

import java.util.List;

public class HomePicAdapter extends CommonAdapter<HomeAdv> {

    public HomePicAdapter(Context context, List<HomeAdv> data) {
        super(context, data, R.layout.item_home_pic);
    }

    @Override
    protected void convert(ViewHolder holder, HomeAdv model) {
        ImageView iv_pic = holder.findViewById(R.id.iv_pic);
        Glide.with(mContext).load(model.getShuff_img()).into(iv_pic);
    }
}
