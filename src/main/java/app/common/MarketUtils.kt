/*
 * Reads MARKET_TYPE from BuildConfig by reflection and returns true only when it equals "global".
 * Because the field is looked up by name, the code compiles whether or not it exists, and a
 * missing or non-String field gives false.
 */
package app.common

import android.util.Log
import com.ralsadex.tclioc.BuildConfig

object MarketUtils {
    private const val TAG = "MarketUtils"

    @JvmStatic
    fun isGlobalMarket(): Boolean {
        return try {
            val marketTypeField = BuildConfig::class.java.getField("MARKET_TYPE")
            val marketType = marketTypeField.get(null) as? String
            val isGlobal = "global" == marketType
            Log.d(TAG, "isGlobalMarket: marketType=$marketType, isGlobal=$isGlobal")
            isGlobal
        } catch (e: Exception) {
            Log.e(TAG, "isGlobalMarket error: ${e.message}, default to false")
            false
        }
    }
}
