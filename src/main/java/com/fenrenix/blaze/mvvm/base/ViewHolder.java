/*
 * Row holder for ListView adapters: it inflates a row layout once, tags itself on the root view,
 * and caches child views by id so each id is looked up once. getViewHolder picks a new or reused
 * holder and records the current position. The setters return the holder so calls can be chained.
 */
package com.fenrenix.blaze.mvvm.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * ListView 行的ViewHolder，以tag挂在convertView上复用
 */
public class ViewHolder {
    //存储View
    private final SparseArray<View> views;
    private View mConvertView;
    private int mPosition;

    /**
     * Inflating with the parent but without attaching applies the row's layout params while
     * leaving the attach to the ListView.
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.views = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    //得到ViewHolder实例，每次都更新行号
    public static ViewHolder getViewHolder(View convertView, Context context, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId);
        } else {
            // The convertView must have been inflated by this class, since its tag is cast to
            // ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        // Reused holders keep their old position until this overwrites it, so getPosition() always
        // reflects the row being bound.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    //当前绑定的行号
    public int getPosition() {
        return mPosition;
    }

    /**
     * An id that is missing from the row is stored as null, so it is searched again on each call.
     */
    public <T extends View> T findViewById(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = mConvertView.findViewById(viewId);
            views.put(viewId, v);
        }
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException at
        // the caller.
        return (T) v;
    }

    public ViewHolder setText(int viewId, String value) {
        TextView v = findViewById(viewId);
        v.setText(value);
        return this;
    }

    public ViewHolder setTextColorResource(int viewId, int textColorRes) {
        TextView tv = findViewById(viewId);
        // Resolves the color resource through the row's own context.
        tv.setTextColor(mConvertView.getContext().getResources().getColor(textColorRes));
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        View v = findViewById(viewId);
        v.setVisibility(visibility);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        View v = findViewById(viewId);
        v.setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View v = findViewById(viewId);
        v.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        Checkable v = findViewById(viewId);
        v.setChecked(checked);
        return this;
    }
}
