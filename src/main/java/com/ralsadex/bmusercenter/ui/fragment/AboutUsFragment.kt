package com.ralsadex.bmusercenter.ui.fragment

import android.view.View
import com.ZalleNia.R
import com.ralsadex.raltavel.BaseNavFragment
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import app.common.MarketUtils
import com.ralsadex.bmusercenter.databinding.UsercenterFragmentContactUsBinding
import com.ralsadex.libaccount.utils.DeviceUtil
import common.UpgradeHelper
import route.nav.RouteNavigator
import ui.ToastUtils

class AboutUsFragment : BaseNavFragment<UsercenterFragmentContactUsBinding>() {
    override fun initBinding() {
        if (MarketUtils.isGlobalMarket()) {
            mBinding.kvUpgrade.visibility = View.GONE
        } else {
            mBinding.kvUpgrade.run {
                showRightRedPoint(true)
                // This call comes after the one above, so the red point ends up following whether
                // an upgrade is available.
                showRightRedPoint(UpgradeHelper.isUpgradeAvailable)
                // A 300 ms lockout follows each tap on the upgrade entry.
                setOnClickListener(UpgradeClickListener(this, 300, this@AboutUsFragment))
            }
        }

        try {
            // If the context is null the safe-call chain passes null into the format; a lookup
            // failure throws and is caught below, leaving the version text unchanged.
            mBinding.tvAppVersion.text = getString(R.string.txt_version_format,
                    context?.packageManager?.getPackageInfo(DeviceUtil.getPackageName(requireContext()), 0)?.versionName)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mBinding.tvCopyRight.setOnClickListener(WebLinkClickListener(mBinding.tvCopyRight, 300))
    }

    override fun loadData() {
        showSuccess()
    }

    override fun initTitle(): TitleBean = setCommTitle(getString(R.string.txt_about_us))

    class UpgradeClickListener(
        private val button: View,
        private val delayMillis: Long,
        private val fragment: AboutUsFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Disabled before the work runs, so a second tap within the delay has no effect.
            button.isClickable = false

            val upgradeHelper = UpgradeHelper
            if (upgradeHelper.isUpgradeAvailable) {
                upgradeHelper.checkUpgrade(fragment.activity, false)
            } else {
                ToastUtils.showToast(fragment.getString(R.string.txt_no_upgrade_version))
            }

            //设置没0.3秒可以点击
            button.postDelayed(ReenableUpgradeClickRunnable(button), delayMillis)
        }
    }

    class ReenableUpgradeClickRunnable(private val button: View): Runnable {
        override fun run() {
            button.isClickable = true
        }
    }

    class WebLinkClickListener(
        private val button: View,
        private val delayMillis: Long
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            button.isClickable = false
            // Opens the web view route with the page address passed as the "url" parameter.
            RouteNavigator
                    .build("/webView/web")
                    .withParam("url", "https://beian.miit.gov.cn/")
                    .navigate()
            //设置没0.3秒可以点击
            button.postDelayed(ReenableWebLinkClickRunnable(button), delayMillis)
        }
    }

    class ReenableWebLinkClickRunnable(private val button: View): Runnable {
        override fun run() {
            button.isClickable = true
        }
    }
}
