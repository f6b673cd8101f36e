/*
 * Hosts the user-center navigation graph and picks its start page from the launching intent before
 * attaching the graph to the controller.
 */
package com.ralsadex.bmusercenter.ui.activity

import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.bmusercenter.R
import com.ralsadex.bmusercenter.databinding.UsercenterActivityMainBinding

@Route(path = "/usercenter/main")
class UserCenterActivity : BaseActivity<UsercenterActivityMainBinding>() {

    override fun initBinding() {
        // 获取目标页面ID：未携带参数时为关于我们页面，没有 intent 时为隐私条款页面
        val targetPageId = intent?.getIntExtra("targetPage", 1) ?: 2

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_main) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.usercenter_main_navigation)

        // 根据目标页面ID显示不同的页面
        when (targetPageId) {
            1 -> navGraph.setStartDestination(R.id.fragment_about_us) // 关于我们
            2 -> navGraph.setStartDestination(R.id.fragment_account_privacy) // 隐私条款
        }

        // The graph is assigned only after its start destination is set, because assigning it
        // navigates to that destination.
        navController.graph = navGraph
    }

    override fun initViewModel() {

    }

    override fun loadData() {
        showSuccess()
    }
}
