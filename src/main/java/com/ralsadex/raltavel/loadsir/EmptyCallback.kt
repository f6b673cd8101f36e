/*
 * Empty-data state page for LoadSir. It reuses the error layout and, once attached, swaps in the
 * empty image and message and hides the second text line, so unlike ErrorCallback it offers no
 * retry.
 */
package com.ralsadex.raltavel.loadsir

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kingja.loadsir.callback.Callback
import com.ZalleNia.R as StrR
import com.raltavel.R

/**
 * 空数据页面
 */
class EmptyCallback : Callback() {

    override fun onCreateView(): Int = R.layout.base_error_layout

    override fun onAttach(context: Context?, view: View) {
        super.onAttach(context, view)
        view.findViewById<ImageView>(R.id.img_error).setBackgroundResource(R.drawable.base_empty)
        view.findViewById<TextView>(R.id.tv1).setText(StrR.string.base_empty)
        view.findViewById<TextView>(R.id.tv2).visibility = View.GONE
    }
}
