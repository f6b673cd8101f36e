/*
 * Loading state page: supplies the loading layout and changes nothing when attached.
 */
package com.ralsadex.raltavel.loadsir

import com.kingja.loadsir.callback.Callback
import com.raltavel.R

/**
 * 加载中页面
 */
class LoadingCallback : Callback() {

    override fun onCreateView(): Int = R.layout.base_loading_layout
}
