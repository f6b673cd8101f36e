/*
 * Keeps the user's chosen value for each filter type and reports whether any filter is active.
 */
package com.ralsadex.bmfault.viewmodel

import android.app.Application
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmfault.model.bean.FilterType
import java.util.HashMap

class FaultFilterViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Selection value per filter type; 0 or absent means nothing selected
     */
    var filterSelectInfo: HashMap<FilterType,Int> = hashMapOf()

    /**
     * Returns true for an empty map. Otherwise it returns true only when device, resolve, fault
     * type and level all map to 0 or are absent, so {LEVEL=0} gives true and {DEVICE=2} gives
     * false. Keys other than these four are not checked.
     */
    fun isAllUnSelect():Boolean {
        if (filterSelectInfo.isEmpty()) {
            return true
        }

        val deviceBit = filterSelectInfo.getOrElse(FilterType.DEVICE){
            0
        }
        val resolveBit = filterSelectInfo.getOrElse(FilterType.RESOLVE) {
            0
        }
        val faultTypeBit = filterSelectInfo.getOrElse(FilterType.FAULT_TYPE){
            0
        }
        val levelBit = filterSelectInfo.getOrElse(FilterType.LEVEL){
            0
        }
        return  deviceBit == 0 &&
                resolveBit == 0 &&
                faultTypeBit == 0 &&
                levelBit == 0
    }

}
