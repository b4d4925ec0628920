/*
 * Generic adapter that inflates rows through RecyclerViewHolder.getHolder, using the viewType as
 * an index into layoutIds, and passes each item to the subclass through onBindData.
 */
package com.fenrenix.blaze.mvvm.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private List<T> datas;
    protected Context context;
    int[] layoutIds;

    public RecyclerAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        // The list is held by reference, not copied, so outside changes to it show up on the next
        // bind.
        this.datas = datas;
        this.layoutIds = new int[]{layoutId};//单布局时viewType默认为0，对应此布局
    }

    public RecyclerAdapter(Context context, List<T> datas, int[] layoutIds) {
        this.context = context;
        this.datas = datas;
        this.layoutIds = layoutIds;
    }

    /**
     * Only replaces the held list reference and notifies nothing, so the caller must call a notify
     * method for rows to refresh.
     */
    public void setData(List<T> datas) {
        this.datas = datas;
    }

    public List<T> getData() {
        return datas;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecyclerViewHolder.getHolder(context, parent, layoutIds[viewType]);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        onBindData(holder, datas.get(position), position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return datas == null ? 0 : datas.size();
    }


    protected abstract void onBindData(RecyclerViewHolder holder, T data, int position);

}
