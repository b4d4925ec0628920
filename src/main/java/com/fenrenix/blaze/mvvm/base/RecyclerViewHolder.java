/*
 * View holder that caches child view lookups by id in a SparseArray and offers chained setters,
 * each returning this, so a bind method can write holder.setText(...).setVisibility(...).
 * getHolder inflates a row layout into a new holder without attaching it to the parent. Every
 * setter goes through findViewById, which looks up a child once and then serves it from the cache.
 * A setter called with an id missing from the row, or with a view of the wrong type, fails at that
 * call.
 */
package com.fenrenix.blaze.mvvm.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    //存储View
    private final SparseArray<View> views;
    /**
     * Refers to the same view as itemView; only setTextColorResource reads it, to reach the
     * context.
     */
    private View mConvertView;//HolderView

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();

        mConvertView = itemView;//itemView
    }

    //得到ViewHolder实例
    public static <T extends RecyclerViewHolder> T getHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The unchecked cast always wraps a plain RecyclerViewHolder, so callers must take T as
        // RecyclerViewHolder; asking for a subclass fails with ClassCastException at the call
        // site.
        return (T) new RecyclerViewHolder(itemView);
    }

    /**
     * 获取View
     *
     * @param viewId
     * @param <T>    避免强转，所以添加泛型
     * @return
     */
    public <T extends View> T findViewById(int viewId) {
        //View是否有缓存
        View v = views.get(viewId);
        //无缓存，新建加入缓存
        if (v == null) {
            // A missing id yields null, and that null is stored as well; a stored null reads back
            // as null, so such ids are searched again on each call.
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        // Unchecked cast: the type is checked only where the caller assigns the result, so a wrong
        // T throws ClassCastException there.
        return (T) v;
    }

    //外部获取此Holder的View
    public View getItemView() {
        return itemView;
    }

    /**
     * Behaves the same as setOnClickListener further down.
     */
    public RecyclerViewHolder setOnclickListioner(int viewId, View.OnClickListener listioner) {
        View v = findViewById(viewId);
        v.setOnClickListener(listioner);
        return this;
    }

    public RecyclerViewHolder setText(int viewId, String value) {
        TextView v = findViewById(viewId);
        v.setText(value);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int imageId) {
        ImageView v = findViewById(viewId);
        v.setImageResource(imageId);
        return this;
    }

    public RecyclerViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView v = findViewById(viewId);
        v.setImageBitmap(bitmap);
        return this;
    }

    public RecyclerViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView v = findViewById(viewId);
        v.setImageDrawable(drawable);
        return this;
    }

    public RecyclerViewHolder setBackgroundColor(int viewId, int color) {
        View v = findViewById(viewId);
        v.setBackgroundColor(color);
        return this;
    }

    public RecyclerViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        View v = findViewById(viewId);
        v.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * textColor is an ARGB color value, not a resource id; use setTextColorResource for a
     * resource.
     */
    public RecyclerViewHolder setTextColor(int viewId, int textColor) {
        TextView tv = findViewById(viewId);
        tv.setTextColor(textColor);
        return this;
    }

    public RecyclerViewHolder setTextSelected(int viewId, boolean isSelected) {
        TextView tv = findViewById(viewId);
        tv.setSelected(isSelected);
        return this;
    }

    public RecyclerViewHolder setTextColorResource(int viewId, int textColorRes) {
        TextView tv = findViewById(viewId);
        // Resolves the resource through the row's own context.
        tv.setTextColor(mConvertView.getContext().getResources().getColor(textColorRes));
        return this;
    }

    public RecyclerViewHolder setVisibility(int viewId, int visibility) {
        View v = findViewById(viewId);
        v.setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder setProgress(int viewId, int progress) {
        ProgressBar sb = findViewById(viewId);
        sb.setProgress(progress);
        return this;
    }

    /**
     * The max is set before the progress because ProgressBar clamps progress to the current max:
     * with a max of 100, setting 150 first would store 100, while setting the max to 200 first
     * keeps 150.
     */
    public RecyclerViewHolder setProgress(int viewId, int progress, int max) {
        ProgressBar sb = findViewById(viewId);
        sb.setMax(max);
        sb.setProgress(progress);
        return this;
    }

    public RecyclerViewHolder setProgressMax(int viewId, int max) {
        ProgressBar sb = findViewById(viewId);
        sb.setMax(max);
        return this;
    }

    public RecyclerViewHolder setRating(int viewId, float rating) {
        RatingBar rb = findViewById(viewId);
        rb.setRating(rating);
        return this;
    }

    public RecyclerViewHolder setRating(int viewId, float rating, int max) {
        RatingBar rb = findViewById(viewId);
        // The max goes first here too, so the rating is mapped onto the new range rather than the
        // old one.
        rb.setMax(max);
        rb.setRating(rating);
        return this;
    }

    public RecyclerViewHolder setTag(int viewId, Object tag) {
        View v = findViewById(viewId);
        v.setTag(tag);
        return this;
    }

    /**
     * key must be an application resource id; Android rejects other keys with
     * IllegalArgumentException.
     */
    public RecyclerViewHolder setTag(int viewId, int key, Object tag) {
        View v = findViewById(viewId);
        v.setTag(key, tag);
        return this;
    }

    public RecyclerViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, as CheckBox and Switch do.
        Checkable v = findViewById(viewId);
        v.setChecked(checked);
        return this;
    }

    /**
     * 关于事件的
     */
    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View v = findViewById(viewId);
        v.setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View v = findViewById(viewId);
        v.setOnTouchListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View v = findViewById(viewId);
        v.setOnLongClickListener(listener);
        return this;
    }
}
