/*
 * Fills the shared item_order_center row layout for each ClothSubOrder of one order. It shows the
 * product name, one line with colour, size and quantity, and the product's first image loaded
 * through Glide. No click listener is attached, so the rows only display data.
 */
package com.fenrenix.blaze.mvvm.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.mine.model.ClothSubOrder;

import java.util.List;

public class ClothOrderDetailAdapter extends CommonAdapter<ClothSubOrder> {
    public ClothOrderDetailAdapter(Context context, List<ClothSubOrder> data) {
        super(context, data, R.layout.item_order_center);
    }

    @Override
    protected void convert(ViewHolder holder, ClothSubOrder t) {
        holder.setText(R.id.tv_title,t.getPro_name());
        // Quantity goes through %d, so getBuy_count must return an integer type. A floating value
        // would make String.format throw IllegalFormatConversionException.
        holder.setText(R.id.tv_content,String.format("颜色:%s, 尺寸:%s, 数量:%d",t.getColor_v(),t.getSize_v(),t.getBuy_count()));
        ImageView iv = holder.findViewById(R.id.iv_pic);
        List<String> imgs = t.getProImgsList();
        // Only the first image is shown. A null or empty list clears a reused row's image.
        if(imgs!=null&&imgs.size()>0){
            Glide.with(mContext).load(imgs.get(0)).into(iv);
        }else {
            Glide.with(mContext).clear(iv);
        }
    }
}
