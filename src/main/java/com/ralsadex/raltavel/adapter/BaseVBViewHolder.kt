/*
 * Base view holder that keeps an inflated ViewBinding and exposes the hooks the adapter calls:
 * bindUI for full binds, update for payload binds and onViewRecycled on recycling. setShadow is a
 * helper for applying a shadow to item views.
 */
package com.ralsadex.raltavel.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ShadowUtils
import dallatec.utils.PxConvert

/**
 * 公共ViewHolder，持有实体化的ViewBinding
 */
abstract class BaseVBViewHolder<T, B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bindUI(data: T, position: Int)

    protected fun setShadow(
        view: View,
        shadowColor: Int = 0x0ACCCCCC,
        shadowRadius: Float = 16f,
        shadowSize: Float = 6f
    ) {
        // Radius and size are converted with PxConvert.dp2px, so callers pass dp values, while the
        // color is used as given.
        ShadowUtils.apply(
            view, ShadowUtils.Config()
                .setShadowColor(shadowColor)
                //设置阴影半径
                .setShadowRadius(PxConvert.dp2px(shadowRadius).toFloat())

                //设置阴影范围
                .setShadowSize(PxConvert.dp2px(shadowSize))
        )
    }

    /**
     * Item of the view was recycled
     * 此处可以取消可能的各种异步动作
     */
    open fun onViewRecycled() {

    }

    /**
     * By default payloads are ignored, so a payload-only notify leaves the item unchanged unless
     * this is overridden.
     */
    open fun update(data: T, position: Int, payloads: List<Any>) {
        //can be overridden
    }
}
