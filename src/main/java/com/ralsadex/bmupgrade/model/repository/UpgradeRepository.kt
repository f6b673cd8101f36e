/*
 * Asks the upgrade service for the newest version, given the app's version name and query
 * parameters, and returns it as a flow.
 */
package com.ralsadex.bmupgrade.model.repository

import com.ralsadex.bmupgrade.model.api.UpgradeService
import com.ralsadex.bmupgrade.model.bean.Version
import l8.IotApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UpgradeRepository {
    fun newVersion(
        androidVersion: String,
        params: Map<String, String>
    ): Flow<Version?> = IotApi.shared.applySchedulers(
        IotApi.shared.createService(UpgradeService::class.java)
            .newVersion(androidVersion, params)
            ).map {
                // A null response emits null instead of throwing.
                it?.data
            }

}
