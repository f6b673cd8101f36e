/*
 * Shows toasts through ToastHelper, always on the main thread: calls made on that thread run
 * immediately, and others are posted to a Handler on the main Looper.
 */
package ui

import android.os.Handler
import android.os.Looper
import toast.ToastHelper

/**
 * 可以从主线程或非主线程提供显示Toast的能力.
 * 非主线程调用时会切换到主线程显示.
 */
object ToastUtils {

    /**
     * Bound to the main Looper when the object is initialized, so posted toasts run on the UI
     * thread whichever thread calls first.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun showToastRes(resId: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastResOnMain(resId)
        } else {
            mainHandler.post { showToastResOnMain(resId) }
        }
    }

    @JvmStatic
    fun showToast(sequence: CharSequence) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastOnMain(sequence)
        } else {
            mainHandler.post { showToastOnMain(sequence) }
        }
    }

    private fun showToastOnMain(sequence: CharSequence) {
        ToastHelper.showText(sequence)
    }

    private fun showToastResOnMain(resId: Int) {
        ToastHelper.showRes(resId)
    }
}
