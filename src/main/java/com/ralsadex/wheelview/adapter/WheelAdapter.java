package com.ralsadex.wheelview.adapter;

/**
 * Data source for a wheel; item indices run from 0 to getItemsCount() - 1.
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item
     */
    T getItem(int index);

    /**
     * Gets the index of the given item.
     */
    int indexOf(T o);
}
