/*
 * Entry screen that keeps the system splash up until it knows where to go. If the privacy pact was
 * agreed and no updated pact is pending, it routes at once. Otherwise it opens the privacy page in
 * its nav host, and each later jumpLivData value routes onward. Routing sends logged-out users to
 * login and everyone else to HomeActivity.
 */
package com.ralsadex.appmain.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.fragment.NavHostFragment
import com.ralsadex.appmain.R
import com.ralsadex.appmain.SplashViewModel
import com.ralsadex.liblog.TLog
import com.ralsadex.libmmkv.MmkvCache
import com.ralsadex.libregion.UserHelper
import dallatec.utils.StatusBarUtil
import app.pact.PactUtils
import route.nav.RouteNavigator

class SplashActivity : AppCompatActivity() {
    private var isShowingPrivacy = false
    private val splashViewModel: SplashViewModel by viewModels<SplashViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        // The splash stays drawn while this returns true, so it clears only once isShowingPrivacy
        // turns true; on the direct routing path it stays until the activity finishes.
        splashScreen.setKeepOnScreenCondition { !isShowingPrivacy }
        StatusBarUtil.setStatusBar(this, true, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Each value posted to jumpLivData runs the same routing as the direct call below.
        splashViewModel.jumpLivData.observe(this) {
            doJump()
        }
        if (showPrivacyPactFragment()) {
            return
        }
        doJump()
    }


    private fun doJump() {
        if (!UserHelper.isLoggedIn()) {
            //跳登录
            RouteNavigator.build("/login/enter")
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigate()
        } else {
            // Reuses the launching intent, so its extras and data carry over to HomeActivity.
            intent.setClass(this, HomeActivity::class.java)
            startActivity(intent)
        }
        // Finishing removes the splash from the back stack after either route.
        finish()
    }

    /**
     * 判断是否需要显示隐私政策 true
     */
    private fun showPrivacyPactFragment(): Boolean {
        val sharedPreferences = MmkvCache.getMmkv("logout_protected")
        val hasAgreePrivacyPolicy = sharedPreferences.getBool("hasAgreePrivacyPolicy", false)
        val needToShowUpdatePact = PactUtils.needToShowUpdatePact()
        // Pact info is requested only on the path that routes immediately.
        if (hasAgreePrivacyPolicy && !needToShowUpdatePact) {
            splashViewModel.loadNewPactInfo()
        }
        TLog.i(
            "SplashActivity", "showPrivacyPactFragment: $hasAgreePrivacyPolicy    $needToShowUpdatePact"
        )
        if (hasAgreePrivacyPolicy && !needToShowUpdatePact) return false
        var bundle = Bundle().apply {
            // 1 means the user agreed before and an updated pact must be shown; 0 means no
            // agreement yet.
            putInt("FLAG_MODLE", if (hasAgreePrivacyPolicy) 1 else 0)
        }
        var navHostFragment =
            supportFragmentManager.findFragmentById(R.id.splash_fragment_host) as NavHostFragment
        var navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.main_nav_splash)
        // The start destination is replaced before setGraph, so the graph opens on privacyFragment
        // with the bundle as its arguments.
        graph.setStartDestination(R.id.privacyFragment)
        navController.setGraph(graph, bundle)
        // Reaching here means the condition is true, so this releases the splash hold and onCreate
        // skips routing.
        isShowingPrivacy =
            if ((needToShowUpdatePact || !hasAgreePrivacyPolicy)) {
                true
            } else {
                false
            }
        return (needToShowUpdatePact || !hasAgreePrivacyPolicy)
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
