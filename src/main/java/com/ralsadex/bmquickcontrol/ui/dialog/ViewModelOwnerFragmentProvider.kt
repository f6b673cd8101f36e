/*
 * Returns the same fragment on every call, acting as a fixed owner producer.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import androidx.fragment.app.Fragment

class ViewModelOwnerFragmentProvider(
    private val ownerProducer: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return ownerProducer
    }
}
