/*
 * Robolectric tests of product search. openSearch goes from the add-device page, once its
 * catalogue has items, to the search page through the search bar's data binding. rows reads the
 * search adapter's data list, which the tests poll to see results, an empty result or the history.
 * ConfigNetRoutes' searchHistory is shared with the page. One test seeds it before opening the
 * page, and the other waits for the picked product's key to come first in it.
 */
package com.ralsadex.tsmart.confignet.manual

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import backend.ConfigNetRoutes
import com.ralsadex.appinit.AppHost
import com.ralsadex.tsmart.confignet.ConfigNetHost
import com.ralsadex.tsmart.confignet.ConfigNetRule
import com.ralsadex.tsmart.confignet.adapter.DevSearchAdapter
import com.ralsadex.tsmart.confignet.auto.AddDeviceActivity
import com.ralsadex.tsmart.confignet.bean.DevSearchWrapper
import com.ralsadex.zensano.R
import com.ralsadex.zensano.databinding.LayoutAddDeviceSearchBinding
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DevSearchActivityTest {

    @get:Rule
    val host = ConfigNetRule()

    private fun openSearch(): DevSearchActivity {
        val add = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity::class.java)) as AddDeviceActivity
        // A missing adapter counts as zero items, so the wait holds until the catalogue has at
        // least one row.
        ConfigNetHost.await("the catalogue shown") { (add.binding.recyclerviewContent.adapter?.itemCount ?: 0) > 0 }
        // The bar is found as the parent of the ivSearch icon, and its binding gives the
        // addDevSearch view. getBinding returns null if the bar is not a binding root, and !! then
        // fails.
        val bar = add.findViewById<View>(R.id.ivSearch).parent as ViewGroup
        AppHost.tap(DataBindingUtil.getBinding<LayoutAddDeviceSearchBinding>(bar)!!.addDevSearch)
        ConfigNetHost.await("the search page opened") { ConfigNetHost.started(DevSearchActivity::class.java) }
        return AppHost.follow(add) as DevSearchActivity
    }

    /**
     * The adapter's data list excludes header views, which is why the click below offsets by
     * headerLayoutCount.
     */
    private fun rows(search: DevSearchActivity): List<DevSearchWrapper> =
        (search.binding.searchRecycler.adapter as DevSearchAdapter).data

    /** A product found by its name opens its reset guide and is kept in the search history. */
    @Test
    fun searchByNameOpensResetGuide() {
        val search = openSearch()
        AppHost.tap(search.binding.editSearch)
        search.binding.editSearch.setText("split")
        ConfigNetHost.await("the product found") { rows(search).any { it.productInfo?.productName == "Split AC Wi-Fi" } }
        assertEquals(listOf("pk-split-wifi"), rows(search).map { it.productInfo.productKey })

        val list = search.binding.searchRecycler
        // The first data row sits after the headers. With one header, the found product is at
        // adapter position 1.
        val position = (list.adapter as DevSearchAdapter).headerLayoutCount
        ConfigNetHost.row(list, position).performClick()
        ConfigNetHost.await("the reset guide opened") { ConfigNetHost.started(ResetDevActivity::class.java) }
        ConfigNetHost.await("the search kept") { ConfigNetRoutes.get().searchHistory.firstOrNull() == "pk-split-wifi" }
    }

    /** A keyword of a category finds its products; text matching nothing shows the empty page; the box cleared with its clear button shows the history. */
    @Test
    fun keywordsEmptyResultsAndHistory() {
        // Seeded before the page opens, so the history shown first is exactly this one key.
        ConfigNetRoutes.get().searchHistory.add("pk-mesh-light")
        val search = openSearch()
        ConfigNetHost.await("the history shown") { rows(search).map { it.productInfo?.productKey } == listOf("pk-mesh-light") }

        // the keyword table comes after the page opens: the user types again until it is there
        var typed = 0L
        ConfigNetHost.await("the category's product found") {
            if (System.currentTimeMillis() - typed > 500) {
                search.binding.editSearch.setText("aircon")
                typed = System.currentTimeMillis()
            }
            rows(search).map { it.productInfo?.productKey } == listOf("pk-split-wifi")
        }

        // Text matching no product leaves the list empty, and history is not shown while the box
        // has text.
        search.binding.editSearch.setText("zzzz")
        ConfigNetHost.await("nothing found") { rows(search).isEmpty() }

        AppHost.tap(search.binding.ivClear)
        // The history expected is still only the seeded key, so the keyword searches above, where
        // nothing was picked, were not added to it.
        ConfigNetHost.await("the history shown again") { rows(search).map { it.productInfo?.productKey } == listOf("pk-mesh-light") }
    }
}
