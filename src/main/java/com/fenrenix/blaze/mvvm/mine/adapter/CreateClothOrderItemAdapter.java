/*
 * Lays out the items of an order being created as a flat list of Cart elements: a TopCart store
 * header, ClothSubCart item rows and a BottomCart footer. getItemType picks a layout index by
 * class. onBinds casts back by that index and fills the views. No click handling is attached, so
 * the screen is display-only. The centre row reuses item_order_center, so it relies on the same
 * tv_title, tv_content and iv_pic ids as the order adapters.
 */
package com.fenrenix.blaze.mvvm.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.MutiRecyclerAdapter;
import com.fenrenix.blaze.mvvm.base.RecyclerViewHolder;
import com.fenrenix.blaze.mvvm.mine.model.bean.BottomCart;
import com.fenrenix.blaze.mvvm.mine.model.bean.TopCart;
import com.fenrenix.blaze.mvvm.shoppingCart.model.Cart;
import com.fenrenix.blaze.mvvm.shoppingCart.model.ClothSubCart;

import java.util.List;

public class CreateClothOrderItemAdapter extends MutiRecyclerAdapter<Cart> {
    public CreateClothOrderItemAdapter(Context context, List<Cart> list) {
        // Indices 0, 1 and 2 of this array are the type numbers returned by getItemType.
        super(context, list, new int[]{R.layout.item_create_order_top,R.layout.item_order_center,R.layout.item_create_order_bottom});
    }
    @Override
    public int getItemType(int position) {
        Cart cart = getData().get(position);
        // Every Cart that is neither header nor footer is cast to ClothSubCart for type 1, so no
        // other Cart subtype may be in the list.
        if(cart instanceof TopCart){
            return 0;
        }else if(cart instanceof BottomCart){
            return 2;
        }else {
            return 1;
        }
    }

    @Override
    protected void onBinds(RecyclerViewHolder holder, Cart t, int sPosition, int type) {
        switch (type){
            case 0:
                TopCart topCart = (TopCart) t;
                holder.setText(R.id.tv_name,topCart.getStoreName());
                break;
            case 1:
                ClothSubCart subCart = (ClothSubCart) t;
                holder.setText(R.id.tv_title,subCart.getPro_name());
                // getBuy_count must be an integer type for %d, or String.format throws.
                holder.setText(R.id.tv_content,String.format("颜色:%s, 尺寸:%s, 数量:%d",subCart.getColor_v(),subCart.getSize_v(),subCart.getBuy_count()));
                ImageView iv = holder.findViewById(R.id.iv_pic);
                List<String> imgs = subCart.getProImgsList();
                // Only the first image is loaded. A null or empty list clears a reused row's image.
                if(imgs!=null&&imgs.size()>0){
                    Glide.with(context).load(imgs.get(0)).into(iv);
                }else {
                    Glide.with(context).clear(iv);
                }
                break;
            case 2:
                BottomCart bottomCart = (BottomCart) t;
                // The footer shows only the count string that BottomCart prepares; no total is
                // computed here.
                holder.setText(R.id.tv_count,bottomCart.getCountStr());
                break;
        }
    }
}
