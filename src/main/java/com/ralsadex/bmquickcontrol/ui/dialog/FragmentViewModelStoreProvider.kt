/*
 * Returns the ViewModelStore of a lazily resolved owner; the owner is computed on first access and
 * reused afterwards.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
