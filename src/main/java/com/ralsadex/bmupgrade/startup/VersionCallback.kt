/*
 * Receives the result of a version fetch and, on success, shows the upgrade dialog for the given
 * activity with the force flag fixed at construction.
 */
package com.ralsadex.bmupgrade.startup

import androidx.fragment.app.FragmentActivity
import com.ralsadex.raltavel.frame.LoadCallback
import com.ralsadex.bmupgrade.DownloadState
import com.ralsadex.bmupgrade.model.bean.Version

class VersionCallback(private val activity: FragmentActivity, private val force: Boolean) :
    LoadCallback<Version?> {
    override fun onLoadSuccess(version: Version?) {
        showUpgrade(version)
    }

    /**
     * Failures are ignored, so no dialog appears.
     */
    override fun onLoadFailed(e: Throwable?) {

    }

    private fun showUpgrade(version: Version?) {
        try {
            DownloadState.showUpgradeDialog(activity, version, force)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
