/*
 * Base adapter for ListView and GridView. It keeps the caller's list and one layout id, and reuses
 * row views through ViewHolder. Subclasses implement convert() to fill a row from its item.
 * Changes the caller makes to the list take effect once notifyDataSetChanged runs.
 */
package com.fenrenix.blaze.mvvm.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 通用适配器；持有传入列表的引用，修改列表后调用notifyDataSetChanged
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private List<T> mDatas;
    private int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder tagged on convertView when one is given; otherwise it inflates
        // layoutId.
        ViewHolder holder = ViewHolder.getViewHolder(convertView, mContext, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    protected abstract void convert(ViewHolder holder, T item);
}
