/*
 * ListView adapter listing chosen rolls: crock label, length, unit cost and price, each number to
 * two decimals. A delete control reports the row position to an external listener, which is
 * expected to remove the entry and refresh the list.
 */
package com.fenrenix.blaze.mvvm.goods.adapter;

import android.content.Context;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.goods.model.OrderCrock;

import java.util.List;

public class FzhiGoodDetailOrderCrockAdapter extends CommonAdapter<OrderCrock> {
    private OnOrderCrockClickListener onOrderCrockClickListener;

    public void setOnOrderCrockClickListener(OnOrderCrockClickListener onOrderCrockClickListener) {
        this.onOrderCrockClickListener = onOrderCrockClickListener;
    }

    public OnOrderCrockClickListener getOnOrderCrockClickListener() {
        return onOrderCrockClickListener;
    }

    public FzhiGoodDetailOrderCrockAdapter(Context context, List<OrderCrock> data) {
        super(context, data, R.layout.item_fzhi_good_order_crock);
    }

    @Override
    protected void convert(ViewHolder holder, OrderCrock data) {
        holder.setText(R.id.tv_1, data.getCrock());
        // Two-decimal formatting shows a length of 3 as "3.00".
        holder.setText(R.id.tv_2, String.format("%.2f", data.getR_length()));
        holder.setText(R.id.tv_3, String.format("%.2f", data.getUnit_cost()));
        holder.setText(R.id.tv_4, String.format("%.2f", data.getPrice()));
        // The row position is read from the holder when tapped, not captured at bind time. The
        // listener must be set before any delete tap.
        holder.setOnClickListener(R.id.tv_5, v -> onOrderCrockClickListener.deleteClick(holder.getPosition()));
    }

    public interface OnOrderCrockClickListener {
        void deleteClick(int position);
    }
}
