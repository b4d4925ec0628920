package com.fenrenix.blaze.mvvm.goods.adapter;

import android.content.Context;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.RecyclerAdapter;
import com.fenrenix.blaze.mvvm.base.RecyclerViewHolder;
import com.fenrenix.blaze.mvvm.goods.model.ColorSizeDetail;

import java.util.List;

/**
 * Binds size options for a RecyclerView using the same item layout as the colour adapter. Each
 * item shows the size text, highlighted or plain according to its selected flag. A tap hands the
 * position and item to an external listener, which owns the selection logic and must refresh the
 * adapter afterwards.
 */
public class ClothGoodDetailSizeAdapter extends RecyclerAdapter<ColorSizeDetail> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public ClothGoodDetailSizeAdapter(Context context, List<ColorSizeDetail> datas) {
        super(context, datas, R.layout.item_cloth_good_detail_size);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ColorSizeDetail colorSizeDetail, final int position) {
        // The size text is padded with a space on each side inside the chip.
        holder.setText(R.id.tv_title, " " + colorSizeDetail.getPro_size() + " ");
        // Both branches reset the colours so reused item views show only the current item's state.
        if (colorSizeDetail.isSelected()) {
            holder.setBackgroundResource(R.id.tv_title, R.color.colorPrimary);
            holder.setTextColorResource(R.id.tv_title, R.color.colorWhite);
        } else {
            holder.setBackgroundResource(R.id.tv_title, R.color.colorGray);
            holder.setTextColorResource(R.id.tv_title, R.color.black);
        }

        holder.setOnClickListener(R.id.tv_title, v -> {
            // The listener must already be set, because a tap calls it directly with this item's
            // bound position.
            onItemClickListener.onItemClick(position, colorSizeDetail);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ColorSizeDetail data);
    }
}
