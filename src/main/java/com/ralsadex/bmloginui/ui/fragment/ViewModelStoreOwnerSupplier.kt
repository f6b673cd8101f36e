/*
 * Forwards every invoke to the wrapped owner producer and keeps no result of its own.
 */
package com.ralsadex.bmloginui.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
