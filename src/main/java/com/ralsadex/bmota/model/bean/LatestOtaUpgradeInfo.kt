/*
 * Holds the progress and outcome of the latest OTA upgrade job; since every parameter has a
 * default, it can be built with no arguments.
 */
package com.ralsadex.bmota.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * Progress counters percentage and step default to 0, while totalSteps is a nullable String.
 */
data class LatestOtaUpgradeInfo(
    val completedAt: String? = null,
    val lastUpdatedAt: String? = null,
    val jobId: String? = null,
    val percentage: Int = 0,
    val startedAt: String? = null,
    val status: String? = null,
    val step: Int = 0,
    val version: String? = null,
    val errorCode: String? = null,
    val description: String? = null,
    val totalSteps: String? = null,
) : Bean()
