package com.ralsadex.schedule.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda
import callback.DismissCallback

/**
 * Hands out the activity's own store, so ViewModels share its lifetime.
 */
class ViewModelStoreGetter(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), DismissCallback<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
