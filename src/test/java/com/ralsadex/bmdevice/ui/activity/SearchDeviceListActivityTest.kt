/*
 * Drives the device search page end to end on a Robolectric runtime. Each test opens it from the
 * Devices tab, types a keyword and fires the keyboard's search action, then waits on the result
 * adapter, the result and empty views, and the stored search history. The rule supplies a backend
 * whose recorded requests the tests read back. Keywords land in a Room table that outlives each
 * test, so every test ends by emptying it on a worker thread. The screen qualifier fixes a tall
 * portrait window for the laid-out lists.
 */
package com.ralsadex.bmdevice.ui.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonParser
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdb.db.AppDb
import com.ralsadex.bmdb.table.DeviceSearchHistory
import com.ralsadex.bmdevice.DeviceListHost
import com.ralsadex.bmdevice.DeviceListRule
import com.ralsadex.bmdevice.ui.adapter.DeviceAdapter
import com.ralsadex.bmdevice.ui.adapter.SearchHistoryAdapter
import com.ralsadex.bmreact.DevControlRnActivity
import com.velraria.startup.DeviceDataHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class SearchDeviceListActivityTest {
    @get:Rule
    val host = DeviceListRule()
    private val backend: Backend get() = host.backend

    /**
     * Runs after every test, pass or fail, so the next test's history starts empty; checks such as
     * a history of exactly lobby then garage depend on it.
     */
    @After
    fun stop() {
        // the database outlives the test's application
        db { AppDb.getInstance().DeviceSearchHistoryDao().deleteAll() }
    }

    /** Room refuses the main thread: the test reads and writes the table from another one. */
    private fun <T> db(block: () -> T): T = Executors.newSingleThreadExecutor().run {
        // Each call makes a fresh single-thread executor. get() blocks the test until the block
        // has run and rethrows its failure, and shutdown in finally lets the thread end even when
        // it fails.
        try { submit(block).get() } finally { shutdown() }
    }

    /**
     * The stored keywords, in the order the DAO's queryAll returns them, read off the main thread.
     */
    private fun history() = db { AppDb.getInstance().DeviceSearchHistoryDao().queryAll().map { it.historyContent } }

    /** From the Devices tab's search box to the search page. */
    private fun openSearch(): SearchDeviceListActivity {
        val tab = DeviceListHost.openDevicesTab()
        AppHost.tap(tab.fragment.mBinding.searchView)
        return DeviceListHost.follow(SearchDeviceListActivity::class.java)
    }

    private fun search(page: SearchDeviceListActivity, keyword: String) {
        page.binding.searchBar.etSearchContent.setText(keyword)
        // Setting the text alone does not search; the page acts on the IME search action, the one
        // a keyboard's search key sends.
        page.binding.searchBar.etSearchContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Device ids in the result adapter's current data, in list order.
     */
    private fun results(page: SearchDeviceListActivity) =
        (page.binding.rvSearchResult.adapter as DeviceAdapter).data.map { it.deviceId }

    @Test
    fun aSearchFindsDevicesByNameKeepsTheKeywordAndItsResultOpensThePanel() {
        val page = openSearch()
        search(page, "lobby")

        DeviceDataHost.await("the result listed") { results(page) == listOf("40002") }
        // The typed keyword reaches the server as the keywords field of the last device list
        // request body.
        assertEquals("lobby", JsonParser.parseString(backend.lastRequest("/ac-commerce/app/device/list").body)
            .asJsonObject["keywords"].asString)
        assertEquals(View.VISIBLE, page.binding.smartRefreshLayout.visibility)
        DeviceDataHost.await("the keyword kept") { history() == listOf("lobby") }

        // nothing found: the empty page
        search(page, "garage")
        DeviceDataHost.await("the empty page") { page.binding.llEmpty.visibility == View.VISIBLE }
        // A search that finds nothing still stores its keyword, so the history holds both keywords
        // in the order they were searched.
        assertEquals(listOf("lobby", "garage"), history())

        // the result opens the device's panel
        search(page, "meeting")
        DeviceDataHost.await("the result listed") { results(page) == listOf("40001") }
        val list: RecyclerView = page.binding.rvSearchResult
        // Measuring and laying out the list in a 1080 by 3000 box makes it create its rows;
        // without this the holder lookup returns null and the !! throws.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 3000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val app = RuntimeEnvironment.getApplication()
        // Robolectric records the started activity on the application instead of running it, so
        // the test peeks at the next started intent's component.
        DeviceDataHost.await("the panel page started") {
            shadowOf(app).peekNextStartedActivity()?.component?.className == DevControlRnActivity::class.java.name
        }
    }

    @Test
    fun aSearchWithMoreThanAPageLoadsTheNextPageWhenPulledUp() {
        (1..31).forEach { DeviceListHost.addDevice(backend, "${41300 + it}", "HA", "Pump $it") }
        // The 31 pump devices, ids 41301 to 41331, are one more than a page holds.
        val page = openSearch()
        search(page, "pump")
        // The first response stops at 30 rows, so the 31st can only come from the next page.
        DeviceDataHost.await("the first page") { results(page).size == 30 }
        // Triggers the load-more that pulling the list up at its bottom would.
        page.binding.smartRefreshLayout.autoLoadMore()
        DeviceDataHost.await("the second page") { results(page).size == 31 }
    }

    @Test
    fun theHistoryIsShownOnTheNextSearchRunsAgainWhenTappedAndIsCleared() {
        // Seeded before the page opens, so the page shows it when it reads the history on start.
        db { AppDb.getInstance().DeviceSearchHistoryDao().insert(DeviceSearchHistory("office")) }
        val page = openSearch()
        val shownHistory = page.binding.searchHistory.rvSearchHistory.adapter as SearchHistoryAdapter
        DeviceDataHost.await("the history shown") { shownHistory.data.map { it.historyContent } == listOf("office") }
        assertEquals(View.VISIBLE, page.binding.searchHistory.clHistory.visibility)

        // a tapped keyword is searched again
        val list = page.binding.searchHistory.rvSearchHistory
        list.measure(0, 0)
        list.layout(0, 0, 1080, 400)
        // Tapping the history row puts office in the search box and searches it, which lists
        // device 40003.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        DeviceDataHost.await("the result listed") { results(page) == listOf("40003") }
        assertEquals("office", page.binding.searchBar.etSearchContent.text.toString())

        // cleared: gone from the page and from the database
        page.binding.searchHistory.tvHistoryClear.performClick()
        AppHost.idle()
        DeviceDataHost.await("the history deleted") { history().isEmpty() }
        // The adapter fetched before the clear must itself be emptied; a page that swapped in a
        // new adapter would fail this.
        assertTrue(shownHistory.data.isEmpty())
    }

    @Test
    fun withoutHistoryThePageOpensWithoutTheNothingFoundView() {
        val page = openSearch()
        // With no history, the refresh layout turns visible once the empty history has been read,
        // and the nothing-found view stays gone.
        DeviceDataHost.await("the empty history read") { page.binding.smartRefreshLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.binding.llEmpty.visibility)
    }
}
