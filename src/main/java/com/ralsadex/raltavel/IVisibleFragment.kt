/*
 * Declares one method that returns a mutable list of child fragments.
 */
package com.ralsadex.raltavel

import androidx.fragment.app.Fragment

/**
 * 子Fragment可见性变化接口(添加此接口必须保证返回值不为null)
 */
interface IVisibleFragment {
    fun getCurChildVisibleFragment(): MutableList<Fragment>
}
