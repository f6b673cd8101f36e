package com.ralsadex.bmusercenter.ui.fragment

import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.tap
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
}
