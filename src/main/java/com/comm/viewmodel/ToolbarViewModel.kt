/*
 * Holds a title and a double-click flag as observable LiveData for views sharing this ViewModel.
 */
package com.comm.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.ralsadex.raltavel.bean.TitleBean

class ToolbarViewModel(application: Application) : AndroidViewModel(application) {
    val titleLiveData = MutableLiveData<TitleBean>()
    val doubleClickLiveData = MutableLiveData<Boolean>()
}
