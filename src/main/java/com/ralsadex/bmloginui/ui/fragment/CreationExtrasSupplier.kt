/*
 * Supplies CreationExtras for a ViewModel lookup. A non-null result from the caller's producer
 * wins. Otherwise it uses the lazily resolved owner's default extras when the owner has a default
 * factory, and falls back to CreationExtras.Empty.
 */
package com.ralsadex.bmloginui.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        extras?.let { return it }
        val storeOwner = ownerDelegate.value
        return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
