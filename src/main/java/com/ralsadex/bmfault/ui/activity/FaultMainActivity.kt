/*
 * Hosts the fault screens in a navigation host and picks the first screen from the launching
 * intent. The graph is inflated and its start destination set before it is installed, and the
 * intent extras become the start fragment's arguments.
 */
package com.ralsadex.bmfault.ui.activity

import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.bmfault.R
import com.ralsadex.bmfault.databinding.BmfaultActivityFaultMainBinding

@Route(path = "/fault/main")
class FaultMainActivity : BaseActivity<BmfaultActivityFaultMainBinding>() {
    override fun initViewModel() {
    }

    override fun initBinding() {
        val navController = (supportFragmentManager.findFragmentById(R.id.fault_fragment_container) as NavHostFragment).navController
        val navGraph = navController.navInflater.inflate(R.navigation.bmfault_main_navigation)

        // A missing extra reads as 1, the detail page; any other value, such as 2, opens the list.
        intent?.getIntExtra("faultPageType",1)  .let { faultPageType ->
            when(faultPageType){
                1-> navGraph.setStartDestination(R.id.faultDetailFragment)
                else-> navGraph.setStartDestination(R.id.faultListFragment)
            }
        }

        navController.setGraph(navGraph,intent.extras)

    }

    override fun loadData() {
        showSuccess()
    }
}
