package com.ralsadex.raltavel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.comm.utils.ViewBindingInflater

/**
 * A custom view whose content is the layout of its ViewBinding type argument, inflated into it
 * while it is constructed, so subclasses can use [mBindingV] in their init blocks.
 */
abstract class BaseView<V : ViewBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Suppress("UNCHECKED_CAST")
    val mBindingV: V = ViewBindingInflater.inflate(this, LayoutInflater.from(context), this, true) as V
}
