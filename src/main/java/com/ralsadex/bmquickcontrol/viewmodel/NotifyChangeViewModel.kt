/*
 * Holds a Boolean LiveData that screens can observe and set to signal item changes.
 */
package com.ralsadex.bmquickcontrol.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralsadex.raltavel.frame.BaseViewModel

class NotifyChangeViewModel(app: Application): BaseViewModel(app) {

    val itemChangeLiveData = MutableLiveData<Boolean>()
}
