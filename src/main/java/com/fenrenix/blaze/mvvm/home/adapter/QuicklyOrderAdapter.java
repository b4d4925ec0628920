/*
 * Binds one row of the quick-order list: product name, colour, unit fee, roll length and their
 * product. A tap on tv_5 hands the row's SearchColor to the OnQuicklyOrderClickListener as a
 * delete.
 */
package com.fenrenix.blaze.mvvm.home.adapter;

import android.content.Context;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.home.model.SearchColor;

import java.util.List;

public class QuicklyOrderAdapter extends CommonAdapter<SearchColor> {
    private OnQuicklyOrderClickListener onQuicklyOrderClickListener;

    public OnQuicklyOrderClickListener getOnQuicklyOrderClickListener() {
        return onQuicklyOrderClickListener;
    }

    public void setOnQuicklyOrderClickListener(OnQuicklyOrderClickListener onQuicklyOrderClickListener) {
        this.onQuicklyOrderClickListener = onQuicklyOrderClickListener;
    }

    public QuicklyOrderAdapter(Context context, List<SearchColor> data) {
        super(context, data, R.layout.item_quickly_order);
    }

    @Override
    protected void convert(ViewHolder holder, final SearchColor model) {
        holder.setText(R.id.tv_0,model.getPro_name());
        holder.setText(R.id.tv_1,model.getColor_v());
        // All numbers are rounded to one decimal when shown.
        holder.setText(R.id.tv_2,String.format("%.1f",model.getNormalFee()));
        holder.setText(R.id.tv_3,String.format("%.1f",model.getVRollLength()));
        // The total is computed before rounding: 12.5 × 3.0 gives 37.5, and 2.25 × 3.3 = 7.425
        // shows as 7.4.
        holder.setText(R.id.tv_4,String.format("%.1f",model.getVRollLength()*model.getNormalFee()));

        holder.setOnClickListener(R.id.tv_5,v -> {
            // The adapter does not remove the row itself; the listener has to change the list and
            // refresh. It must be set before a tap, since it is called without a null check.
            onQuicklyOrderClickListener.deleteClick(model);
        });
    }

    public interface OnQuicklyOrderClickListener{
        void deleteClick(SearchColor model);
    }
}
