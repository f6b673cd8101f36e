/*
 * Forwards to the wrapped producer on each call, so the owner is resolved afresh every time, never
 * cached.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
