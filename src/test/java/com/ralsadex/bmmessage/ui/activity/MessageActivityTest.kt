/*
 * Drives MessageActivity under Robolectric against the Backend that LoginScreens starts, and
 * checks both the screen and the backend's message state. Each step waits with idleUntil, because
 * navigation and loading are asynchronous: first for the NavHostFragment's primary fragment to be
 * the message centre, then for rows in its RecyclerView. Clicks lead into MessageListFragment and
 * back. The test then checks the request the app sent, whether messages were marked read, and what
 * the application-scoped MsgViewModel holds. setUp resets the messages first, since the Backend's
 * state carries over from earlier tests.
 */
package com.ralsadex.bmmessage.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmmessage.R
import com.ralsadex.bmmessage.ui.fragment.MessageFragment
import com.ralsadex.bmmessage.ui.fragment.MessageListFragment
import com.ralsadex.bmpush.viewmodel.MsgViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmfault.Rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = LoginScreens.startApp()
        // the messages as the stand-in seeds them: earlier tests may have read, tapped or pushed some
        backend.state.messages.list.run {
            // Drops any message whose id starts with m-3, leaving the seeded ones that the counts
            // below are asserted against.
            removeIf { it.msgId.startsWith("m-3") }
            // Only m-2003 starts read and nothing starts clicked; the badge figures below depend
            // on this.
            forEach { it.read = it.msgId == "m-2003"; it.clicked = false }
        }
    }

    /**
     * Returns the navigation host's primary fragment, which is null until navigation has settled,
     * so callers test its type instead of casting at once.
     */
    private fun page(activity: MessageActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun rows(list: RecyclerView): List<View> = Rows.of(list)

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * The message centre lists the unread notices and the devices with messages; a device's
     * messages and the notices open in their lists (the server counts them read), and "mark all
     * read" clears every count, which the home page's bell learns when the centre closes.
     */
    @Test
    fun messagesAreListedOpenedAndMarkedRead() {
        val controller = org.robolectric.Robolectric.buildActivity(MessageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MessageActivity::class.java)).setup()
        val activity = controller.get()
        idleUntil { page(activity) is MessageFragment }
        val centre = page(activity) as MessageFragment
        idleUntil { rows(centre.mBinding.rvMessages).size == 2 }
        assertEquals("3", centre.mBinding.noticeRedPoint.text.toString())
        val devices = rows(centre.mBinding.rvMessages)
        assertEquals(listOf("Meeting Room AC", "Office AC"), devices.map { text(it, R.id.tv_device_name) })
        // The first device's badge reads 2, while the device with nothing unread hides its badge
        // entirely.
        assertEquals("2", text(devices[0], R.id.notice_red_point))
        assertEquals(View.GONE, devices[1].findViewById<View>(R.id.notice_red_point).visibility)

        // one device's messages
        devices[0].performClick()
        idleUntil { page(activity) is MessageListFragment }
        val deviceList = page(activity) as MessageListFragment
        idleUntil { rows(deviceList.mBinding.rvMessages).size == 2 }
        assertEquals("Firmware 2.1.0 available", text(rows(deviceList.mBinding.rvMessages)[0], R.id.tv_title))
        // The device list asks for message type "4", read from the JSON body of the last request
        // to that path.
        assertEquals("4", backend.lastRequest("/ac-commerce/app/message-center/get_message_list").let {
            com.google.gson.JsonParser.parseString(it.body).asJsonObject["type"].asString })
        // Opening the list is what marks its messages read on the server, here m-2001.
        assertTrue(backend.state.messages.find("m-2001").read)

        // back to the centre, then the system notices: a JSON notice shows as field rows
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { page(activity) is MessageFragment }
        AppHost.tap(centre.mBinding.layoutSystemMessage)
        idleUntil { page(activity) is MessageListFragment }
        val notices = page(activity) as MessageListFragment
        idleUntil { rows(notices.mBinding.rvMessages).size == 3 }
        val maintenance = rows(notices.mBinding.rvMessages)[0]
        assertEquals("Maintenance notice", text(maintenance, R.id.tv_title))
        val fields = rows(maintenance.findViewById(R.id.recyclerview))
        // The labels end with a full-width colon, exactly as the row shows them.
        assertEquals(listOf("Time：", "Scope："), fields.map { text(it, R.id.tv_field) })
        assertEquals("Remote control", text(fields[1], R.id.tv_content))

        // everything read
        backend.state.messages.find("m-2002").read = false
        LoginScreens.settle(700) // a back within 600 ms of the last one counts as a double tap
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { page(activity) is MessageFragment }
        // right_txt is the title bar's action that marks all messages read.
        centre.requireView().findViewById<View>(com.raltavel.R.id.right_txt).performClick()
        // Waits on the server first (every message read), then on the screen (every device row
        // hides its badge).
        idleUntil { backend.state.messages.list.all { it.read } }
        idleUntil { rows(centre.mBinding.rvMessages).all { it.findViewById<View>(R.id.notice_red_point).visibility == View.GONE } }

        // The bell's view model comes from the application-scoped provider, so it outlives the
        // activity and can be read after destroy.
        val bell = BaseApplication.getInstance().appViewModelProvider[MsgViewModel::class.java]
        controller.pause().stop().destroy()
        // The bell's LiveData is set only once the centre closes; isClickGlobal "1" reflects that
        // everything is read.
        idleUntil { bell.lastMsgLiveData.value != null }
        assertEquals("1", bell.lastMsgLiveData.value!!.isClickGlobal)
    }
}
