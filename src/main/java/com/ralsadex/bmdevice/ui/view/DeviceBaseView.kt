/*
 * Base for custom views that own their lifecycle, driven by window attachment: attaching moves it
 * to STARTED and then runs the subclass hooks in order (binding, view-model observers, data
 * loading), and detaching moves it to DESTROYED. The device list view model comes from the host
 * activity, so views in one activity share one instance.
 */
package com.ralsadex.bmdevice.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding
import com.ralsadex.raltavel.view.BaseView
import com.ralsadex.bmdevice.viewmodel.DeviceListViewModel

abstract class DeviceBaseView<V : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<V>(context, attrs, defStyleAttr), LifecycleOwner {
    var mLifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry

    //device viewmodel
    val deviceListViewModel: DeviceListViewModel by lazy {
        (context as ComponentActivity).viewModels<DeviceListViewModel>().value
    }

    abstract fun initBinding()

    abstract fun initViewModel()

    abstract fun loadData()

    /**
     * Events are dispatched before the hooks so observers added in initViewModel see a started
     * owner and get values at once; edit mode skips the hooks in layout previews.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        if (isInEditMode) return
        initBinding()
        initViewModel()
        loadData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
