/*
 * Offers each whole number from min to max as one wheel item; an index and its value differ by
 * min.
 */
package com.ralsadex.pickerview.adapter;

import com.ralsadex.wheelview.adapter.WheelAdapter;

/** A wheel over the whole numbers from min to max. */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        // max is raised to min, so (5, 3) gives one item, 5.
        this.max = Math.max(min, max);
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public Integer getItem(int index) {
        // Outside the range this returns 0, which is also a real item when min is 0 or less.
        return index >= 0 && index < getItemsCount() ? min + index : 0;
    }

    @Override
    public int indexOf(Integer o) {
        return o == null || o < min || o > max ? -1 : o - min;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
