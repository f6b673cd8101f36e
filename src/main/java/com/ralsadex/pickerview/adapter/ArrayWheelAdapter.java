package com.ralsadex.pickerview.adapter;

import com.ralsadex.wheelview.adapter.WheelAdapter;

import java.util.List;

/** A wheel over a list; the wheel shows each item's text (see WheelView.getContentText). */
public class ArrayWheelAdapter implements WheelAdapter<Object> {
    private final List<?> items;

    public ArrayWheelAdapter(List<?> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    /** The item at index, or "" outside the list. */
    @Override
    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
