/*
 * Binds each MyAddress into a list row showing the name with a label prefix, the phone and the
 * address. The default checkbox is ticked only when stype equals 1. Taps on the checkbox, the edit
 * button and the delete button go to OnAddressClickListener as a row position. The handlers call
 * the listener directly, so setOnAddressClickListener must run before the rows can be tapped.
 */
package com.fenrenix.blaze.mvvm.mine.adapter;

import android.content.Context;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.mine.model.MyAddress;

import java.util.List;

public class AddressAdapter extends CommonAdapter<MyAddress> {
    private OnAddressClickListener onAddressClickListener;
    public void setOnAddressClickListener(OnAddressClickListener onAddressClickListener) {
        this.onAddressClickListener = onAddressClickListener;
    }
    public OnAddressClickListener getOnAddressClickListener() {
        return onAddressClickListener;
    }
    /**
     * The caller picks the layout, but it must contain tv_name, tv_phone, tv_address,
     * check_default, btn_edt and btn_del, because convert looks up each of these ids.
     */
    public AddressAdapter(Context context, List<MyAddress> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, MyAddress t) {
        holder.setText(R.id.tv_name, "姓名："+t.getGet_name());
        holder.setText(R.id.tv_phone, t.getPhone());
        holder.setText(R.id.tv_address, t.getAddress());
        holder.setChecked(R.id.check_default,t.getStype() == 1);
        // holder.getPosition() runs inside the lambda, so it is read when the tap happens, not
        // when the row is bound.
        holder.setOnClickListener(R.id.check_default,v -> {
            onAddressClickListener.checkClick(holder.getPosition());
        });
        holder.setOnClickListener(R.id.btn_edt,v -> {
            onAddressClickListener.editClick(holder.getPosition());
        });
        holder.setOnClickListener(R.id.btn_del,v -> {
            onAddressClickListener.delClick(holder.getPosition());
        });
    }

    public interface OnAddressClickListener{
        void editClick(int position);
        void checkClick(int position);
        void delClick(int position);
    }
}
