/*
 * Fills each search-result row from a GoodSearch with the product name, a label followed by
 * hot_nums, the store name, the price text built by getFee and the first picture. The constructor
 * fixes the layout to item_goods_search.
 */
package com.fenrenix.blaze.mvvm.category.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.category.model.GoodSearch;

import java.util.List;

public class GoodsSearchAdapter extends CommonAdapter<GoodSearch> {

    public GoodsSearchAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_goods_search);
    }

    @Override
    protected void convert(ViewHolder helper, GoodSearch bean) {
        helper.setText(R.id.tv_title, bean.getPro_name());
        // hot_nums is an int joined to the fixed label by string concatenation, so 120 gives the
        // label followed by 120.
        helper.setText(R.id.tv_content, "热销数量：" + bean.getHot_nums());
        helper.setText(R.id.tv_name, bean.getStore_name());
        helper.setText(R.id.tv_price, bean.getFee());
        ImageView imageView = helper.findViewById(R.id.iv_pic);
        List pictureList = bean.getProImgsList();
        // Only the first picture is shown. A null or empty list puts the default picture back, so a
        // reused row shows nothing of its last product.
        if (pictureList != null && pictureList.size() > 0) {
            // The cast holds because getProImgsList fills the list from String.split pieces,
            // unless a caller put another list in through setProImgsList.
            Glide.with(mContext).load((String) pictureList.get(0)).into(imageView);
        } else {
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.mipmap.icon_defaultpic);
        }
    }
}
