/*
 * No-network state page. It inherits the error layout, retry text and retry click from
 * ErrorCallback, then, after super.onAttach has run, replaces the image and message with the
 * no-network ones.
 */
package com.ralsadex.raltavel.loadsir

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ZalleNia.R as StrR
import com.raltavel.R

/**
 * 无网络页面，点击重试通知页面重新加载
 */
class HttpErrorCallback : ErrorCallback() {

    override fun onAttach(context: Context?, view: View) {
        super.onAttach(context, view)
        view.findViewById<ImageView>(R.id.img_error).setBackgroundResource(R.drawable.base_http_error)
        view.findViewById<TextView>(R.id.tv1).setText(StrR.string.base_http_error1)
    }
}
