/*
 * Binds home-page product cards in a RecyclerView: title, fee with one decimal, a monthly sales
 * label and the first product image. The card's picture height is set from the width computed in
 * the constructor. Taps on rl_bg are passed to the OnItemClickListener given through
 * setOnItemClickListener.
 */
package com.fenrenix.blaze.mvvm.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.RecyclerAdapter;
import com.fenrenix.blaze.mvvm.base.RecyclerViewHolder;
import com.fenrenix.blaze.mvvm.home.model.HomeGoods;
import com.fenrenix.blaze.tools.ScreenUtils;

import java.util.List;

public class HomeGoodsDataAdapter extends RecyclerAdapter<HomeGoods> {
    private OnItemClickListener onItemClickListener;
    /**
     * Pixel height given to every card picture; computed in the constructor and replaceable
     * through setW.
     */
    private int width;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getW() {
        return width;
    }

    public void setW(int w) {
        this.width = w;
    }

    public HomeGoodsDataAdapter(Context context, List<HomeGoods> data) {
        super(context, data, R.layout.item_home_goods_data);
        // Half the screen width minus R.dimen.sixteen and twice R.dimen.m5dp. With a 1080 px
        // screen, 48 px and 15 px, that is 540 - 48 - 30 = 462 px.
        width = ScreenUtils.getScreenWidth(context)/2 - context.getResources().getDimensionPixelSize(R.dimen.sixteen) - context.getResources().getDimensionPixelSize(R.dimen.m5dp)*2;
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, final HomeGoods model, final int position) {
        viewHolder.setText(R.id.tv_title,model.getPro_name());
        // One decimal, rounded: a roll_fee of 12.35 appears as ¥12.4, for example.
        viewHolder.setText(R.id.tv_fee,String.format("¥%.1f",model.getRoll_fee()));
        viewHolder.setText(R.id.tv_num,"月销"+model.getHot_nums());
        ImageView iv_pic = viewHolder.findViewById(R.id.iv_pic);
        // Only the height is set, to the computed width, which gives a picture of fixed height in
        // every card.
        ScreenUtils.setWidgetHeight(iv_pic,width);
        List<String> proImgsList = model.getProImgsList();
        // Only the first product image is shown. With no images, the picture is cleared, so a
        // reused card shows nothing of its last product.
        if(proImgsList!=null&&proImgsList.size()>0){
            Glide.with(context).load(proImgsList.get(0)).into(iv_pic);
        }else{
            Glide.with(context).clear(iv_pic);
        }
        // Forwards the bound position and model to the listener. The listener must be set before
        // cards are bound and tapped, because it is called without a null check.
        viewHolder.setOnClickListener(R.id.rl_bg,v -> onItemClickListener.onItemClick(position,model));
    }

    public interface OnItemClickListener{
        void onItemClick(int position, HomeGoods model);
    }
}
