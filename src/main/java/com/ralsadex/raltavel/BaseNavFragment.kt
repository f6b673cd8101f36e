/*
 * Adds Navigation component back handling to BaseFragment. A lazily found NavController pops the
 * back stack, and the host activity finishes when there is nothing left to pop.
 */
package com.ralsadex.raltavel

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import dallatec.utils.DoubleClickUtil

abstract class BaseNavFragment<V : ViewBinding> : BaseFragment<V>() {
    /**
     * 导航控制器
     */
    val mNavController: NavController by lazy {
        NavHostFragment.findNavController(this)
    }

    override fun goBack(view: View?) {
        // Click-triggered calls are dropped on fast repeated taps or when the fragment is not
        // added; a null view skips both checks.
        if (view != null) {
            //先判断，点击view是否是快速点击
            if (DoubleClickUtil.isDoubleClick(view)) return
            if (!isAdded) return
        }
        if (!mNavController.navigateUp()) {
            activity?.finish()
        }
    }

    override fun isEnableNavigationBack(): Boolean {
        return true
    }

}
