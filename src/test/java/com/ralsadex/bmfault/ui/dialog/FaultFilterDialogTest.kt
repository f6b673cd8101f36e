/*
 * Checks FaultFilterDialog on its own inside a bare FragmentActivity: what its confirm and reset
 * report through the listener, how it writes the choice into the activity-scoped
 * FaultFilterViewModel, and that it survives recreation. The dialog takes its starting selection
 * from that view model when it opens, so a second dialog in the same test shows what the first one
 * confirmed. Listener calls are captured in the collections and counter below, and rows are laid
 * out with Rows before they are tapped.
 */
package com.ralsadex.bmfault.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmfault.model.bean.FilterType
import com.ralsadex.bmfault.viewmodel.FaultFilterViewModel
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmfault.Rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.syroza.mibemex.utils.DialogHandle
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The fault filter: what a confirm sends and keeps, and what a reset clears. */
@RunWith(RobolectricTestRunner::class)
class FaultFilterDialogTest {
    private lateinit var activity: FragmentActivity
    /**
     * Scoped to the activity, so the dialog shares this instance and the test can seed or read the
     * selection directly.
     */
    private lateinit var filters: FaultFilterViewModel
    /**
     * Each confirm adds its filter map; each onSelectChanged adds whether every group is back on
     * All.
     */
    private val confirmed = mutableListOf<Map<String, String>>()
    private val allUnselected = mutableListOf<Boolean>()
    private var resets = 0

    @Before
    fun setUp() {
        AppHost.start()
        DialogHandle.INSTANCE.clear() // dialogs queue behind the ones earlier tests left open
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        filters = ViewModelProvider(activity)[FaultFilterViewModel::class.java]
    }

    private fun open(): FaultFilterDialog {
        val dialog = FaultFilterDialog(0, 1500)
        dialog.onFilterConfirmListener = object : FaultFilterDialog.FilterConfirmListener {
            override fun onConfirm(filter: Map<String, String>) { confirmed += filter }
            override fun onReset() { resets++ }
            override fun onSelectChanged(b: Boolean) { allUnselected += b }
        }
        dialog.show(activity.supportFragmentManager, "filter")
        AppHost.idle()
        return dialog
    }

    private fun rows(list: RecyclerView): List<View> = Rows.of(list)

    @Test
    fun confirmSendsTheFourFiltersAndTheNextDialogOpensOnThem() {
        assertTrue(filters.isAllUnSelect())
        var dialog = open()
        // The first move away from all-unselected is reported once, as false.
        tap(rows(dialog.mBinding.rvState)[2])
        assertEquals(listOf(false), allUnselected)
        tap(rows(dialog.mBinding.rvFaultType)[3])
        tap(dialog.mBinding.btnConfirm)
        // Untouched groups are sent as empty strings. State row 2 is sent as faultStatus 1 while
        // fault-type row 3 is sent as 3, so the sent value is not always the row index.
        assertEquals(mapOf("category" to "", "alarmLevel" to "", "faultStatus" to "1", "faultType" to "3"), confirmed.single())
        // The view model keeps row indices, with 0 for All, and the next dialog opens on them.
        assertEquals(mapOf(FilterType.DEVICE to 0, FilterType.LEVEL to 0, FilterType.RESOLVE to 2, FilterType.FAULT_TYPE to 3),
            filters.filterSelectInfo)
        assertFalse(filters.isAllUnSelect())

        dialog = open()
        assertTrue(rows(dialog.mBinding.rvState)[2].isSelected)
        assertTrue(rows(dialog.mBinding.rvFaultType)[3].isSelected)
        assertFalse(rows(dialog.mBinding.rvFaultType)[0].isSelected)
    }

    @Test
    fun resetPutsEveryGroupBackOnAllAndTellsTheList() {
        // Seeding before opening shows that the dialog reads its selection at open time: device
        // index 2 selects category row 2.
        filters.filterSelectInfo[FilterType.DEVICE] = 2
        filters.filterSelectInfo[FilterType.LEVEL] = 1
        val dialog = open()
        assertTrue(rows(dialog.mBinding.rvCategory)[2].isSelected)
        tap(dialog.mBinding.btnReset)
        // Reset calls onReset and reports all-unselected, but sends no filter map.
        assertEquals(1, resets)
        assertEquals(listOf(true), allUnselected)
        assertTrue(confirmed.isEmpty())
        assertEquals(0, filters.filterSelectInfo[FilterType.DEVICE])
        assertTrue(rows(dialog.mBinding.rvFaultLevel)[0].isSelected)
    }

    @Test
    fun theOpenDialogComesBackWhenTheScreenIsRecreated() {
        // A controller of its own lets the activity be recreated; the restored fragment manager
        // must hold the dialog exactly once.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        FaultFilterDialog(0, 1500).show(controller.get().supportFragmentManager, "filter")
        AppHost.idle()
        controller.recreate()
        AppHost.idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<FaultFilterDialog>().size)
    }
}
