/*
 * Routes the quick-control home path to a screen that sets up no view model or bindings and
 * reports the success state as soon as data loading starts.
 */
package com.ralsadex.bmquickcontrol.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.bmquickcontrol.databinding.QuickcontrolActivityListBinding

@Route(path = "/quickControl/home")
class QuickControlMainActivity : BaseActivity<QuickcontrolActivityListBinding>() {
    override fun initViewModel() {
    }

    override fun initBinding() = Unit

    override fun loadData() {
        showSuccess()
    }

}
