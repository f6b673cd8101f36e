/*
 * Adds a binding to a LifecycleOwner, calling initRepository once for each new owner so that
 * repeated init calls with the same owner do nothing.
 */
package com.ralsadex.raltavel.frame

import android.app.Application
import androidx.lifecycle.LifecycleOwner

abstract class LifecycBaseViewModel(application: Application) : BaseViewModel(application) {
    protected var mLifecycleOwner: LifecycleOwner? = null

    //多个相同VM中执行多次需过滤
    open fun init(owner: LifecycleOwner) {
        if (mLifecycleOwner === owner) return
        mLifecycleOwner = owner
        initRepository(owner)
    }

    abstract fun initRepository(owner: LifecycleOwner?)
}
