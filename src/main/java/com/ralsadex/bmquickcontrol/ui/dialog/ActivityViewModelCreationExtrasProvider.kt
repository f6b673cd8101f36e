/*
 * Supplies CreationExtras for a view model: the producer's result when one is given, otherwise the
 * host activity's defaults; requireActivity throws if the fragment is detached.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerProducer: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: ownerProducer.requireActivity().defaultViewModelCreationExtras
    }
}
