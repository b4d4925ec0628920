/*
 * Fills item_order_center for each FzhiSubOrder on an order detail screen. The content line is
 * chosen by the product unit: metre-based products show colour number, unit price and length in
 * metres, and others show unit price and quantity with the unit appended. The first product image
 * is loaded through Glide. Rows have no click handling.
 */
package com.fenrenix.blaze.mvvm.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.mine.model.FzhiSubOrder;

import java.util.List;

public class FzhiOrderDetailAdapter extends CommonAdapter<FzhiSubOrder> {
    public FzhiOrderDetailAdapter(Context context, List<FzhiSubOrder> data) {
        super(context, data, R.layout.item_order_center);
    }

    @Override
    protected void convert(ViewHolder holder, FzhiSubOrder t) {
        holder.setText(R.id.tv_title,t.getPro_name());
        // Checking for null before equals sends a missing unit to the else branch. Unit 米, colour
        // B2, cost 20 and length 1.5 give "色号:B2, 单价:¥20.00, 长度:1.50米".
        if(t.getPro_unit()!=null&&t.getPro_unit().equals("米")){
            holder.setText(R.id.tv_content,String.format("色号:%s, 单价:¥%.2f, 长度:%.2f米",t.getColor_v(),t.getUnit_cost(),t.getV_roll_length()));
        }else {
            // The unit text becomes part of the format pattern itself. Unit 件, cost 8 and quantity
            // 2 give "单价:¥8.00, 数量:2.00件".
            holder.setText(R.id.tv_content,String.format("单价:¥%.2f, 数量:%.2f"+t.getPro_unit(),t.getUnit_cost(),t.getV_roll_length()));
        }
        ImageView iv = holder.findViewById(R.id.iv_pic);
        List<String> imgs = t.getProImgsList();
        // Only the first image is loaded. A null or empty list clears a reused row's image.
        if(imgs!=null&&imgs.size()>0){
            Glide.with(mContext).load(imgs.get(0)).into(iv);
        }else {
            Glide.with(mContext).clear(iv);
        }
    }
}
