/*
 * Makes the view clickable again after the config-net listener's posted delay.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

// Runnable 类 — 配置网络点击恢复
internal class ConfigNetReenableRunnable(private val v: View) : Runnable {
    override fun run() {
        v.isClickable = true
    }
}
