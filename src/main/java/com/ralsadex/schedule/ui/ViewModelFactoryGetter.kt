/*
 * Returns the activity's default ViewModel factory, read each time it is invoked and not captured
 * at construction.
 */
package com.ralsadex.schedule.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
