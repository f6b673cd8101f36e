/*
 * Entry screen for the "/login/enter" route. Its setup hooks are empty, and loadData only calls
 * showSuccess.
 */
package com.ralsadex.bmloginui.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.bmloginui.databinding.LoginuiActivityLoginBinding

@Route(path = "/login/enter")
class LoginMainActivity : BaseActivity<LoginuiActivityLoginBinding>() {
    override fun initBinding() {

    }

    override fun initViewModel() {

    }

    override fun loadData() {
        showSuccess()
    }
}
