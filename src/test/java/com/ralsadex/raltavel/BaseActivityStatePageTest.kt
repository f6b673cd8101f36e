/*
 * Checks what BaseActivity gives a screen, using a minimal subclass. The subclass only sets a
 * title, counts loadData calls and exposes the error and success states. The tests build it
 * through Robolectric, switch its page states and tap the title bar's back button.
 */
package com.ralsadex.raltavel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alvirio.databinding.CommActivityBaseSinglePageBinding
import com.ralsadex.appinit.AppHost
import com.ralsadex.librouter.startup.TclRouterInitializer
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.raltavel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

class StatePageTestActivity : BaseActivity<CommActivityBaseSinglePageBinding>() {
    /**
     * Counts loadData calls: 1 after setup, and one more for each retry.
     */
    var loads = 0

    override fun initTitle(): TitleBean = setCommTitle("Devices")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the views created from there on use this theme.
        setTheme(com.ralsadex.appinit.R.style.Theme_SyroZa)
        super.onCreate(savedInstanceState)
    }

    override fun initBinding() {}
    override fun initViewModel() {}
    override fun loadData() {
        loads++
    }

    /**
     * Let the tests switch the page state from outside the activity.
     */
    fun error() = showError()
    fun success() = showSuccess()
}

/**
 * What every screen gets from BaseActivity: the title bar built from initTitle, and the page states
 * LoadSir swaps in for its content (callbacks committed by BaseApplication.onCreate).
 */
@RunWith(RobolectricTestRunner::class)
class BaseActivityStatePageTest {

    @Before
    fun setUp() {
        // Runs the router's startup step on the application before each test, so it is in place
        // before any activity is built.
        TclRouterInitializer().create(RuntimeEnvironment.getApplication())
    }

    @Test
    fun errorPageReplacesTheContentAndItsRetryLoadsThePageAgain() {
        // setup takes the activity through create, start and resume, which runs loadData once.
        val activity = Robolectric.buildActivity(StatePageTestActivity::class.java).setup().get()
        val content = activity.binding.root
        assertEquals(1, activity.loads)

        activity.error()
        val errorPage = activity.findViewById<View>(R.id.layout_error)
        assertEquals(View.VISIBLE, errorPage.visibility)
        assertEquals(View.GONE, content.visibility)
        assertEquals("Failed to load", activity.findViewById<TextView>(R.id.tv1).text.toString())

        // tv2 on the error page is its retry, and clicking it calls loadData again.
        activity.findViewById<TextView>(R.id.tv2).performClick()
        assertEquals(2, activity.loads)

        activity.success()
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, errorPage.visibility)
    }

    @Test
    fun titleBarShowsTheTitleAndItsBackButtonClosesThePage() {
        val activity = Robolectric.buildActivity(StatePageTestActivity::class.java).setup().get()

        assertEquals("Devices", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        AppHost.tap(activity.findViewById<View>(R.id.left_img))
        assertTrue(activity.isFinishing)
    }
}
