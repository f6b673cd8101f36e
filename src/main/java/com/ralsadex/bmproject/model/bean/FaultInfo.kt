/*
 * Holds one fault record: its project, device, error code, description, cause, solution and
 * remark. Every field is a nullable string, so any of them may be absent.
 */
package com.ralsadex.bmproject.model.bean

import com.ralsadex.raltavel.bean.Bean

data class FaultInfo(
    val id: String?,
    val projectId: String?,
    val projectName: String?,
    val deviceId: String?,
    val deviceName: String?,
    val productType: String?,
    val deviceType: String?,
    val errorNum: String?,
    val errorCode: String?,
    val errorDesc: String?,
    val errorCause: String?,
    val errorSolution: String?,
    val errorId: String?,
    val solutionUrl: String?,
    val remark: String?,
    val createdAt: String?
) : Bean(), IDataType {
    /**
     * Fixed at NORMAL for every instance, so a fault record never reports the EMPTY type.
     */
    override val lisDataType: IDataType.Type
        get() = IDataType.Type.NORMAL

}
