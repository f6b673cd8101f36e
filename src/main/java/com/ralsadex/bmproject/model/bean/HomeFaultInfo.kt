/*
 * Holds one device fault entry. errorDesc is the only non-null field, and alarmLevel is 1 when not
 * given.
 */
package com.ralsadex.bmproject.model.bean

import com.ralsadex.raltavel.bean.Bean

data class HomeFaultInfo(
    val id: String?,
    val deviceId: String?,
    val deviceName: String?,
    val productKey: String?,
    val errorNum: String?,
    val errorCode: String?,
    val errorDesc: String,
    val alarmLevel: Int = 1
) : Bean(), IDataType {
    /**
     * Always NORMAL, never EMPTY.
     */
    override val lisDataType: IDataType.Type
        get() = IDataType.Type.NORMAL

}
