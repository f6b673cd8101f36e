/*
 * Shared view model whose LiveData fields carry home-screen signals for refreshes, scroll-to-top,
 * tab selection and hiding, and navigation bar height between the screens observing it.
 */
package com.ralsadex.raltavel.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import android.os.Message
import androidx.lifecycle.MutableLiveData
import com.comm.utils.UnPeekLiveData

const val MSG_WHAT_REFRESH = 1

/**
 * The MutableLiveData fields replay their latest value to any observer that attaches later.
 */
class HomeShareViewModel(application: Application) : AndroidViewModel(application) {

    //刷新频道，广场数据
    val pageRefreshLiveData = MutableLiveData<Int>()

    //刷新界面（页面到顶部）
    val pageScrollTopLiveData = MutableLiveData<Int>()

    //刷新广场top条状态
    val pageSelectLiveData = MutableLiveData<Boolean>()

    //刷新频道tab条—view
    val homeTabPosition = MutableLiveData<Pair<Int, Message>>()

    //刷新频道tab条—ViewPager
    val homeTabSelectPosition = UnPeekLiveData<Int>()

    //刷新频道tab条
    val homeTablayoutHide = UnPeekLiveData<Boolean>()

    //导航栏高度
    val navigationBarHeight = MutableLiveData<Int>()
}
