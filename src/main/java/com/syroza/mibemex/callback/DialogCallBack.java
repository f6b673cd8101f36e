/*
 * Callback pair for a confirm action that carries a source string, and for a cancel action.
 */
package com.syroza.mibemex.callback;

public interface DialogCallBack {
    void onClickSure(String source);

    void  onClickCancel();
}
