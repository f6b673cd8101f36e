/*
 * Walks the bill screens against the project host's backend, from the Home tab's bill card through
 * InvoiceListActivity to InvoiceDetailActivity. ProjectHost is started before each test and
 * stopped after it. The list activity holds one InvoiceListFragment per status tab, told apart by
 * an index argument. Rows are laid out 1920 pixels tall and read as billing periods, and the paid
 * tab's year is changed in ChooseYearDialog by turning its wheel with Wheels.
 */
package com.ralsadex.bminvoice.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.appinit.AppHost
import com.ralsadex.bminvoice.ui.dialog.ChooseYearDialog
import com.ralsadex.bminvoice.ui.fragment.InvoiceListFragment
import com.ralsadex.bmfault.Rows
import com.ralsadex.bminvoice.Wheels
import com.ralsadex.bmproject.ProjectHost
import com.ralsadex.bmproject.fragment
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text metrics give the year wheel its row height
class InvoiceListActivityTest {

    @Before
    fun setUp() {
        ProjectHost.start()
    }

    @After
    fun tearDown() = ProjectHost.stop()

    /**
     * Only rows that fit in 1920 pixels are read, which is enough for the short lists expected
     * here.
     */
    private fun periods(list: RecyclerView): List<String> =
        Rows.of(list, 1920).map { it.findViewById<TextView>(com.ralsadex.bminvoice.R.id.tvBillingPeriod).text.toString() }

    /**
     * Picks the page by its index argument, not by its order in the fragment manager; first throws
     * if that tab's page does not exist yet.
     */
    private fun page(activity: InvoiceListActivity, index: Int): InvoiceListFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<InvoiceListFragment>()
            .first { it.requireArguments().getInt("index") == index }

    /**
     * From the Home tab's bill card: a recurring tenant's bills by status (unpaid first), the paid
     * ones by year (the newest year first, another chosen in the year dialog), and a bill in detail.
     */
    @Test
    fun billsByStatusAndYearThenOneInDetail() {
        val home = ProjectHost.openHomeTab()
        val card = home.fragment.mBinding.layoutInvoice
        // Waits for the card's item row to show before tapping More.
        idleUntil { card.layoutItem.root.visibility == View.VISIBLE }
        LoginScreens.tap(card.tvMore)
        // follow returns the activity started from home, cast here to the bill list.
        val activity = AppHost.follow(home) as InvoiceListActivity
        val tabs = activity.binding.tabLayout
        assertEquals(listOf("Unpaid", "Pending", "Paid"),
            (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })

        val unpaid = page(activity, 0).mBinding.rvInvoiceList
        idleUntil { periods(unpaid) == listOf("2025-03") }

        AppHost.tap(tabs.getTabAt(2)!!.view)
        val paid = page(activity, 2)
        idleUntil { periods(paid.mBinding.rvInvoiceList) == listOf("2025-01") }
        // The paid tab opens on 2025, the newest year, with its one bill.
        assertEquals("2025", paid.mBinding.tvYearText.text.toString())

        LoginScreens.tap(paid.mBinding.vYearBg)
        idleUntil { paid.childFragmentManager.fragments.any { it is ChooseYearDialog } }
        val dialog = paid.childFragmentManager.fragments.filterIsInstance<ChooseYearDialog>().single()
        val wheel = dialog.mBinding.flPicker.findViewById<com.ralsadex.wheelview.view.WheelView>(com.ralsadex.bminvoice.R.id.year)
        // One row back moves to 2024, whose two bills list newest first.
        Wheels.turn(wheel, -1)
        LoginScreens.tap(dialog.mBinding.tvConfirm)
        idleUntil { periods(paid.mBinding.rvInvoiceList) == listOf("2024-12", "2024-11") }
        assertEquals("2024", paid.mBinding.tvYearText.text.toString())

        // The first row, 2024-12, opens its detail.
        paid.mBinding.rvInvoiceList.getChildAt(0).performClick()
        AppHost.idle()
        val detail = AppHost.follow(activity) as InvoiceDetailActivity
        idleUntil { detail.binding.tvMoney.text.isNotEmpty() }
        assertEquals("1,297.88", AppHost.words(detail.binding.tvMoney))
        val power = detail.binding.layoutSimplePower
        // Device energy is shown in MWh and shared energy in kWh, so each value is checked
        // together with its unit label.
        assertEquals("1.73", AppHost.words(power.tvDeviceElectricity))
        assertEquals("Device energy (MWh)", AppHost.words(power.tvDeviceElectricityDesc))
        assertEquals("22.5", AppHost.words(power.tvSharedElectricity))
        assertEquals("Shared energy (kWh)", AppHost.words(power.tvSharedElectricityDesc))
        // The first detail tab lists two records; the second, tapped below, lists one.
        assertEquals(2, detail.binding.recyclerView.adapter!!.itemCount)

        // swiped up, the pinned tabs stay below the title bar and take a finger
        detail.binding.layoutAppBar.setExpanded(false, false)
        // With the app bar collapsed without animation, the tap must still reach the tab and
        // switch the list.
        AppHost.tap(detail.binding.tabLayout.getTabAt(1)!!.view)
        assertEquals(1, detail.binding.recyclerView.adapter!!.itemCount)
    }
}
