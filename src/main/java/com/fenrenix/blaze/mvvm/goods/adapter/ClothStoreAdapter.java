/*
 * ListView adapter that shows each store item's name, crossed-out original price, promotional
 * price and first picture. Pictures load through Glide, and items without pictures fall back to a
 * bundled default image.
 */
package com.fenrenix.blaze.mvvm.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.home.model.SkillGood;

import java.util.List;

public class ClothStoreAdapter extends CommonAdapter<SkillGood> {


    public ClothStoreAdapter(Context context, List<SkillGood> data) {
        super(context, data, R.layout.item_cloth_store);
    }

    @Override
    protected void convert(ViewHolder holder, SkillGood data) {
        holder.setText(R.id.tv_title, data.getPro_name());
        // The content line is always blanked, so a reused row never shows stale text.
        holder.setText(R.id.tv_content, "");
        // Prices are shown with two decimals, so 12.5 is displayed as "¥12.50".
        holder.setText(R.id.tv_price, String.format("原价：¥%.2f", data.getBase_fee()));
        holder.setText(R.id.tv_name, String.format("促销价：¥%.2f", data.getSale_fee()));
        TextView tvOrgPrice = holder.findViewById(R.id.tv_price);
        // Strike-through marks the original price as replaced by the promotional one.
        tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ImageView iv = holder.findViewById(R.id.iv_pic);
        List<String> imgs = data.getProImgsList();
        // Only the first image is shown. When there is none, the default picture is shown.
        if (null != imgs && imgs.size() > 0) {
            Glide.with(mContext).load(imgs.get(0)).into(iv);
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier item's
            // picture cannot land after the default is set.
            Glide.with(mContext).clear(iv);
            iv.setImageResource(R.mipmap.icon_defaultpic);
        }
    }
}
