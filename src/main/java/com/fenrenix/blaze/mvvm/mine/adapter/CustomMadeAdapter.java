/*
 * Shows each TaskBookOrder as one row: image, store name, roll length, a date made from month and
 * day, and a description. Tapping tv_5 passes the whole order to
 * OnCustomMadeClickListener.deleteClick, so the listener must be set before rows are tapped.
 */
package com.fenrenix.blaze.mvvm.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.mine.model.TaskBookOrder;

import java.util.List;

public class CustomMadeAdapter extends CommonAdapter<TaskBookOrder> {
    private OnCustomMadeClickListener onCustomMadeClickListener;

    public void setOnCustomMadeClickListener(OnCustomMadeClickListener onCustomMadeClickListener) {
        this.onCustomMadeClickListener = onCustomMadeClickListener;
    }

    public OnCustomMadeClickListener getOnCustomMadeClickListener() {
        return onCustomMadeClickListener;
    }

    public CustomMadeAdapter(Context context, List<TaskBookOrder> data) {
        super(context, data, R.layout.item_custom_made);
    }

    @Override
    protected void convert(ViewHolder holder, TaskBookOrder t) {
        ImageView iv = holder.findViewById(R.id.iv_1);
        // Glide receives the image path directly. Each bind starts a new request into the reused
        // ImageView, which replaces the request of the row shown before.
        Glide.with(mContext).load(t.getImagePath()).into(iv);
        holder.setText(R.id.tv_1,t.getStoreName());
        holder.setText(R.id.tv_2,t.getRollLength());
        // There is no zero padding: month 3 and day 8 give "3月8日".
        holder.setText(R.id.tv_3,t.getMonth()+"月"+t.getDay()+"日");
        holder.setText(R.id.tv_4,t.getMadeDesc());
        // The lambda captures the TaskBookOrder bound here, so deletion is keyed on that object,
        // not on a list position.
        holder.setOnClickListener(R.id.tv_5,v->{
            onCustomMadeClickListener.deleteClick(t);
        });
    }

    public interface OnCustomMadeClickListener{
        void deleteClick(TaskBookOrder order);
    }
}
