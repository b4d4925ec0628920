/*
 * Shows clothing orders as one flat RecyclerView list of Order elements: TopOrder headers,
 * ClothSubOrder item rows and BottomOrder footers. getItemType maps each element's class to an
 * index into the three layouts passed to the base adapter. onBinds casts the element back
 * according to that index and fills the matching views. Taps on an item row, on the footer's
 * submit button and on its buy button reach OnOrderClickListener with the tapped object itself,
 * not a position.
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
import com.fenrenix.blaze.mvvm.mine.model.ClothSubOrder;
import com.fenrenix.blaze.mvvm.mine.model.Order;
import com.fenrenix.blaze.mvvm.mine.model.bean.BottomOrder;
import com.fenrenix.blaze.mvvm.mine.model.bean.TopOrder;

import java.util.List;

public class ClothOrdersItemAdapter extends MutiRecyclerAdapter<Order> {
    private OnOrderClickListener onOrderClickListener;
    public void setOnOrderClickListener(OnOrderClickListener onOrderClickListener) {
        this.onOrderClickListener = onOrderClickListener;
    }

    public OnOrderClickListener getOnOrderClickListener() {
        return onOrderClickListener;
    }

    /**
     * The array order fixes the type numbers: 0 is the header layout, 1 the centre item and 2 the
     * footer. getItemType and the switch in onBinds must use the same numbering.
     */
    public ClothOrdersItemAdapter(Context context, List<Order> sData) {
        super(context, sData, new int[]{R.layout.item_order_top,R.layout.item_order_center,R.layout.item_order_bottom});
    }

    @Override
    public int getItemType(int position) {
        Order order = getData().get(position);
        // Any element that is neither TopOrder nor BottomOrder becomes type 1 and is cast to
        // ClothSubOrder in onBinds. So the list may hold only these three kinds.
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
                ClothSubOrder subOrder = (ClothSubOrder) t;
                holder.setText(R.id.tv_title,subOrder.getPro_name());
                holder.setText(R.id.tv_content,String.format("颜色:%s, 尺寸:%s, 数量:%d",subOrder.getColor_v(),subOrder.getSize_v(),subOrder.getBuy_count()));
                ImageView iv = holder.findViewById(R.id.iv_pic);
                List<String> imgs = subOrder.getProImgsList();
                if(imgs!=null&&imgs.size()>0){
                    Glide.with(context).load(imgs.get(0)).into(iv);
                }else {
                    Glide.with(context).clear(iv);
                }
                // The whole row is clickable. The lambda captures this bind's subOrder, so a
                // recycled row always reports the item it currently shows.
                holder.itemView.setOnClickListener(v-> onOrderClickListener.orderClick(subOrder));
                break;
            case 2:
                BottomOrder bottomOrder = (BottomOrder) t;
                holder.setText(R.id.tv_num,bottomOrder.getCountStr());
                holder.setText(R.id.tv_price,bottomOrder.getTotalPrice());
                Button submit = holder.findViewById(R.id.btn_submit);
                // Visibility is set in both branches because holders are reused. A footer that
                // hides the button must undo VISIBLE left by an earlier footer in the same holder.
                // The submit handler is replaced only when the button is shown, so a gone button
                // keeps an old handler that cannot be tapped.
                if(bottomOrder.isShowBtn()){
                    submit.setVisibility(View.VISIBLE);
                    holder.setText(R.id.btn_submit,bottomOrder.getBtnStr());
                    holder.setBackgroundColor(R.id.btn_submit,bottomOrder.getBtnColor());
                    holder.setOnClickListener(R.id.btn_submit,v -> onOrderClickListener.submitClick(bottomOrder));
                }else {
                    submit.setVisibility(View.GONE);
                }
                // The buy handler is rebound on every footer bind, so it always refers to this
                // row's BottomOrder.
                holder.setOnClickListener(R.id.btn_buy,v -> onOrderClickListener.buyClick(bottomOrder));
                break;
        }
    }
    /**
     * Header rows have no callback. Only item rows and the two footer buttons report taps.
     */
    public interface OnOrderClickListener{
        void buyClick(BottomOrder t);
        void submitClick(BottomOrder t);
        void orderClick(ClothSubOrder t);
    }
}
