/*
 * Builds the option lists for the fault filters: device category, alarm level, resolution state
 * and fault type. Each list starts with an "all" entry whose value is an empty string. The other
 * values are the FaultDetailBean constants turned into strings. Labels are looked up through
 * ResourceUtil, and listOf builds a new list on every call, so nothing is cached.
 */
package com.ralsadex.bmfault.model.bean

import com.ZalleNia.R
import com.ralsadex.raltavel.utils.ResourceUtil

object FaultFilterListCreate {

    /**
     * The outdoor entry uses MCCOUT. FaultDeviceInfo has no matching helper check for this code.
     */
    fun createCategoryList(): List<FaultFilterBean> {
        return listOf(
            FaultFilterBean(ResourceUtil.getString(R.string.txt_all), ""),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_indoor_device),
                FaultDetailBean.DEVICE_TYPE_INDOOR
            ),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_outdoor_device),
                FaultDetailBean.DEVICE_TYPE_OUTDOOR
            ),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_mod_device),
                FaultDetailBean.DEVICE_TYPE_MOD
            ),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_ha_device),
                FaultDetailBean.DEVICE_TYPE_HA
            ),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_ac_device),
                FaultDetailBean.DEVICE_TYPE_AC
            )
        )
    }

    /**
     * Serious is listed before general. LEVEL_HIGH gives the value "2" and LEVEL_NORMAL gives "1".
     */
    fun createFaultLevelList(): List<FaultFilterBean> {
        return listOf(
            FaultFilterBean(ResourceUtil.getString(R.string.txt_all), ""),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_serious_fault),
                FaultDetailBean.LEVEL_HIGH.toString()
            ),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_general_fault),
                FaultDetailBean.LEVEL_NORMAL.toString()
            )
        )
    }

    /**
     * The values are "0" for resolved and "1" for not resolved, taken from the STATE constants.
     */
    fun createFaultStateList(): List<FaultFilterBean> {
        return listOf(
            FaultFilterBean(ResourceUtil.getString(R.string.txt_all), ""),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_resolved),
                FaultDetailBean.STATE_RESOLVE.toString()
            ),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_not_resolved),
                FaultDetailBean.STATE_NOT_RESOLVE.toString()
            )
        )
    }

    /**
     * The values "1" to "5" follow the FAULT_TYPE constants in the order they are declared.
     */
    fun createFaultTypeList(): List<FaultFilterBean> {
        return listOf(
            FaultFilterBean(ResourceUtil.getString(R.string.txt_all), ""),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_protect_type),
                FaultDetailBean.FAULT_TYPE_PROTECT.toString()
            ),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_sense_type),
                FaultDetailBean.FAULT_TYPE_SENSE.toString()
            ),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_communicate_type),
                FaultDetailBean.FAULT_TYPE_COMMUNICATE.toString()
            ),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_safety_type),
                FaultDetailBean.FAULT_TYPE_SAFETY.toString()
            ),
            FaultFilterBean(
                ResourceUtil.getString(R.string.txt_other_type),
                FaultDetailBean.FAULT_TYPE_OTHER.toString()
            )
        )
    }
}
