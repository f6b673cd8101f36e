/*
 * Makes the view clickable again after the home-page listener's delay.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

// Runnable 类 — 首页点击恢复
internal class HomePageReenableRunnable(private val v: View) : Runnable {
    override fun run() {
        v.isClickable = true
    }
}
