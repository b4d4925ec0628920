/*
 * Shows Fzhi orders as one flat RecyclerView list of Order elements: TopOrder headers,
 * FzhiSubOrder item rows and BottomOrder footers. getItemType maps each element's class to an
 * index into the three layouts. onBinds casts the element back by that index and fills the views.
 * For item rows, the content line changes with the product unit. Taps on an item row, the footer's
 * submit button and its buy button reach OnOrderClickListener with the tapped object.
 */
package com.fenrenix.blaze.mvvm.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.MutiRecyclerAdapter;
import com.fenrenix.blaze.mvvm.base.RecyclerViewHolder;
import com.fenrenix.blaze.mvvm.mine.model.FzhiSubOrder;
import com.fenrenix.blaze.mvvm.mine.model.Order;
import com.fenrenix.blaze.mvvm.mine.model.bean.BottomOrder;
import com.fenrenix.blaze.mvvm.mine.model.bean.TopOrder;

import java.util.List;

public class FzhiOrdersItemAdapter extends MutiRecyclerAdapter<Order> {
    private OnOrderClickListener onOrderClickListener;
    public void setOnOrderClickListener(OnOrderClickListener onOrderClickListener) {
        this.onOrderClickListener = onOrderClickListener;
    }

    public OnOrderClickListener getOnOrderClickListener() {
        return onOrderClickListener;
    }
    /**
     * Array indices 0, 1 and 2 are the type numbers that getItemType returns and that onBinds
     * switches on.
     */
    public FzhiOrdersItemAdapter(Context context, List<Order> list) {
        super(context, list, new int[]{R.layout.item_order_top,R.layout.item_order_center,R.layout.item_order_bottom});
    }

    @Override
    public int getItemType(int position) {
        Order order = getData().get(position);
        // Anything other than TopOrder or BottomOrder is treated as type 1 and cast to
        // FzhiSubOrder, so only these three kinds may appear.
        if(order instanceof TopOrder){
            return 0;
        }else if(order instanceof BottomOrder){
            return 2;
        }else {
            return 1;
        }
    }

    @Override
    protected void onBinds(RecyclerViewHolder holder, Order t, int sPosition, int type) {
        switch (type){
            case 0:
                TopOrder topOrder = (TopOrder) t;
                holder.setText(R.id.tv_no,topOrder.getOutTradeNo());
                holder.setText(R.id.tv_time,topOrder.getCreateTime());
                holder.setText(R.id.tv_state,topOrder.getStateStr());
                holder.setTextColor(R.id.tv_state,topOrder.getStateColor());
                break;
            case 1:
                FzhiSubOrder subOrder = (FzhiSubOrder) t;
                holder.setText(R.id.tv_title,subOrder.getPro_name());
                // Metre-based products show colour number, price and length. Unit 米, colour A1,
                // cost 12.5 and length 3 give "色号:A1, 单价:¥12.50, 长度:3.00米".
                if(subOrder.getPro_unit()!=null&&subOrder.getPro_unit().equals("米")){
                    holder.setText(R.id.tv_content,String.format("色号:%s, 单价:¥%.2f, 长度:%.2f米",subOrder.getColor_v(),subOrder.getUnit_cost(),subOrder.getV_roll_length()));
                }else {
                    // Here the unit is a %s argument, not part of the pattern. Cost 8, quantity 2
                    // and unit 卷 give "单价:¥8.00, 数量:2.00卷". A null unit prints as "null".
                    holder.setText(R.id.tv_content,String.format("单价:¥%.2f, 数量:%.2f%s",subOrder.getUnit_cost(), subOrder.getV_roll_length(), subOrder.getPro_unit()));
                }
                ImageView iv = holder.findViewById(R.id.iv_pic);
                List<String> imgs = subOrder.getProImgsList();
                if(imgs!=null&&imgs.size()>0){
                    Glide.with(context).load(imgs.get(0)).into(iv);
                }else {
                    Glide.with(context).clear(iv);
                }
                // The lambda captures this bind's subOrder, so the whole row reports the item it
                // currently shows.
                holder.itemView.setOnClickListener(v-> onOrderClickListener.orderClick(subOrder));
                break;
            case 2 :
                BottomOrder bottomOrder = (BottomOrder) t;
                holder.setText(R.id.tv_num,bottomOrder.getCountStr());
                holder.setText(R.id.tv_price,bottomOrder.getTotalPrice());
                Button submit = holder.findViewById(R.id.btn_submit);
                // Both branches set visibility because a reused holder may still have the button
                // in the state left by another footer. The submit handler is replaced only while
                // the button is visible.
                if(bottomOrder.isShowBtn()){
                    submit.setVisibility(View.VISIBLE);
                    holder.setText(R.id.btn_submit,bottomOrder.getBtnStr());
                    holder.setBackgroundColor(R.id.btn_submit,bottomOrder.getBtnColor());
                    holder.setOnClickListener(R.id.btn_submit,v -> onOrderClickListener.submitClick(bottomOrder));
                }else {
                    submit.setVisibility(View.GONE);
                }
                // The buy button is rebound on every bind, so its handler always refers to this
                // row's BottomOrder.
                holder.setOnClickListener(R.id.btn_buy,v -> onOrderClickListener.buyClick(bottomOrder));
                break;
        }
    }
    /**
     * Headers report no taps. Item rows pass their FzhiSubOrder, and both footer buttons pass the
     * BottomOrder.
     */
    public interface OnOrderClickListener{
        void buyClick(BottomOrder t);
        void submitClick(BottomOrder t);
        void orderClick(FzhiSubOrder t);
    }
}
