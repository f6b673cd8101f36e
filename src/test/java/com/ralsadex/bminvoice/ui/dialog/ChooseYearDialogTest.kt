package com.ralsadex.bminvoice.ui.dialog

import androidx.fragment.app.FragmentActivity
import com.ralsadex.appinit.AppHost
import com.ralsadex.bminvoice.R
import com.ralsadex.bminvoice.Wheels
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.wheelview.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.syroza.mibemex.utils.DialogHandle
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The bill list's year choice: the years the bills exist in, and only a year the user turned to. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text metrics give the wheel its row height
class ChooseYearDialogTest {
    private lateinit var activity: FragmentActivity
    private val chosen = mutableListOf<Int>()

    @Before
    fun setUp() {
        AppHost.start()
        DialogHandle.INSTANCE.clear() // dialogs queue behind the ones earlier tests left open
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun open(years: List<Int>, selected: Int): ChooseYearDialog {
        val dialog = ChooseYearDialog()
        dialog.setYearList(years)
        dialog.setCurSelectedYear(selected)
        dialog.setOnYearSelectedListener { chosen += it }
        dialog.show(activity.supportFragmentManager, "year")
        AppHost.idle()
        return dialog
    }

    private fun wheel(dialog: ChooseYearDialog): WheelView = dialog.mBinding.flPicker.findViewById(R.id.year)

    @Test
    fun theWheelOffersTheBillsYearsAndStartsOnTheShownOne() {
        val dialog = open(listOf(2025, 2023), 2024)
        val wheel = wheel(dialog)
        assertEquals(3, wheel.itemsCount)
        assertEquals("2024", Wheels.shown(wheel))
        // a year outside the range (none chosen yet) starts on the newest
        dialog.dismiss()
        AppHost.idle()
        assertEquals("2025", Wheels.shown(wheel(open(listOf(2023, 2025), 0))))
    }

    @Test
    fun onlyAYearTheUserTurnedToIsReported() {
        var dialog = open(listOf(2025, 2024), 2025)
        tap(dialog.mBinding.tvConfirm)
        assertTrue(chosen.isEmpty())

        dialog = open(listOf(2025, 2024), 2025)
        Wheels.turn(wheel(dialog), -1)
        assertEquals("2024", Wheels.shown(wheel(dialog)))
        tap(dialog.mBinding.tvConfirm)
        assertEquals(listOf(2024), chosen)
    }
}
