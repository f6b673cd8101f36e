/*
 * Supplies CreationExtras from the given producer when present, otherwise from the lazily resolved
 * owner, so the owner is created only when extras are first needed without a producer.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { 
            // Owners without a default factory have no default extras, so the empty set is used.
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras 
            else CreationExtras.Empty 
        }
    }
}
