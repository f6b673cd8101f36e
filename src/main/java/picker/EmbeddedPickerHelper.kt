package picker

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import com.ZalleNia.R
import com.ralsadex.pickerview.builder.TimePickerBuilder
import com.ralsadex.pickerview.listener.OnTimeSelectChangeListener
import com.ralsadex.pickerview.view.TimePickerView
import dallatec.utils.PxConvert
import java.util.Calendar

/** Pickers the pages build into a view of their own (rather than a popup). */
object EmbeddedPickerHelper {

    /**
     * A wheel of years from [startYear] to [endYear] (either order) inside [container], on
     * [selectedYear], or on the newest year when that is outside the range (0: none chosen yet).
     * [listener] is told the date of each year the wheel stops on.
     */
    @JvmStatic
    fun showVerticalSlideYearPicker(
        container: ViewGroup,
        startYear: Int,
        endYear: Int,
        selectedYear: Int,
        context: Context,
        listener: OnTimeSelectChangeListener
    ): TimePickerView? {
        val first = minOf(startYear, endYear)
        val last = maxOf(startYear, endYear)
        val start = Calendar.getInstance().apply { set(first, Calendar.JANUARY, 1) }
        val end = Calendar.getInstance().apply { set(last, Calendar.DECEMBER, 31) }
        val shown = Calendar.getInstance().apply {
            set(if (selectedYear in first..last) selectedYear else last, Calendar.JANUARY, 1)
        }
        return TimePickerBuilder(context, null)
            .setType(booleanArrayOf(true, false, false, false, false, false))
            .setContentTextSize(20)
            .setLabelToContentMargin(PxConvert.dp2px(10f))
            .setDividerColor(Color.parseColor("#FFE6E6E6"))
            .setDecorView(container)
            .setGravity(Gravity.CENTER)
            .setLayoutRes(com.ralsadex.bminvoice.R.layout.invoice_layout_year_pickerview) { }
            .setTimeSelectChangeListener(listener)
            .setLineSpacingMultiplier(3f)
            .setBgColor(Color.WHITE)
            .setDate(shown)
            .setRangDate(start, end)
            .setItemVisibleCount(5)
            .setLabel(context.getString(R.string.time_picker_year), "", "", "", "", "")
            .isCenterLabel(true)
            .setOutSideColor(0)
            .setOutSideCancelable(false)
            .isDialog(false)
            .build()
    }
}
