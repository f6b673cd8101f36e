package com.ralsadex.bmloginui.ui.fragment.phone

import backend.Backend
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmloginui.LoginScreens.type
import com.ralsadex.bmloginui.ui.fragment.LoginMainFragment
import com.ralsadex.libregion.UserHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneSmsCodeFragmentTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = LoginScreens.startApp()
    }

    /** J3: the domestic app logs in by phone with the SMS code the China account service sent. */
    @Test
    fun phoneAndSmsCodeLogIn() {
        val activity = LoginScreens.openLogin()
        val login = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        type(login.editPhone, "13800000000")
        login.agreementLayout.ivCheck.isChecked = true
        tap(login.tvConfirm)

        val code = LoginScreens.screen(activity, PhoneSmsCodeFragment::class.java).mBinding
        val sent = backend.state.sentCodes["13800000000"]!!
        assertEquals(4, sent.length)
        type(code.ciSms, sent)
        idleUntil { LoginScreens.startedActivity() != null }
        assertEquals(LoginScreens.HOME, LoginScreens.startedActivity()!!.getStringExtra("tcl_source_path_xxx"))
        assertEquals(Backend.REGION_CN, backend.lastRequest("/auth/auth/quickLogin").region)
        assertEquals(backend.state.user("13800000000").accessToken, UserHelper.getAccountAccessToken())
        assertTrue(UserHelper.isLoggedIn())
    }
}
