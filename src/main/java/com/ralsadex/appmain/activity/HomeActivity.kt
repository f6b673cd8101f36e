/*
 * Home screen at route /app/home. It loads the main navigation graph into its fragment host and
 * passes intent extras and window insets to the shared HomeShareViewModel. Intent handling runs at
 * creation through initViewModel and again in onNewIntent. onNewIntent first replaces the
 * activity's intent, so handleIntent reads the new extras. Push-related intents then go to
 * PushJumpHelper with an app-wide MsgViewModel.
 */
package com.ralsadex.appmain.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Message
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.Navigation
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralsadex.appmain.R
import com.ralsadex.appmain.databinding.ActivityHomeBinding
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.viewmodel.HomeShareViewModel
import com.ralsadex.evsavex.PermissionChecker
import com.ralsadex.bmpush.utils.PushJumpHelper
import com.ralsadex.bmpush.viewmodel.MsgViewModel
import common.UpgradeHelper
import me.jessyan.autosize.AutoSizeCompat

@Route(path = "/app/home")
class HomeActivity : BaseActivity<ActivityHomeBinding>() {

    private val homeShareVM by viewModels<HomeShareViewModel>()

    override fun initBinding() {
        val navController = Navigation.findNavController(this, R.id.main_fragment_host)
        navController.graph = navController.navInflater.inflate(R.navigation.main_nav_main)

        // Publishes the bottom system-bar inset as navigationBarHeight and returns the insets
        // unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main_fragment_host)) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            homeShareVM.navigationBarHeight.value = systemBars.bottom
            insets
        }
    }

    override fun initViewModel() {
        handleIntent()
    }

    private fun handleIntent() {
        val pageRefreshId = intent?.getIntExtra("pageRefresh", -1) ?: -1
        // The integer extra "pageIndex" wins. Only when it is absent (-1) is the string extra
        // "index" parsed, and a non-numeric string such as "abc" leaves -1 through the empty
        // catch.
        var pageIndexId = intent?.getIntExtra("pageIndex", -1) ?: -1
        if (pageIndexId == -1) {
            try {
                pageIndexId = intent?.getStringExtra("index")?.toInt() ?: -1
            } catch (_: Exception) {

            }
        }
        //是否选中tab
        val pageSelect = intent?.getBooleanExtra("pageSelect", false) ?: false
        // -1 means the extra was not given, so each LiveData is set only when its extra is
        // present; the tab pair carries a fresh Message.
        if (pageIndexId != -1) {
            homeShareVM.homeTabPosition.value = Pair(pageIndexId, Message.obtain())
        }
        if (pageRefreshId != -1) {
            homeShareVM.pageRefreshLiveData.value = pageRefreshId
        }
        if (pageSelect) {
            homeShareVM.pageSelectLiveData.value = true
        }
        fromPushToJump(intent)
    }

    private fun fromPushToJump(intent: Intent?) {
        // MsgViewModel comes from the application-wide provider, so its state is shared beyond
        // this activity.
        val pushMsgVM = BaseApplication.instance.appViewModelProvider.get(MsgViewModel::class.java)
        PushJumpHelper.handlePushIntent(this, pushMsgVM, intent)
    }

    override fun loadData() {
        showSuccess()
        PermissionChecker.checkAndRequestPostNotificationsPermissions(this)
        UpgradeHelper.checkUpgrade(this, true)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // Adapts density to a 375-wide design; runOnUiThread runs this at once on the UI thread
        // but posts it when called from another thread.
        runOnUiThread { AutoSizeCompat.autoConvertDensity(resources, 375f, true) }
        return super.getResources()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.setIntent(intent)
        handleIntent()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
