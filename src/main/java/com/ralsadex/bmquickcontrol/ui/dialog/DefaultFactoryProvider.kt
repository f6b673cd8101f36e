/*
 * Supplies a ViewModel factory lazily, resolving the owner only when invoked. It uses the owner's
 * default factory if the owner provides one, and the fragment's default factory otherwise.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<@JvmSuppressWildcards ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    @Suppress("DEPRECATION")
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner lookup the first time this is invoked.
        val localOwner = ownerDelegate.value
        return (localOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
