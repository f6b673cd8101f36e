/*
 * Listener with a callback for each of two dialog buttons, each given a view and a flag string.
 */
package com.syroza.mibemex.core;

import android.view.View;

public interface DialogClickListener {
    //* 左右按键  类型
    void onBtn1Click(View dialog, String flag);

    void onBtn2Click(View dialog, String flag);
}
