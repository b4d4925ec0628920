/*
 * Binds flash-sale goods into the item_goods_search row layout: name, a hot-sales label, a price
 * with two decimals and the first product image. tv_name is set to an empty string.
 */
package com.fenrenix.blaze.mvvm.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.home.model.SkillGood;

import java.util.List;

public class SeckillAdapter extends CommonAdapter<SkillGood> {
    public SeckillAdapter(Context context, List<SkillGood> data) {
        super(context, data, R.layout.item_goods_search);
    }

    @Override
    protected void convert(ViewHolder holder, SkillGood model) {
        holder.setText(R.id.tv_title,model.getPro_name());
        holder.setText(R.id.tv_content,"热销数量："+model.getHot_nums());
        // Set to empty because this layout is shared with the goods search rows, and a reused row
        // would otherwise keep an old name.
        holder.setText(R.id.tv_name, "");
        // Two decimals, so a skill_fee of 9.9 is shown as 9.90 after the label.
        holder.setText(R.id.tv_price, String.format("秒杀价：%.2f", model.getSkill_fee()));
        ImageView iv_pic = holder.findViewById(R.id.iv_pic);
        List<String> proImgsList = model.getProImgsList();
        // Only the first product image is loaded. With none, iv_pic shows the default picture.
        if(proImgsList!=null&&proImgsList.size()>0){
            Glide.with(mContext).load(proImgsList.get(0)).into(iv_pic);
        }else{
            // The clear cancels any Glide load still running for a reused view, so it cannot
            // replace the default picture set next.
            Glide.with(mContext).clear(iv_pic);
            iv_pic.setImageResource(R.mipmap.icon_defaultpic);
        }
    }
}
