/*
 * Fills a home menu cell with the menu title and loads the m_logo image into iv_pic through Glide.
 */
package com.fenrenix.blaze.mvvm.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.home.model.HomeMenu;

import java.util.List;

public class HomeMenuAdapter extends CommonAdapter<HomeMenu> {

    public HomeMenuAdapter(Context context, List<HomeMenu> data) {
        super(context, data, R.layout.item_home_menu);
    }

    @Override
    protected void convert(ViewHolder holder, HomeMenu model) {
        holder.setText(R.id.tv_title,model.getTitle());
        ImageView iv_pic = holder.findViewById(R.id.iv_pic);
        // The logo URL comes from the model as it is. Glide loads it into the view, replacing what
        // a reused cell showed before.
        Glide.with(mContext).load(model.getM_logo()).into(iv_pic);
    }
}
