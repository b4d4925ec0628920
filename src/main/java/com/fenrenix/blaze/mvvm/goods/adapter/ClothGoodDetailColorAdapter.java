/*
 * Binds colour options to chip-like text items for a RecyclerView. Each item shows its colour
 * name, coloured as selected or unselected from the item's own flag. A tap reports the position
 * and item to an external listener, which is expected to change the selection flags and refresh
 * the adapter.
 */
package com.fenrenix.blaze.mvvm.goods.adapter;

import android.content.Context;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.RecyclerAdapter;
import com.fenrenix.blaze.mvvm.base.RecyclerViewHolder;
import com.fenrenix.blaze.mvvm.goods.model.ColorSize;

import java.util.List;

public class ClothGoodDetailColorAdapter extends RecyclerAdapter<ColorSize> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public ClothGoodDetailColorAdapter(Context context, List<ColorSize> datas) {
        super(context, datas, R.layout.item_cloth_good_detail_size);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ColorSize colorSize, final int position) {
        // Spaces on both sides pad the colour name inside its chip background.
        holder.setText(R.id.tv_title, " " + colorSize.getColor() + " ");
        // Both branches set background and text colour, so a recycled item never keeps the
        // previous item's look.
        if (colorSize.isSelected()) {
            holder.setBackgroundResource(R.id.tv_title, R.color.colorPrimary);
            holder.setTextColorResource(R.id.tv_title, R.color.colorWhite);
        } else {
            holder.setBackgroundResource(R.id.tv_title, R.color.colorGray);
            holder.setTextColorResource(R.id.tv_title, R.color.black);
        }

        holder.setOnClickListener(R.id.tv_title, v -> {
            // setOnItemClickListener must be called before any tap reaches here, because the
            // listener is used without a check.
            onItemClickListener.onItemClick(position, colorSize);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ColorSize data);
    }
}
