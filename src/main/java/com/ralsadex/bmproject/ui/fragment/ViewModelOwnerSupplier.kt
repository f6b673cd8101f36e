/*
 * Calls the producer and casts its result to ViewModelStoreOwner, so a null or any other type
 * throws at the cast.
 */
package com.ralsadex.bmproject.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

// 替代 Kotlin 匿名 supplier lambda
internal class ViewModelOwnerSupplier(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
