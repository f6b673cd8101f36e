/*
 * Callback that receives the index of the newly selected item.
 */
package com.ralsadex.wheelview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
