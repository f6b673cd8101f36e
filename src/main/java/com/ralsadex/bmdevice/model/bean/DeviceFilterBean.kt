/*
 * Category filter bean: a list of filter entries, a way to clear every selection, and a factory
 * for the four fixed categories.
 */
package com.ralsadex.bmdevice.model.bean

import com.ZalleNia.R
import com.ralsadex.raltavel.bean.Bean
import com.ralsadex.raltavel.utils.ResourceUtil

/**
 * 品类过滤bean
 */
class DeviceFilterBean(
    val deviceFilters: MutableList<DeviceFilterData>
): Bean() {

   /**
    * Only resets isSelect on each entry; the list keeps its entries and order.
    */
   fun clearAllSelect(){
       deviceFilters.forEach {
           it.isSelect = false
       }
   }

    companion object {

        //设备类型
        private const val DEVICE_MCC_IN = "MCCIN"

        private const val DEVICE_MOD = "MOD"

        private const val DEVICE_HA = "HA"

        private const val DEVICE_UNIT = "AC"

        @JvmStatic
        fun getStaticCategoryBean(): DeviceFilterBean {
            val leftDeviceMCCIn =
                DeviceFilterData(false, DEVICE_MCC_IN, ResourceUtil.getString(R.string.txt_mcc_device))
            val leftDeviceMOD =
                DeviceFilterData(false, DEVICE_MOD, ResourceUtil.getString(R.string.txt_mod_device))
            val leftDeviceHA = DeviceFilterData(false, DEVICE_HA,ResourceUtil.getString(R.string.txt_ha_device))
            val leftDeviceUnit = DeviceFilterData(false, DEVICE_UNIT,ResourceUtil.getString(R.string.txt_ac_device))

            // Order here sets display order: MCCIN, MOD, HA, AC, each unselected, with its label
            // read from string resources.
            val lists = mutableListOf(leftDeviceMCCIn, leftDeviceMOD, leftDeviceHA, leftDeviceUnit)
            return DeviceFilterBean(lists)
        }
    }

}
