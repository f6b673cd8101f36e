/*
 * Robolectric tests of the Me tab, MineFragment, hosted alone in MineHostActivity rather than in
 * the whole home screen. Before its own steps, every test clears TclDialog's static dialogs,
 * starts the app and logs in 13800000000. The tests check the account and project rows and the
 * language row's name for the saved locale. They also check that logging out through the
 * confirmation dialog runs every registered logout callback and routes to /login/enter on a
 * cleared task, including when cached medal info was loaded first.
 */
package com.ralsadex.bmusercenter.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import account.LogoutCallback
import app.common.LocaleHelper
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmusercenter.UserCenterScreens
import com.ralsadex.libmmkv.MmkvCache
import com.ralsadex.libregion.UserHelper
import com.syroza.mibemex.core.TclDialog
import com.ralsadex.raltavel.frame.BaseApplication
import com.obbebex.viewmodel.UserInfoViewModel
import com.velraria.viewmodel.AppProjectViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.ServiceRegistry

/** Hosts the Me tab as the home screen's tabs do. */
class MineHostActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds only on a first create; after a recreate the fragment manager restores the
        // fragment, and adding again would leave two under the same tag.
        if (savedInstanceState == null) {
            // commitNow makes the fragment exist by the time onCreate returns, so mine finds it
            // right after launch.
            supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment(), "mine").commitNow()
        }
    }

    /**
     * Looks the fragment up by tag on each read; the cast throws if it is missing.
     */
    val mine get() = supportFragmentManager.findFragmentByTag("mine") as MineFragment
}

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Before
    fun setUp() {
        // dialogs earlier tests in this JVM showed (TclDialog keeps them in static state; the start
        // drops their queue)
        TclDialog.dialogMap.clear()
        UserCenterScreens.startApp()
        // Each test starts logged in, and the Me page shows this account.
        assertTrue(UserCenterScreens.logIn("13800000000", "Passw0rd!"))
    }

    private fun openMe(): MineHostActivity =
        AppHost.launch(Intent(UserCenterScreens.app, MineHostActivity::class.java)) as MineHostActivity

    private fun value(row: View) = row.findViewById<TextView>(com.dallatec.R.id.tv_attrs_value).text.toString()

    /** The Me page shows the account (phone masked) and, once the project loads, its entries. */
    @Test
    fun mePageShowsTheAccountAndTheProjectsStatus() {
        // Taken from the application-wide provider, so this is the instance any screen gets from
        // that provider.
        val projects = BaseApplication.getInstance().appViewModelProvider[AppProjectViewModel::class.java]
        projects.queryCurrentProjectInfo()
        // Waits for the project query to answer before the page opens, so its rows reflect a
        // loaded project.
        idleUntil { projects.selectedProjectLiveData.value != null }

        val me = openMe().mine.mBinding
        // The middle four digits are masked: 13800000000 shows as 138****0000.
        assertEquals("138****0000", value(me.layoutUserInfo.kvPhone))
        assertEquals(View.GONE, me.llStop.visibility)
        assertEquals(View.VISIBLE, me.layoutFunEnter.root.visibility)
        // No Chinese locale has been saved, so the row reads English.
        assertEquals("English", value(me.layoutFunEnter.kvLanguageSetting))
    }

    /**
     * Logging out (after the confirmation) runs every logout callback the app registered,
     * clears the account and opens the login screen on a new task.
     */
    @Test
    fun logOutRunsEveryRegisteredCallbackAndOpensLogin() {
        // logoutList is the list of callbacks that run on logout; each is wrapped to record its
        // class before delegating, so the real logout work still happens.
        val registry = ServiceRegistry.getViewModel()!!.logoutList
        val ran = mutableListOf<String>()
        val registered = registry.map { callback ->
            object : LogoutCallback {
                override fun onLogout(isInitiative: Boolean, reason: String?) {
                    ran += callback.javaClass.name
                    callback.onLogout(isInitiative, reason)
                }
            }
        }
        // Changed in place so the registry's own list ends up holding the wrappers.
        registry.clear()
        registry.addAll(registered)
        // With an empty registry the count check below would pass with nothing run.
        assertTrue(registered.isNotEmpty())

        val activity = openMe()
        tap(activity.mine.mBinding.clLoginout)
        // The confirmation is the only fragment besides the Me page; single throws if there is
        // none or more than one.
        val dialog = activity.supportFragmentManager.fragments.single { it !is MineFragment } as androidx.fragment.app.DialogFragment
        tap(dialog.requireDialog().findViewById(com.mibemex.R.id.right_btn))

        idleUntil { UserCenterScreens.startedPath() == "/login/enter" }
        // There are as many runs as registered callbacks.
        assertEquals(registered.size, ran.size)
        // startsWith because the recorded name can belong to a nested or lambda class inside
        // AccountInitializer, whose name carries a suffix.
        assertTrue(ran.any { it.startsWith("com.obbebex.startup.AccountInitializer") })
        assertFalse(UserHelper.isLoggedIn())
        val login = LoginScreens.startedActivity()!!
        // Masking checks only that CLEAR_TASK is set among the intent's flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /** Logging out once the account's medal info was loaded still clears the account and opens login. */
    @Test
    fun logOutAfterTheMedalInfoWasLoadedOpensLogin() {
        // Seeds medal info in the account_protected store before the view model reads it.
        MmkvCache.getMmkv("account_protected").setString("tcl_medal_info", """{"nickname":"Ann"}""")
        // Called directly so the cached info is loaded before the Me page opens and logout runs.
        BaseApplication.getInstance().appViewModelProvider[UserInfoViewModel::class.java].loadAppInformation()

        val activity = openMe()
        tap(activity.mine.mBinding.clLoginout)
        val dialog = activity.supportFragmentManager.fragments.single { it !is MineFragment } as androidx.fragment.app.DialogFragment
        tap(dialog.requireDialog().findViewById(com.mibemex.R.id.right_btn))

        idleUntil { UserCenterScreens.startedPath() == "/login/enter" }
        assertFalse(UserHelper.isLoggedIn())
    }

    /** The language row names Chinese or English; any other stored language shows English. */
    @Test
    fun languageRowFallsBackToEnglish() {
        // Each openMe launches a new host, so the row is read fresh after each save.
        LocaleHelper.saveLocale(UserCenterScreens.app, "zh-CN")
        assertEquals("Chinese", value(openMe().mine.mBinding.layoutFunEnter.kvLanguageSetting))
        // A locale other than Chinese or English falls back to English on the row.
        LocaleHelper.saveLocale(UserCenterScreens.app, "fr-FR")
        assertEquals("English", value(openMe().mine.mBinding.layoutFunEnter.kvLanguageSetting))
    }
}
