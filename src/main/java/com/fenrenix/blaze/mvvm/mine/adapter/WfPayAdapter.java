/*
 * Lists wallet records, one per row, showing the description, update time and trade number. The
 * amount is signed and coloured by direction.
 */
package com.fenrenix.blaze.mvvm.mine.adapter;

import android.content.Context;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.mine.model.Wallet;

import java.util.List;

public class WfPayAdapter extends CommonAdapter<Wallet> {
    public WfPayAdapter(Context context, List<Wallet> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, Wallet t) {
        holder.setText(R.id.tv_title,t.getPay_desc());
        holder.setText(R.id.tv_time,t.getUpdatetime());
        holder.setText(R.id.tv_order_id,t.getOut_trade_no());
        // in_state 0 counts as income: a fee of 12.5 shows "+12.50" in feeGreen. Any other
        // in_state shows "-12.50" in feeRed. The sign comes only from in_state, and getFee must
        // return a floating type for %.2f.
        if(t.getIn_state() == 0){
            holder.setText(R.id.tv_fee,String.format("+%.2f",t.getFee()));
            holder.setTextColorResource(R.id.tv_fee, R.color.feeGreen);
        }else {
            holder.setText(R.id.tv_fee,String.format("-%.2f",t.getFee()));
            holder.setTextColorResource(R.id.tv_fee, R.color.feeRed);
        }
    }
}
