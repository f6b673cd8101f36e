/*
 * Base for managers that follow a system on/off setting through a subclass's initial check and
 * broadcast receiver, tied to a LifecycleOwner. attach resolves a Context from the owner, adds
 * InnerLifecycle as an observer, stores both callbacks, then runs onInitialState followed by
 * registerReceiver. On ON_DESTROY the observer removes itself, dismisses any stored dialog, clears
 * refuseCallback and calls unregisterReceiver, undoing the registrations made in attach. Subclass
 * hooks may rely on context being non-null, since attach returns before calling them when it is
 * null.
 */
package com.ralsadex.tsmart.confignet.util

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.ralsadex.liblog.TLog

/**
 * description: 常规开关管理基类
 */
abstract class BaseSwitchManager {
    companion object {
        private const val TAG = "BaseSwitchManager"
    }

    var context: Context? = null
        private set
    var lifecycle: Lifecycle? = null
        private set
    var refuseCallback: (() -> Unit)? = null
    var dialog: DialogFragment? = null
    var stateCallback: ((enabled: Boolean) -> Unit)? = null
        private set

    /**
     * Lazy single instance, so the same object is added in attach and removed in onDestroy.
     */
    private val innerLifecycle by lazy { InnerLifecycle() }

    abstract fun onInitialState()
    abstract fun registerReceiver()
    abstract fun unregisterReceiver()

    fun dismissDialog() {
        dialog?.dismiss()
    }

    fun attach(lifecycleOwner: LifecycleOwner,
               stateCallback: ((enabled: Boolean) -> Unit)? = null,
               refuseCallback: (() -> Unit)? = null) {
        TLog.i(TAG, "with")
        when {
            // Only activities and fragments supply a context; a fragment not yet attached gives
            // null.
            lifecycleOwner is ComponentActivity -> context = lifecycleOwner
            lifecycleOwner is Fragment -> context = lifecycleOwner.context
        }
        TLog.i(TAG, "context:$context")
        // Returning here leaves no observer or receiver registered, so onDestroy never runs for
        // this owner.
        if (context == null) return
        lifecycle = lifecycleOwner.lifecycle
        lifecycle?.addObserver(innerLifecycle)
        this.refuseCallback = refuseCallback
        this.stateCallback = stateCallback
        // The current state is reported before the receiver starts listening for changes.
        onInitialState()
        registerReceiver()
    }

    inner class InnerLifecycle : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            TLog.i(TAG, "onDestroy")
            lifecycle?.removeObserver(innerLifecycle)
            dialog?.dismiss()
            refuseCallback = null
            unregisterReceiver()
        }
    }
}
