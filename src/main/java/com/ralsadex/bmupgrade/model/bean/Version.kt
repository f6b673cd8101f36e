/*
 * Holds one app version record as returned by the upgrade service; every field may be null except
 * force, which defaults to false, and apkSize defaults to 0 when not supplied.
 */
package com.ralsadex.bmupgrade.model.bean

import com.ralsadex.raltavel.bean.Bean

data class Version constructor(
    val platformId: String?,
    val platformName: String?,
    val appName: String?,
    val appVer: String?,
    val id: String?,
    val internalVer: String?,
    val downloadUrl: String?,
    val apkDownloadUrl: String?,
    val scoreUrl: String?,
    val detailUrl: String?,
    val createdTime: String?,
    val force: Boolean = false,
    val updateDesc: String?,
    val apkMd5: String?,
    val apkSize: Long? = 0,
) : Bean()
