package com.ralsadex.bmdevice.model.bean

import com.ZalleNia.R
import com.ralsadex.raltavel.bean.Bean
import com.ralsadex.raltavel.utils.ResourceUtil

/**
 * 锁定项集合
 */
class LockBean(val locks: List<LockData>) : Bean() {

    /**
     * staitcLockBean builds a new LockBean on every access, so each caller gets fresh, unselected
     * LockData items it can change on its own.
     */
    companion object {
        // 所有可锁定项
        @JvmStatic
        val staitcLockBean :LockBean
            get() {
                // Lock ids run 1, 2, 3, 5, 6, 7 and 8 with no id 4; names are read from string
                // resources at each call.
                return LockBean(
                    listOf(
                        LockData(false,"1",  ResourceUtil.getString(R.string.lock_temperature)),
                        LockData(false,"2",  ResourceUtil.getString(R.string.lock_power)),
                        LockData(false,"3",  ResourceUtil.getString(R.string.lock_mode)),
                        LockData(false,"5",  ResourceUtil.getString(R.string.lock_cooling_temp_min)),
                        LockData(false,"6",  ResourceUtil.getString(R.string.lock_heating_temp_max)),
                        LockData(false,"7",  ResourceUtil.getString(R.string.lock_remote_control)),
                        LockData(false,"8",  ResourceUtil.getString(R.string.lock_wire_control))
                    ))
            }
    }

    /**
     * Resets isSelected on every lock in place, so one LockBean can be reused for a new selection.
     */
    fun clearAllSelect() {
        locks?.forEach {
            it.isSelected = false
        }
    }

}
