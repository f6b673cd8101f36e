/*
 * Generic base for ListView adapters. A subclass supplies convert, plus either a layout id or its
 * own createItemView. getView inflates a row only when no recycled view is given, and stores a
 * BaseListViewHolder in the view's tag. Recycled views reuse that holder, and convert is called on
 * every bind.
 */
package com.ralsadex.tsmart.confignet.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ListView 适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Held by reference and never copied; changes to it show after notifyDataSetChanged.
     */
    private List<T> data;
    /**
     * -1 means no layout; createItemView then throws unless a subclass overrides it.
     */
    private int layoutId = -1;
    protected abstract void convert(BaseListViewHolder holder, T item, int position);
    private LayoutInflater inflater;

    public BaseListAdapter(int layoutId, List<T> data) {
        Objects.requireNonNull(data, "data must not be null !");
        this.data = data;
        this.layoutId = layoutId;
    }

    /**
     * Leaves layoutId at -1, so a subclass using this constructor must override createItemView.
     */
    public BaseListAdapter() {
        this(-1, new ArrayList<>());
    }

    /**
     * The inflater comes from the first context it is asked with and is reused after that.
     */
    private LayoutInflater getInflater(Context context) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    public View createItemView(ViewGroup parent) {
        if (layoutId == -1) {
            throw new RuntimeException("please provide a valid layout id ");
        }
        return getInflater(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static class BaseListViewHolder {

        @NonNull
        public final View itemView;

        private final SparseArray<View> views = new SparseArray<>();

        public BaseListViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }
    }

    @Override
    public final int getCount() {
        return data.size();
    }

    @Override
    public final Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so ids change when items move.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder holder;
        if (convertView == null) {
            convertView = createItemView(parent);
            holder = new BaseListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view must have been made by this adapter so that its tag is a
            // BaseListViewHolder.
            holder = (BaseListViewHolder) convertView.getTag();
        }
        T item = data.get(position);
        convert(holder, item, position);
        return convertView;
    }

}
