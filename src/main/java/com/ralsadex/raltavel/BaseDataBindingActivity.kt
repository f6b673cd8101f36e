/*
 * Builds the activity's data binding by inflating getLayoutId() against the window content view
 * and ties the binding to the activity lifecycle. It also offers a cached ViewModelProvider scoped
 * to this activity.
 */
package com.ralsadex.raltavel

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

abstract class BaseDataBindingActivity<V : ViewDataBinding> : BaseActivity<V>(){

    override fun bindLifecycleOwner() {
        // Lets LiveData used in binding expressions update the views while the activity is active.
        binding.setLifecycleOwner(this)
    }

    private var mActivityProvider: ViewModelProvider? = null

    /**
     * 获取activity级共享viewModel ViewModelProvider
     */
    val activityViewModelProvider: ViewModelProvider
        get() {
            // Built on first access with the application-wide AndroidViewModelFactory and then
            // cached, so every caller gets the same provider and the same activity-scoped
            // ViewModel instances.
            if (mActivityProvider == null) {
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                mActivityProvider = ViewModelProvider(this, factory)
            }
            return mActivityProvider!!
        }

    override fun getViewBinding(): V {
        val viewBinding: V? = try {
            // contentView supplies layout params for the root, but attachToParent is false, so the
            // returned binding root is not yet in the view hierarchy.
            DataBindingUtil.inflate(
                layoutInflater,
                getLayoutId(),
                contentView,
                false
            )
        } catch (e: Exception) {
            // On failure the stack trace is printed and null reaches the non-null assertion below,
            // which throws.
            e.printStackTrace()
            null
        }
        return viewBinding!!
    }

    /**
     * 获取Activity的内容根布局
     */
    protected val contentView: ViewGroup
        get() {
            return window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        }

    /**
     * 获取 binding 绑定的资源 Id
     *
     * @return id
     */
    abstract fun getLayoutId(): Int
}
