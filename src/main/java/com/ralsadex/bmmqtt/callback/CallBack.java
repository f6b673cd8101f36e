/*
 * Listener with two no-argument outcomes: onSuccess or onFail.
 */
package com.ralsadex.bmmqtt.callback;

public interface CallBack {

    void onSuccess();

    void onFail();
}
