/*
 * Mutable bean describing one device's firmware state: its current version, the latest and the new
 * available versions with per-partition details, and any upgrade in progress. Every top-level
 * field starts null, so readers must handle each missing section.
 */
package com.ralsadex.bmota.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * Get device new version info data bean.
 */
class DeviceMultiOtaInfo : Bean() {
    var deviceId: String? = null
    var latestVersion: LastedInfo? = null
    var firmwareVersion: FirmwareVersionInfo? = null
    var newVersion: NewVersionInfo? = null
    var upgrading: UpgradingInfo? = null

    class FirmwareVersionInfo : Bean() {
        var main: String? = null

        var partitions: List<Partition>? = null
    }

    class NewVersionInfo : Bean() {
        var versionTime: String? = null
        var releaseNote: String? = null
        var packageSize: String? = null
        var upgradeMode: String? = null
        var upgradeType: String? = null
        var partitions: List<Partition>? = null
        var pages: List<Page>? = null
    }

    class Partition : Bean() {
        var name: String? = null
        var version: String? = null
        /**
         * Two name/version pairs sit side by side here and nothing links them, so readers may need
         * to check both.
         */
        var partitionName: String? = null
        var partitionVersion: String? = null
    }

    /**
     * LastedInfo is an inner class, so each instance needs an enclosing DeviceMultiOtaInfo, unlike
     * its nested siblings.
     */
    inner class LastedInfo : Bean() {
        var versionTime: String? = null
        var releaseNote: String? = null
        var partitions: List<Partition>? = null
    }

    /**
     * Every field except otaStatus is nullable; otaStatus starts at OtaStatus.DEFAULT rather than
     * null.
     */
    class UpgradingInfo : Bean() {
        /**
         * Product key
         */
        var productKey: String? = null

        /**
         * OTA exec job ID, job ID of the OTA task which is being executed
         */
        var jobId: String? = null

        /**
         * OTA percentage
         */
        var percentage: String? = null

        /**
         * OTA version time
         */
        var versionTime: String? = null

        /**
         * OTA status
         */
        var otaStatus: OtaStatus = OtaStatus.DEFAULT
    }
}
