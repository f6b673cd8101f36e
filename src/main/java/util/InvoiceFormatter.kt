package util

import invoice.BillingStatusHelper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Bill figures as the invoice pages show them: an energy amount in the unit it reads best in, and
 * the title of a billing status.
 */
object InvoiceFormatter {
    private const val KWH_PER_MWH = 1000.0

    /** [text]: the number shown; [value]: its unit, for the description line. */
    data class Electricity(val text: String, val value: String)

    /**
     * kWh below 1,000 kWh, MWh from there; at most two decimals, trailing zeros dropped
     * (1234.5 kWh -> "1.23" "MWh", 80 -> "80" "kWh").
     */
    @JvmStatic
    fun select(kwh: Double): Electricity =
        if (Math.abs(kwh) >= KWH_PER_MWH) Electricity(plain(kwh / KWH_PER_MWH), "MWh")
        else Electricity(plain(kwh), "kWh")

    /** The same choice as [select], as (number, unit). */
    @JvmStatic
    fun formatElectricity(kwh: Double): Pair<String, String> = select(kwh).let { it.text to it.value }

    /** The title of a bill list page, by the status it lists. */
    @JvmStatic
    fun statusTitle(status: Int): String = BillingStatusHelper.getStatusText(status)

    private fun plain(number: Double): String =
        BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
