/*
 * State views that a page places in its content area itself rather than through LoadSir. Two
 * abstract FrameLayout bases mark the empty and error kinds. The common views inflate their own
 * layouts and set the same image and message resources as EmptyCallback and ErrorCallback, with no
 * retry.
 */
package com.ralsadex.raltavel.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ZalleNia.R as StrR
import com.raltavel.R

/**
 * 空页面基类，BaseContentFragment 把它放在内容区域的位置
 */
abstract class BaseEmptyView(context: Context) : FrameLayout(context)

/**
 * 错误页面基类（无网或异常，不可重试）
 */
abstract class BaseErrorView(context: Context) : FrameLayout(context)

/**
 * 通用空页面
 */
class CommEmptyView(context: Context) : BaseEmptyView(context) {
    init {
        // attachToRoot true makes the layout a child of this view, which the findViewById calls
        // below rely on.
        LayoutInflater.from(context).inflate(R.layout.comm_empty_view, this, true)
        findViewById<ImageView>(R.id.img_error).setBackgroundResource(R.drawable.base_empty)
        findViewById<TextView>(R.id.tv1).setText(StrR.string.base_empty)
    }
}

/**
 * 通用错误页面
 */
class CommErrorView(context: Context) : BaseErrorView(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.comm_error_view, this, true)
        findViewById<ImageView>(R.id.img_error).setBackgroundResource(R.drawable.base_error)
        findViewById<TextView>(R.id.tv1).setText(StrR.string.base_error1)
    }
}
