/*
 * A multi-layout adapter: the viewType from getItemType indexes layoutIds, and onBinds receives
 * that type with each item.
 */
package com.fenrenix.blaze.mvvm.base;

import android.content.Context;

import java.util.List;

public abstract class MutiRecyclerAdapter<T> extends RecyclerAdapter<T> {
    public MutiRecyclerAdapter(Context context, List<T> datas, int[] layoutIds) {
        super(context, datas, layoutIds);
    }


    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    /**
     * Must return a value from 0 to layoutIds.length - 1; any other value indexes past the array
     * in onCreateViewHolder.
     */
    public abstract int getItemType(int position);

    @Override
    protected void onBindData(RecyclerViewHolder holder, T data, int position) {
        onBinds(holder, data, position, getItemViewType(position));
    }

    protected abstract void onBinds(RecyclerViewHolder holder, T data, int position, int type);
}
