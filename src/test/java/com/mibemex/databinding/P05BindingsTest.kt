package com.mibemex.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ralsadex.calendar.databinding.CustomWeekBarBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every view binding of the shared UI components and the web view finds, in the layout it inflates,
 * every view it needs, of the type it needs.
 */
@RunWith(RobolectricTestRunner::class)
class P05BindingsTest {

    private val packages = mapOf(
        "com.mibemex.databinding" to listOf(
            "DialogActivityAlarm", "DialogAddGroup", "DialogBtnHorizontal", "DialogBtnOne", "DialogBtnVertical",
            "DialogCommonAgreement", "DialogCommon", "DialogCommonEdit", "DialogContentEdit", "DialogContentExample",
            "DialogContentOnly", "DialogContentText", "DialogContentTextCheckbox", "DialogContentTxtAndImg",
            "DialogDevNameEdit", "DialogGroupEditName", "DialogLoading", "DialogLoginLoading", "DialogLottie",
            "DialogNotification"
        ),
        "com.ralsadex.calendar.databinding" to listOf(
            "LayoutChooseDatePopupWindow", "ScheduleAddPeriodPickerview", "ScheduleAddPickerviewCustom",
            "ScheduleHomePickerviewCustom"
        ),
        "com.evsavex.databinding" to listOf("PermissionNoticeView"),
        "com.dranelix.databinding" to listOf(
            "ItemChooseDeviceGroup", "ItemGroupFirst", "ItemGroupSecond", "ItemGroupThird", "ItemGroupWithDeviceFirst",
            "ItemGroupWithDeviceSecond", "ItemGroupWithDeviceThird", "ViewGroup"
        ),
        "com.dalbetia.databinding" to listOf(
            "BaseUiViewLoad", "CommonWebviewActivity", "CommonWebviewFragment", "LayoutWebviewJsTitleBar",
            "WebViewUidwebview", "WebviewActivity"
        )
    )

    @Test
    fun everyBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        var bound = 0
        for ((pkg, names) in packages) {
            for (name in names) {
                val cls = Class.forName("$pkg.${name}Binding")
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                val binding = inflate.invoke(null, inflater, FrameLayout(activity), false) as ViewBinding
                assertEquals(name, true, binding.root != null)
                bound++
            }
        }
        // the week bar is a <merge>: its seven day names go straight into the bar
        val bar = FrameLayout(activity)
        CustomWeekBarBinding.inflate(inflater, bar)
        assertEquals(7, bar.childCount)
        assertEquals(39, bound)
    }
}
