package com.ralsadex.schedule.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import callback.DismissCallback

class CreationExtrasProvider(
    private val extrasProducer: DismissCallback<CreationExtras>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), DismissCallback<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity's default creation extras, so a caller may
        // omit it.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
