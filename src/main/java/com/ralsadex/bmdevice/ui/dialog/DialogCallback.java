/*
 * Single-method callback that hands a dialog's string result back.
 */
package com.ralsadex.bmdevice.ui.dialog;

public interface DialogCallback {
    void onResult(String str);
}
