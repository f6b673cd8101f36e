/*
 * Listener for a button click that receives the clicked view and a data-source string.
 */
package com.syroza.mibemex.core;

import android.view.View;

public interface DialogButtonClickListener {
    void onBtnClick(View source, String dataSource);
}
