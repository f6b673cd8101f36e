/*
 * Carries only an OTA upgrade job identifier, which is null by default.
 */
package com.ralsadex.bmota.model.bean

import com.ralsadex.raltavel.bean.Bean

data class OtaUpgradeBean(
    val jobId: String? = null
) : Bean()
