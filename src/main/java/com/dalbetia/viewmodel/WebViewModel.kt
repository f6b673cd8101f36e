/*
 * View model for a web page screen that exposes live data for a progress indicator flag, the title
 * bar's right-side icons and the title bar theme.
 */
package com.dalbetia.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.dalbetia.bean.WebRightIconItemsBean
import com.dalbetia.bean.WebTitileBarThemeBean
import com.ralsadex.raltavel.frame.BaseViewModel

class WebViewModel(application: Application) : BaseViewModel(application) {
    val showProgressLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val webRightIconStatu : MutableLiveData<List<WebRightIconItemsBean>> = MutableLiveData()
    var webTitileBarThemeBean = MutableLiveData<WebTitileBarThemeBean>()

    /**
     * postValue can be called from any thread, but if dismissProgress follows quickly, observers
     * may only see the final false.
     */
    fun showProgress(){
        showProgressLiveData.postValue(true)
    }

    fun dismissProgress(){
        showProgressLiveData.postValue(false)
    }
}
