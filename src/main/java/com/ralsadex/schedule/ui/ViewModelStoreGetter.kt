/*
 * Returns the activity's ViewModelStore, read each time it is invoked and not at construction.
 */
package com.ralsadex.schedule.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
