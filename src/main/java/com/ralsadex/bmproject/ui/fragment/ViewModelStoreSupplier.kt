/*
 * Returns the view model store of the lazily resolved owner, resolving that owner on first access.
 */
package com.ralsadex.bmproject.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// 替代 Kotlin 匿名 supplier lambda
internal class ViewModelStoreSupplier(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
