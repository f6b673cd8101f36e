package com.ralsadex.bmusercenter.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmproject.home
import com.ralsadex.bmproject.tab
import com.ralsadex.bmupgrade.dialog.UpgradeDialog
import com.ralsadex.bmusercenter.UserCenterScreens
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutUsFragmentTest {

    @Before
    fun setUp() {
        UserCenterScreens.startApp()
    }

    /** About us shows the app and its version; the filing link opens the web view on its page. */
    @Test
    fun aboutUsShowsTheVersionAndTheFilingLinkOpensTheWebView() {
        val activity = UserCenterScreens.openUserCenter(1)
        val about = UserCenterScreens.page(activity, AboutUsFragment::class.java).mBinding
        assertEquals("Version 1.3.1.0", about.tvAppVersion.text.toString())

        // no newer version known yet: the upgrade row says so
        tap(about.kvUpgrade)
        LoginScreens.toast("You have the latest version")

        tap(about.tvCopyRight)
        val web = LoginScreens.startedActivity()!!
        assertEquals("com.dalbetia.WebViewActivity", web.component!!.className)
        assertEquals("https://beian.miit.gov.cn/", web.getStringExtra("url"))
    }

    /**
     * The home screen's start asks the cloud for a release and offers 1.4.0; put off, it is marked
     * on about us (opened from the Me tab), whose upgrade row offers it again.
     */
    @Test
    fun theUpdateOfferedAtTheHomeScreensStartIsOfferedAgainFromAboutUs() {
        val home = UserCenterScreens.openHomeOfferingTheUpdate()
        val offered = home.supportFragmentManager.findFragmentByTag("UpgradeDialog") as UpgradeDialog
        assertEquals("V1.4.0", offered.mBinding.layoutTop.tvVersion.text.toString())
        tap(offered.mBinding.layoutButton.leftBtn)
        idleUntil { home.supportFragmentManager.findFragmentByTag("UpgradeDialog") == null }

        home.home.mBinding.tlHome.getTabAt(2)!!.view.performClick()
        val me = home.tab<MineFragment>().mBinding
        idleUntil { me.layoutAboutUs.root.isShown }
        tap(me.layoutAboutUs.root)
        val activity = AppHost.follow(home) as FragmentActivity
        val about = UserCenterScreens.page(activity, AboutUsFragment::class.java).mBinding
        assertEquals(View.VISIBLE, about.kvUpgrade.findViewById<View>(com.dallatec.R.id.iv_red_circle).visibility)
        tap(about.kvUpgrade)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("UpgradeDialog") != null }
        // the user leaves: the home screen's tabs stop taking what still arrives for them after this test
        listOf(activity, home).forEach { it.finish() }
        AppHost.idle()
    }
}
