/*
 * Registers an upgrade service with AppUpgradeManager at startup, backed by an UpgradeViewModel
 * obtained for the context. The service reads the view model's cached version to decide whether an
 * upgrade is offered. When prompted, it shows the upgrade dialog from that version, or first
 * fetches one and leaves the dialog to VersionCallback.
 */
package com.ralsadex.bmupgrade.startup

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.rousetime.android_startup.AndroidStartup
import com.ralsadex.bmupgrade.DownloadState
import com.ralsadex.bmupgrade.UpgradeHelper
import com.ralsadex.bmupgrade.viewmodel.UpgradeViewModel
import upgrade.AppUpgradeService
import upgrademanager.AppUpgradeManager

@Keep
class UpgradeInitializer : AndroidStartup<Boolean>() {

    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = false

    private var upgradeViewModel: UpgradeViewModel? = null

    private var channel: String? = null

    override fun create(context: Context): Boolean {
        // channel stays null in this class, so fetches send an empty platform id.
        channel = null

        // The context is cast to both ViewModelStoreOwner and Application, so it must be both or a
        // ClassCastException is thrown.
        upgradeViewModel = (context as ViewModelStoreOwner).let {
            ViewModelProvider.AndroidViewModelFactory.getInstance(context as Application)
        }.let {
            ViewModelProvider(
                context,
                it
            )
        }.get(UpgradeViewModel::class.java)

        AppUpgradeManager.register(context, object :
            AppUpgradeService {
            override val canUpgrade: Boolean
                get() = upgradeViewModel?.upgradeInfoLiveData?.value?.run {
                    !TextUtils.isEmpty(
                        apkDownloadUrl
                    ) && UpgradeHelper.shouldUpgrade(
                        context,
                        this
                    )
                }?:false


            override val isForceUpgrade: Boolean
                get() = DownloadState.isForceUpgrade()

            override fun promptUpgrade(activity: FragmentActivity, force: Boolean) {
                // With nothing cached, a fetch starts and VersionCallback shows the dialog on
                // success.
                val value = upgradeViewModel?.upgradeInfoLiveData?.value ?: run {
                    upgradeViewModel?.newVersion(channel?:"", VersionCallback(activity, force))
                    return
                }
                try {
                    DownloadState.showUpgradeDialog(
                        activity,
                        upgradeViewModel?.upgradeInfoLiveData?.value,
                        force
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })



        return true
    }
}
