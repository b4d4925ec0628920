/*
 * Binds each ThreeFzhi to a row by putting class_name in tv_title and loading show_img into iv_pic
 * through Glide with the adapter's context.
 */
package com.fenrenix.blaze.mvvm.category.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.category.model.ThreeFzhi;

import java.util.List;

public class CategoryTwoAdapter extends CommonAdapter<ThreeFzhi> {
    private int width;

    public CategoryTwoAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);

    }

    @Override
    protected void convert(ViewHolder helper, ThreeFzhi bean) {
        helper.setText(R.id.tv_title, bean.getClass_name());
        ImageView imageView = helper.findViewById(R.id.iv_pic);
        // Glide replaces any earlier request on the same ImageView, so a reused row switches to
        // the new picture.
        Glide.with(mContext).load(bean.getShow_img()).into(imageView);
    }

}
