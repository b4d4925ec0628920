/*
 * Builds the order-creation list for Fzhi products from Cart elements: a TopCart store header,
 * FzhiSubCart item rows and a BottomCart footer. getItemType chooses the layout index by class,
 * and onBinds casts back by that index. The item line depends on the product unit: products sold
 * by the metre show colour number, unit price and length, and other products show unit price and
 * quantity followed by the unit. Rows have no click handling.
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
import com.fenrenix.blaze.mvvm.shoppingCart.model.FzhiSubCart;

import java.util.List;

public class CreateFzhiOrderItemAdapter extends MutiRecyclerAdapter<Cart> {
    public CreateFzhiOrderItemAdapter(Context context, List<Cart> list) {
        super(context, list, new int[]{R.layout.item_create_order_top,R.layout.item_order_center,R.layout.item_create_order_bottom});
    }

    @Override
    public int getItemType(int position) {
        Cart cart = getData().get(position);
        // Any other Cart falls to type 1 and is cast to FzhiSubCart, so the list may hold only
        // these three kinds.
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
                FzhiSubCart subCart = (FzhiSubCart) t;
                holder.setText(R.id.tv_title,subCart.getPro_name());
                // The null check comes first so a missing unit takes the else branch instead of
                // throwing. For example, unit 米, colour A1, cost 12.5 and length 3 give "色号:A1,
                // 单价:¥12.50, 长度:3.00米".
                if(subCart.getPro_unit()!=null&&subCart.getPro_unit().equals("米")){
                    holder.setText(R.id.tv_content,String.format("色号:%s, 单价:¥%.2f, 长度:%.2f米",subCart.getColor_v(),subCart.getUnit_cost(),subCart.getV_roll_length()));
                }else {
                    // The unit is joined onto the format pattern rather than passed as an
                    // argument. Unit 卷, cost 8 and length 2 give "单价:¥8.00, 数量:2.00卷". Both %.2f
                    // values need getUnit_cost and getV_roll_length to return floating types.
                    holder.setText(R.id.tv_content,String.format("单价:¥%.2f, 数量:%.2f"+subCart.getPro_unit(),subCart.getUnit_cost(),subCart.getV_roll_length()));
                }
                ImageView iv = holder.findViewById(R.id.iv_pic);
                List<String> imgs = subCart.getProImgsList();
                if(imgs!=null&&imgs.size()>0){
                    Glide.with(context).load(imgs.get(0)).into(iv);
                }else {
                    Glide.with(context).clear(iv);
                }
                break;
            case 2:
                BottomCart bottomCart = (BottomCart) t;
                holder.setText(R.id.tv_count,bottomCart.getCountStr());
                break;
        }
    }
}
