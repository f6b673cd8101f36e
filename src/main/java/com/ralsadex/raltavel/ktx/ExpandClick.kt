/*
 * Debounced click and check listeners: each one runs the callback once, ignores taps for
 * delayMillis, and then re-arms through a Runnable posted to the view.
 */
package com.ralsadex.raltavel.ktx

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

/**
 * 防止多次点击
 * @param delayMillis Long
 */
fun View.clickWithTrigger(delayMillis: Long = 300,  onClick: (view: View) -> Unit) {
    setOnClickListener {
        // With clickability off, further taps are ignored until the posted Runnable turns it back
        // on, 300 ms later by default.
        isClickable = false
        onClick.invoke(it)
        postDelayed(Runnable {
            isClickable = true
        },delayMillis)
    }
}

fun View.clickWithTrigger2(delayMillis: Long = 1000,  onClick: (view: View) -> Unit) {
    // The gate lives in this closure, not on the view, so the view still looks clickable while
    // taps inside the window are dropped.
    var clickable = true
    setOnClickListener {
        if (clickable) {
            onClick.invoke(it)
            clickable = false
            postDelayed(Runnable {
                clickable = true
            },delayMillis)

        }
    }
}

/**
 * 防止多次点击
 * @param delayMillis Long
 * @param onCheck Function2<CompoundButton, Boolean, Unit>
 */
fun CheckBox.checkWithTrigger(delayMillis: Long = 1500,  onCheck: (view:CompoundButton,isChecked:Boolean) -> Unit) {
    // Disabling the box blocks user toggles during the window, but programmatic checked changes
    // still reach this listener.
    setOnCheckedChangeListener { buttonView, isChecked ->
        isEnabled = false
         onCheck(buttonView,isChecked)
        postDelayed(Runnable {
            isEnabled = true
        },delayMillis)
    }
}
