/*
 * Returns the host activity's ViewModelStore, so view models kept there live in activity scope;
 * throws when detached.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val ownerProducer: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer.requireActivity().viewModelStore
    }
}
