/*
 * Returns the host activity's default view model factory, looked up on each call; requireActivity
 * throws when the fragment has no activity.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val ownerProducer: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ownerProducer.requireActivity().defaultViewModelProviderFactory
    }
}
