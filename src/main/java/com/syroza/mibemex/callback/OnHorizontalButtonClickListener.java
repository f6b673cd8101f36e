/*
 * Listener with one callback for a left button and one for a right button.
 */
package com.syroza.mibemex.callback;

public interface OnHorizontalButtonClickListener {
    void onClickLeft();

    void onClickRight();
}
