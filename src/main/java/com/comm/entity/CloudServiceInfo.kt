package com.comm.entity

/**
 * 云存储信息
 * @property hasCloudServiceInfo Boolean 是否有云存储信息
 * @property canFreeTail Boolean 是否可以开启试用
 */
class CloudServiceInfo constructor(
    val hasCloudServiceInfo: Boolean,
    val canFreeTail: Boolean
) {
}
